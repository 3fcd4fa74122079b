/*
 * Draws 30 sections top to bottom, each given an equal share of the view's height, and maps a
 * touch's y to the section under it. While the finger is down the touched section is highlighted,
 * reported once per change to the listener, and shown in the overlay. Lifting or cancelling clears
 * the highlight and hides the overlay.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.velrarel.mpapp.R;

/**
 * 城市列表右侧的字母索引条
 * Touching or sliding over the bar reports the section under the finger and shows it in the
 * overlay TextView until the finger is lifted. The sections are the keys of the city list's
 * letter index.
 */
public class MyLetterView extends View {

    /**
     * The order here defines both drawing order and the index a touch maps to.
     */
    private static final String[] LETTERS = {"定位", "最近", "热门", "全部",
            "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z"};

    private OnLetterSlidingListener slidingListener;
    private TextView overlay;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the section under the finger, -1 when the bar is not touched.
     */
    private int touchedIndex = -1;

    public MyLetterView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        // Each section gets height/30; a 600px bar gives 20px rows.
        float itemHeight = (float) getHeight() / LETTERS.length;
        float density = getResources().getDisplayMetrics().density;
        // Text is 11dp but shrinks to 80% of a row when rows are shorter.
        paint.setTextSize(Math.min(11 * density, itemHeight * 0.8f));
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(ContextCompat.getColor(getContext(), i == touchedIndex ? R.color.color_dd5040 : R.color.color_666666));
            float x = (width - paint.measureText(LETTERS[i])) / 2;
            // The baseline centres the text in its row: with a 20px row, ascent -10 and descent 3,
            // the baseline sits 13.5px down, so the glyphs span 3.5 to 16.5.
            float y = itemHeight * i + (itemHeight - paint.descent() - paint.ascent()) / 2;
            canvas.drawText(LETTERS[i], x, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // On a 600px bar, y = 45 gives 45 / 600 * 30 = 2.25, truncated to index 2, "热门".
        int index = (int) (event.getY() / getHeight() * LETTERS.length);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Repeated moves within one section report nothing new, and indices off the bar
                // are ignored.
                if (index != touchedIndex && index >= 0 && index < LETTERS.length) {
                    touchedIndex = index;
                    if (slidingListener != null) {
                        slidingListener.onLetterSelected(LETTERS[index]);
                    }
                    if (overlay != null) {
                        overlay.setText(LETTERS[index]);
                        overlay.setVisibility(View.VISIBLE);
                    }
                    invalidate();
                }
                // Returning true on down keeps the following moves and the up coming to this view.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Cleared so touching the same section again reports it anew.
                touchedIndex = -1;
                if (overlay != null) {
                    overlay.setVisibility(View.INVISIBLE);
                }
                invalidate();
                return true;
        }
        // Other actions, such as extra fingers going down or up, go to the default handling.
        return super.onTouchEvent(event);
    }

    /**
     * The overlay that shows the touched section while the finger is on the bar.
     */
    public void setTextView(TextView overlay) {
        this.overlay = overlay;
    }

    public void setOnSlidingListener(OnLetterSlidingListener slidingListener) {
        this.slidingListener = slidingListener;
    }

    public interface OnLetterSlidingListener {
        void onLetterSelected(String letter);
    }
}
