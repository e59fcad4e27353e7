/*
 * Image pager that claims horizontal gestures from its parent. When the pager intercepts or
 * consumes a touch, it asks the parent to stop intercepting, so an enclosing scrolling container
 * cannot take over mid-swipe. An app-wide swipe-lock setting together with the swipeable flag can
 * turn all touch handling off.
 */
package com.jd.vallario.ui.customviews.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

import common.AppSettings;

/**
 * ViewPager that keeps its parent from intercepting touches once it handles them.
 */
public class ImageViewPager extends ViewPager {
    /**
     * Starts true; the early returns below need both the global swipe lock and this flag to be
     * false.
     */
    private boolean swipeable = true;

    public ImageViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Returning false here means the pager neither intercepts nor consumes the event, so
        // paging by touch is disabled.
        if (AppSettings.isSwipeLockEnabled() && !swipeable) {
            return false;
        } else {
            boolean result = super.onInterceptTouchEvent(event);
            if (result) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return result;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (AppSettings.isSwipeLockEnabled() && !swipeable) {
            return false;
        } else {
            boolean result = super.onTouchEvent(event);
            if (result) {
                getParent().requestDisallowInterceptTouchEvent(true);
            }
            return result;
        }

    }
}
