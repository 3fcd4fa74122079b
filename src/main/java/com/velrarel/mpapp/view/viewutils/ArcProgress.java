/*
 * Draws a full background ring (color_eeeeee) and over it a progress arc (color_e2893c) that
 * starts at the top, with a sweep of progress/100 of a turn. It then passes the canvas and ring
 * geometry to OnCenterDraw. setProgress and setOnCenterDraw both invalidate, so each change
 * redraws.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.velrarel.mpapp.R;

/**
 * 阅读奖励进度环
 * A ring that fills clockwise from the top as the progress goes from 0 to 100. What is drawn in
 * its centre is left to the OnCenterDraw callback.
 */
public class ArcProgress extends View {

    private static final int MAX = 100;

    private int progress;
    private OnCenterDraw onCenterDraw;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    /**
     * Width of the ring, in pixels.
     */
    private float strokeWidth;

    public ArcProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 3dp in pixels; at density 2 this is 6px.
        strokeWidth = 3 * context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        // Round caps give both ends of the progress arc rounded tips.
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        // Half the stroke is taken off so the ring stays inside the view: a 100x80 view with a 6px
        // stroke gives radius 37 around (50, 40).
        float radius = Math.min(centerX, centerY) - strokeWidth / 2;
        oval.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_eeeeee));
        // The background ring is drawn first so the arc paints over it; the one paint is
        // recoloured for each.
        canvas.drawArc(oval, 0, 360, false, paint);
        paint.setColor(ContextCompat.getColor(getContext(), R.color.color_e2893c));
        // -90 degrees is the top and positive sweeps run clockwise: progress 25 sweeps 90 degrees,
        // ending at the right.
        canvas.drawArc(oval, -90, 360f * progress / MAX, false, paint);
        if (onCenterDraw != null) {
            onCenterDraw.draw(canvas, radius, centerX, centerY, strokeWidth, progress);
        }
    }

    /**
     * Sets the progress, 0 to 100; larger values show a full ring.
     */
    public void setProgress(int progress) {
        // Only the upper bound is enforced; values below 0 are stored as given.
        this.progress = Math.min(progress, MAX);
        invalidate();
    }

    public void setOnCenterDraw(OnCenterDraw onCenterDraw) {
        this.onCenterDraw = onCenterDraw;
        invalidate();
    }

    public interface OnCenterDraw {
        /**
         * Draws the centre of the ring, after the ring itself.
         */
        void draw(Canvas canvas, float radius, float centerX, float centerY, float strokeWidth, int progress);
    }
}
