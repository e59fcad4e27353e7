package images;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import app.util2.AppUtils;

/**
 * Loads a content-editor image into an ImageView sized for its share of the screen width and its aspect ratio
 * ("width:height").
 */
public final class BannerImageLoader {

    private BannerImageLoader() {
    }

    public static void loadBannerImage(ImageView imageView, String url, String aspectRatio, int itemsInRow) {
        // Math.max keeps a zero or negative count from dividing by zero. A 1080px screen with 3
        // per row gives a width of 360.
        int width = imageView.getResources().getDisplayMetrics().widthPixels / Math.max(1, itemsInRow);
        int height = heightFor(width, aspectRatio);
        ViewGroup.LayoutParams params = imageView.getLayoutParams();
        // A view not yet attached to a parent has no layout params, so new ones are made.
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        } else {
            params.width = width;
            params.height = height;
        }
        imageView.setLayoutParams(params);
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        Glide.with(imageView.getContext()).load(url).into(imageView);
    }

    /** Height for the width at the given "width:height" ratio; wrap content when the ratio can't be read. */
    static int heightFor(int width, String aspectRatio) {
        if (aspectRatio != null) {
            String[] parts = aspectRatio.trim().split(":");
            if (parts.length == 2) {
                try {
                    double ratio = Double.parseDouble(parts[0].trim()) / Double.parseDouble(parts[1].trim());
                    // A zero, negative or NaN ratio falls through to wrap content.
                    if (ratio > 0) {
                        // The height is the width over the ratio, truncated: 360 at "16:9" gives
                        // 202.
                        return (int) (width / ratio);
                    }
                } catch (NumberFormatException e) {
                    // Unreadable numbers are recorded, not thrown, and wrap content is used
                    // instead.
                    AppUtils.recordException(e, true);
                }
            }
        }
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
}
