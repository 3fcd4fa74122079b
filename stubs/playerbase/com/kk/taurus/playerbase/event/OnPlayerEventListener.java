/*
 * A small stand-in for playerbase 3.4 (com.kk.taurus.playerbase), written for this project,
 * because no version of it is served here. It decodes and renders no video: it keeps a real
 * player state and sends the events a player sends over a short simulated playback.
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * Receives the player's state events.
 */
public interface OnPlayerEventListener {

    int PLAYER_EVENT_ON_DATA_SOURCE_SET = -99001;
    int PLAYER_EVENT_ON_START = -99004;
    int PLAYER_EVENT_ON_PAUSE = -99005;
    int PLAYER_EVENT_ON_RESUME = -99006;
    int PLAYER_EVENT_ON_STOP = -99007;
    int PLAYER_EVENT_ON_DESTROY = -99009;
    int PLAYER_EVENT_ON_SEEK_TO = -99013;
    int PLAYER_EVENT_ON_SEEK_COMPLETE = -99014;
    int PLAYER_EVENT_ON_VIDEO_RENDER_START = -99015;
    int PLAYER_EVENT_ON_PLAY_COMPLETE = -99016;
    int PLAYER_EVENT_ON_PREPARED = -99018;
    /** Sent each second while playing; EventKey.INT_ARG1 position, INT_ARG2 duration (ms). */
    int PLAYER_EVENT_ON_TIMER_UPDATE = -99019;

    void onPlayerEvent(int eventCode, Bundle bundle);
}
