/*
 * A small stand-in for playerbase 3.4 (com.kk.taurus.playerbase), written for this project,
 * because no version of it is served here. It decodes and renders no video: it keeps a real
 * player state and sends the events a player sends over a short simulated playback.
 */
package com.kk.taurus.playerbase.assist;

/**
 * The codes of the requests covers send to the player (see BaseCover.requestPause etc.); the
 * video view's event handler carries them out.
 */
public final class InterEvent {

    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    /** EventKey.INT_DATA: the position to seek to, in ms. */
    public static final int CODE_REQUEST_SEEK = -66005;
    /** EventKey.INT_DATA: the position to play again from, in ms. */
    public static final int CODE_REQUEST_RETRY = -66011;
    public static final int CODE_REQUEST_REPLAY = -66013;

    private InterEvent() {
    }
}
