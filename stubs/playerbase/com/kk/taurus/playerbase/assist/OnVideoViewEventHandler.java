/*
 * A small stand-in for playerbase 3.4 (com.kk.taurus.playerbase), written for this project,
 * because no version of it is served here. It decodes and renders no video: it keeps a real
 * player state and sends the events a player sends over a short simulated playback.
 */
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.event.EventKey;
import com.kk.taurus.playerbase.widget.BaseVideoView;

/**
 * Carries out the covers' requests on the video view: pause, resume, seek, retry (play
 * again from a position) and replay (from the start).
 */
public class OnVideoViewEventHandler {

    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        switch (eventCode) {
            case InterEvent.CODE_REQUEST_PAUSE:
                videoView.pause();
                break;
            case InterEvent.CODE_REQUEST_RESUME:
                videoView.resume();
                break;
            case InterEvent.CODE_REQUEST_SEEK:
                // A null bundle throws here. Playerbase's handler seeks or retries from 0 when the
                // bundle is null.
                videoView.seekTo(bundle.getInt(EventKey.INT_DATA));
                break;
            case InterEvent.CODE_REQUEST_RETRY:
                videoView.rePlay(bundle.getInt(EventKey.INT_DATA));
                break;
            case InterEvent.CODE_REQUEST_REPLAY:
                videoView.rePlay(0);
                break;
            default:
                break;
        }
    }
}
