/*
 * Static helpers on the local file system: formatSize turns getFolderSize's byte count into text,
 * and deleteFolder empties a folder.
 */
package com.velrarel.mpapp.utils;

import java.io.File;
import java.text.DecimalFormat;

/**
 * Size and clean-up of the cache folder shown on the settings screen.
 */
public class CacheUtils {

    /**
     * Total size in bytes of all files under the folder, counted recursively. A plain file gives
     * its own length.
     */
    public static long getFolderSize(File file) {
        long size = 0;
        File[] children = file.listFiles();
        // listFiles is null for a plain file, a missing path or an I/O error; a missing path then
        // counts 0.
        if (children == null) {
            return file.length();
        }
        for (File child : children) {
            size += child.isDirectory() ? getFolderSize(child) : child.length();
        }
        return size;
    }

    /**
     * Byte count as text with the largest fitting unit and at most two decimals, e.g. 512 gives
     * "512B", 1536 gives "1.5KB" and 3 * 1024 * 1024 gives "3MB".
     */
    public static String formatSize(long size) {
        DecimalFormat format = new DecimalFormat("#.##");
        if (size < 1024) {
            return size + "B";
        }
        double kb = size / 1024.0;
        // The unit is chosen before rounding: 1048575 bytes is 1023.999 KB and prints as "1024KB".
        if (kb < 1024) {
            return format.format(kb) + "KB";
        }
        double mb = kb / 1024.0;
        if (mb < 1024) {
            return format.format(mb) + "MB";
        }
        // No unit past GB: 2048 GB prints as "2048GB".
        return format.format(mb / 1024.0) + "GB";
    }

    /**
     * Deletes everything under the path. With deleteThisPath the folder itself is deleted too;
     * a path that names a file deletes the file only then.
     */
    public static void deleteFolder(String path, boolean deleteThisPath) {
        File file = new File(path);
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                // Children are always deleted themselves, so nested folders go too.
                deleteFolder(child.getAbsolutePath(), true);
            }
        }
        if (deleteThisPath) {
            // A failed delete is not reported.
            file.delete();
        }
    }
}
