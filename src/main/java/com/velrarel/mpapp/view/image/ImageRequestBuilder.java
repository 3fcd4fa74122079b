/*
 * Extends Glide's RequestBuilder so that every chained option, load and listener call keeps the
 * static type ImageRequestBuilder instead of falling back to the base type. Each override passes
 * its arguments unchanged to the superclass and casts the result back. No option is stored or
 * checked here, so all request state lives in the superclass. Builders can only be created inside
 * this package, by ImageRequestManager.as(Class) or by getDownloadOnlyRequest(). Every cast holds
 * only while the superclass returns this builder or an object of the same runtime class; any other
 * result would make the cast throw ClassCastException.
 */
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
     * Package-private, so only code in this package can create builders. getDownloadOnlyRequest() uses this form to get
     * a builder of another transcode type from an existing one.
     */
    ImageRequestBuilder(@NonNull Class<TranscodeType> transcodeClass,
                                @NonNull RequestBuilder<?> other) {
        // The source is typed RequestBuilder<?>, so it can be a builder of any transcode type, for
        // example a Drawable builder that becomes a File builder. The new transcode type comes
        // from transcodeClass, not from other.
        super(transcodeClass, other);
    }

    /**
     * ImageRequestManager.as(Class) uses this form to start a builder for the requested transcode
     * class.
     */
    ImageRequestBuilder(@NonNull Glide glide, @NonNull RequestManager requestManager,
                                @NonNull Class<TranscodeType> transcodeClass, @NonNull Context context) {
        // ImageRequestManager passes its own glide, itself and its context, so every builder it
        // hands out belongs to that manager.
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * The optional* methods differ from centerCrop(), fitCenter() and the others below only in
     * which superclass method they forward to. The chained type is the same either way:
     * manager.asBitmap().optionalCenterCrop().override(100) stays an ImageRequestBuilder<Bitmap>.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterCrop() {
        // This is an unchecked cast, because the compiler cannot prove the generic argument. Its
        // correctness rests on super returning this builder or a copy of the same class, and the
        // same holds for every cast below.
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> optionalCenterInside() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCenterInside();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> optionalCircleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalCircleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> optionalFitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.optionalFitCenter();
    }

    /**
     * This override cannot cast like the others, because the result's transcode type is File
     * rather than TranscodeType. It creates a new builder from this one and applies DOWNLOAD_ONLY_OPTIONS to the
     * new builder, not to this one.
     */
    @NonNull
    @CheckResult
    @Override
    protected ImageRequestBuilder<File> getDownloadOnlyRequest() {
        // No cast is needed because apply is overridden in this class. Called on an
        // ImageRequestBuilder<File>, it already returns ImageRequestBuilder<File>.
        return new ImageRequestBuilder<>(File.class, this).apply(DOWNLOAD_ONLY_OPTIONS);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> dontTransform() {
        // This wrapper adds no logic, so calls reach the superclass in the order written.
        // centerCrop().dontTransform() and dontTransform().centerCrop() are two different
        // sequences, and the superclass decides the outcome of each.
        return (ImageRequestBuilder<TranscodeType>) super.dontTransform();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> fitCenter() {
        return (ImageRequestBuilder<TranscodeType>) super.fitCenter();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(
            @DrawableRes int resourceId) {
        // This form takes a resource id. The Drawable overload further down takes an object that
        // has already been built. Both return the same builder type.
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(resourceId);
    }

    /**
     * The lower bound of 0 is a lint-checked annotation only. Nothing here rejects a negative
     * timeout, and it reaches super.timeout unchanged.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> timeout(
            @IntRange(from = 0) int timeoutMs) {
        return (ImageRequestBuilder<TranscodeType>) super.timeout(timeoutMs);
    }

    /**
     * The cast relies on super.clone() keeping the runtime class, as Object.clone does, so a clone
     * of an ImageRequestBuilder<Drawable> is again one and can be configured apart from the
     * original.
     */
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> clone() {
        return (ImageRequestBuilder<TranscodeType>) super.clone();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> disallowHardwareConfig() {
        return (ImageRequestBuilder<TranscodeType>) super.disallowHardwareConfig();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> dontAnimate() {
        return (ImageRequestBuilder<TranscodeType>) super.dontAnimate();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> useAnimationPool(boolean flag) {
        // The flag is forwarded as given. Both true and false return the builder, so the call can
        // be placed anywhere in a chain.
        return (ImageRequestBuilder<TranscodeType>) super.useAnimationPool(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> placeholder(
            @Nullable Drawable drawable) {
        // The annotation allows null, and null is forwarded unchanged. What a null placeholder
        // means is left to the superclass.
        return (ImageRequestBuilder<TranscodeType>) super.placeholder(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> useUnlimitedSourceGeneratorsPool(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.useUnlimitedSourceGeneratorsPool(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> fallback(
            @DrawableRes int resourceId) {
        // This is the resource-id form of fallback. The Drawable form further down takes a ready
        // object. The int is passed as is, with no check that it names an existing resource.
        return (ImageRequestBuilder<TranscodeType>) super.fallback(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> override(int value) {
        // This single-number form forwards one value, for example override(200). The two-argument
        // overload further down takes width and height separately.
        return (ImageRequestBuilder<TranscodeType>) super.override(value);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> centerInside() {
        return (ImageRequestBuilder<TranscodeType>) super.centerInside();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> circleCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.circleCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(
            @Nullable Drawable drawable) {
        // Load overloads return the same type as option calls, so options may come before or after
        // load in a chain. asBitmap().centerCrop().load(file) and
        // asBitmap().load(file).centerCrop() both compile to ImageRequestBuilder<Bitmap>.
        return (ImageRequestBuilder<TranscodeType>) super.load(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> fallback(
            @Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.fallback(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> error(
            @DrawableRes int resourceId) {
        // This error form takes a resource id. Two other error overloads take a Drawable or a
        // whole request builder.
        return (ImageRequestBuilder<TranscodeType>) super.error(resourceId);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> skipMemoryCache(boolean flag) {
        return (ImageRequestBuilder<TranscodeType>) super.skipMemoryCache(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> centerCrop() {
        return (ImageRequestBuilder<TranscodeType>) super.centerCrop();
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> transform(
            @NonNull Transformation<Bitmap> transformation) {
        // This form takes a single bitmap transformation. The varargs overload further down takes
        // several in one call.
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformation);
    }

    @SuppressWarnings({"unchecked", "varargs"})
    @NonNull
    @CheckResult
    @Deprecated
    @Override
    public ImageRequestBuilder<TranscodeType> transforms(
            @NonNull Transformation<Bitmap>... transformations) {
        // This is the deprecated counterpart of the varargs transform further down. Both forward
        // the same array untouched.
        return (ImageRequestBuilder<TranscodeType>) super.transforms(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> ImageRequestBuilder<TranscodeType> transform(@NonNull Class<Y> resourceClass,
                                       @NonNull Transformation<Y> transformation) {
        // Y ties resourceClass to the transformation, so transform(Bitmap.class, t) compiles only
        // when t is a Transformation<Bitmap>.
        return (ImageRequestBuilder<TranscodeType>) super.transform(resourceClass,
                transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> listener(@Nullable RequestListener<TranscodeType> requestListener) {
        // Both listener(...) and addListener(...) take a RequestListener<TranscodeType>, so the
        // listener must match the builder's type, for example a RequestListener<Drawable> on a
        // Drawable builder.
        return (ImageRequestBuilder<TranscodeType>) super.listener(requestListener);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // The thumbnail builder must share TranscodeType. It may be a plain RequestBuilder, not
        // only an ImageRequestBuilder.
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnailRequest);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> thumbnail(float sizeMultiplier) {
        // Unlike sizeMultiplier, this float has no range annotation, so not even lint flags a
        // value such as 2.0.
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(sizeMultiplier);
    }

    /**
     * The 0.0 to 1.0 range is only checked by lint. A value such as 1.5 or -0.2 passes to super.sizeMultiplier
     * as given.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> sizeMultiplier(@FloatRange(from = 0.0, to = 1.0) float sizeMultiplier) {
        return (ImageRequestBuilder<TranscodeType>) super.sizeMultiplier(sizeMultiplier);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> onlyRetrieveFromCache(boolean flag) {
        // The flag is forwarded unchanged. Cache behaviour is decided entirely by the superclass.
        return (ImageRequestBuilder<TranscodeType>) super.onlyRetrieveFromCache(flag);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> diskCacheStrategy(
            @NonNull DiskCacheStrategy diskCacheStrategy) {
        return (ImageRequestBuilder<TranscodeType>) super.diskCacheStrategy(diskCacheStrategy);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> priority(
            @NonNull Priority priority) {
        return (ImageRequestBuilder<TranscodeType>) super.priority(priority);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> error(
            @Nullable Drawable drawable) {
        return (ImageRequestBuilder<TranscodeType>) super.error(drawable);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> theme(
            @Nullable Resources.Theme theme) {
        return (ImageRequestBuilder<TranscodeType>) super.theme(theme);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> override(int width, int height) {
        // Width and height are passed separately; override(300, 200) forwards 300 and 200 in that
        // order. Neither value is checked here.
        return (ImageRequestBuilder<TranscodeType>) super.override(width, height);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> signature(@NonNull Key signature) {
        return (ImageRequestBuilder<TranscodeType>) super.signature(signature);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> ImageRequestBuilder<TranscodeType> set(
            @NonNull Option<Y> option,
            @NonNull Y value) {
        // Y binds the option to its value type, so a value that does not match Option<Y> is
        // rejected at compile time.
        return (ImageRequestBuilder<TranscodeType>) super.set(option, value);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> decode(
            @NonNull Class<?> resourceClass) {
        // Class<?> accepts any class, and no compile-time link to TranscodeType is enforced.
        return (ImageRequestBuilder<TranscodeType>) super.decode(resourceClass);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> encodeFormat(
            @NonNull Bitmap.CompressFormat format) {
        return (ImageRequestBuilder<TranscodeType>) super.encodeFormat(format);
    }

    /**
     * The 0 to 100 range is only checked by lint; 150 would reach super.encodeQuality unchanged.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> encodeQuality(@IntRange(from = 0,
            to = 100) int quality) {
        return (ImageRequestBuilder<TranscodeType>) super.encodeQuality(quality);
    }

    /**
     * The lower bound of 0 is only a lint hint, so a negative long is passed through.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> frame(
            @IntRange(from = 0) long frameTimeMicros) {
        return (ImageRequestBuilder<TranscodeType>) super.frame(frameTimeMicros);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> format(
            @NonNull DecodeFormat format) {
        // The format is forwarded unchanged. DecodeFormat values come from Glide.
        return (ImageRequestBuilder<TranscodeType>) super.format(format);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> downsample(
            @NonNull DownsampleStrategy strategy) {
        // The strategy is forwarded unchanged. DownsampleStrategy values come from Glide.
        return (ImageRequestBuilder<TranscodeType>) super.downsample(strategy);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> transform(
            @NonNull Transformation<Bitmap>... transformations) {
        // The array reaches super.transform as is. With no arguments, an empty array is forwarded.
        return (ImageRequestBuilder<TranscodeType>) super.transform(transformations);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> optionalTransform(
            @NonNull Transformation<Bitmap> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public <Y> ImageRequestBuilder<TranscodeType> optionalTransform(@NonNull Class<Y> resourceClass,
                                       @NonNull Transformation<Y> transformation) {
        return (ImageRequestBuilder<TranscodeType>) super.optionalTransform(resourceClass, transformation);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> apply(@NonNull BaseRequestOptions<?> options) {
        // getDownloadOnlyRequest() relies on this override. Because it returns this type,
        // apply(...) can sit anywhere in a chain.
        return (ImageRequestBuilder<TranscodeType>) super.apply(options);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> transition(
            @NonNull TransitionOptions<?, ? super TranscodeType> transitionOptions) {
        // The bound ? super TranscodeType lets options written for a supertype be used. For
        // example, options for Drawable work on a GifDrawable builder.
        return (ImageRequestBuilder<TranscodeType>) super.transition(transitionOptions);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> addListener(@Nullable RequestListener<TranscodeType> requestListener) {
        // This takes the same listener type as listener(...) and forwards to super.addListener
        // instead.
        return (ImageRequestBuilder<TranscodeType>) super.addListener(requestListener);
    }

    @NonNull
    @Override
    public ImageRequestBuilder<TranscodeType> error(@Nullable RequestBuilder<TranscodeType> thumbnailRequest) {
        // This form takes a whole request builder of the same transcode type. The parameter is
        // named thumbnailRequest, but it is forwarded to super.error.
        return (ImageRequestBuilder<TranscodeType>) super.error(thumbnailRequest);
    }

    @SafeVarargs
    @NonNull
    @CheckResult
    @Override
    public final ImageRequestBuilder<TranscodeType> thumbnail(@Nullable RequestBuilder<TranscodeType>... thumbnails) {
        return (ImageRequestBuilder<TranscodeType>) super.thumbnail(thumbnails);
    }

    /**
     * The overload is chosen by static type, so a String held in an Object variable comes here,
     * not to load(String). A bare null argument does not compile against this set, because String,
     * Uri, File and others all fit and none is more specific. Cast null to the wanted type.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Object model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Bitmap model) {
        // The bitmap is forwarded as the model, and null is permitted by the annotation.
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable String model) {
        // The string is passed on untouched. How it is read as a source is decided by the
        // superclass and its registered loaders.
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable Uri model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable File model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    /**
     * Takes a boxed Integer; a plain int such as R.drawable.x is boxed to reach this overload.
     */
    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(
            @Nullable @DrawableRes @RawRes Integer model) {
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @CheckResult
    @Deprecated
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable URL model) {
        // This overload is deprecated and, unlike most methods here, carries no @NonNull. It still
        // forwards the URL unchanged.
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

    @NonNull
    @CheckResult
    @Override
    public ImageRequestBuilder<TranscodeType> load(@Nullable byte[] model) {
        // The byte array is forwarded as the model. Nothing here copies it.
        return (ImageRequestBuilder<TranscodeType>) super.load(model);
    }

}
