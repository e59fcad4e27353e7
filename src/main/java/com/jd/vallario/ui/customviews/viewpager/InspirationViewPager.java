/*
 * Pager that calls requestDisallowInterceptTouchEvent(true) on its parent once ViewPager
 * intercepts or consumes a touch, so an outer scrolling container does not steal a swipe in
 * progress.
 */
package com.jd.vallario.ui.customviews.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class InspirationViewPager extends ViewPager {

    public InspirationViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
       boolean result =  super.onInterceptTouchEvent(event);
       if (result)
       {
           // Only asked after the pager has claimed the gesture, so touches it ignores still reach
           // the parent normally.
           getParent().requestDisallowInterceptTouchEvent(true);
       }
        return result;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result =  super.onTouchEvent(event);
        if (result)
        {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return result;
    }
}
