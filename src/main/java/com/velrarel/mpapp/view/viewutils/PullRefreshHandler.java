/*
 * Connects a SuperSwipeRefreshLayout to a RefreshView header. While the user pulls, onPullDistance
 * turns the drag distance into a progress fraction for the header. onRefresh starts the header
 * animation and notifies the registered listener. finishRefresh stops the animation and ends the
 * refresh 700 ms later. The layout reports its refreshing state through onPullStateChanged, and
 * progress is not updated while a refresh runs.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.support.annotation.NonNull;

import com.velrarel.mpapp.utils.DensityUtil;

import io.reactivex.functions.Consumer;
import io.reactivex.Observable;

import java.util.concurrent.TimeUnit;

public class PullRefreshHandler implements SuperSwipeRefreshLayout.OnPullRefreshListener {

    private SuperSwipeRefreshLayout swipeLayout;
    private RefreshView refreshView;
    /**
     * Read from the layout once, right after the header is set, and used to scale pull progress.
     */
    private int headerHeight;
    /**
     * 25dp converted to pixels; pulls no longer than this leave the progress unchanged.
     */
    private final int triggerDistance;
    private RefreshListener listener;
    /**
     * The previous pull distance, used to tell a pull that grows from one that shrinks.
     */
    private int lastOffset;
    private boolean refreshing;


    public PullRefreshHandler(Context context, SuperSwipeRefreshLayout swipeLayout) {
        this.swipeLayout = swipeLayout;
        initHeader(context);
        triggerDistance = DensityUtil.dp2px(context, 25.0f);
    }

    @Override
    public void onRefresh() {
        // With no listener registered, the header does not animate and nothing is notified.
        if (listener != null) {
            listener.onRefreshTriggered();
            refreshView.startAnimate();
        }
    }

    private void initHeader(Context context) {
        refreshView = new RefreshView(context);
        swipeLayout.setHeaderView(refreshView);
        headerHeight = swipeLayout.getHeaderHeight();
    }

    /**
     * Returns at once. The timer fires on the main thread, so stopAnimate and setRefreshing(false)
     * run there.
     */
    public void finishRefresh() {
        //延时700ms后停止动画并结束刷新
        Observable.timer(700, TimeUnit.MILLISECONDS, io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(@NonNull Long aLong) throws Exception {
                        refreshView.stopAnimate();
                        swipeLayout.setRefreshing(false);
                    }
                });
    }

    @Override
    public void onPullDistance(int distance) {
        // When the pull shrinks, the percent is only clamped at 0. When it grows (the else
        // branch), it is only clamped at 1.
        if (lastOffset > distance) {
            if (!refreshing) {
                if (distance > triggerDistance) {
                    int curDragLength = distance - triggerDistance;
                    // The friction value shrinks as the pull grows. Example: with headerHeight
                    // 150, trigger 75 and distance 150, the drag is 75 and friction is
                    // 150*2*75/150 = 150, so percent is 0.5.
                    int friction = headerHeight * 2 * triggerDistance / distance;
                    float percent = (curDragLength * 1.0f) / friction;
                    if (percent <= 0.0f) {
                        percent = 0;
                    }
                    refreshView.setProgress(percent);
                }
            }
        } else {
            if (!refreshing) {
                if (distance > triggerDistance) {
                    int curDragLength = distance - triggerDistance;
                    int friction = headerHeight * 2 * triggerDistance / distance;
                    float percent = (curDragLength * 1.0f) / friction;
                    if (percent > 1.0f) {
                        percent = 1;
                    }
                    refreshView.setProgress(percent);
                }
            }
        }
        lastOffset = distance;
    }

    @Override
    public void onPullStateChanged(boolean isRefreshing) {
        // Stored so that onPullDistance stops updating progress during a refresh.
        this.refreshing = isRefreshing;
    }

    public void setRefreshListener(RefreshListener listener) {
        this.listener = listener;
    }

    public interface RefreshListener {
        void onRefreshTriggered();
    }
}
