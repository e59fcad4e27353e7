package app.product.model;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Objects;

import com.vallario.domain.entities.product.Price;
import app.image.model.ImageAsset;

import cart.model.Fulfilment2;

public class Product2 {
    @SerializedName("SKU")
    @Expose
    private String sku;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("URL")
    @Expose
    private String url;
    @SerializedName("shortDescription")
    @Expose
    private String shortDescription;
    @SerializedName("shortDescriptionHTML")
    @Expose
    private String shortDescriptionHTML;
    @SerializedName("longDescription")
    @Expose
    private String longDescription;
    @SerializedName("longDescriptionHTML")
    @Expose
    private String longDescriptionHTML;
    @SerializedName("price")
    @Expose
    private Price price;
    @SerializedName("previousPrice")
    @Expose
    private Price previousPrice;
    @SerializedName("premiumMemberPrice")
    @Expose
    private Price premiumMemberPrice;
    @SerializedName("isVisible")
    @Expose
    private boolean isVisible;
    @SerializedName("fulfilment")
    @Expose
    private Fulfilment2 fulfilment;
    @SerializedName("fulfilmentMessage")
    @Expose
    private String fulfilmentMessage;
    @SerializedName("isJdxLaunchProduct")
    @Expose
    private boolean isJdxLaunchProduct;
    @SerializedName("rating")
    @Expose
    private Rating rating;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("colour")
    @Expose
    private String colour;
    @SerializedName("isDiscounted")
    @Expose
    private boolean isDiscounted;
    @SerializedName("sizeGroup")
    @Expose
    private String sizeGroup;
    @SerializedName("hasImageSpinSet")
    @Expose
    private boolean hasImageSpinSet;
    @SerializedName("productSustainability")
    @Expose
    private String productSustainability;
    @SerializedName("productReference")
    @Expose
    private String productReference;
    @SerializedName("canTryOn")
    @Expose
    private boolean canTryOn;
    @SerializedName("stockCheckerAvailable")
    @Expose
    private boolean stockCheckerAvailable;
    @SerializedName("hasPriceRange")
    @Expose
    private boolean hasPriceRange;
    @SerializedName("priceRange")
    @Expose
    private PriceRange priceRange;
    @SerializedName("variations")
    @Expose
    private Variations variations;
    @SerializedName("videoURL")
    @Expose
    private String videoURL;
    @SerializedName("resizedMainImage")
    @Expose
    private ImageAsset resizedMainImage;
    @SerializedName("hasVideos")
    @Expose
    private boolean hasVideos = false;
    @SerializedName("resizedImages")
    @Expose
    private List<ImageAsset> resizedImages = null;
    @SerializedName("informationBlocks")
    @Expose
    private List<InformationBlock> informationBlocks = null;
    @SerializedName("productMessages")
    @Expose
    private List<ProductMessage> productMessages = null;
    @SerializedName("videos")
    @Expose
    private List<Video> videos = null;

    @SerializedName("isNikeConnectedProduct")
    @Expose
    private boolean isNikeConnectedProduct;

    @Expose
    @SerializedName("sortedOptions")
    private List<SortedOption> sortedOptions = null;
    private transient List<MediaPath> categories;
    @SerializedName("customisationSets")
    @Expose
    private List<ProductSummary> customisationSets = null;
    private transient String fabric;
    @SerializedName("categories")
    @Expose
    private List<JsonElement> categoriesAsJson;

    @Expose
    @SerializedName("productType")
    private String productType = null;

    @Expose
    @SerializedName("optionValue1")
    private String size;

    public Product2(String sku, String productTitle, String optionValue1, Price price, ImageAsset resizedImage) {
        this.sku = sku;
        this.name = productTitle;
        this.size = optionValue1;
        this.price = price;
        this.resizedMainImage = resizedImage;
    }


    public String getShortDescriptionHTML() {
        return shortDescriptionHTML;
    }

    public String getSize() {
        return size;
    }

    public String getSizeGroup() {
        return sizeGroup;
    }

    public List<SortedOption> getSortedOptions() {
        return sortedOptions;
    }

    public String getUrl() {
        return url;
    }

    public Variations getVariations() {
        return variations;
    }

    public String getVideoURL() {
        return videoURL;
    }

    public List<Video> getVideos() {
        return videos;
    }

    public boolean isCanTryOn() {
        return canTryOn;
    }

    public boolean isNikeConnectedProduct() {
        return isNikeConnectedProduct;
    }

    public boolean isStockCheckerAvailable() {
        return stockCheckerAvailable;
    }

    public void setCategories(List<MediaPath> categories) {
        this.categories = categories;
    }

    public void setIsDiscounted(boolean isDiscounted) {
        this.isDiscounted = isDiscounted;
    }

    public void setFabric(String fabric) {
        this.fabric = fabric;
    }

    public void setPreviousPrice(Price previousPrice) {
        this.previousPrice = previousPrice;
    }

    public void setPrice(Price price) {
        this.price = price;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }

    public void setSku(String sku) {
        this.sku = sku;
    }

    public String getBrandName() {
        return brandName;
    }

    public List<MediaPath> getCategories() {
        return categories;
    }

    public List<JsonElement> getCategoriesAsJson() {
        return categoriesAsJson;
    }

    public String getColour() {
        return colour;
    }

    public List<ProductSummary> getCustomisationSets() {
        return customisationSets;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Product2)) return false;
        Product2 that = (Product2) o;
        return sku.equals(that.sku);
    }

    public String getFabric() {
        return fabric;
    }

    public boolean hasImageSpinSet() {
        return hasImageSpinSet;
    }

    public boolean hasPriceRange() {
        return hasPriceRange;
    }

    @Override
    public int hashCode() {
        return Objects.hash(sku);
    }

    public boolean hasVideos() {
        return hasVideos;
    }

    public List<InformationBlock> getInformationBlocks() {
        return informationBlocks;
    }

    public boolean isDiscounted() {
        return isDiscounted;
    }

    public boolean isJdxLaunchProduct() {
        return isJdxLaunchProduct;
    }

    public String getLongDescriptionHTML() {
        return longDescriptionHTML;
    }

    public String getName() {
        return name;
    }

    public Price getPremiumMemberPrice() {
        return premiumMemberPrice;
    }

    public Price getPreviousPrice() {
        return previousPrice;
    }

    public Price getPrice() {
        return price;
    }

    public PriceRange getPriceRange() {
        return priceRange;
    }

    public List<ProductMessage> getProductMessages() {
        return productMessages;
    }

    public String getProductReference() {
        return productReference;
    }

    public String getProductSustainability() {
        return productSustainability;
    }

    public String getProductType() {
        return productType;
    }

    public Rating getRating() {
        return rating;
    }

    public List<ImageAsset> getResizedImages() {
        return resizedImages;
    }

    public ImageAsset getResizedMainImage() {
        return resizedMainImage;
    }

    public String getSku() {
        return sku;
    }
}
