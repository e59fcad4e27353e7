/*
 * Builds each ViewPager page by wrapping the InspirationView at that position in a padded vertical
 * LinearLayout and loading its image with Glide. The wrapper is the page key: instantiateItem
 * returns it, isViewFromObject compares it by identity and destroyItem removes it from the
 * container. When the bitmap arrives it is set on the view, and after the next layout pass the
 * view is given its measured size once.
 */
package com.jd.vallario.ui.list;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.jd.vallario.ui.customviews.inspiration.InspirationView;

import app.imageviewer.BitmapTarget;
import common.AppSettings;

import java.util.List;

/**
 * InspirationViewAdapter is used to display a list of Banners and provides the functionality for scrolling.
 */
public class InspirationViewAdapter extends PagerAdapter {
    /**
     * The same view objects are used each time a page is instantiated, so a view may still sit
     * inside an earlier wrapper.
     */
    private List<InspirationView> inspirations;
    private Context context;

    public InspirationViewAdapter(Context appContext, List<InspirationView> items) {
        context = appContext;
        inspirations = items;
    }

    @Override
    public boolean isViewFromObject(View v, Object o) {
        return v == o;
    }

    @Override
    public int getCount() {
        return inspirations.size();
    }

    @Override
    public void destroyItem(final ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, final int position) {
        LinearLayout layout = new LinearLayout(context);
        layout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setOrientation(LinearLayout.VERTICAL);
        // 10 dp of padding on every side.
        int padding = AppSettings.dpToPx(10);
        layout.setPadding(padding, padding, padding, padding);
        // Tablets center the view both ways; phones center it only vertically.
        if (AppSettings.isTablet(context)) {
            layout.setGravity(Gravity.CENTER);
        } else {
            layout.setGravity(Gravity.CENTER_VERTICAL);
        }
        final InspirationView inspiration = inspirations.get(position);
        inspiration.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Caches the decoded resource on disk as JPEG at quality 80, decodes as ARGB_8888, and
        // skips transforms and animation.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .encodeQuality(80)
                .encodeFormat(Bitmap.CompressFormat.JPEG)
                .format(DecodeFormat.PREFER_ARGB_8888)
                .dontTransform()
                .dontAnimate();
        // The image address follows the first '='
        String imageSource = inspiration.getImageSource();
        // With no '=', indexOf gives -1 and the whole string is used; for a=b=c the address is
        // b=c.
        String imageAddress = imageSource.substring(imageSource.indexOf('=') + 1);
        Glide.with(context)
                .asBitmap()
                .apply(options)
                .load(imageAddress)
                .into(new BitmapTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        if (resource != null) {
                            inspiration.setImageBitmap(resource);
                            // The measured size is known only after layout; the listener removes
                            // itself first, so updateSize runs once for each loaded image.
                            inspiration.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                                @SuppressLint("NewApi")
                                @Override
                                public void onGlobalLayout() {
                                    // removeOnGlobalLayoutListener exists from API 16; older
                                    // releases use the older removeGlobalOnLayoutListener name.
                                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                                        inspiration.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                                    } else {
                                        inspiration.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                                    }
                                    inspiration.updateSize(inspiration.getMeasuredWidth(), inspiration.getMeasuredHeight());
                                }
                            });
                        }
                    }
                });

        // Remove from view if already a child present on the layout.
        if (inspiration.getParent() != null) {
            ((ViewGroup) inspiration.getParent()).removeView(inspiration);
        }
        // A view can have only one parent, so it is taken out of any earlier wrapper first;
        // otherwise addView would throw.
        layout.addView(inspiration);
        container.addView(layout);

        return layout;
    }

    @Override
    public float getPageWidth(int position) {
        // Each page fills the pager's full width.
        return 1f;
    }
}
