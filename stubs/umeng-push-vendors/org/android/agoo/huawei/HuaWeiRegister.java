/*
 * A small stand-in for the Umeng vendor push channels (org.android.agoo.*), written for this
 * project, because no version of them is served here. The vendor push services are not rebuilt:
 * register does nothing else than let the app start; no message arrives through these channels.
 */
package org.android.agoo.huawei;

import android.app.Application;

/**
 * register is empty here; the library's register links the app to the vendor's push service.
 */
public final class HuaWeiRegister {

    private HuaWeiRegister() {
    }

    /** Huawei's push channel is not rebuilt; nothing is registered. */
    public static void register(Application application) {
    }
}
