/*
 * Static helpers for the seat view: dp to pixel conversion, and collection checks that treat null
 * as empty.
 */
package com.brivezo.widget.seatview;

import android.content.Context;

import java.util.Collection;

/**
 * 座位图工具方法
 */
class SeatViewUtils {

    /**
     * dp转px，四舍五入到整像素
     */
    static int dp2px(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel. For example, 3 dp at density
        // 2.75 is 8.25, plus 0.5 is 8.75, which casts to 8.
        return (int) (dp * density + 0.5f);
    }

    /**
     * 集合为null或没有元素
     */
    static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }

    /**
     * 集合元素个数，null按0计
     */
    static int sizeOf(Collection<?> collection) {
        return collection == null ? 0 : collection.size();
    }
}
