/*
 * ListView that acts as its own scroll listener. onScroll remembers where the bottom is, and
 * onScrollStateChanged asks for the next page when scrolling stops there. The isLoading and isEnd
 * flags gate those requests: a load sets isLoading until the caller answers with loadComplete or
 * loadEnd, and loadEnd sets isEnd until setAdapter starts over. The footer box switches between a
 * spinner with a loading text and a bare "no more" text.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 上拉加载更多的ListView
 * When the list is scrolled to its last row and comes to rest, it shows its loading footer and
 * calls OnLoadListener.onLoad once; loadComplete closes the footer. loadEnd shows "no more" and
 * stops further loads until a new adapter is set.
 */
public class LoadListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * The box inside the footer row; footerProgress and footerText inside it are switched between
     * the loading and end states.
     */
    private LinearLayout footer;
    private ProgressBar footerProgress;
    private TextView footerText;

    private OnLoadListener loadListener;
    /**
     * One past the last visible index, so it equals totalItemCount when the final row is on
     * screen.
     */
    private int lastVisibleItem;
    private int totalItemCount;
    /**
     * True from onLoad until loadComplete.
     */
    private boolean isLoading;
    /**
     * True after loadEnd, until a new adapter is set.
     */
    private boolean isEnd;

    public LoadListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The footer row stays in the list; only its content is shown or hidden.
        LinearLayout footerRow = new LinearLayout(context);
        footer = new LinearLayout(context);
        footer.setOrientation(LinearLayout.HORIZONTAL);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        footer.setPadding(0, padding, 0, padding);
        footerProgress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        footerText = new TextView(context);
        footerText.setPadding(padding, 0, 0, 0);
        footer.addView(footerProgress);
        footer.addView(footerText);
        footer.setVisibility(View.GONE);
        footerRow.addView(footer, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        // Added in the constructor, so it precedes any setAdapter call. It carries no data and
        // cannot be selected.
        addFooterView(footerRow, null, false);
        // The list listens to itself; a later setOnScrollListener from outside would replace this
        // and stop loading.
        setOnScrollListener(this);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        // A new adapter is a reload from the first page, which may have more pages behind it.
        isEnd = false;
        isLoading = false;
        // Hides a "no more" footer left from the previous adapter.
        footer.setVisibility(View.GONE);
        super.setAdapter(adapter);
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // first 10 with 6 visible in 16 items gives 16, matching the total, so the footer row is
        // showing.
        this.lastVisibleItem = firstVisibleItem + visibleItemCount;
        this.totalItemCount = totalItemCount;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The footer row counts as an item, so the bottom is reached when it is visible.
        if (scrollState == SCROLL_STATE_IDLE && totalItemCount > 0 && lastVisibleItem == totalItemCount) {
            // isLoading blocks a second request while one is running, and isEnd blocks requests
            // after the last page.
            if (!isLoading && !isEnd && loadListener != null) {
                isLoading = true;
                footerProgress.setVisibility(View.VISIBLE);
                footerText.setText("正在加载...");
                footer.setVisibility(View.VISIBLE);
                // The listener must later call loadComplete or loadEnd; until then isLoading stays
                // true and no further load is asked.
                loadListener.onLoad();
            }
        }
    }

    public void setInterface(OnLoadListener loadListener) {
        this.loadListener = loadListener;
    }

    /**
     * Closes the loading footer. After loadEnd the "no more" footer stays.
     */
    public void loadComplete() {
        isLoading = false;
        // When loadEnd came first, its "no more" footer stays visible.
        if (!isEnd) {
            footer.setVisibility(View.GONE);
        }
    }

    /**
     * The last page has been loaded: the footer says so and no more loads are asked for.
     */
    public void loadEnd() {
        isLoading = false;
        // isEnd stays true until setAdapter, so scrolling to the bottom no longer calls onLoad.
        isEnd = true;
        footerProgress.setVisibility(View.GONE);
        footerText.setText("没有更多数据了");
        footer.setVisibility(View.VISIBLE);
    }

    public interface OnLoadListener {
        void onLoad();
    }
}
