/*
 * A small stand-in for Matisse 0.5 (com.zhihu.matisse), written for this project, because no
 * version of it is served here.
 */
package com.zhihu.matisse.internal.entity;

import android.content.pm.ActivityInfo;

import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.ImageEngine;

import java.util.Set;

/**
 * The options of the current pick, set by SelectionCreator and read by the picker activity.
 */
public final class SelectionSpec {

    public Set<MimeType> mimeTypeSet;
    public boolean countable;
    public int maxSelectable = 1;
    public int orientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
    public float thumbnailScale = 0.5f;
    public int themeId;
    public ImageEngine imageEngine;

    private static SelectionSpec instance = new SelectionSpec();

    private SelectionSpec() {
    }

    public static SelectionSpec getInstance() {
        return instance;
    }

    /** Starts a new pick with the default options. */
    public static SelectionSpec getCleanInstance() {
        instance = new SelectionSpec();
        return instance;
    }
}
