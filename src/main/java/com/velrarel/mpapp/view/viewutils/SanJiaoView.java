/*
 * Fills a triangle with its apex at the top centre and its base along the bottom edge, in the
 * color_f5f5f5 resource, so the view's width and height set its shape.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velrarel.mpapp.R;

/**
 * 三角视图
 * A small upward triangle filling the view's bounds, pointing from the comment header at the
 * replies below it.
 */
public class SanJiaoView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Path path = new Path();

    public SanJiaoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Colour and path are rebuilt on every draw, so a size change needs no extra handling.
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_f5f5f5));
        paint.setStyle(Paint.Style.FILL);
        path.reset();
        path.moveTo(width / 2f, 0);
        path.lineTo(width, height);
        path.lineTo(0, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
