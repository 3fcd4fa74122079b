/*
 * Turns a list of picture URLs into a grid of square ImageView children. setUrlList creates one
 * child per shown picture and starts its load; onMeasure derives the cell side and row count from
 * the child count, and onLayout places the children row by row with the same cell side and column
 * count. The shown count is read only inside setUrlList, so setIsShowAll must be called before it
 * to take effect.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.velrarel.mpapp.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 九宫格图片
 * Shows a comment's pictures in a grid of square cells: one picture alone at two thirds of the
 * width, four pictures in two columns, any other count in three columns. Unless setIsShowAll(true)
 * is called, at most nine pictures are shown.
 */
public class NineGridTestLayout extends ViewGroup {

    /**
     * Cap on the number of cells when isShowAll is false; extra URLs stay in urlList but get no
     * child view.
     */
    private static final int MAX_SHOWN = 9;

    private List<String> urlList = new ArrayList<>();
    private boolean isShowAll;
    /**
     * Gap between cells, in pixels.
     */
    private int spacing;

    public NineGridTestLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        spacing = (int) (4 * context.getResources().getDisplayMetrics().density);
    }

    public void setIsShowAll(boolean isShowAll) {
        this.isShowAll = isShowAll;
    }

    /**
     * Replaces the pictures; each is loaded into its own cell.
     */
    public void setUrlList(List<String> urlList) {
        // The list is copied, so later changes to the caller's list leave the grid alone until
        // setUrlList is called again.
        this.urlList = new ArrayList<>(urlList);
        removeAllViews();
        int count = shownCount();
        for (int i = 0; i < count; i++) {
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            addView(imageView);
            ImageLoader.getInstance().loadCenterCrop(getContext(), this.urlList.get(i), imageView, R.drawable.banner_news);
        }
        requestLayout();
    }

    private int shownCount() {
        // For example, twelve URLs give nine cells normally and twelve with isShowAll set.
        return isShowAll ? urlList.size() : Math.min(urlList.size(), MAX_SHOWN);
    }

    private int columns() {
        int count = getChildCount();
        if (count == 1) {
            return 1;
        }
        // Two, three, and five or more pictures all use three columns; only four uses two, making
        // a two-by-two square.
        return count == 4 ? 2 : 3;
    }

    /**
     * Side of one square cell for the given content width.
     */
    private int cellSize(int contentWidth) {
        if (getChildCount() == 1) {
            return contentWidth * 2 / 3;
        }
        // Cells are sized for three columns and two gaps even when fewer columns are used: a
        // content width of 300 px with 4 px spacing gives (300 - 8) / 3 = 97 px per cell.
        return (contentWidth - spacing * 2) / 3;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int contentWidth = width - getPaddingLeft() - getPaddingRight();
        int count = getChildCount();
        int height = getPaddingTop() + getPaddingBottom();
        if (count > 0) {
            int cell = cellSize(contentWidth);
            // Rounds up, so five pictures in three columns need (5 + 2) / 3 = 2 rows.
            int rows = (count + columns() - 1) / columns();
            int cellSpec = MeasureSpec.makeMeasureSpec(cell, MeasureSpec.EXACTLY);
            for (int i = 0; i < count; i++) {
                getChildAt(i).measure(cellSpec, cellSpec);
            }
            height += rows * cell + (rows - 1) * spacing;
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        if (count == 0) {
            return;
        }
        int cell = cellSize(r - l - getPaddingLeft() - getPaddingRight());
        int columns = columns();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int left = getPaddingLeft() + (i % columns) * (cell + spacing);
            int top = getPaddingTop() + (i / columns) * (cell + spacing);
            child.layout(left, top, left + cell, top + cell);
        }
    }
}
