/*
 * An eager singleton whose application field stays null until init runs, so getApplication before
 * then returns null.
 */
package com.velrarel.mpapp.utils;

import android.app.Application;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.velrarel.mpapp.receiver.NetBroadcastReceiver;

/**
 * App-wide set-up that MPApplication.onCreate runs last: holds the application for helpers that
 * are called without a Context (NetworkUtils) and registers NetBroadcastReceiver for connectivity
 * changes for the life of the process. The receiver is registered here rather than in the
 * manifest, because from Android 7 on a manifest receiver no longer gets CONNECTIVITY_ACTION.
 */
public class ApplicationHelper {

    /**
     * Built when the class loads; the private constructor leaves this the only instance.
     */
    private static final ApplicationHelper INSTANCE = new ApplicationHelper();

    private Application application;

    private ApplicationHelper() {
    }

    public static ApplicationHelper getInstance() {
        return INSTANCE;
    }

    /**
     * Each call registers another receiver, so a second init would deliver every change twice.
     */
    public void init(Application application) {
        this.application = application;
        application.registerReceiver(new NetBroadcastReceiver(),
                new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    public Application getApplication() {
        return application;
    }
}
