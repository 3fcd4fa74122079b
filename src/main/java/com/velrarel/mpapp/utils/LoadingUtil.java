/*
 * Keeps three process-wide flags in static volatile fields, so a value written on one thread or
 * screen is seen by the next read anywhere. The values live only as long as the process and start
 * out false.
 */
package com.velrarel.mpapp.utils;

/**
 * App-wide flags that outlive a screen. The update download has one flag, read and set as
 * "updating" (home screen), "downloading" (settings) and "loading" (FileDownloader, which clears
 * it when the download ends), so a finished download unblocks both update buttons.
 */
public class LoadingUtil {

    /** An update download is running. */
    private static volatile boolean loading;
    /** The user chose "later" on the optional update prompt. */
    private static volatile boolean dialogShown;
    /** The user accepted playing videos over mobile data. */
    private static volatile boolean mobilePlayAllowed;

    /**
     * isUpdating, isDownloading and all three setters read or write the same field, so a value set
     * under one name is returned by every getter.
     */
    public static boolean isUpdating() {
        return loading;
    }

    public static void setUpdating(boolean updating) {
        loading = updating;
    }

    public static boolean isDownloading() {
        return loading;
    }

    public static void setDownloading(boolean downloading) {
        loading = downloading;
    }

    public static void setLoading(boolean isLoading) {
        loading = isLoading;
    }

    /**
     * Not persisted: a new process starts with false again.
     */
    public static boolean isDialogShown() {
        return dialogShown;
    }

    public static void setDialogShown(boolean shown) {
        dialogShown = shown;
    }

    public static boolean isMobilePlayAllowed() {
        return mobilePlayAllowed;
    }

    public static void setMobilePlayAllowed(boolean allowed) {
        mobilePlayAllowed = allowed;
    }
}
