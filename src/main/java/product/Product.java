/*
 * Adapts a Product2 to the overview's names: of turns any Product2 into this subclass through a
 * Gson JSON round trip, and each getter derives its value from Product2 state when called. Sizes
 * and related products both take the product-level price, not one per variant. Swatches and
 * related products both come from the colour variant list, which getColourVariants turns into an
 * empty list when absent.
 */
package product;

import com.google.gson.Gson;
import com.vallario.domain.entities.product.Price;

import java.util.ArrayList;
import java.util.List;

import app.image.model.ImageAsset;
import app.product.model.ColourVariant;
import app.product.model.InformationBlock;
import app.product.model.Product2;
import app.product.model.ProductSummary;
import app.product.model.SortedOption;

/**
 * A product as its overview shows it: the legacy core's {@link Product2} (so that the recently viewed list keeps it),
 * read through the overview's names: its sizes, images, colour variants as related products and swatches, its first
 * product message as its notice and its customisation sets as its personalisation options.
 */
public class Product extends Product2 {

    /**
     * Passes null for all five super arguments; Gson's fromJson in of builds its copy through this
     * no-argument constructor and then fills the fields.
     */
    public Product() {
        super(null, null, null, null, null);
    }

    /** The overview's reading of a product the legacy core loaded. */
    public static Product of(Product2 product) {
        if (product == null) {
            return null;
        }
        // Already the subclass: returned as is, so no copy is made and changes through it reach
        // the same object.
        if (product instanceof Product) {
            return (Product) product;
        }
        Gson gson = new Gson();
        // Serialises the source to a JSON tree and reads it back as a Product, giving a new object
        // with whatever fields Gson carries across.
        Product copy = gson.fromJson(gson.toJsonTree(product), Product.class);
        // Categories and fabric are set straight from the source after the round trip, so the copy
        // holds the source's own objects for these two, whatever Gson did with them.
        copy.setCategories(product.getCategories());
        copy.setFabric(product.getFabric());
        return copy;
    }

    public String getBrand() {
        return getBrandName();
    }

    public String getTagline() {
        return getColour();
    }

    /**
     * Text of the first product message only; null when there are none.
     */
    public String getNotice() {
        return getProductMessages() != null && !getProductMessages().isEmpty() ? getProductMessages().get(0).getText() : null;
    }

    public boolean isExclusive() {
        return isJdxLaunchProduct();
    }

    public boolean isVideoEnabled() {
        return hasVideos() || (getVideos() != null && !getVideos().isEmpty());
    }

    public String getVideoUrl() {
        return getVideoURL();
    }

    public void setVideoUrl(String url) {
        setVideoURL(url);
    }

    public List<ImageAsset> getImages() {
        List<ImageAsset> images = new ArrayList<>();
        // Prefers the resized image list, falls back to the single main image, and otherwise
        // returns an empty list, never null.
        if (getResizedImages() != null && !getResizedImages().isEmpty()) {
            images.addAll(getResizedImages());
        } else if (getResizedMainImage() != null) {
            images.add(getResizedMainImage());
        }
        return images;
    }

    public List<InformationBlock> getFeatures() {
        return getInformationBlocks();
    }

    public List<ProductSummary> getPersonalisationOptions() {
        return getCustomisationSets();
    }

    /** Whether the stores' stock of the product can be checked. */
    public boolean getStockInfo() {
        return isStockCheckerAvailable();
    }

    public List<ProductSize> getSizes() {
        // Null rather than empty when there are no sorted options, so callers must check for null.
        if (getSortedOptions() == null) {
            return null;
        }
        Price price = getPrice();
        List<ProductSize> sizes = new ArrayList<>();
        for (SortedOption option : getSortedOptions()) {
            // Every size gets the same product-level primary label, or an empty string when the
            // product has no price.
            sizes.add(new ProductSize(option, price != null ? price.getPrimaryLabel() : ""));
        }
        return sizes;
    }

    public List<ProductSwatch> getSwatches() {
        List<ProductSwatch> swatches = new ArrayList<>();
        for (ColourVariant variant : getColourVariants()) {
            // Variants without a resized main image get no swatch, so there can be fewer swatches
            // than variants.
            if (variant.getResizedMainImage() != null) {
                swatches.add(new ProductSwatch(variant.getResizedMainImage().getOriginalUrl()));
            }
        }
        return swatches;
    }

    public RelatedProducts getRelatedProducts() {
        List<RelatedProduct> items = new ArrayList<>();
        Price price = getPrice();
        for (ColourVariant variant : getColourVariants()) {
            // One entry per variant, each with the product's own price amount, or null when there
            // is no price.
            items.add(new RelatedProduct(variant.getSku(), variant.getName(), price != null ? price.getAmount() : null));
        }
        return new RelatedProducts(items);
    }

    private List<ColourVariant> getColourVariants() {
        // Never null: an empty list when variations or their colour list are missing, so the loops
        // above then run zero times.
        return getVariations() != null && getVariations().getColourVariantList() != null
                ? getVariations().getColourVariantList() : new ArrayList<>();
    }

    /** The products shown beside this one. */
    public static class RelatedProducts {
        private final List<RelatedProduct> items;

        RelatedProducts(List<RelatedProduct> items) {
            this.items = items;
        }

        public List<RelatedProduct> getItems() {
            return items;
        }
    }
}
