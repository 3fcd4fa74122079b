/*
 * Page transformer that scales and fades each page linearly by its distance from the centre,
 * capped at one page away.
 */
package com.velrarel.mpapp.view.viewutils;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Gallery transformer for ClipViewPager: the current page is full size and opaque, the pages
 * beside it shrink and fade the further they are from the centre.
 */
public class CustomViewPagerTransformer implements ViewPager.PageTransformer {

    private static final float MIN_SCALE = 0.8f;
    private static final float MIN_ALPHA = 0.6f;

    @Override
    public void transformPage(View page, float position) {
        // position is 0 for the current page, -1 and 1 for its neighbours.
        float offset = Math.min(Math.abs(position), 1f);
        // position 0.5 gives offset 0.5, scale 0.9 and alpha 0.8; at 1 or beyond, scale is 0.8 and
        // alpha 0.6.
        float scale = 1f - (1f - MIN_SCALE) * offset;
        page.setScaleX(scale);
        page.setScaleY(scale);
        page.setAlpha(1f - (1f - MIN_ALPHA) * offset);
    }
}
