/*
 * Loads a URL into an ImageView as a bitmap through Glide, with the request obtained from an
 * Activity, Context, AppCompatActivity or Fragment. Most entry points skip a null or empty URL,
 * leaving the view as it was, and apply either the caller's options or the shared defaults below
 * before calling into. Three variants deliver the bitmap differently. One sends it to a custom
 * target that wraps it in a drawable, one to a target that sets it only when a flag allows, and
 * one to the view while reporting success or failure through LoadCallback.
 */
package app.imageviewer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.jd.vallario.ui.customviews.image.SpinningImageView;
import com.newrelic.agent.android.instrumentation.Instrumented;

/**
 * Helpers for loading images with Glide using shared request options.
 */


@Instrumented
public class ImageLoader {

    /**
     * Shared by every call that takes no options. The disk cache keeps the decoded result rather
     * than the source, and PNG is lossless, so Bitmap.compress ignores the quality of 80.
     * dontTransform leaves scaling to the view's scale type, and disallowHardwareConfig keeps
     * bitmaps in ordinary memory so their pixels can be read and drawn in software.
     */
    private static RequestOptions defaultOptions =
            new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                    .encodeQuality(80)
                    .encodeFormat(Bitmap.CompressFormat.PNG)
                    .format(DecodeFormat.PREFER_ARGB_8888)
                    .dontTransform()
                    .dontAnimate()
                    .disallowHardwareConfig();

    public static void loadActivityImage(Activity activity, String url, ImageView imageView,
            RequestOptions options) {
        // A null or empty URL returns without starting a request, so the view keeps whatever it
        // showed; defaultOptions is not used on this path, only the caller's options.
        if (url != null && !url.equals("")) {
            GlideHelper.withActivity(activity).asBitmap().apply(options).load(url).into(imageView);
        }
    }

    public static void loadContextImage(Context context, String url, ImageView imageView) {
        loadContextImageWithOptions(context, url, imageView, defaultOptions);
    }

    public static void loadContextImageWithOptions(Context context, String url, ImageView imageView,
            RequestOptions options) {
        if (url != null && !url.equals("")) {
            GlideHelper.withContext(context).asBitmap().apply(options).load(url).into(imageView);
        }
    }

    public static void loadAppCompatImage(final androidx.appcompat.app.AppCompatActivity activity, String url,
            ImageView imageView) {
        loadAppCompatImageWithOptions(activity, url, imageView, defaultOptions);
    }

    public static void loadAppCompatImageWithOptions(final androidx.appcompat.app.AppCompatActivity activity, String url,
            ImageView imageView, RequestOptions options) {
        if (url != null && !url.equals("")) {
            GlideHelper.withFragmentActivity(activity)
                    .asBitmap()
                    .apply(options)
                    .load(url)
                    .into(imageView);
        }
    }

    public static void loadFragmentImage(Fragment fragment, String url, ImageView imageView) {
        loadFragmentImageWithOptions(fragment, url, imageView, defaultOptions);
    }

    public static void loadFragmentImageWithOptions(Fragment fragment, String url,
            ImageView imageView, RequestOptions options) {
        if (url != null && !url.equals("")) {
            GlideHelper.withFragment(fragment)
                    .asBitmap()
                    .apply(options)
                    .load(url)
                    .into(imageView);
        }
    }

    public static void loadCircularImage(final androidx.appcompat.app.AppCompatActivity activity, String url,
            final ImageView imageView) {
        if (url != null && !url.equals("")) {
            GlideHelper.withFragmentActivity(activity).asBitmap().apply(defaultOptions).load(url)
                    .into(
                            new BitmapTarget<Bitmap>() {
                                // Called on the main thread with the decoded bitmap; the view is
                                // cleared before the new drawable, built from the bitmap and the
                                // activity's resources, is set.
                                @Override public void onResourceReady(Bitmap resource,
                                        Transition<? super Bitmap> transition) {
                                    if (resource != null) {
                                        imageView.setImageDrawable(null);
                                        imageView.setImageDrawable(
                                                BitmapUtils.createDrawable(resource,
                                                        activity.getResources()));
                                    }
                                }
                            });
        }
    }

    public static void loadSpinnerImage(final androidx.appcompat.app.AppCompatActivity activity, String url,
            final boolean isVisible, final SpinningImageView imageView) {
        // Unlike the other loaders there is no URL check here, and the request comes from
        // Glide.with rather than GlideHelper.
        Glide.with(activity).asBitmap().apply(defaultOptions).load(url)
                .into(
                        new BitmapTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(final Bitmap resource,
                                    Transition<? super Bitmap> transition) {
                                // isVisible is the value captured when the load started; when it
                                // is false, the decoded bitmap is dropped and the view keeps its
                                // content.
                                if (isVisible) {
                                    imageView.setImageBitmap(resource);
                                }
                            }
                        }
                );
    }

    public static void loadImageWithCallback(Context context, String url, ImageView view,
            final LoadCallback callback) {
        if (url != null && !url.equals("")) {
            GlideHelper.withContext(context).asBitmap().apply(defaultOptions).load(url)
                    .listener(
                            new RequestListener<Bitmap>() {
                                @Override
                                public boolean onResourceReady(Bitmap resource, Object model,
                                        Target<Bitmap> target, DataSource dataSource,
                                        boolean isFirstResource) {
                                    // Returning false from both callbacks lets Glide go on to set
                                    // the bitmap, or the error drawable, into the view as usual;
                                    // returning true would mean the listener handled it.
                                    callback.onLoadComplete(true);
                                    return false;
                                }

                                @Override
                                public boolean onLoadFailed(GlideException e, Object model,
                                        Target<Bitmap> target, boolean isFirstResource) {
                                    // Failure is reported only as false; the exception is not
                                    // passed on, so callers learn just the outcome.
                                    callback.onLoadComplete(false);
                                    return false;
                                }
                            }).into(view);
        }
    }
}
