/*
 * Glide bitmap transformation that redraws its input into a same-sized ARGB_8888 bitmap masked to
 * a rounded rectangle, so pixels outside the corners become transparent. The radius is given in dp
 * and converted to pixels with the system display density when the object is built.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.security.MessageDigest;

/**
 * 圆角
 */
public class RoundedCornerTransformation extends BitmapTransformation {

    /**
     * Corner radius in pixels for this instance.
     */
    private float radius = 0f;

    /**
     * Uses a default radius of 4dp.
     */
    public RoundedCornerTransformation() {
        this(4);
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are not used, so the output keeps the input's size. Any scaling
        // must come from an earlier transformation.
        return roundBitmap(pool, toTransform);
    }

    public RoundedCornerTransformation(int dp) {
        // Example: 2dp at density 3.0 gives a 6 px radius. Resources.getSystem() needs no context
        // and uses the default display's density.
        radius = dp * Resources.getSystem().getDisplayMetrics().density;
    }

    private Bitmap roundBitmap(BitmapPool pool, Bitmap bmp) {
        if (bmp == null){
            return null;
        }
        // Takes a bitmap of matching size and config from the pool when one exists, and allocates
        // a new one otherwise.
        Bitmap result = pool.get(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(bmp.getWidth(), bmp.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        // The shader paints the source pixels inside the rounded rectangle. Because the rectangle
        // matches the bitmap's size, the CLAMP edge mode never comes into play.
        paint.setShader(new BitmapShader(bmp, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, bmp.getWidth(), bmp.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest digest) {

    }

    /**
     * The class name followed by the rounded pixel radius; for example, radius 6.0 appends "6".
     */
    public String getId() {
        return RoundedCornerTransformation.class.getName() + Math.round(radius);
    }
}
