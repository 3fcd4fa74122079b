/*
 * Grid with GridViewForScrollView's full-height measuring and nothing added.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height grid of GridViewForScrollView, used inside the city list rows.
 */
public class MyGridView extends GridViewForScrollView {

    public MyGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
