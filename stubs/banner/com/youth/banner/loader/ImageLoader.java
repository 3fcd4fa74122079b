/*
 * A small stand-in for youth Banner 1.4 (com.youth.banner), written for this project, because no
 * version of it is served here.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * An image loader whose pages are plain ImageViews; subclasses load the image.
 */
public abstract class ImageLoader implements ImageLoaderInterface<ImageView> {

    @Override
    public ImageView createImageView(Context context) {
        return new ImageView(context);
    }
}
