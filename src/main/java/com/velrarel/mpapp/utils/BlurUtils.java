/*
 * bitmap and radius are held only between the setters and blur; blur with no bitmap set throws a
 * NullPointerException. Each round is a horizontal boxBlur into a buffer and a vertical one back,
 * each with a sliding window sum per channel.
 */
package com.velrarel.mpapp.utils;

import android.content.Context;
import android.graphics.Bitmap;

import java.lang.ref.WeakReference;

/**
 * Blurs a bitmap: BlurUtils.with(context).setBitmap(b).setRadius(20).blur(). The blur works on
 * the pixels in plain Java (three box-blur passes each way, close to a Gaussian blur), so it can
 * run on any thread. The source bitmap is left unchanged.
 */
public class BlurUtils {

    private Bitmap bitmap;
    private int radius;

    /**
     * The blur needs no Context; the reference is taken because the callers pass one.
     */
    public static BlurUtils with(WeakReference<Context> contextRef) {
        return new BlurUtils();
    }

    public BlurUtils setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    public BlurUtils setRadius(int radius) {
        this.radius = radius;
        return this;
    }

    /**
     * Returns a new ARGB_8888 bitmap of the same size. A radius below 1 gives an unblurred copy.
     */
    public Bitmap blur() {
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        // One int per pixel, and the buffer below doubles it: 1080 x 1920 takes about 8.3 MB per
        // array.
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        if (radius >= 1) {
            int[] buffer = new int[pixels.length];
            for (int pass = 0; pass < 3; pass++) {
                boxBlur(pixels, buffer, width, height, radius, true);
                // The vertical pass reads buffer and writes back into pixels, so pixels holds each
                // round's result and the final setPixels reads it.
                boxBlur(buffer, pixels, width, height, radius, false);
            }
        }
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        result.setPixels(pixels, 0, width, 0, 0, width, height);
        return result;
    }

    /**
     * One box-blur pass along rows (horizontal) or columns, with a running sum per channel.
     * Pixels beyond the edge repeat the edge pixel.
     */
    private static void boxBlur(int[] in, int[] out, int width, int height, int r, boolean horizontal) {
        int lines = horizontal ? height : width;
        int length = horizontal ? width : height;
        int step = horizontal ? 1 : width;
        int window = 2 * r + 1;
        for (int line = 0; line < lines; line++) {
            // Vertically, line is the column: in a 4-wide image column 2 reads indices 2, 6, 10.
            int start = horizontal ? line * width : line;
            int sa = 0, sr = 0, sg = 0, sb = 0;
            // Primes the sum for position 0; with r = 2 and clamping, indices -2..2 read 0, 0, 0,
            // 1, 2, so the edge pixel counts three times.
            for (int i = -r; i <= r; i++) {
                int p = in[start + clamp(i, length) * step];
                // Unsigned shift, so alpha 255 is not sign-extended to -1.
                sa += p >>> 24;
                sr += (p >> 16) & 0xff;
                sg += (p >> 8) & 0xff;
                sb += p & 0xff;
            }
            for (int i = 0; i < length; i++) {
                // Integer division rounds down: a red sum of 7 over a window of 5 writes 1.
                out[start + i * step] = ((sa / window) << 24) | ((sr / window) << 16)
                        | ((sg / window) << 8) | (sb / window);
                // Slides the window to centre on i + 1: with r = 2 at i = 0 it adds index 3 and
                // drops index -2, clamped to 0.
                int add = in[start + clamp(i + r + 1, length) * step];
                int remove = in[start + clamp(i - r, length) * step];
                sa += (add >>> 24) - (remove >>> 24);
                sr += ((add >> 16) & 0xff) - ((remove >> 16) & 0xff);
                sg += ((add >> 8) & 0xff) - ((remove >> 8) & 0xff);
                sb += (add & 0xff) - (remove & 0xff);
            }
        }
    }

    /**
     * With length 5, -1 maps to 0 and 7 maps to 4.
     */
    private static int clamp(int i, int length) {
        return i < 0 ? 0 : (i >= length ? length - 1 : i);
    }
}
