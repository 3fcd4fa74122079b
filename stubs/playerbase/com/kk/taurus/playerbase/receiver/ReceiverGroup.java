/*
 * A small stand-in for playerbase 3.4 (com.kk.taurus.playerbase), written for this project,
 * because no version of it is served here. It decodes and renders no video: it keeps a real
 * player state and sends the events a player sends over a short simulated playback.
 */
package com.kk.taurus.playerbase.receiver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The receivers (covers) of a video view under their keys, in the order they were added (later
 * ones are shown above earlier ones), and the values they share.
 */
public final class ReceiverGroup {

    private final Map<String, IReceiver> receivers = new LinkedHashMap<>();
    private final GroupValue groupValue = new GroupValue();

    public void addReceiver(String key, IReceiver receiver) {
        receiver.bindGroup(this);
        receivers.put(key, receiver);
        // Unlike playerbase, no change listener is told, so a video view already showing this
        // group never shows the added cover.
        receiver.onReceiverBind();
    }

    public GroupValue getGroupValue() {
        return groupValue;
    }

    public List<IReceiver> getReceivers() {
        return new ArrayList<>(receivers.values());
    }
}
