/*
 * Subclasses Glide's RequestOptions only to narrow return types. Every override calls the same
 * base method and casts the result, so a chain such as options.centerCrop().override(200) stays
 * typed as AppRequestOptions. The cast holds because Glide's setters return either the receiver
 * or, with auto-clone on, a clone of it, and Object.clone keeps the runtime class. No override
 * adds behaviour, so option meaning, locking and validation all come from Glide.
 */
package app.imageviewer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class AppRequestOptions extends RequestOptions {

    /**
     * With true, the load fails instead of fetching the source when the resource is not already
     * cached.
     */
    @Override 
    public AppRequestOptions onlyRetrieveFromCache(boolean value) {
        return (AppRequestOptions) super.onlyRetrieveFromCache(value);
    }

    /**
     * The optional variants apply their transformation only to resource types Glide can transform
     * and skip the rest, whereas the non-optional ones fail for types they cannot handle.
     */
    @Override 
    public AppRequestOptions optionalCenterCrop() {
        return (AppRequestOptions) super.optionalCenterCrop();
    }

    @Override 
    public AppRequestOptions optionalCenterInside() {
        return (AppRequestOptions) super.optionalCenterInside();
    }

    @Override 
    public AppRequestOptions optionalCircleCrop() {
        return (AppRequestOptions) super.optionalCircleCrop();
    }

    @Override 
    public AppRequestOptions optionalFitCenter() {
        return (AppRequestOptions) super.optionalFitCenter();
    }

    @Override 
    public AppRequestOptions optionalTransform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.optionalTransform(transformation);
    }

    @Override
    public <Y> AppRequestOptions optionalTransform(Class<Y> tclass, Transformation<Y> transformation) {
        return (AppRequestOptions) super.optionalTransform(tclass, transformation);
    }

    /**
     * A single size is used for both width and height, so override(200) matches override(200,
     * 200).
     */
    @Override 
    public AppRequestOptions override(int i) {
        return (AppRequestOptions) super.override(i);
    }

    @Override 
    public AppRequestOptions override(int i, int i2) {
        return (AppRequestOptions) super.override(i, i2);
    }

    /**
     * Shown while the load is in progress; error is shown when the load fails, and fallback when
     * the model is null.
     */
    @Override 
    public AppRequestOptions placeholder(int i) {
        return (AppRequestOptions) super.placeholder(i);
    }

    @Override 
    public AppRequestOptions placeholder(Drawable drawable) {
        return (AppRequestOptions) super.placeholder(drawable);
    }

    @Override 
    public AppRequestOptions priority(Priority priority) {
        return (AppRequestOptions) super.priority(priority);
    }

    /**
     * Generic setter for typed Glide options. Named setters such as encodeQuality, frame and
     * timeout store their values through it.
     */
    @Override
    public <Y> AppRequestOptions set(Option<Y> option, Y y) {
        return (AppRequestOptions) super.set(option, y);
    }

    /**
     * The signature is part of the cache key, so changing it makes earlier cached results miss.
     */
    @Override 
    public AppRequestOptions signature(Key key) {
        return (AppRequestOptions) super.signature(key);
    }

    /**
     * Glide rejects multipliers outside 0 to 1; 0.5 loads at half the target width and height.
     */
    @Override 
    public AppRequestOptions sizeMultiplier(float v) {
        return (AppRequestOptions) super.sizeMultiplier(v);
    }

    @Override 
    public AppRequestOptions skipMemoryCache(boolean value) {
        return (AppRequestOptions) super.skipMemoryCache(value);
    }

    @Override 
    public AppRequestOptions theme(Resources.Theme theme) {
        return (AppRequestOptions) super.theme(theme);
    }

    /**
     * Timeout in milliseconds for HTTP URL loads.
     */
    @Override 
    public AppRequestOptions timeout(int i) {
        return (AppRequestOptions) super.timeout(i);
    }

    @Override 
    public AppRequestOptions transform(Transformation<Bitmap> transformation) {
        return (AppRequestOptions) super.transform(transformation);
    }

    @Override
    public <Y> AppRequestOptions transform(Class<Y> tclass, Transformation<Y> transformation) {
        return (AppRequestOptions) super.transform(tclass, transformation);
    }

    @Override 
    @SafeVarargs
    public final AppRequestOptions transform(Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transform(transformations);
    }

    @Deprecated 
    @Override 
    @SafeVarargs
    public final AppRequestOptions transforms(Transformation<Bitmap>... transformations) {
        return (AppRequestOptions) super.transforms(transformations);
    }

    @Override 
    public AppRequestOptions useAnimationPool(boolean value) {
        return (AppRequestOptions) super.useAnimationPool(value);
    }

    /**
     * Copies the options set on the argument onto this object, and the argument's values win where
     * both set the same option.
     */
    @Override 
    public AppRequestOptions apply(BaseRequestOptions<?> options) {
        return (AppRequestOptions) super.apply(options);
    }

    @Override 
    public AppRequestOptions useUnlimitedSourceGeneratorsPool(boolean value) {
        return (AppRequestOptions) super.useUnlimitedSourceGeneratorsPool(value);
    }

    /**
     * After autoClone, changing a locked instance returns a changed clone instead of throwing.
     */
    @Override 
    public AppRequestOptions autoClone() {
        return (AppRequestOptions) super.autoClone();
    }

    @Override 
    public AppRequestOptions centerCrop() {
        return (AppRequestOptions) super.centerCrop();
    }

    @Override 
    public AppRequestOptions centerInside() {
        return (AppRequestOptions) super.centerInside();
    }

    @Override 
    public AppRequestOptions circleCrop() {
        return (AppRequestOptions) super.circleCrop();
    }

    /**
     * The copy is unlocked, so it can be changed even when this instance is locked.
     */
    @Override 
    public AppRequestOptions clone() {
        return (AppRequestOptions) super.clone();
    }

    @Override 
    public AppRequestOptions decode(Class<?> tclass) {
        return (AppRequestOptions) super.decode(tclass);
    }

    /**
     * Keeps decoded bitmaps out of the hardware config so their pixels stay readable.
     */
    @Override 
    public AppRequestOptions disallowHardwareConfig() {
        return (AppRequestOptions) super.disallowHardwareConfig();
    }

    @Override 
    public AppRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override 
    public AppRequestOptions dontAnimate() {
        return (AppRequestOptions) super.dontAnimate();
    }

    /**
     * Clears every transformation, including ones added earlier in the same chain.
     */
    @Override 
    public AppRequestOptions dontTransform() {
        return (AppRequestOptions) super.dontTransform();
    }

    @Override 
    public AppRequestOptions downsample(DownsampleStrategy strategy) {
        return (AppRequestOptions) super.downsample(strategy);
    }

    @Override 
    public AppRequestOptions encodeFormat(Bitmap.CompressFormat format) {
        return (AppRequestOptions) super.encodeFormat(format);
    }

    /**
     * Quality from 0 to 100, used when bitmaps are written to the disk cache in the encode format.
     */
    @Override 
    public AppRequestOptions encodeQuality(int i) {
        return (AppRequestOptions) super.encodeQuality(i);
    }

    @Override 
    public AppRequestOptions error(int i) {
        return (AppRequestOptions) super.error(i);
    }

    @Override 
    public AppRequestOptions error(Drawable drawable) {
        return (AppRequestOptions) super.error(drawable);
    }

    @Override 
    public AppRequestOptions fallback(int i) {
        return (AppRequestOptions) super.fallback(i);
    }

    @Override 
    public AppRequestOptions fallback(Drawable drawable) {
        return (AppRequestOptions) super.fallback(drawable);
    }

    @Override 
    public AppRequestOptions fitCenter() {
        return (AppRequestOptions) super.fitCenter();
    }

    @Override 
    public AppRequestOptions format(DecodeFormat decodeFormat) {
        return (AppRequestOptions) super.format(decodeFormat);
    }

    /**
     * Frame time in microseconds, used when decoding a still from a video source.
     */
    @Override 
    public AppRequestOptions frame(long j) {
        return (AppRequestOptions) super.frame(j);
    }

    /**
     * After lock, setters throw IllegalStateException unless autoClone was also called.
     */
    @Override 
    public AppRequestOptions lock() {
        return (AppRequestOptions) super.lock();
    }
}
