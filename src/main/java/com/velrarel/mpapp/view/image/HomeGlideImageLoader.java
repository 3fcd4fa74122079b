/*
 * Banner loader that hands each slide's path and ImageView to the shared ImageLoader for a
 * centre-cropped load, passing banner_news as the drawable.
 */
package com.velrarel.mpapp.view.image;

import android.content.Context;
import android.widget.ImageView;

import com.velrarel.mpapp.R;
import com.velrarel.mpapp.view.viewutils.ImageLoader;

/**
 * Banner image loader: each slide's path is an image URL, loaded with Glide centre-cropped with
 * rounded corners, banner_news standing in while it loads or when it fails.
 */
public class HomeGlideImageLoader extends com.youth.banner.loader.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // The cast requires every banner item to be a String; another type throws
        // ClassCastException.
        ImageLoader.getInstance().loadCenterCrop(context, (String) path, imageView, R.drawable.banner_news);
    }
}
