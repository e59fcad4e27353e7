package images;

import android.text.TextUtils;
import android.widget.ImageView;

/**
 * Binding adapter of the home image layouts: shows the image at the url with its aspect ratio across the width.
 */
public final class ImageBindingAdapter {

    private ImageBindingAdapter() {
    }

    /**
     * An empty or null url clears the view, so a reused view shows none of its earlier image; one
     * item per row means the image spans the full width.
     */
    public static void bindImage(ImageView imageView, String url, String aspectRatio) {
        if (TextUtils.isEmpty(url)) {
            imageView.setImageDrawable(null);
            return;
        }
        BannerImageLoader.loadBannerImage(imageView, url, aspectRatio, 1);
    }
}
