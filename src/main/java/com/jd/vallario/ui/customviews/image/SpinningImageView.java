package com.jd.vallario.ui.customviews.image;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * The image view of a product's spin (360°) view: {@code ImageLoader.loadSpinnerImage} sets each frame it loads as the
 * shown bitmap while the spin is visible.
 */
public class SpinningImageView extends AppCompatImageView {

    /**
     * With no overrides, frames are measured and drawn as by AppCompatImageView; the constructors
     * allow creation from code and layouts.
     */
    public SpinningImageView(Context context) {
        super(context);
    }

    public SpinningImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SpinningImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
