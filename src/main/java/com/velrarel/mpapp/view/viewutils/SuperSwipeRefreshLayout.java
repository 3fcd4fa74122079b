/*
 * Lays out a header container and one content view, moves them down together by offset, and turns
 * touches into changes of offset. onInterceptTouchEvent decides when a downward drag belongs to
 * the layout. onTouchEvent turns finger travel into offset and, on release, chooses between
 * refreshing and springing back. setRefreshing forces or ends a refresh from outside. Every offset
 * change goes through setOffset, which relayouts and reports the distance, and animateOffsetTo
 * feeds it over 200 ms.
 */
package com.velrarel.mpapp.view.viewutils;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * 下拉刷新布局
 * Holds one content view. When the content is at its top, pulling down moves it down and shows
 * the header view above it; every step is reported as onPullDistance. Let go past the header's
 * height, it stays open at that height and onRefresh is called; otherwise it springs back.
 * setRefreshing(false) closes it again.
 */
public class SuperSwipeRefreshLayout extends ViewGroup {

    /**
     * The content moves half as far as the finger.
     */
    private static final float DRAG_RATE = 0.5f;

    /**
     * Added in the constructor, so it is always child 0 and any inflated content comes after it.
     */
    private FrameLayout headerContainer;
    private View target;
    /**
     * Serves as both the header's fixed height and the pull threshold: 50 dp, which is 150 px at
     * density 3.
     */
    private int headerHeight;
    /**
     * How far the content is pulled down, in pixels.
     */
    private int offset;
    private boolean refreshing;
    private OnPullRefreshListener listener;

    private int touchSlop;
    private float downY;
    private boolean dragging;
    private ValueAnimator offsetAnimator;

    public SuperSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        headerHeight = (int) (50 * context.getResources().getDisplayMetrics().density);
        headerContainer = new FrameLayout(context);
        addView(headerContainer);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        findTarget();
    }

    private void findTarget() {
        // Takes the first child that is not the header and keeps it; once a target is set, later
        // calls change nothing.
        for (int i = 0; i < getChildCount() && target == null; i++) {
            if (getChildAt(i) != headerContainer) {
                target = getChildAt(i);
            }
        }
    }

    public void setHeaderView(View headerView) {
        headerContainer.removeAllViews();
        headerContainer.addView(headerView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public int getHeaderHeight() {
        return headerHeight;
    }

    public void setOnPullRefreshListener(OnPullRefreshListener listener) {
        this.listener = listener;
    }

    /**
     * true holds the header open at its height; false closes it. Neither calls onRefresh.
     */
    public void setRefreshing(boolean refreshing) {
        // Repeated calls with the same value do nothing, so callbacks are never doubled; this also
        // covers a pull that has already set refreshing itself.
        if (this.refreshing == refreshing) {
            return;
        }
        this.refreshing = refreshing;
        if (listener != null) {
            listener.onPullStateChanged(refreshing);
        }
        animateOffsetTo(refreshing ? headerHeight : 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Looks again here in case the content was added in code after inflation.
        findTarget();
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int contentHeight = height - getPaddingTop() - getPaddingBottom();
        if (target != null) {
            target.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(contentHeight, MeasureSpec.EXACTLY));
        }
        headerContainer.measure(MeasureSpec.makeMeasureSpec(contentWidth, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(headerHeight, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop() + offset;
        if (target != null) {
            target.layout(left, top, left + target.getMeasuredWidth(), top + target.getMeasuredHeight());
        }
        // The header sits directly above the content and ends where the content starts, so it is
        // fully shown once offset reaches headerHeight.
        headerContainer.layout(left, top - headerHeight, left + headerContainer.getMeasuredWidth(), top);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // While refreshing, touches go straight to the content, which can scroll while the header
        // stays open.
        if (!isEnabled() || refreshing || target == null) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Only a downward drag while the content cannot scroll further up is a pull.
                if (ev.getY() - downY > touchSlop && !target.canScrollVertically(-1)) {
                    dragging = true;
                    // Reset so the pull starts from zero instead of jumping by the slop already
                    // travelled.
                    downY = ev.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
        }
        // Once this returns true, the rest of the gesture is taken from the content, which
        // receives a cancel, and goes to onTouchEvent.
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!isEnabled() || refreshing) {
            return false;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                // Claiming the down event keeps later moves coming here when no child took the
                // gesture.
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Moving back above the start clamps to 0; 240 px of finger travel gives an offset
                // of 120 px.
                setOffset((int) Math.max(0, (ev.getY() - downY) * DRAG_RATE));
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // With a 150 px header, a release at 120 px springs back, and one at 150 px or
                // more starts a refresh.
                if (offset >= headerHeight) {
                    // Set directly rather than through setRefreshing, which would report the state
                    // change but never call onRefresh.
                    refreshing = true;
                    animateOffsetTo(headerHeight);
                    if (listener != null) {
                        listener.onPullStateChanged(true);
                        listener.onRefresh();
                    }
                } else {
                    animateOffsetTo(0);
                }
                return true;
        }
        return super.onTouchEvent(ev);
    }

    private void setOffset(int offset) {
        this.offset = offset;
        requestLayout();
        if (listener != null) {
            // Also called on every animation frame, so listeners see the distance shrink during a
            // spring-back or close.
            listener.onPullDistance(offset);
        }
    }

    private void animateOffsetTo(int end) {
        if (offsetAnimator != null) {
            // Cancelling first stops two animations from writing offset in turn.
            offsetAnimator.cancel();
        }
        offsetAnimator = ValueAnimator.ofInt(offset, end);
        offsetAnimator.setDuration(200);
        offsetAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setOffset((int) animation.getAnimatedValue());
            }
        });
        offsetAnimator.start();
    }

    public interface OnPullRefreshListener {
        /**
         * Called only when a pull is released at or beyond the header's height.
         */
        void onRefresh();

        /**
         * The content's current offset in pixels, from 0 upwards.
         */
        void onPullDistance(int distance);

        /**
         * Called with true when a refresh starts and with false when it ends.
         */
        void onPullStateChanged(boolean isRefreshing);
    }
}
