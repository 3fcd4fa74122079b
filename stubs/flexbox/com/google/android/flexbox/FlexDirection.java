/*
 * A small stand-in for flexbox-layout (com.google.android.flexbox), written for this project,
 * because no version of it is served here.
 */
package com.google.android.flexbox;

/**
 * Main axis of a flex container.
 */
public @interface FlexDirection {

    /** items are placed in rows, from the start edge */
    int ROW = 0;
}
