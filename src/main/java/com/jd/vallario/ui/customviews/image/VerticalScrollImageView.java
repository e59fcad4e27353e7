package com.jd.vallario.ui.customviews.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of an item of a vertically scrolling list: fills the width it is given, and takes the height of its image
 * at that width, up to its maximum height when one is set.
 */
public class VerticalScrollImageView extends AppCompatImageView {

    /**
     * Chains to the image view's constructor unchanged; all sizing happens in onMeasure.
     */
    public VerticalScrollImageView(Context context) {
        super(context);
    }

    public VerticalScrollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalScrollImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        // Only a drawable with a known, nonzero size (no division by zero) and a bounded width is
        // sized here; anything else measures as a plain image view.
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && MeasureSpec.getMode(widthMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            // Keeps the image's aspect ratio. A 400 x 300 image in a 1080 px width gets 1080 * 300
            // / 400 = 810 px. Multiplying first keeps integer division from losing more than a
            // pixel.
            int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
            // Integer.MAX_VALUE is the image view's "no maximum" value.
            if (getMaxHeight() > 0 && getMaxHeight() < Integer.MAX_VALUE) {
                height = Math.min(height, getMaxHeight());
            }
            // The height spec is not consulted, so the height can exceed what an EXACTLY or
            // AT_MOST spec allows.
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
