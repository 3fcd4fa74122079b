/*
 * On finger-up it finds which child page lies under the touch point in screen coordinates. If that
 * page's R.id.vp_movie tag is an Integer position other than the current item, it turns to that
 * page; the event still goes on to ViewPager's own handling.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.velrarel.mpapp.R;

/**
 * Gallery pager: it is narrower than its parent, and the parent does not clip it, so the
 * neighbouring pages show beside the current one. A tap on a neighbouring page turns to it. Each
 * page view carries its position as a tag under R.id.vp_movie.
 */
public class ClipViewPager extends ViewPager {

    public ClipViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // getAction is compared unmasked, so only a plain single-finger up triggers the check.
        if (ev.getAction() == MotionEvent.ACTION_UP) {
            View page = pageAt(ev.getRawX(), ev.getRawY());
            if (page != null) {
                Object tag = page.getTag(R.id.vp_movie);
                if (tag instanceof Integer && (Integer) tag != getCurrentItem()) {
                    setCurrentItem((Integer) tag);
                }
            }
        }
        // Every event, including the up just handled, still reaches ViewPager, so drags and flings
        // keep working.
        return super.onTouchEvent(ev);
    }

    /**
     * The page drawn under the given screen point, also outside the pager's own bounds.
     */
    private View pageAt(float rawX, float rawY) {
        // Child bounds are taken in screen coordinates to match the raw event coordinates.
        int[] location = new int[2];
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.getLocationOnScreen(location);
            if (rawX >= location[0] && rawX < location[0] + child.getWidth()
                    && rawY >= location[1] && rawY < location[1] + child.getHeight()) {
                // The first matching child in child order is returned.
                return child;
            }
        }
        return null;
    }
}
