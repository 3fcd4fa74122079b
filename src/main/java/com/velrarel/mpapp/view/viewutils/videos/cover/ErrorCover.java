package com.velrarel.mpapp.view.viewutils.videos.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Shown when the source can't be played. Showing it sends -111, on which the screens stop the
 * player; "重试" plays the source again from where it broke off.
 */
public class ErrorCover extends BaseCover {

    /** Sent when the error shows; the screens stop the player on it. */
    public static final int EVENT_CODE_ERROR_SHOW = -111;

    private int currentPosition;

    public ErrorCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        layout.setBackgroundColor(Color.BLACK);
        layout.setClickable(true);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);

        TextView message = new TextView(context);
        message.setText("视频加载失败");
        message.setTextColor(Color.WHITE);
        message.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        content.addView(message);

        TextView retry = new TextView(context);
        retry.setText("重试");
        retry.setTextColor(Color.WHITE);
        retry.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        retry.setPadding(padding, padding, padding, padding);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCoverVisibility(View.GONE);
                Bundle bundle = new Bundle();
                bundle.putInt(EventKey.INT_DATA, currentPosition);
                requestRetry(bundle);
            }
        });
        content.addView(retry);

        layout.addView(content, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        layout.setVisibility(View.GONE);
        return layout;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE:
                currentPosition = bundle.getInt(EventKey.INT_ARG1);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                currentPosition = 0;
                setCoverVisibility(View.GONE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                setCoverVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        setCoverVisibility(View.VISIBLE);
        notifyReceiverEvent(EVENT_CODE_ERROR_SHOW, null);
    }
}
