/*
 * A small stand-in for Matisse 0.5 (com.zhihu.matisse), written for this project, because no
 * version of it is served here.
 */
package com.zhihu.matisse;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Entry point: starts a pick for an activity and reads the picked Uris from its result.
 */
public final class Matisse {

    /** Key of the picked Uri list in the picker's result intent. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_selection";

    private final Activity activity;

    private Matisse(Activity activity) {
        this.activity = activity;
    }

    public static Matisse from(Activity activity) {
        return new Matisse(activity);
    }

    /**
     * The Uris picked, in the order they were ticked; an empty list when the intent carries none.
     */
    public static List<Uri> obtainResult(Intent data) {
        List<Uri> result = new ArrayList<>();
        List<Uri> picked = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        if (picked != null) {
            result.addAll(picked);
        }
        return result;
    }

    /**
     * Starts the options of a pick of the given kinds of file.
     */
    public SelectionCreator choose(Set<MimeType> mimeTypes) {
        return new SelectionCreator(this, mimeTypes);
    }

    Activity getActivity() {
        return activity;
    }
}
