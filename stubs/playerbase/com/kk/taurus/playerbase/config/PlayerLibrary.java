/*
 * A small stand-in for playerbase 3.4 (com.kk.taurus.playerbase), written for this project,
 * because no version of it is served here. It decodes and renders no video: it keeps a real
 * player state and sends the events a player sends over a short simulated playback.
 */
package com.kk.taurus.playerbase.config;

import android.content.Context;

/**
 * Library start-up: keeps the application context the players use.
 */
public final class PlayerLibrary {

    private static Context appContext;

    private PlayerLibrary() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }

    public static Context getAppContext() {
        return appContext;
    }
}
