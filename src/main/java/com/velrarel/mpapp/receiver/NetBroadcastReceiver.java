/*
 * Relays each connectivity broadcast to one static listener slot, so only the activity holding
 * BaseActivity.netListener at that moment hears of it.
 */
package com.velrarel.mpapp.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.velrarel.mpapp.base.BaseActivity;
import com.velrarel.mpapp.utils.NetworkUtils;

/**
 * Passes connectivity changes (android.net.conn.CONNECTIVITY_CHANGE; ApplicationHelper.init
 * registers it) to the activity in BaseActivity.netListener, as 1 for Wi-Fi, 0 for mobile data
 * and -1 for no connection. Before any activity exists there is no listener and the change is
 * dropped.
 */
public class NetBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // Other actions delivered to this receiver are ignored.
        if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())
                && BaseActivity.netListener != null) {
            // The state is read again from NetworkUtils at receipt, not from the intent's extras.
            BaseActivity.netListener.onNetStateChanged(NetworkUtils.getNetworkType());
        }
    }

    public interface NetChangeListener {
        void onNetStateChanged(int netWorkState);
    }
}
