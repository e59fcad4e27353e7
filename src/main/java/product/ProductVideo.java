package product;

/** A video of a product ({@code app.product.model.Video} is one): its format is the encoding profile, e.g. mp4_480p. */
public interface ProductVideo {

    String getProfile();

    String getUri();

    /**
     * Format and URL are only the profile and URI under other names.
     */
    default String getFormat() {
        return getProfile();
    }

    default String getUrl() {
        return getUri();
    }
}
