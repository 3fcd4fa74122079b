/*
 * Draws a zoom-aware marker: a filled trapezoid with centred text, and separately a drawable
 * placed below it. The caller keeps matrix and top current, and drawLabel and drawDrawable read
 * the scale from that matrix on each call, so the marker widens and deepens with the view's zoom.
 * Sizes come from density-scaled values fixed in the constructor. The single Paint is shared, and
 * drawLabel resets its style, colour and text size before each use.
 */
package com.brivezo.widget.seatview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.Nullable;
import android.util.AttributeSet;

/**
 * 绘制屏幕区域
 */
class ScreenRenderer {

    private Context context;

    private Paint paint;

    /**
     * Package-visible so the owning view can set its transform; the getters below copy all nine
     * values into matrixValues on every read.
     */
    Matrix matrix;
    float[] matrixValues;

    /**
     * Y of the marker's upper edge, set by the caller; drawLabel adds topPadding to it.
     */
    float top;

    int topPadding;

    float widthRatio;

    int minWidth;

    int maxWidth;

    float arrowSize;

    private static final int DEFAULT_COLOR = 0xFF888888;

    private static final int DEFAULT_STROKE_WIDTH = 1;

    ScreenRenderer(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.topPadding = 1;
        this.widthRatio = 0.5f;

        this.matrix = new Matrix();
        this.matrixValues = new float[9];

        this.context = context;
        int defaultStrokeWidth = SeatViewUtils.dp2px(context, DEFAULT_STROKE_WIDTH);
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.SeatView, defStyleAttr, defStyleRes);
        a.getDimensionPixelSize(R.styleable.SeatView_seat_centerLineWidth, defaultStrokeWidth);
        a.getColor(R.styleable.SeatView_seat_centerLineColor, DEFAULT_COLOR);
        a.recycle();

        // At density 2, arrowSize is 40px, minWidth 160px and maxWidth 800px.
        this.arrowSize = dp(20);
        this.minWidth = (int) dp(80);
        this.maxWidth = (int) dp(400);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    /**
     * Multiplies the given value by the display density, so dp(20) is 60 at density 3.
     */
    private float dp(float px) {
        return this.context.getResources().getDisplayMetrics().density * px;
    }

    private float getScaleY() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_Y];
    }

    private float getTranslateX() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_X];
    }

    private float getTranslateY() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MTRANS_Y];
    }

    private float getScaleX() {
        matrix.getValues(matrixValues);
        return matrixValues[Matrix.MSCALE_X];
    }

    void drawLabel(Canvas canvas, float x, int textSize, String text) {
        float strokeTop = top + this.topPadding;
        // Width follows horizontal zoom and is clamped from below: at density 2 and scale 1 it is
        // 800 × 0.5 = 400px; at scale 0.2 it would be 80px and is raised to minWidth, 160px.
        float strokeWidth = this.maxWidth * widthRatio * getScaleX();

        if (strokeWidth < this.minWidth) {
            strokeWidth = this.minWidth;
        }

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.parseColor("#DCDCDC"));

        // The outline runs along the top edge and back along the bottom, inset 20px on each side,
        // giving a trapezoid whose depth is arrowSize times the vertical scale; fill style closes
        // the open path when drawn.
        Path path = new Path();
        path.moveTo(x, strokeTop);
        path.lineTo(x - strokeWidth / 2, strokeTop);
        path.lineTo(x - strokeWidth / 2 + 20, strokeTop + arrowSize * getScaleY());
        path.lineTo(x + strokeWidth / 2 - 20, strokeTop + arrowSize * getScaleY());
        path.lineTo(x + strokeWidth / 2, strokeTop);
        canvas.drawPath(path, paint);

        paint.setColor(Color.GRAY);
        paint.setTextSize(textSize);
        // The text is measured after the size is set, so that half its width can be subtracted to
        // centre it on x.
        float textWidth = paint.measureText(text);
        float baseline = getTextBaseline(paint, strokeTop, strokeTop + arrowSize * getScaleY());

        canvas.drawText(text, x - textWidth / 2, baseline, paint);
    }

    /**
     * 计算基线坐标
     */
    private float getTextBaseline(Paint mPaint, float top, float bottom) {
        Paint.FontMetrics fontMetrics = mPaint.getFontMetrics();
        // Subtracting the font's top and bottom metrics from the band edges and halving puts the
        // text's vertical middle at the band's middle; the result is truncated to a whole pixel.
        return (int) ((bottom + top - fontMetrics.bottom - fontMetrics.top) / 2);
    }

    /**
     * 在屏幕区域下方绘制图片
     */
    void drawDrawable(Canvas canvas, float x, float y, Drawable drawable, int seatHeight) {
        // The drawable sits below the trapezoid and one seat height further down, so its top is y
        // plus this offset.
        int offset = (int) (topPadding + arrowSize * getScaleY() + seatHeight);

        int intrinsicWidth = drawable.getIntrinsicWidth();
        int intrinsicHeight = drawable.getIntrinsicHeight();
        int left = (int) x - intrinsicWidth / 2;
        int top = (int) y + offset;
        // Bounds keep the drawable's intrinsic size, centred horizontally on x.
        int right = (int) (x + intrinsicWidth / 2);
        int bottom = (int) (y + offset + intrinsicHeight);
        drawable.setBounds(new Rect(left, top, right, bottom));
        drawable.draw(canvas);
    }
}
