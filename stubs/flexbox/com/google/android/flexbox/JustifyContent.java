/*
 * A small stand-in for flexbox-layout (com.google.android.flexbox), written for this project,
 * because no version of it is served here.
 */
package com.google.android.flexbox;

/**
 * How the items of a line are placed along the main axis.
 */
public @interface JustifyContent {

    /** items are packed at the start of the line */
    int FLEX_START = 0;
}
