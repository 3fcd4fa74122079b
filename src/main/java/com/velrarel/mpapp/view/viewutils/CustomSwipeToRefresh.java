/*
 * Keeps sideways drags away from the refresh gesture. It records where a gesture starts, and once
 * the finger has moved sideways past the touch slop and further than down, it stops intercepting
 * until the gesture ends; otherwise SwipeRefreshLayout decides. The flag is cleared on down, up
 * and cancel, so each gesture starts fresh.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * SwipeRefreshLayout that leaves sideways drags to its children (pagers, horizontal lists), so a
 * slightly slanted swipe does not start a refresh.
 */
public class CustomSwipeToRefresh extends SwipeRefreshLayout {

    private int touchSlop;
    private float downX;
    private float downY;
    /**
     * Set once the current gesture has moved further sideways than down; it stays with the
     * children until the finger is lifted.
     */
    private boolean horizontalDrag;

    public CustomSwipeToRefresh(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Slop in pixels for this device; smaller moves never count as a sideways drag.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                horizontalDrag = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (horizontalDrag) {
                    // Returning before super keeps the rest of the gesture out of the refresh
                    // logic.
                    return false;
                }
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With an 8px slop, moving 20px across and 5px down is sideways, while 20px across
                // and 30px down is left to super.
                if (dx > touchSlop && dx > dy) {
                    horizontalDrag = true;
                    return false;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                horizontalDrag = false;
                break;
        }
        // The down event always reaches super, which needs it to track a possible pull.
        return super.onInterceptTouchEvent(ev);
    }
}
