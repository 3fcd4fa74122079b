/*
 * A small stand-in for FlycoTabLayout (com.flyco.tablayout), written for this project, because no
 * version of it is served here.
 */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {

    /**
     * A tap selected another tab.
     */
    void onTabSelect(int position);

    /**
     * A tap hit the tab that was already selected.
     */
    void onTabReselect(int position);
}
