/*
 * Prepares the package-named folder that saved pictures go into and wraps files as content Uris.
 * init uses external storage only when type 1 asks for it and a card is mounted.
 */
package com.velrarel.mpapp.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUtils {

    /**
     * Creates the app folder that the screens save pictures and QR codes into, named after the
     * package ("/com.velrarel.mpapp"). type 1 puts it on the SD card; when no card is mounted, or
     * for any other type, it goes into the app's own files folder.
     */
    public static void init(Context context, int type) {
        // Both conditions are needed: with type 1 but no mounted card, the internal files folder
        // is chosen instead.
        File root = type == 1 && isSdCardAvailable()
                ? Environment.getExternalStorageDirectory() : context.getFilesDir();
        File appDir = new File(root, context.getPackageName());
        if (!appDir.exists()) {
            // mkdirs creates any missing parent folders as well; an existing folder is left as it
            // is.
            appDir.mkdirs();
        }
    }

    /**
     * Whether external storage is mounted and writable.
     */
    public static boolean isSdCardAvailable() {
        // Only the fully mounted state counts, so MEDIA_MOUNTED_READ_ONLY gives false.
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * content:// Uri of the file through the app's FileProvider ("<package>.provider"), for
     * handing the file to another app from API 24 on.
     */
    public static Uri getFileUri(Context context, File file) {
        return FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
    }
}
