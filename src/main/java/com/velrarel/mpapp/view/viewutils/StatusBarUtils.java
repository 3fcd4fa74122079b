/*
 * Sets the status bar colour of an activity's window from a colour resource.
 */
package com.velrarel.mpapp.view.viewutils;

import android.app.Activity;
import android.support.annotation.ColorRes;
import android.support.v4.content.ContextCompat;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色
 */
public class StatusBarUtils {

    /**
     * Paints the status bar in the given colour resource.
     */
    public static void setStatusBarColor(Activity activity, @ColorRes int colorId) {
        Window window = activity.getWindow();
        // The bar colour is only drawn when the window draws the system bar backgrounds itself.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // ContextCompat turns the resource id into a colour value; passing the raw id would paint
        // an unrelated colour.
        window.setStatusBarColor(ContextCompat.getColor(activity, colorId));
    }

    /**
     * Same as setStatusBarColor.
     */
    public static void setColor(Activity activity, @ColorRes int colorId) {
        // Delegates entirely, so both names behave the same.
        setStatusBarColor(activity, colorId);
    }
}
