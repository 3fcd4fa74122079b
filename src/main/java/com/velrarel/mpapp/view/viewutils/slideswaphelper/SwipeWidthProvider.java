/*
 * One method that a row's holder implements to give its swipe limit as a float pixel value.
 */
package com.velrarel.mpapp.view.viewutils.slideswaphelper;

/**
 * Implemented by a swipeable row's holder: how far, in pixels, the row may be swiped open.
 */
public interface SwipeWidthProvider {

    float getSwipeWidth();
}
