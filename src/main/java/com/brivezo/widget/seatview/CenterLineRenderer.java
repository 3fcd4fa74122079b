/*
 * Draws a vertical dashed line styled from the SeatView attributes. The constructor reads the
 * stroke width and colour once and fixes both dash and gap at 4dp. drawDashedLine then lays equal
 * dash segments downward from a start point.
 */
package com.brivezo.widget.seatview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 绘制屏幕中心线
 */
class CenterLineRenderer {

    private static final int DEFAULT_COLOR = 0xFF888888;

    private static final int DEFAULT_LINE_WIDTH = 1;

    private Paint paint;

    private float[] dashIntervals;

    CenterLineRenderer(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.dashIntervals = new float[2];
        // The fallback stroke width is 1dp converted to pixels, used when the layout sets no width
        // attribute.
        int defaultDashLenght = SeatViewUtils.dp2px(context, DEFAULT_LINE_WIDTH);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeatView, defStyleAttr, defStyleRes);
        int lineWidth = a.getDimensionPixelSize(R.styleable.SeatView_seat_centerLineWidth, defaultDashLenght);
        int lineColor = a.getColor(R.styleable.SeatView_seat_centerLineColor, DEFAULT_COLOR);
        a.recycle();

        // Dash and gap share one length, so each repeat covers 8dp.
        int dashLenght = SeatViewUtils.dp2px(context, 4);
        dashIntervals[0] = dashIntervals[1] = dashLenght;
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(lineColor);
        paint.setStrokeWidth(lineWidth);
    }


    void drawDashedLine(Canvas canvas, float startX, float startY, float length) {
        // One more segment is drawn than whole repeats fit, so the line can run past length by up
        // to one dash: with 8px dash and gap and length 100, 100/16 gives 6, so 7 dashes are
        // drawn, the last ending 104px below startY.
        int count = (int) (length / (dashIntervals[0] + dashIntervals[1])) + 1;
        for (int i = 0; i < count; i++) {
            float endY = startY + dashIntervals[0];
            // Start and end share startX, so every segment is vertical.
            canvas.drawLine(startX, startY, startX, endY, paint);
            startY = endY + dashIntervals[1];
        }
    }
}
