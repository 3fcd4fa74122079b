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
 * The options of one picker start. The options the stand-in's picker acts on (style, limits,
 * columns, GIFs, thumbnail size, click sound, the earlier selection) are handed to
 * {@link PictureSelectorActivity}; the others are taken and let be: the picker always lets the
 * user tick several pictures and previews a tapped one, takes no photos, and neither crops nor
 * compresses.
 */
public class PictureSelectionModel {

    private final Activity activity;
    private int themeStyleId;
    private int maxSelectNum = 9;
    private int minSelectNum;
    private int imageSpanCount = 4;
    private int overrideWidth;
    private int overrideHeight;
    private boolean isGif;
    private boolean openClickSound;
    private List<LocalMedia> selectionMedia = new ArrayList<>();

    PictureSelectionModel(Activity activity) {
        this.activity = activity;
    }

    public PictureSelectionModel theme(int themeStyleId) {
        this.themeStyleId = themeStyleId;
        return this;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel minSelectNum(int minSelectNum) {
        this.minSelectNum = minSelectNum;
        return this;
    }

    public PictureSelectionModel imageSpanCount(int imageSpanCount) {
        this.imageSpanCount = imageSpanCount;
        return this;
    }

    public PictureSelectionModel selectionMode(int selectionMode) {
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel enableCrop(boolean enableCrop) {
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    /**
     * The size the thumbnails are decoded at.
     */
    public PictureSelectionModel glideOverride(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }

    public PictureSelectionModel withAspectRatio(int aspectRatioX, int aspectRatioY) {
        return this;
    }

    public PictureSelectionModel hideBottomControls(boolean hideBottomControls) {
        return this;
    }

    /**
     * Whether GIF files are listed.
     */
    public PictureSelectionModel isGif(boolean isGif) {
        this.isGif = isGif;
        return this;
    }

    public PictureSelectionModel freeStyleCropEnabled(boolean freeStyleCropEnabled) {
        return this;
    }

    public PictureSelectionModel circleDimmedLayer(boolean circleDimmedLayer) {
        return this;
    }

    public PictureSelectionModel showCropFrame(boolean showCropFrame) {
        return this;
    }

    public PictureSelectionModel showCropGrid(boolean showCropGrid) {
        return this;
    }

    public PictureSelectionModel openClickSound(boolean openClickSound) {
        this.openClickSound = openClickSound;
        return this;
    }

    /**
     * The pictures picked before; the picker opens with them ticked.
     */
    public PictureSelectionModel selectionMedia(List<LocalMedia> selectionMedia) {
        this.selectionMedia = selectionMedia == null ? new ArrayList<LocalMedia>() : selectionMedia;
        return this;
    }

    public PictureSelectionModel minimumCompressSize(int minimumCompressSize) {
        return this;
    }

    /**
     * Opens the picker; its result comes back to the activity's onActivityResult under
     * requestCode, to be read with PictureSelector.obtainMultipleResult.
     */
    public void forResult(int requestCode) {
        Intent intent = new Intent(activity, PictureSelectorActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_THEME, themeStyleId);
        intent.putExtra(PictureSelectorActivity.EXTRA_MAX_SELECT_NUM, maxSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_MIN_SELECT_NUM, minSelectNum);
        intent.putExtra(PictureSelectorActivity.EXTRA_SPAN_COUNT, imageSpanCount);
        intent.putExtra(PictureSelectorActivity.EXTRA_IS_GIF, isGif);
        intent.putExtra(PictureSelectorActivity.EXTRA_OVERRIDE_WIDTH, overrideWidth);
        intent.putExtra(PictureSelectorActivity.EXTRA_OVERRIDE_HEIGHT, overrideHeight);
        intent.putExtra(PictureSelectorActivity.EXTRA_CLICK_SOUND, openClickSound);
        intent.putParcelableArrayListExtra(PictureSelectorActivity.EXTRA_SELECTION,
                new ArrayList<>(selectionMedia));
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Shows the given pictures full screen, starting at position.
     */
    public void openExternalPreview(int position, List<LocalMedia> medias) {
        Intent intent = new Intent(activity, PictureExternalPreviewActivity.class);
        intent.putExtra(PictureSelectorActivity.EXTRA_THEME, themeStyleId);
        intent.putExtra(PictureExternalPreviewActivity.EXTRA_POSITION, position);
        intent.putParcelableArrayListExtra(PictureExternalPreviewActivity.EXTRA_PREVIEW_LIST,
                new ArrayList<>(medias));
        activity.startActivity(intent);
    }
}
