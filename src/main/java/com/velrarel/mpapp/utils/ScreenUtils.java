/*
 * Reads the display size from the context's resources and returns it as a two-element list.
 */
package com.velrarel.mpapp.utils;

import android.content.Context;
import android.util.DisplayMetrics;

import java.util.ArrayList;
import java.util.List;

public class ScreenUtils {

    /**
     * [width, height] of the screen in pixels.
     */
    public static List<Integer> getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        List<Integer> size = new ArrayList<>();
        // The order matters: index 0 is width and index 1 is height, and ScreenUtils2 reads index
        // 0 as the width.
        size.add(metrics.widthPixels);
        size.add(metrics.heightPixels);
        return size;
    }
}
