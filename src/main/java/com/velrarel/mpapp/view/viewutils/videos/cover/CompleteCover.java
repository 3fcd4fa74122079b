/*
 * A playerbase cover whose view is built in code and starts hidden. Player events then decide its
 * visibility: it shows when playback ends and hides when a new source is set, playback starts or
 * an error occurs. Its only control hides the cover and asks the player to replay.
 */
package com.velrarel.mpapp.view.viewutils.videos.cover;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Dims the video when playback completes and offers "重播", which plays it again from the
 * start. It goes as soon as a new source is set or playback starts.
 */
public class CompleteCover extends BaseCover {

    public CompleteCover(Context context) {
        super(context);
    }

    @Override
    protected View onCreateCoverView(Context context) {
        FrameLayout layout = new FrameLayout(context);
        // Semi-transparent black, so the video stays faintly visible behind the button.
        layout.setBackgroundColor(0x99000000);
        // Taps on the dimmed video stop here instead of reaching the controller below.
        layout.setClickable(true);
        TextView replay = new TextView(context);
        replay.setText("重播");
        replay.setTextColor(Color.WHITE);
        replay.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        replay.setPadding(padding, padding, padding, padding);
        replay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hidden before the replay request, so the cover does not wait for the start event
                // to go away.
                setCoverVisibility(View.GONE);
                requestReplay(null);
            }
        });
        layout.addView(replay, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts hidden; only the play-complete event shows it.
        layout.setVisibility(View.GONE);
        return layout;
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                setCoverVisibility(View.VISIBLE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                setCoverVisibility(View.GONE);
                break;
            // Other events leave visibility unchanged.
            default:
                break;
        }
    }

    @Override
    public void onErrorEvent(int eventCode, Bundle bundle) {
        // Every error hides the cover, whatever its code.
        setCoverVisibility(View.GONE);
    }
}
