/*
 * Two static lookups read the context's current display metrics on every call; nothing is cached,
 * so each result matches the configuration at that moment.
 */
package com.velrarel.mpapp.view.viewutils.videos;

import android.content.Context;

/**
 * Screen size in pixels, for the video box and the scroll thresholds. The values follow the
 * current orientation, so width and height swap after a rotation.
 */
public class ScreenUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }
}
