/*
 * A small stand-in for playerbase 3.4 (com.kk.taurus.playerbase), written for this project,
 * because no version of it is served here. It decodes and renders no video: it keeps a real
 * player state and sends the events a player sends over a short simulated playback.
 */
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Values shared by the receivers of a group (and set by the app); listeners hear each update.
 */
public final class GroupValue {

    public interface OnGroupValueUpdateListener {
        void onValueUpdate(String key, Object value);
    }

    private final Map<String, Object> values = new HashMap<>();
    private final List<OnGroupValueUpdateListener> listeners = new ArrayList<>();

    public void putBoolean(String key, boolean value) {
        values.put(key, value);
        // Every listener hears every key here. Playerbase's listener names its keys through
        // filterKeys() and hears only those.
        for (OnGroupValueUpdateListener listener : new ArrayList<>(listeners)) {
            listener.onValueUpdate(key, value);
        }
    }

    /** The boolean stored under key, or false when none is. */
    public boolean getBoolean(String key) {
        Object value = values.get(key);
        return value instanceof Boolean && (Boolean) value;
    }

    public void registerOnGroupValueUpdateListener(OnGroupValueUpdateListener listener) {
        listeners.add(listener);
    }

    public void unregisterOnGroupValueUpdateListener(OnGroupValueUpdateListener listener) {
        listeners.remove(listener);
    }
}
