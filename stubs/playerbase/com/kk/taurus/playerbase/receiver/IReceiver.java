/*
 * A small stand-in for playerbase 3.4 (com.kk.taurus.playerbase), written for this project,
 * because no version of it is served here. It decodes and renders no video: it keeps a real
 * player state and sends the events a player sends over a short simulated playback.
 */
package com.kk.taurus.playerbase.receiver;

import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

/**
 * A member of a ReceiverGroup: it gets the player's events and errors, and sends its own events
 * through the listener the video view binds.
 */
public interface IReceiver extends OnPlayerEventListener, OnErrorEventListener {

    void bindGroup(ReceiverGroup receiverGroup);

    void bindReceiverEventListener(OnReceiverEventListener onReceiverEventListener);

    /** Called when the receiver is added to its group. */
    void onReceiverBind();

    /** Called when the video view that showed it stops for good. */
    void onReceiverUnBind();
}
