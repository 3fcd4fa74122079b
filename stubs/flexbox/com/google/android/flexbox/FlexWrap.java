/*
 * A small stand-in for flexbox-layout (com.google.android.flexbox), written for this project,
 * because no version of it is served here.
 */
package com.google.android.flexbox;

/**
 * Whether a flex container breaks its items into several lines.
 */
public @interface FlexWrap {

    /** an item that does not fit starts a new line */
    int WRAP = 1;
}
