/*
 * A small stand-in for AutoLayout (com.zhy.autolayout), written for this project, because no
 * version of it is served here.
 */
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

/**
 * Base activity of the screens. AutoLayout swaps the layouts for ones that scale px sizes from a
 * design width; this project's layouts are written in dp, so the plain layouts are kept.
 */
public class AutoLayoutActivity extends AppCompatActivity {
}
