/*
 * A small stand-in for AutoLayout (com.zhy.autolayout), written for this project, because no
 * version of it is served here.
 */
package com.zhy.autolayout.utils;

import android.view.View;

public class AutoUtils {

    /**
     * Scales the view's sizes from the design width to the screen. The project's layouts are
     * written in dp, so the scale is 1 and the view keeps its sizes.
     */
    public static void autoSize(View view) {
        // scale 1: nothing to change
    }
}
