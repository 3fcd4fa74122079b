/*
 * Draws an arc in one of two modes, chosen by whether animator is set. While the user pulls, the
 * arc grows with progress. While refreshing, a fixed 270-degree arc is drawn, and the animator
 * turns its start angle, rotation. setProgress, startAnimate and stopAnimate each store their
 * state and invalidate, and onDraw reads that state.
 */
package com.velrarel.mpapp.view.viewutils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.velrarel.mpapp.R;

/**
 * 下拉刷新头部
 * A ring that closes as the pull progresses (setProgress, 0 to 1) and spins while refreshing
 * (startAnimate until stopAnimate).
 */
public class RefreshView extends View {

    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private RectF oval = new RectF();
    private float progress;
    /**
     * Start angle of the ring while it spins.
     */
    private float rotation;
    private ValueAnimator animator;

    public RefreshView(Context context) {
        super(context);
        float density = context.getResources().getDisplayMetrics().density;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(2 * density);
        paint.setColor(ContextCompat.getColor(context, R.color.color_ffac20));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for a 30 dp square; resolveSize keeps the parent's exact or at-most limit if it has
        // one.
        int size = (int) (30 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float inset = paint.getStrokeWidth();
        float size = Math.min(getWidth(), getHeight());
        float left = (getWidth() - size) / 2 + inset;
        float top = (getHeight() - size) / 2 + inset;
        // The ring is fitted into the largest centred square and pulled in by one stroke width on
        // each side so the round caps are not cut off.
        oval.set(left, top, left + size - inset * 2, top + size - inset * 2);
        if (animator != null) {
            canvas.drawArc(oval, rotation, 270, false, paint);
        } else {
            // Starts at the top (-90 degrees) and runs clockwise; a progress of 0.5 draws the
            // right half, from top to bottom.
            canvas.drawArc(oval, -90, 360 * progress, false, paint);
        }
    }

    /**
     * How far the pull has come towards a refresh, from 0 to 1.
     */
    public void setProgress(float progress) {
        // Clamped, so 1.4 draws a full ring and -0.2 draws nothing; while the ring spins, the
        // value is stored but not drawn.
        this.progress = Math.max(0, Math.min(progress, 1));
        invalidate();
    }

    public void startAnimate() {
        if (animator != null) {
            // A second call while spinning keeps the running animation instead of starting
            // another.
            return;
        }
        animator = ValueAnimator.ofFloat(0, 360);
        // One full turn every 800 ms at constant speed, until stopAnimate.
        animator.setDuration(800);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                rotation = (float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    /**
     * Stops spinning and empties the ring for the next pull.
     */
    public void stopAnimate() {
        if (animator != null) {
            animator.cancel();
            animator = null;
        }
        progress = 0;
        invalidate();
    }
}
