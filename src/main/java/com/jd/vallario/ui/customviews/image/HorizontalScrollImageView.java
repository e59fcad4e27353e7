package com.jd.vallario.ui.customviews.image;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image of an item of a horizontally scrolling list (product variants): fills the height it is given, and takes
 * the width of its image at that height.
 */
public class HorizontalScrollImageView extends AppCompatImageView {

    public HorizontalScrollImageView(Context context) {
        super(context);
    }

    public HorizontalScrollImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalScrollImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable != null && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0
                && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            int height = MeasureSpec.getSize(heightMeasureSpec);
            // Whole-number result; for height 300 and a 400×600 image, the width is 300 × 400 /
            // 600 = 200. The width spec is ignored.
            int width = height * drawable.getIntrinsicWidth() / drawable.getIntrinsicHeight();
            setMeasuredDimension(width, height);
        } else {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }
}
