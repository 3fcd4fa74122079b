/*
 * A small stand-in for playerbase 3.4 (com.kk.taurus.playerbase), written for this project,
 * because no version of it is served here. It decodes and renders no video: it keeps a real
 * player state and sends the events a player sends over a short simulated playback.
 */
package com.kk.taurus.playerbase.event;

/**
 * Keys of the values carried in the events' bundles.
 */
public final class EventKey {

    /** The one int of a request (the position of a seek or a retry, in ms). */
    public static final String INT_DATA = "int_data";
    /** First int of an event: the current position of a timer update or a seek, in ms. */
    public static final String INT_ARG1 = "int_arg1";
    /** Second int of an event: the duration of a timer update, in ms. */
    public static final String INT_ARG2 = "int_arg2";
    /** The DataSource of a data-source event. */
    public static final String SERIALIZABLE_DATA = "serializable_data";

    private EventKey() {
    }
}
