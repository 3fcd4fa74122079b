/*
 * Draws a vertical strip of text labels: a rounded background bar with one centred label per equal
 * band. The constructor reads the width, margins, colours and text size from the SeatView
 * attributes. getTotalWidth reports the horizontal space the strip takes, and drawLines paints it.
 * The single Paint switches from background colour to text colour during each draw.
 */
package com.brivezo.widget.seatview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * 绘制座位编号
 */
class SeatNumberRenderer {
    private Context context;

    private Paint paint;

    private int width;

    private int topMargin;

    private int leftMargin;

    private RectF rect;

    private int backgroundColor;

    private int textColor;

    /**
     * 约30%不透明度的黑色
     */
    private static final int DEFAULT_BACKGROUND_COLOR = Color.parseColor("#4C000000");

    SeatNumberRenderer(Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        this.paint = new Paint();
        this.rect = new RectF();

        this.context = context;

        TypedArray a = this.context.obtainStyledAttributes(attrs, R.styleable.SeatView, defStyleAttr, defStyleRes);
        // Defaults in dp: width 14, top margin 15, left margin 4.
        this.width = a.getDimensionPixelOffset(R.styleable.SeatView_seat_seatNoWidth, SeatViewUtils.dp2px(context, 14));
        this.topMargin = a.getDimensionPixelOffset(R.styleable.SeatView_seat_seatNoTopMargin, SeatViewUtils.dp2px(context, 15));
        this.leftMargin = a.getDimensionPixelOffset(R.styleable.SeatView_seat_seatNoLeftMargin, SeatViewUtils.dp2px(context, 4));

        this.backgroundColor = a.getColor(R.styleable.SeatView_seat_seatNoBackgroundColor, DEFAULT_BACKGROUND_COLOR);
        // Default text size is 70% of the bar width, e.g. 9.8dp when the width is 14dp.
        float textSize = a.getDimension(R.styleable.SeatView_seat_seatNoTextSize, width * 0.7F);
        this.textColor = a.getColor(R.styleable.SeatView_seat_seatNoTextColor, Color.WHITE);
        a.recycle();


        this.paint.setTextSize(textSize);
        this.paint.setColor(textColor);
        this.paint.setAntiAlias(true);
        // Centre alignment makes the x passed to drawText the middle of each label.
        this.paint.setTextAlign(Paint.Align.CENTER);
    }

    int getTotalWidth() {
        // Left margin, bar width and a further 5dp gap; with the defaults that is 23dp.
        return leftMargin + width + SeatViewUtils.dp2px(context, 5);
    }

    void drawLines(String[] lines, Canvas canvas, int seatNumTextRatio, float textSize, float viewHeight) {
        canvas.save();
        float left = leftMargin;
        float top = textSize - this.topMargin;
        // The bar starts topMargin above textSize and reaches topMargin below viewHeight, covering
        // the label area plus a margin at each end; the corner radius is also topMargin.
        this.rect.set(left, top, this.width + left, this.topMargin * 2 + viewHeight + top);
        this.paint.setColor(backgroundColor);
        canvas.drawRoundRect(this.rect, this.topMargin, this.topMargin, this.paint);

        this.paint.setColor(textColor);
        float x = left + this.width / 2;

        // Each label gets an equal band of viewHeight / seatNumTextRatio, so entries beyond that
        // count land past the label area.
        float heightPre = viewHeight / seatNumTextRatio;
        Paint.FontMetricsInt fontMetricsInt = this.paint.getFontMetricsInt();

        for (int i = 0, size = lines.length; i < size; i++) {
            float strokeTop = this.rect.top + this.topMargin + i * heightPre;
            float strokeBottom = strokeTop + heightPre;

            // The baseline centres the text in its band: a band from 0 to 40 with top metric −30
            // and bottom 8 gives (40 − 8 + 30) / 2 = 31.
            float y = (strokeTop + strokeBottom - fontMetricsInt.bottom - fontMetricsInt.top) / 2;
            // Empty entries are skipped but keep their band, so later labels stay aligned.
            if (!TextUtils.isEmpty(lines[i])) {
                canvas.drawText(lines[i], x, y, paint);
            }
        }
        canvas.restore();
    }
}
