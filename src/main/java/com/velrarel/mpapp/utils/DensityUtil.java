/*
 * Screen-size helpers: dp to pixels and the screen width.
 */
package com.velrarel.mpapp.utils;

import android.content.Context;

public class DensityUtil {

    /**
     * dp to pixels, rounded: 25dp at density 3.0 gives 75.
     */
    public static int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds positives; a negative value is truncated toward zero,
        // so -1.2dp at 3.0 gives -3.
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        return ScreenUtils.getScreenSize(context).get(0);
    }
}
