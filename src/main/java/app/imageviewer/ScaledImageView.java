package app.imageviewer;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/** An image view for the product image pager; its adapter sets the scale type and size. */
public class ScaledImageView extends AppCompatImageView {

    public ScaledImageView(Context context) {
        super(context);
    }

    /**
     * Used when inflated from a layout; the attributes go to AppCompatImageView unchanged.
     */
    public ScaledImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
