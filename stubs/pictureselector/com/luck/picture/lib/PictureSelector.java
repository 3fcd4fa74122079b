/*
 * A small stand-in for PictureSelector 2.2 (com.luck.picture.lib), written for this project,
 * because no version of it is served here.
 */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Entry point: opens the picker ({@link PictureSelectorActivity}) or the preview
 * ({@link PictureExternalPreviewActivity}) for an activity, and reads the picker's result.
 */
public final class PictureSelector {

    /** Key of the picked LocalMedia list in the picker's result intent. */
    static final String EXTRA_RESULT_SELECTION = "extra_result_media";

    private final Activity activity;

    private PictureSelector(Activity activity) {
        this.activity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    /**
     * Starts a picker configuration for the given kind of media; the picker lists pictures
     * (PictureMimeType.ofImage()).
     */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(activity);
    }

    /**
     * Starts a configuration that only sets the style, as used before openExternalPreview.
     */
    public PictureSelectionModel themeStyle(int themeStyleId) {
        return new PictureSelectionModel(activity).theme(themeStyleId);
    }

    /**
     * The pictures the picker returned, in the order they were ticked; an empty list when the
     * intent carries none.
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        List<LocalMedia> picked = data.getParcelableArrayListExtra(EXTRA_RESULT_SELECTION);
        if (picked != null) {
            result.addAll(picked);
        }
        return result;
    }
}
