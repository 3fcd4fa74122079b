/*
 * Fetches a URL over HttpURLConnection and decodes streams into bitmaps. getInputStream hands the
 * open stream to the caller, who may pass it to getBitmap, which closes it.
 */
package com.velrarel.mpapp.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking download helpers; call them off the main thread.
 */
public class StreamUtils {

    /**
     * Opens a GET request to the url and returns the response body stream.
     */
    public static InputStream getInputStream(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Both waits are capped at ten seconds, after which a SocketTimeoutException, a kind of
        // IOException, is thrown.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        // An error status of 400 or above makes this throw an IOException instead of returning a
        // body.
        return connection.getInputStream();
    }

    /**
     * Decodes the whole stream into a bitmap and closes it. Null when the data is not an image.
     */
    public static Bitmap getBitmap(InputStream inputStream) throws IOException {
        try {
            return BitmapFactory.decodeStream(inputStream);
        } finally {
            inputStream.close();
        }
    }
}
