/*
 * Shows a bottom-anchored comment input with a send button through the static show method, then
 * raises the soft keyboard after a short delay. Although the class extends PopupWindow, its state
 * lives in static fields. One inflated view and one PopupWindow are reused while the activity
 * stays the same, and the listener and widgets are refreshed on every call. Sending trims the
 * text, ignores empty input, passes the text to the listener and dismisses. Dismissing hides the
 * keyboard and clears the input, so the next show starts blank.
 */
package com.velrarel.mpapp.popup;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velrarel.mpapp.R;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 直播间评论弹出框
 */
public class LiveCommentPopup extends PopupWindow {


    /**
     * These static fields are shared by every show() call. The view and window are created once
     * per activity and reused, while the listener and the two widgets are replaced each time.
     */
    public static   View popupView;
    public  static PopupWindow popupWindow;
    public  static String  commentText="";
    public static CommentSendListener commentListener;
    public static EditText inputEdit;
    public static TextView sendButton;
    private Context context;
    public interface CommentSendListener {
        void onCommentSend(boolean succeed,String comment);
    }

    /**
     * 打开键盘
     * @param view
     */
    static void openKeyboard(View view) {
        // Package-private entry point that only forwards to showKeyboard.
        showKeyboard(view);
    }

    /**
     *  隐藏键盘
     */
    private static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * 弹出键盘
     * @param view
     */
    private static void showKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Focus is requested first because the input method attaches to the focused view, and
            // showSoftInput acts on that connection.
            view.requestFocus();
            imm.showSoftInput(view, 0);
        }
    }

    @SuppressLint("WrongConstant")
    public static void show(Activity activity, View rootView, CommentSendListener  listener) {
        commentListener=listener;

        // A view inflated for a different activity is replaced. The window is cleared along with
        // it, so the next step wraps the new view instead of the stale one.
        if (popupView == null || popupView.getContext() != activity) {
            popupView = activity.getLayoutInflater().inflate(R.layout.popup_live_comment, null);
            popupWindow = null;
        }

        if (popupWindow == null) {
            popupWindow = new PopupWindow(popupView,
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
        }

        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        BitmapDrawable bitmapDrawable =new BitmapDrawable();
        popupWindow.setBackgroundDrawable(bitmapDrawable);

        popupWindow.setSoftInputMode(1);
        // setSoftInputMode replaces the stored mode rather than combining it, so only this second
        // value stays in effect.
        popupWindow.setSoftInputMode(0x00000010);

        popupWindow.showAtLocation(rootView, Gravity.BOTTOM, 0, 0);

        //初始
        inputEdit = popupView.findViewById(R.id.popup_live_comment_edit);
        sendButton = popupView.findViewById(R.id.popup_live_comment_send);
        // The click handler is rebound on each call, so it always uses the current listener. A
        // blank or whitespace-only entry, or a null listener, returns without dismissing, and the
        // popup stays open.
        sendButton.setOnClickListener(view -> {

            commentText = inputEdit.getText().toString().trim();

            if(commentListener==null||commentText.length()==0){
                return;
            }
            commentListener.onCommentSend(true,commentText);
            popupWindow.dismiss();

        });

        // popupwindow消失的时候隐藏键盘
        popupWindow.setOnDismissListener(() -> {
            hideKeyboard(inputEdit);
            // Clearing the text here means a reused popupView starts empty on the next show.
            inputEdit.setText("");
        });


        // 显示评论框，并开始计时0.2秒，之后自动弹出键盘
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // TimerTask.run executes on the Timer's own thread, so the keyboard request is
                // posted back to the activity's UI thread, where view calls must happen.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        openKeyboard(inputEdit);
                    }
                });
            }
        }, 200L);

    }



}
