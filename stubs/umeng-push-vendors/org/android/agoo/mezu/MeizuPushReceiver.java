/*
 * A small stand-in for the Umeng vendor push channels (org.android.agoo.*), written for this
 * project, because no version of them is served here. The vendor push services are not rebuilt:
 * register does nothing else than let the app start; no message arrives through these channels.
 */
package org.android.agoo.mezu;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Receiver of Meizu's push broadcasts. With the channel not rebuilt, no broadcast of it carries a
 * message, so there is nothing to hand on.
 */
public class MeizuPushReceiver extends BroadcastReceiver {

    /**
     * The library's receiver hands the vendor's messages on; this body is empty.
     */
    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
