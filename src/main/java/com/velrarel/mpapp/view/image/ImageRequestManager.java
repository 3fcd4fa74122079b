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
        super(glide, connectivityMonitorFactory, treeNode, context);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> c() {
        return (ImageRequestBuilder<Drawable>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<GifDrawable> e() {
        return (ImageRequestBuilder<GifDrawable>) super.e();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<File> f() {
        return (ImageRequestBuilder<File>) super.f();
    }

    /**
     * Guarantees that super.c only ever receives an ImageOptions. An instance that already is one
     * is passed on as the same object, not a copy, so later changes to it are not isolated.
     */
    @Override
    protected void c(@NonNull RequestOptions requestOptions) {
        if (requestOptions instanceof ImageOptions) {
            super.c(requestOptions);
        } else {
            // Other option types are copied into a new ImageOptions first.
            super.c(new ImageOptions().a(requestOptions));
        }
    }

    /**
     * Synchronized on this manager. Intrinsic locks are reentrant, so the override holding the
     * lock does not block on a super method that also synchronizes on this.
     */
    @NonNull
    @Override
    public synchronized ImageRequestManager b(@NonNull RequestOptions requestOptions) {
        return (ImageRequestManager) super.b(requestOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> d(@Nullable Drawable drawable) {
        return (ImageRequestBuilder<Drawable>) super.d(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Bitmap> b() {
        return (ImageRequestBuilder<Bitmap>) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<File> d() {
            return (ImageRequestBuilder<File>) super.d();
    }

    /**
     * The model ends up in a File-typed builder, unlike a(Object), which yields a Drawable
     * builder.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<File> b(@Nullable Object model) {
        return (ImageRequestBuilder<File>) super.b(model);
    }

    /**
     * Builds the builder directly instead of delegating. The casts in the other methods succeed
     * only if the builders super hands back are ImageRequestBuilder instances.
     */
    @NonNull
    @CheckResult
    @Override
    public <ResourceType> ImageRequestBuilder<ResourceType> a(@NonNull Class<ResourceType> resourceClass) {
        return new ImageRequestBuilder<>(this.a, this, resourceClass, this.b);
    }

    @NonNull
    @Override
    public synchronized ImageRequestManager a(
            @NonNull RequestOptions requestOptions) {
        return (ImageRequestManager) super.a(requestOptions);
    }

    @NonNull
    @Override
    public ImageRequestManager a(RequestListener<Object> requestListener) {
        return (ImageRequestManager) super.a(requestListener);
    }


    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> a(@Nullable Bitmap bitmap) {
        return (ImageRequestBuilder<Drawable>) super.a(bitmap);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> a(@Nullable String string) {
        return (ImageRequestBuilder<Drawable>) super.a(string);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> a(@Nullable Uri uri) {
        return (ImageRequestBuilder<Drawable>) super.a(uri);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> a(@Nullable File file) {
        return (ImageRequestBuilder<Drawable>) super.a(file);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> a(@Nullable @DrawableRes @RawRes Integer resourceId) {
        return (ImageRequestBuilder<Drawable>) super.a(resourceId);
    }

    @CheckResult
    @Deprecated
    @Override
    public ImageRequestBuilder<Drawable> a(@Nullable URL url) {
        return (ImageRequestBuilder<Drawable>) super.a(url);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> a(@Nullable byte[] model) {
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<Drawable> a(@Nullable Object model) {
        return (ImageRequestBuilder<Drawable>) super.a(model);
    }
}
