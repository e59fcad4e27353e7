package imaging;

import android.widget.ImageView;

import images.BannerImageLoader;

/**
 * Loads one image of a home image row, which shares the screen width with the other images of the row.
 */
public final class ImageLoader {

    private ImageLoader() {
    }

    /**
     * itemsInRow is how many images share the screen width; it is passed straight to the banner
     * loader.
     */
    public static void loadImage(ImageView imageView, String url, String aspectRatio, int itemsInRow) {
        BannerImageLoader.loadBannerImage(imageView, url, aspectRatio, itemsInRow);
    }
}
