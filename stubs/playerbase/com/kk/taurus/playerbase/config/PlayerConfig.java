/*
 * A small stand-in for playerbase 3.4 (com.kk.taurus.playerbase), written for this project,
 * because no version of it is served here. It decodes and renders no video: it keeps a real
 * player state and sends the events a player sends over a short simulated playback.
 */
package com.kk.taurus.playerbase.config;

/**
 * Global player options.
 */
public final class PlayerConfig {

    private static boolean useDefaultNetworkEventProducer;

    private PlayerConfig() {
    }

    /**
     * Whether video views watch the network state for their covers.
     */
    public static void setUseDefaultNetworkEventProducer(boolean use) {
        // Here the flag only makes http(s) opens fail while offline. Playerbase instead sends
        // network events to the receivers.
        useDefaultNetworkEventProducer = use;
    }

    public static boolean isUseDefaultNetworkEventProducer() {
        return useDefaultNetworkEventProducer;
    }
}
