package com.velrarel.mpapp.view.image;

import com.bumptech.glide.request.RequestOptions;

/**
 * Options type that {@link ImageRequestManager} keeps as its default request options. Other
 * option types are copied into a new instance through apply.
 */
public final class ImageOptions extends RequestOptions {
}
