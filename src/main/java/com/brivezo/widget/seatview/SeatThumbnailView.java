package com.brivezo.widget.seatview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.View;

/**
 * 座位缩略图：缩小显示整个座位图，并框出SeatView当前显示的区域
 */
public class SeatThumbnailView extends View {

    private static final int BACKGROUND_COLOR = 0x66000000;

    private static final int FRAME_COLOR = 0xFFFF4A4A;

    private SeatView seatView;

    private Matrix matrix;

    private Paint backgroundPaint;

    private Paint framePaint;

    private RectF rect;

    private int padding;

    public SeatThumbnailView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.matrix = new Matrix();
        this.rect = new RectF();
        this.padding = SeatViewUtils.dp2px(context, 4);

        this.backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.backgroundPaint.setStyle(Paint.Style.FILL);
        this.backgroundPaint.setColor(BACKGROUND_COLOR);

        this.framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        this.framePaint.setStyle(Paint.Style.STROKE);
        this.framePaint.setStrokeWidth(SeatViewUtils.dp2px(context, 1));
        this.framePaint.setColor(FRAME_COLOR);
    }

    /**
     * 由SeatView.attachThumbnailView调用，此后随SeatView的变化重绘
     */
    void setSeatView(SeatView seatView) {
        this.seatView = seatView;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (seatView == null || seatView.getContentWidth() == 0) {
            return;
        }
        float contentWidth = seatView.getContentWidth();
        float contentHeight = seatView.getContentHeight();

        // The whole seat area is fitted inside the padding and centred.
        float scale = Math.min((getWidth() - padding * 2) / contentWidth, (getHeight() - padding * 2) / contentHeight);
        matrix.setScale(scale, scale);
        matrix.postTranslate((getWidth() - contentWidth * scale) / 2, (getHeight() - contentHeight * scale) / 2);

        rect.set(0, 0, getWidth(), getHeight());
        canvas.drawRect(rect, backgroundPaint);

        seatView.drawSeats(canvas, matrix);

        // 框出SeatView当前显示的区域
        seatView.getVisibleRect(rect);
        if (!rect.isEmpty()) {
            matrix.mapRect(rect);
            canvas.drawRect(rect, framePaint);
        }
    }
}
