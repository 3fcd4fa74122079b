/*
 * Glide request manager whose builder-producing methods return ImageRequestBuilder, and which
 * makes every value passed to setRequestOptions reach the superclass as ImageOptions. The only
 * place here that creates a builder is as(Class), which binds a new ImageRequestBuilder to this
 * manager. The as*, load and download overrides cast whatever the superclass returns, so they work
 * only while the superclass builds through that override. The default-option and listener methods
 * return this manager type so that configuration calls can be chained.
 */
package com.velrarel.mpapp.view.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

/**
 * Request manager that hands out {@link ImageRequestBuilder} instances and keeps its
 * default options as {@link ImageOptions}.
 */
public class ImageRequestManager extends RequestManager {

    public ImageRequestManager(
            @NonNull Glide glide,
            @NonNull Lifecycle connectivityMonitorFactory,
            @NonNull RequestManagerTreeNode treeNode,
            @NonNull Context context) {
        // The second argument is typed Lifecycle and is forwarded in the same position as
        // received.
        super(glide, connectivityMonitorFactory, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> asDrawable() {
        // This cast holds only if super.asDrawable() builds through the as(Class) override below,
        // since no other code here creates an ImageRequestBuilder.
        return (ImageRequestBuilder<Drawable>) super.asDrawable();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<GifDrawable> asGif() {
        return (ImageRequestBuilder<GifDrawable>) super.asGif();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<File> downloadOnly() {
        // Like asFile() and download(Object), this returns a builder whose transcode type is File.
        return (ImageRequestBuilder<File>) super.downloadOnly();
    }

    /**
     * Guarantees that super.setRequestOptions only ever receives an ImageOptions. An instance that already is one
     * is passed on as the same object, not a copy, so later changes to it are not isolated.
     */
    @Override
    protected void setRequestOptions(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof ImageOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Other option types are copied into a new ImageOptions first.
            super.setRequestOptions(new ImageOptions().apply(requestOptions));
        }
    }

    @NonNull
    @Override
    public synchronized ImageRequestManager setDefaultRequestOptions(@NonNull RequestOptions requestOptions) {
        // This is synchronized like applyDefaultRequestOptions, so two threads changing this
        // manager's defaults do not run these methods at the same time. The result is cast back so
        // chaining keeps this type.
        return (ImageRequestManager) super.setDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Bitmap> asBitmap() {
        return (ImageRequestBuilder<Bitmap>) super.asBitmap();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<File> asFile() {
            return (ImageRequestBuilder<File>) super.asFile();
    }

    /**
     * The model ends up in a File-typed builder, unlike load(Object), which yields a Drawable
     * builder.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<File> download(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.download(model);
    }

    @NonNull
    @CheckResult
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> as(@NonNull Class<ResourceType> resourceClass) {
        // For example, as(Bitmap.class) yields ImageRequestBuilder<Bitmap> with this manager's
        // glide and context. Every builder cast in this class depends on this override.
        return new ImageRequestBuilder<>(this.glide, this, resourceClass, this.context);
    }

    @NonNull
    @Override
    public synchronized ImageRequestManager applyDefaultRequestOptions(
            @NonNull RequestOptions requestOptions) {
        return (ImageRequestManager) super.applyDefaultRequestOptions(requestOptions);
    }

    @NonNull
    @Override
    public ImageRequestManager addDefaultRequestListener(RequestListener<Object> requestListener) {
        // The listener is typed RequestListener<Object>, so one listener can observe requests of
        // any transcode type.
        return (ImageRequestManager) super.addDefaultRequestListener(requestListener);
    }


    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.load(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.load(string);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.load(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.load(file);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable @DrawableRes @RawRes Integer resourceId) {
        // This takes a boxed Integer, so a plain R.drawable value is boxed to reach it. Null is
        // allowed by the annotation.
        return (ImageRequestBuilder<Drawable>) super.load(resourceId);
    }

    @CheckResult
    @Deprecated
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.load(url);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> load(@Nullable Object model) {
        // This overload is chosen when the argument's static type is Object. An Object that holds
        // a String lands here, not in load(String), and still yields a Drawable builder.
        return (ImageRequestBuilder<Drawable>) super.load(model);
    }
}
