/*
 * Gives the screen width in pixels by taking the first entry of ScreenUtils.getScreenSize.
 */
package com.velrarel.mpapp.utils;

import android.content.Context;

public class ScreenUtils2 {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenSize(context).get(0);
    }
}
