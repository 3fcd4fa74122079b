/*
 * A small stand-in for youth Banner 1.4 (com.youth.banner), written for this project, because no
 * version of it is served here.
 */
package com.youth.banner.loader;

import android.content.Context;
import android.view.View;

import java.io.Serializable;

/**
 * Makes the view of one banner page and loads an image into it.
 */
public interface ImageLoaderInterface<T extends View> extends Serializable {

    /**
     * @param path one element of the list given to Banner.setImages
     */
    void displayImage(Context context, Object path, T imageView);

    T createImageView(Context context);
}
