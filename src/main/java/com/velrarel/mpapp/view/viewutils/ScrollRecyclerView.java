/*
 * Watches every touch before RecyclerView handles it and compares the drag's sideways and vertical
 * travel since the finger went down. Once the sideways part is larger, it asks the ancestors to
 * stop intercepting.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 * Horizontal RecyclerView (the date strip) inside a pull-to-refresh page: once a drag is more
 * sideways than down, the parents may no longer take the gesture, so the strip scrolls instead of
 * the page refreshing.
 */
public class ScrollRecyclerView extends RecyclerView {

    private float downX;
    private float downY;

    public ScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                if (Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    // The request passes up through every parent, and the framework clears it when
                    // the next gesture starts, so each gesture is judged afresh.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
