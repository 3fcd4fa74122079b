/*
 * A small stand-in for FlycoTabLayout (com.flyco.tablayout), written for this project, because no
 * version of it is served here.
 */
package com.flyco.tablayout.listener;

import android.support.annotation.DrawableRes;

/**
 * One tab of a CommonTabLayout: its title and its icons (0 for none).
 */
public interface CustomTabEntity {

    String getTabTitle();

    @DrawableRes
    int getTabSelectedIcon();

    @DrawableRes
    int getTabUnselectedIcon();
}
