package com.velrarel.mpapp.view.image;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.annotation.CheckResult;
import android.support.annotation.DrawableRes;
import android.support.annotation.FloatRange;
import android.support.annotation.IntRange;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.TransitionOptions;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * Request builder whose option methods return this type, so calls can be chained.
 */
public class ImageRequestBuilder<TranscodeType> extends RequestBuilder<TranscodeType>  implements Cloneable {
    /**
     * Package-private, so only code in this package can create builders. R() uses this form to get
     * a builder of another transcode type from an existing one.
     */
    ImageRequestBuilder(@NonNull Class<TranscodeType> transcodeClass,
                                @NonNull RequestBuilder<?> other) {
        super(transcodeClass, other);
    }

    /**
     * ImageRequestManager.a(Class) uses this form to start a builder for the requested transcode
     * class.
     */
    ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                                @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * Each override below narrows the return type: it calls the super method and casts the result.
     * The cast is unchecked for TranscodeType. At runtime it checks only for ImageRequestBuilder,
     * so a super method that returned a plain RequestBuilder would throw ClassCastException here
     * rather than fail at compile time.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> N() {
        return (ImageRequestBuilder<TranscodeType>) super.N();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> O() {
        return (ImageRequestBuilder<TranscodeType>) super.O();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> P() {
        return (ImageRequestBuilder<TranscodeType>) super.P();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> Q() {
        return (ImageRequestBuilder<TranscodeType>) super.Q();
    }

    /**
     * This override cannot cast like the others, because the result's transcode type is File
     * rather than TranscodeType. It creates a new builder from this one and applies a(o1) to the
     * new builder, not to this one.
     */
    @NonNull
    @CheckResult
    @Override
    protected ImageRequestBuilder<File> R() {
        return new ImageRequestBuilder<>(File.class, this).a(o1);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> g() {
        return (ImageRequestBuilder<TranscodeType>) super.g();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> h() {
        return (ImageRequestBuilder<TranscodeType>) super.h();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> e(
            @DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.e(resourceId);
    }

    /**
     * The lower bound of 0 is a lint-checked annotation only. Nothing here rejects a negative
     * timeout, and it reaches super.f unchanged.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> f(
            @IntRange(from = 0) int timeoutMs) {
        return (ImageRequestBuilder<TranscodeType>) super.f(timeoutMs);
    }

    /**
     * Narrows the return type so a copy can keep being chained without a cast at the call site.
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> e() {
        return (ImageRequestBuilder<TranscodeType>) super.e();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> f() {
        return (ImageRequestBuilder<TranscodeType>) super.f();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> c(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.c(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> c(
            @Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.c(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> d(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.d(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> c(
            @DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.c(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> d(int value) {
        return (ImageRequestBuilder<TranscodeType>) super.d(value);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> c() {
        return (ImageRequestBuilder<TranscodeType>) super.c();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> d() {
        return (ImageRequestBuilder<TranscodeType>) super.d();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> d(
            @Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.d(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> b(
            @Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.b(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> b(
            @DrawableRes int resourceId) {
        return (ImageRequestBuilder<TranscodeType>) super.b(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> b(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.b(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> b() {
        return (ImageRequestBuilder<TranscodeType>) super.b();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> b(
            @NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.b(transformation);
    }

    @SuppressWarnings({"unchecked", "varargs"})
    @NonNull
    @CheckResult
    @Deprecated
    @Override
    public ImageRequestBuilder<TranscodeType> b(
            @NonNull Transformation<Bitmap>... transformations) {
        return (ImageRequestBuilder<TranscodeType>) super.b(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> ImageRequestBuilder<TranscodeType> b(@NonNull Class<Y> resourceClass,
                                       @NonNull Transformation<Y> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.b(resourceClass,
                transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> b(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.b(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> b(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.b(thumbnailRequest);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> b(float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.b(sizeMultiplier);
    }

    /**
     * The 0.0 to 1.0 range is only checked by lint. A value such as 1.5 or -0.2 passes to super.a
     * as given.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.a(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.a(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(
            @NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.a(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(
            @NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.a(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(
            @Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.a(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(
            @Nullable Resources.Theme theme) {
        return (ImageRequestBuilder<TranscodeType>) super.a(theme);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(int width, int height) {
        return (ImageRequestBuilder<TranscodeType>) super.a(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@NonNull Key signature) {
        return (ImageRequestBuilder<TranscodeType>) super.a(signature);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> ImageRequestBuilder<TranscodeType> a(
            @NonNull Option<Y> option,
            @NonNull Y value) {
        return (ImageRequestBuilder<TranscodeType>) super.a(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(
            @NonNull Class<?> resourceClass) {
        return (ImageRequestBuilder<TranscodeType>) super.a(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(
            @NonNull Bitmap.CompressFormat format) {
        return (ImageRequestBuilder<TranscodeType>) super.a(format);
    }

    /**
     * The 0 to 100 range is only checked by lint; 150 would reach super.a unchanged. An int
     * literal resolves to this overload, not to a(Integer model), because an exact primitive match
     * wins before boxing is considered.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@IntRange(from = 0,
            to = 100) int quality) {
        return (ImageRequestBuilder<TranscodeType>) super.a(quality);
    }

    /**
     * The lower bound of 0 is only a lint hint, so a negative long is passed through. A call like
     * a(5L) lands here, while a(5) lands on the int overload.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(
            @IntRange(from = 0) long frameTimeMicros) {
        return (ImageRequestBuilder<TranscodeType>) super.a(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(
            @NonNull DecodeFormat format) {
        return (ImageRequestBuilder<TranscodeType>) super.a(format);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(
            @NonNull DownsampleStrategy strategy) {
        return (ImageRequestBuilder<TranscodeType>) super.a(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(
            @NonNull Transformation<Bitmap>... transformations) {
        return (ImageRequestBuilder<TranscodeType>) super.a(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(
            @NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.a(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> ImageRequestBuilder<TranscodeType> a(@NonNull Class<Y> resourceClass,
                                       @NonNull Transformation<Y> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.a(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@NonNull BaseRequestOptions<?> options) {
        return (ImageRequestBuilder<TranscodeType>) super.a(options);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        return (ImageRequestBuilder<TranscodeType>) super.a(transitionOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@Nullable RequestListener<TranscodeType> requestListener) {
        return (ImageRequestBuilder<TranscodeType>) super.a(requestListener);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> a(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        return (ImageRequestBuilder<TranscodeType>) super.a(thumbnailRequest);
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final ImageRequestBuilder<TranscodeType> a(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
        return (ImageRequestBuilder<TranscodeType>) super.a(thumbnails);
    }

    /**
     * The overload is chosen by static type, so a String held in an Object variable comes here,
     * not to a(String). A bare null argument does not compile against this set, because String,
     * Uri, File and others all fit and none is more specific. Cast null to the wanted type.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@Nullable Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@Nullable Bitmap model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@Nullable String model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@Nullable Uri model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@Nullable File model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }

    /**
     * Takes a boxed Integer. Passing a plain int such as R.drawable.x picks a(int quality)
     * instead, so the value must be boxed, e.g. Integer.valueOf(id), to reach this overload.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(
            @Nullable @DrawableRes @RawRes Integer model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }

    @CheckResult
    @Deprecated
    @Override
    public ImageRequestBuilder<TranscodeType> a(@Nullable URL model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> a(@Nullable byte[] model) {
        return (ImageRequestBuilder<TranscodeType>) super.a(model);
    }

}
