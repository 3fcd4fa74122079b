/*
 * Both public methods go through getPackageInfo, which asks the package manager on every call with
 * no caching.
 */
package com.velrarel.mpapp.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

/**
 * Reads the installed app's version from the package manager.
 */
public class AppInfoUtils {

    /**
     * versionName of the installed package, e.g. "2.3.5".
     */
    public static String getVersionName(Context context) {
        return getPackageInfo(context).versionName;
    }

    /**
     * versionCode of the installed package, e.g. 235.
     */
    public static int getVersionCode(Context context) {
        // On newer Android versionCode holds only the low 32 bits of the long version code.
        return getPackageInfo(context).versionCode;
    }

    private static PackageInfo getPackageInfo(Context context) {
        try {
            // Flag 0 requests no extra data such as activities or signatures; the version fields
            // are filled regardless.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            // The app's own package is always installed while its code runs.
            throw new IllegalStateException(e);
        }
    }
}
