/*
 * Picks one of two lookups by platform level: the KitKat variant from API 19, where document Uris
 * exist, and the older one below it.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

/**
 * File path of a picked image Uri; the lookup itself is view.image.UriPathUtils.
 */
public class UriPathUtils {

    public static String getPath(Context context, Uri uri) {
        if (Build.VERSION.SDK_INT >= 19) {
            return com.velrarel.mpapp.view.image.UriPathUtils.getPathFromUriKitKat(context, uri);
        }
        return com.velrarel.mpapp.view.image.UriPathUtils.getPathFromUri(context, uri);
    }
}
