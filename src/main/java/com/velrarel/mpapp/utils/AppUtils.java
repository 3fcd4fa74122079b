/*
 * Launches another installed app, falling back to its market page.
 */
package com.velrarel.mpapp.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class AppUtils {

    /**
     * Opens the app with the given package name. When it is not installed, its page in the app
     * market is opened instead, so the user can install it.
     */
    public static void openApp(Context context, String packageName) {
        // Null when the package is missing or has no launcher activity.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(packageName);
        if (intent == null) {
            // With no app to handle market links, startActivity throws ActivityNotFoundException,
            // which is not caught here.
            intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName));
        }
        // Needed when context is not an Activity, such as the application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
