/*
 * A small stand-in for playerbase 3.4 (com.kk.taurus.playerbase), written for this project,
 * because no version of it is served here. It decodes and renders no video: it keeps a real
 * player state and sends the events a player sends over a short simulated playback.
 */
package com.kk.taurus.playerbase.event;

import android.os.Bundle;

/**
 * Receives the player's errors.
 */
public interface OnErrorEventListener {

    /** The data source could not be opened (empty, missing or unreachable). */
    int ERROR_EVENT_IO = -88012;

    void onErrorEvent(int eventCode, Bundle bundle);
}
