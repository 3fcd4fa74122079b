/*
 * Resolves a picked Uri to a filesystem path, either by reading it from the document id or by
 * asking the content resolver for the MediaStore DATA column. getPathFromUriKitKat handles
 * document Uris and hands the rest to getPathFromUri. Both end in getDataColumn for provider
 * lookups.
 */
package com.velrarel.mpapp.view.image;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

/**
 * Turns a picked image Uri into a file path for uploading. Null when no path can be found.
 */
public class UriPathUtils {

    /**
     * From API 19 on. Besides file:// and plain content:// Uris this understands the document Uris
     * of the system picker: external storage ("primary:DCIM/a.jpg"), downloads and media
     * ("image:42").
     */
    public static String getPathFromUriKitKat(Context context, Uri uri) {
        // DocumentsContract exists from API 19, so callers pick this method only on such devices.
        if (DocumentsContract.isDocumentUri(context, uri)) {
            String docId = DocumentsContract.getDocumentId(uri);
            String authority = uri.getAuthority();
            if ("com.android.externalstorage.documents".equals(authority)) {
                String[] split = docId.split(":");
                // "primary:DCIM/a.jpg" splits into "primary" and "DCIM/a.jpg", giving the external
                // storage directory plus "/DCIM/a.jpg"; other volumes reach the final return null.
                if ("primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if ("com.android.providers.downloads.documents".equals(authority)) {
                long id;
                try {
                    // A non-numeric document id returns null instead of throwing.
                    id = Long.parseLong(docId);
                } catch (NumberFormatException e) {
                    return null;
                }
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), id);
                return getDataColumn(context, contentUri, null, null);
            } else if ("com.android.providers.media.documents".equals(authority)) {
                String[] split = docId.split(":");
                Uri contentUri = null;
                // An unknown type prefix leaves contentUri null, which getDataColumn answers with
                // null.
                if ("image".equals(split[0])) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(split[0])) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(split[0])) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // Selects the single row whose _id equals the number after the colon, e.g. 42 from
                // "image:42".
                return getDataColumn(context, contentUri, "_id=?", new String[]{split[1]});
            }
            return null;
        }
        return getPathFromUri(context, uri);
    }

    /**
     * Before API 19: a file:// Uri gives its path, a content:// Uri the MediaStore "_data" column.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            return getDataColumn(context, uri, null, null);
        }
        return null;
    }

    private static String getDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        if (uri == null) {
            return null;
        }
        String column = MediaStore.MediaColumns.DATA;
        // Only the DATA column is projected, since that is all that is read.
        Cursor cursor = context.getContentResolver().query(uri, new String[]{column}, selection, selectionArgs, null);
        if (cursor == null) {
            return null;
        }
        try {
            // Only the first row counts and an empty result gives null; finally closes the cursor
            // even if the column lookup throws.
            return cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow(column)) : null;
        } finally {
            cursor.close();
        }
    }
}
