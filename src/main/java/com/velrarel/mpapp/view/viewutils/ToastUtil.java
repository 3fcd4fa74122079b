/*
 * Wraps Toast.makeText with the short duration and shows the toast at once.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastUtil {

    /**
     * Shows text as a short toast.
     */
    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
