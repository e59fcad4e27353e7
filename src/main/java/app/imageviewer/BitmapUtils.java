/*
 * Static helpers that wrap a Bitmap in a Drawable tied to the given Resources, which set its
 * density; the private constructor blocks instantiation.
 */
package app.imageviewer;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import androidx.core.graphics.drawable.RoundedBitmapDrawable;
import androidx.core.graphics.drawable.RoundedBitmapDrawableFactory;

public final class BitmapUtils {

    private BitmapUtils() {
    }

    /** The bitmap as a circular drawable (ImageLoader.loadCircularImage). */
    public static Drawable createDrawable(Bitmap bitmap, Resources resources) {
        RoundedBitmapDrawable drawable = RoundedBitmapDrawableFactory.create(resources, bitmap);
        // setCircular sets the corner radius to half the shorter side, so a non-square bitmap is
        // cropped to a centred circle.
        drawable.setCircular(true);
        return drawable;
    }

    /** The bitmap as a plain drawable. */
    public static BitmapDrawable toDrawable(Bitmap bitmap, Resources resources) {
        return new BitmapDrawable(resources, bitmap);
    }
}
