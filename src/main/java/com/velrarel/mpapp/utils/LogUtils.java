/*
 * Sends messages to logcat under one fixed tag. log, debug and d are the same debug-level call, i
 * logs at info level and error at error level.
 */
package com.velrarel.mpapp.utils;

import android.util.Log;

/**
 * The app's logger; every line goes to logcat under the tag "mpapp".
 */
public class LogUtils {

    private static final String TAG = "mpapp";

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void debug(String msg) {
        Log.d(TAG, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }
}
