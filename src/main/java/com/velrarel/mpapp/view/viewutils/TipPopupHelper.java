/*
 * Builds a new PopupWindow around a content view on each showPopup call, wires the content's
 * id-bearing views to one click listener, and places the popup above its anchor. The static
 * popupWindow field is shared by all calls and by the click handlers.
 */
package com.velrarel.mpapp.view.viewutils;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * 编辑器格式弹窗
 * Shows a format popup (style, heading or colour choices) next to the toolbar button that opened
 * it. Only one popup is open at a time, and it is kept in popupWindow so the click handlers can
 * close it.
 */
public class TipPopupHelper {

    /**
     * The popup shown last; null until a popup has been shown.
     */
    public static PopupWindow popupWindow;

    /**
     * Shows content in a popup just above anchor (the editor's callers pass position 1, above).
     * Every view with an id inside content (the outermost one on each branch) gets clickListener.
     */
    public static void showPopup(Activity activity, View content, View anchor, int position, View.OnClickListener clickListener) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
        // The same content view is shown again and again, so it is taken out of its last popup.
        if (content.getParent() instanceof ViewGroup) {
            ((ViewGroup) content.getParent()).removeView(content);
        }
        if (content instanceof ViewGroup) {
            routeClicks((ViewGroup) content, clickListener);
        }
        popupWindow = new PopupWindow(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // With a focusable window and a background set, a touch outside closes the popup.
        popupWindow.setOutsideTouchable(true);
        // Measured without limits so that its height is known before it is shown.
        content.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        // showAsDropDown puts the popup's top at the anchor's bottom; moving it up by both heights
        // puts its bottom at the anchor's top. For example, a 40 px anchor and 120 px content move
        // it up 160 px.
        popupWindow.showAsDropDown(anchor, 0, -(anchor.getHeight() + content.getMeasuredHeight()));
    }

    private static void routeClicks(ViewGroup group, View.OnClickListener clickListener) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child.getId() != View.NO_ID) {
                // Children of a view that has an id are not searched further.
                child.setOnClickListener(clickListener);
            } else if (child instanceof ViewGroup) {
                routeClicks((ViewGroup) child, clickListener);
            }
        }
    }
}
