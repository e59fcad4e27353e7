/*
 * Draws one outlined circle per page of the attached ViewPager in a centred row, with the current
 * page's circle filled. setViewPager registers this view as the pager's page-change listener and
 * reads the current item. After that, only onPageSelected moves the filled circle and redraws.
 * Scroll callbacks are ignored, so the fill jumps from circle to circle instead of sliding. The
 * page count is read from the pager's adapter on every measure and draw, and is zero while no
 * pager is set.
 */
package com.jd.vallario.ui.customviews.indicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * A row of circles under a ViewPager, one a page, the current page's filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {

    private final Paint pageFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint pageStroke = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint currentFill = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Circle radius in pixels, three density-independent pixels (6 px at density 2). The spacing
     * between centres and the measured size both derive from it.
     */
    private final float radius;
    private ViewPager viewPager;
    private int currentPage;

    public CirclePageIndicator(Context context) {
        this(context, null);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        radius = 3 * density;
        pageFill.setStyle(Paint.Style.FILL);
        pageFill.setColor(Color.TRANSPARENT);
        pageStroke.setStyle(Paint.Style.STROKE);
        pageStroke.setStrokeWidth(density);
        pageStroke.setColor(Color.WHITE);
        currentFill.setStyle(Paint.Style.FILL);
        currentFill.setColor(Color.WHITE);
    }

    public void setViewPager(ViewPager pager) {
        // Setting the same pager again does nothing, so this view is never added to it as a
        // listener twice.
        if (viewPager == pager) {
            return;
        }
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(this);
        }
        // A pager without an adapter is rejected, since the page count comes from the adapter.
        if (pager.getAdapter() == null) {
            throw new IllegalStateException("ViewPager does not have adapter instance.");
        }
        viewPager = pager;
        viewPager.addOnPageChangeListener(this);
        currentPage = viewPager.getCurrentItem();
        invalidate();
    }

    private int pageCount() {
        if (viewPager == null) {
            return 0;
        }
        PagerAdapter adapter = viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = pageCount();
        if (count == 0) {
            return;
        }
        float spacing = radius * 3;
        float totalWidth = (count - 1) * spacing;
        // Centres the row inside the padding. At density 2 with four pages, centres are 18 px
        // apart and span 54 px from first to last, and the first centre sits half of the leftover
        // width in from the left padding.
        float left = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight() - totalWidth) / 2f;
        // The centre sits one radius plus one stroke width below the top padding, so the top of
        // the outline is not clipped.
        float cy = getPaddingTop() + radius + pageStroke.getStrokeWidth();
        for (int i = 0; i < count; i++) {
            float cx = left + i * spacing;
            canvas.drawCircle(cx, cy, radius, pageFill);
            canvas.drawCircle(cx, cy, radius, pageStroke);
        }
        // The current circle is drawn after all the outlines, so it is filled over its own ring.
        canvas.drawCircle(left + currentPage * spacing, cy, radius, currentFill);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for one diameter plus a stroke on each side in height, and three radii per page in
        // width. At density 2 with four pages that is 16 px by 72 px plus padding, which
        // resolveSize then fits to the parent's constraints.
        int desiredHeight = (int) (2 * radius + 2 * pageStroke.getStrokeWidth()) + getPaddingTop() + getPaddingBottom();
        int count = pageCount();
        int desiredWidth = (int) (count * 3 * radius) + getPaddingLeft() + getPaddingRight();
        setMeasuredDimension(resolveSize(desiredWidth, widthMeasureSpec), resolveSize(desiredHeight, heightMeasureSpec));
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        currentPage = position;
        invalidate();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
