/*
 * A small stand-in for playerbase 3.4 (com.kk.taurus.playerbase), written for this project,
 * because no version of it is served here. It decodes and renders no video: it keeps a real
 * player state and sends the events a player sends over a short simulated playback.
 */
package com.kk.taurus.playerbase.receiver;

import android.os.Bundle;

/**
 * Receives the events the covers send (their own codes, and the requests to the player).
 */
public interface OnReceiverEventListener {

    void onReceiverEvent(int eventCode, Bundle bundle);
}
