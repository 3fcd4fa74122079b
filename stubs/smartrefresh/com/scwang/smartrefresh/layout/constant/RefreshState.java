/*
 * A small stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this
 * project, because no version of it is served here.
 */
package com.scwang.smartrefresh.layout.constant;

/**
 * The state of a refresh layout: idle, refreshing (pulled down at the top) or loading more (pulled
 * up at the bottom).
 */
public enum RefreshState {
    /**
     * The library has many more states, such as its pull and release steps.
     */
    None,
    Refreshing,
    Loading
}
