package com.velrarel.mpapp.view.image;

/**
 * Banner image loader of the home tab; it loads the slides as {@link HomeGlideImageLoader} does.
 */
public class NewsGlideImageLoader extends HomeGlideImageLoader {
}
