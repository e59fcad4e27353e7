package app.imageviewer;

import android.content.Context;

import org.json.JSONObject;

import java.util.List;

import app.image.model.ImageAsset;
import app.image.model.ImageResizing;
import app.image.model.ImageSize;

/**
 * Builds the address of a resized product image from the image resizing service's template
 * ({@code ...{width}...{height}...}), keeping the original's proportions when only one side is asked for.
 */
public final class ImageUrlBuilder {

    private ImageAsset image;
    private boolean highDensity;
    private boolean keepRatio;
    private int width;

    private ImageUrlBuilder() {
    }

    /**
     * One product image at list size: 600 pixels wide on high-density screens, else 300; the height follows the
     * original's proportions when {@code keepRatio}, else the image is square.
     */
    public ImageUrlBuilder(ImageAsset image, boolean highDensity, boolean keepRatio) {
        // width stays 0 here, so build picks 600 or 300.
        this.image = image;
        this.highDensity = highDensity;
        this.keepRatio = keepRatio;
    }

    /**
     * A product's main image (else its first image) as wide as {@code widthFraction} of the screen of {@code context};
     * the height follows the original's proportions when {@code keepRatio}, else the image is square.
     */
    public ImageUrlBuilder(ImageAsset mainImage, List<ImageAsset> images, Context context, boolean keepRatio, float widthFraction) {
        // The first listed image is used only when there is no main image; with neither, image is
        // null and build returns "".
        this.image = mainImage != null || images == null || images.isEmpty() ? mainImage : images.get(0);
        this.keepRatio = keepRatio;
        // Example: a 1080-pixel-wide screen and a fraction of 0.5 give a width of 540.
        this.width = Math.round(context.getResources().getDisplayMetrics().widthPixels * widthFraction);
    }

    /**
     * A live-search thumbnail given as JSON ({@code {"resizingService": {"href", "properties": {"width", "height"}}}}
     * and/or {@code "url"}), or an image asset as JSON: 600 pixels wide on high-density screens, else 300, keeping the original's proportions.
     */
    public ImageUrlBuilder(JSONObject thumbnail, boolean highDensity) {
        ImageAsset asset = new ImageAsset();
        JSONObject resizing = thumbnail.optJSONObject("resizingService");
        if (resizing != null) {
            app.image.model.ImageResizing service = new com.google.gson.Gson().fromJson(resizing.toString(), app.image.model.ImageResizing.class);
            asset.setResizingService(service);
        }
        // originalURL is used whenever that key is present; "url" is read only without it.
        asset.setOriginalUrl(thumbnail.has("originalURL") ? thumbnail.optString("originalURL", null) : thumbnail.optString("url", null));
        this.image = asset;
        this.highDensity = highDensity;
        this.keepRatio = true;
    }

    public String buildUrl() {
        return build();
    }

    public String getUrl() {
        return build();
    }

    public String getImageUrl() {
        return build();
    }

    public String build() {
        if (image == null) {
            return "";
        }
        ImageResizing resizing = image.getResizingService();
        if (resizing == null || resizing.getHref() == null) {
            return image.getOriginalUrl() != null ? image.getOriginalUrl() : "";
        }
        // A screen-derived width wins; otherwise the width is 600 on high-density screens, else
        // 300.
        int width = this.width > 0 ? this.width : highDensity ? 600 : 300;
        // Height 0 lets buildUrl derive the height from the original's proportions; passing the
        // width instead gives a square.
        return buildUrl(resizing.getHref(), getSizes(resizing.getProperties(), resizing.getHref()), width, keepRatio ? 0 : width);
    }

    /** The original width and height of an image, from the service's properties. */
    public static String[] getSizes(ImageSize properties, String href) {
        // A missing side becomes "0", which buildUrl treats as unknown.
        String width = properties != null && properties.getWidth() != null ? properties.getWidth() : "0";
        String height = properties != null && properties.getHeight() != null ? properties.getHeight() : "0";
        return new String[]{width, height};
    }

    public static String buildUrl(String href, String[] sizes, int width, int height) {
        if (href == null) {
            return "";
        }
        int originalWidth = parse(sizes, 0);
        int originalHeight = parse(sizes, 1);
        int w = width;
        int h = height;
        // When only one side is given, the other is derived from the original's ratio: width 600
        // of a 1200x800 original gives height 400.
        if (w <= 0 && h > 0 && originalHeight > 0) {
            w = Math.round(h * (float) originalWidth / originalHeight);
        } else if (h <= 0 && w > 0 && originalWidth > 0) {
            h = Math.round(w * (float) originalHeight / originalWidth);
        }
        // A side still unknown takes the original's size, which may itself be 0.
        if (w <= 0) {
            w = originalWidth;
        }
        if (h <= 0) {
            h = originalHeight;
        }
        // Only {width} and {height} are filled in; a template without them comes back unchanged.
        return href.replace("{width}", String.valueOf(w)).replace("{height}", String.valueOf(h));
    }

    private static int parse(String[] sizes, int index) {
        if (sizes == null || sizes.length <= index || sizes[index] == null) {
            return 0;
        }
        try {
            // Decimal sizes are rounded, so "799.6" gives 800; unparsable text counts as 0.
            return Math.round(Float.parseFloat(sizes[index]));
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
