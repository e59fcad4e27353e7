package product;

/** A colour swatch of a product: the image of one of its colour variants. */
public class ProductSwatch {

    private final String imageUrl;

    /**
     * The URL is stored as given, neither checked nor changed.
     */
    public ProductSwatch(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
