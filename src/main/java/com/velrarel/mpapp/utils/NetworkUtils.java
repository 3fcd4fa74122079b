/*
 * Reports the active connection as a small integer, reaching the system service through the
 * application that ApplicationHelper holds.
 */
package com.velrarel.mpapp.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {

    /**
     * The current connection: 1 for Wi-Fi, 0 for mobile data (or any other connected network),
     * -1 for none. Uses the application held by ApplicationHelper.
     */
    public static int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) ApplicationHelper.getInstance()
                .getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // A network that exists but is still connecting counts as none.
        if (info == null || !info.isConnected()) {
            return -1;
        }
        return info.getType() == ConnectivityManager.TYPE_WIFI ? 1 : 0;
    }
}
