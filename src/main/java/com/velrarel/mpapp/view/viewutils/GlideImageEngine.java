/*
 * Implements the Matisse picker's ImageEngine with Glide, so the picker's grid thumbnails and
 * previews load through Glide. Thumbnails are decoded as bitmaps, forced to a resize-by-resize
 * square and center-cropped. Full images keep the requested width and height and load at high
 * priority.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;

public class GlideImageEngine implements com.zhihu.matisse.engine.ImageEngine {

    @Override
    public void loadThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        com.bumptech.glide.Glide.with(context).asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    /**
     * GIF thumbnails are also decoded with asBitmap, so the grid shows a single still frame.
     */
    @Override
    public void loadGifThumbnail(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
        com.bumptech.glide.Glide.with(context).asBitmap()
                .load(uri)
                .placeholder(placeholder)
                .override(resize, resize)
                .centerCrop()
                .into(imageView);
    }

    @Override
    public void loadImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        com.bumptech.glide.Glide.with(context).load(uri)
                .override(resizeX, resizeY)
                .priority(Priority.HIGH)
                .into(imageView);
    }

    /**
     * Only this method decodes an animated GIF; the image is sized to resizeX by resizeY.
     */
    @Override
    public void loadGifImage(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
        com.bumptech.glide.Glide.with(context).asGif().load(uri)
                .override(resizeX,resizeY)
                .priority(Priority.HIGH)
                .into(imageView);

    }

    /**
     * Returns false, which reports to Matisse that this engine does not support animated GIFs.
     */
    @Override
    public boolean supportAnimatedGif() {
        return false;
    }
}
