/*
 * Loads images with Glide through a lazily created singleton: rounded images scaled by fit-center
 * or center-crop, local resources, and a blurred image. The blurred path does not use Glide. It
 * downloads the bitmap itself in an RxJava chain, blurs it, sets the result on the view and then
 * recycles the downloaded source. The two rounded loaders use one placeholder for the loading,
 * error and null-URL cases.
 */
package com.velrarel.mpapp.view.viewutils;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.widget.ImageView;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.request.RequestOptions;
import com.velrarel.mpapp.utils.BlurUtils;
import com.velrarel.mpapp.utils.RxUtils;
import com.velrarel.mpapp.utils.StreamUtils;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.Observable;

import java.io.InputStream;
import java.lang.ref.WeakReference;

public class ImageLoader {

    /** 加载图片统一采用Glide框架进行图片加载 */

    private static class SingletonHolder {
        /**
         * Holder idiom: the JVM creates INSTANCE once, under its class-initialization lock, on the
         * first getInstance call, without explicit synchronization.
         */
        private static final ImageLoader INSTANCE = new ImageLoader();
    }

    private ImageLoader(){}

    public static ImageLoader getInstance(){
        return ImageLoader.SingletonHolder.INSTANCE;
    }

    /**
     * 加载圆角图片
     */
    public void loadCircle(Context context, String url, ImageView target, int placeholder){
        // Fit-center runs first, and then corners with a 2dp radius are rounded on the scaled
        // bitmap. DiskCacheStrategy.ALL caches both the source data and the transformed result.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(placeholder)
                .placeholder(placeholder)
                .fallback(placeholder)
                .transforms(new FitCenter(),new RoundedCornerTransformation(2));
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * 加载有圆角图片
     */
    public void loadCenterCrop(Context context, String url, ImageView target, int placeholder){
        // Same as loadCircle, but center-crops to fill the view before rounding, so the rounded
        // corners line up with the view edges.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .error(placeholder)
                .placeholder(placeholder)
                .fallback(placeholder)
                .transforms(new com.bumptech.glide.load.resource.bitmap.CenterCrop(),new RoundedCornerTransformation(2));
        com.bumptech.glide.Glide.with(context)
                .load(url)
                .apply(options)
                .into(target);
    }

    /**
     * load 本地资源
     */
    public void loadResource(Context context, ImageView imageView, int resourceId){
        // RESOURCE caches only the decoded, transformed result on disk, not the source data.
        RequestOptions requestOptions = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE);
        com.bumptech.glide.Glide.with(context)
                .load(resourceId)
                .apply(requestOptions)
                .into(imageView);
    }

    public void loadBlurred(final Context context, String url, final ImageView imageView){
        // Any null argument makes the call do nothing.
        if (context == null || url == null || imageView == null){
            return;
        }
        imageView.setTag(null);
        // A single-slot array lets the anonymous classes share the downloaded source bitmap, so
        // the subscriber can recycle it after the blurred copy is shown.
        final Bitmap[] bitmapHolder = new Bitmap[1];
        Observable.just(url)
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String s) {
                        try {
                            InputStream inputStream = StreamUtils.getInputStream(s);
                            try {
                                bitmapHolder[0] = StreamUtils.getBitmap(inputStream);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            // If decoding threw, this returns null. RxJava 2 does not allow a null
                            // from map and signals an error instead, so the chain ends in the
                            // error consumer.
                            return bitmapHolder[0];
                        } catch (Exception e) {
                            e.printStackTrace();
                            return null;
                        }
                    }
                })
                .map(new Function<Bitmap, Bitmap>() {
                    @Override
                    public Bitmap apply(Bitmap bitmap) {
                        // Blurs with radius 20, passing the application context wrapped in a
                        // WeakReference.
                        return BlurUtils.with(new WeakReference<Context>(context.getApplicationContext()))
                                .setBitmap(bitmap)
                                .setRadius(20)
                                .blur();
                    }
                })
                .compose(RxUtils.<Bitmap>transformer())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(@NonNull Bitmap bitmap) throws Exception {
                        // Once the blurred result is set, the downloaded source is recycled and
                        // the slot is cleared, so it is recycled at most once.
                        imageView.setImageBitmap(bitmap);
                        if (bitmapHolder[0] != null){
                            if (!bitmapHolder[0].isRecycled()){
                                bitmapHolder[0].recycle();
                            }
                            bitmapHolder[0] = null;
                        }
                    }
                }, new Consumer<Throwable>() {
                    // Errors, including a failed download, end here without any action, and the
                    // view keeps whatever image it already showed.
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                    }
                });

    }

}
