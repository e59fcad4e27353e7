package com.vallario.domain.entities.product;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.cart.Fulfilment;
import com.vallario.domain.entities.resizeimage.ResizedMainImage;

import java.util.List;

public final class Product {

    @Expose
    @SerializedName("SKU")
    private String sku;

    @Expose
    @SerializedName("name")
    private String name;

    @Expose
    @SerializedName("optionValue1")
    private String size;

    @Expose
    @SerializedName("colour")
    private String colour;

    @Expose
    @SerializedName("price")
    private com.vallario.domain.entities.price.Price price;

    @Expose
    @SerializedName("premiumMemberPrice")
    private com.vallario.domain.entities.price.Price premiumMemberPrice;

    @Expose
    @SerializedName("previousPrice")
    private com.vallario.domain.entities.price.Price previousPrice;

    @Expose
    @SerializedName("fulfilment")
    private Fulfilment fulfilment;

    @Expose
    @SerializedName("resizedMainImage")
    private ResizedMainImage resizedMainImage;

    @Expose
    @SerializedName("resizedImages")
    private List<ResizedMainImage> resizedImages;

    @Expose
    @SerializedName("customisationSets")
    private List<CustomisationSet> customisationSets;

    @Expose
    @SerializedName("shortDescription")
    private String shortDescription;

    @Expose
    @SerializedName("shortDescriptionHTML")
    private String shortDescriptionHTML;

    @Expose
    @SerializedName("productMessages")
    private List<ProductMessage> productMessages;

    @Expose
    @SerializedName("sizeGroup")
    private String sizeGroup;

    @Expose
    @SerializedName("fulfilmentMessage")
    private String fulfilmentMessage;

    @Expose
    @SerializedName("variations")
    private Variations variations;

    @Expose
    @SerializedName("hasPriceRange")
    private boolean hasPriceRange;

    @Expose
    @SerializedName("priceRange")
    private PriceRange priceRange;

    @Expose
    @SerializedName("isDiscounted")
    private boolean isDiscounted;

    @Expose
    @SerializedName("sortedOptions")
    private List<SortedOption> sortedOptions;

    @Expose
    @SerializedName("hasVideos")
    private boolean hasVideos;

    @Expose
    @SerializedName("hasImageSpinSet")
    private boolean hasImageSpinSet;

    @Expose
    @SerializedName("isJdxLaunchProduct")
    private boolean isJdxLaunchProduct;

    @Expose
    @SerializedName("isNikeConnectedProduct")
    private boolean isNikeConnectedProduct;

    @Expose
    @SerializedName("brandName")
    private String brandName;

    @Expose
    @SerializedName("longDescription")
    private String longDescription;

    @Expose
    @SerializedName("longDescriptionHTML")
    private String longDescriptionHTML;

    @Expose
    @SerializedName("productReference")
    private String productReference;

    @Expose
    @SerializedName("categories")
    private List<JsonElement> categoriesAsJson;

    @Expose
    @SerializedName("productSustainability")
    private String productSustainability;

    @Expose
    @SerializedName("canTryOn")
    private boolean isCanTryOn;

    @Expose
    @SerializedName("stockCheckerAvailable")
    private boolean isStockCheckerAvailable;

    @Expose
    @SerializedName("isVisible")
    private boolean visible;

    @Expose
    @SerializedName("productType")
    private String productType;

    @Expose
    @SerializedName("URL")
    private String uRL;

    @Expose
    @SerializedName("informationBlocks")
    private List<InformationBlock> informationBlocks;

    @Expose
    @SerializedName("videos")
    private List<Videos> videos;

    @Expose
    @SerializedName("rating")
    private Rating rating;

    @Expose
    @SerializedName("videoURL")
    private String videoURL;

    private transient List<Category> categories;
    private transient String fabric;

    public Product(String sku, String name, String size, com.vallario.domain.entities.price.Price price,
                   ResizedMainImage resizedMainImage) {
        this.sku = sku;
        this.name = name;
        this.size = size;
        this.price = price;
        this.resizedMainImage = resizedMainImage;
    }

    public final String getBrandName() {
        return brandName;
    }

    public final List<Category> getCategories() {
        return categories;
    }

    public final List<JsonElement> getCategoriesAsJson() {
        return categoriesAsJson;
    }

    public final String getColour() {
        return colour;
    }

    public final List<CustomisationSet> getCustomisationSets() {
        return customisationSets;
    }

    public final String getFabric() {
        return fabric;
    }

    public final Fulfilment getFulfilment() {
        return fulfilment;
    }

    public final String getFulfilmentMessage() {
        return fulfilmentMessage;
    }

    public final boolean getHasImageSpinSet() {
        return hasImageSpinSet;
    }

    public final boolean getHasPriceRange() {
        return hasPriceRange;
    }

    public final boolean getHasVideos() {
        return hasVideos;
    }

    public final List<InformationBlock> getInformationBlocks() {
        return informationBlocks;
    }

    public final String getLongDescription() {
        return longDescription;
    }

    public final String getLongDescriptionHTML() {
        return longDescriptionHTML;
    }

    public final String getName() {
        return name;
    }

    public final com.vallario.domain.entities.price.Price getPremiumMemberPrice() {
        return premiumMemberPrice;
    }

    public final com.vallario.domain.entities.price.Price getPreviousPrice() {
        return previousPrice;
    }

    public final com.vallario.domain.entities.price.Price getPrice() {
        return price;
    }

    public final PriceRange getPriceRange() {
        return priceRange;
    }

    public final List<ProductMessage> getProductMessages() {
        return productMessages;
    }

    public final String getProductReference() {
        return productReference;
    }

    public final String getProductSustainability() {
        return productSustainability;
    }

    public final String getProductType() {
        return productType;
    }

    public final Rating getRating() {
        return rating;
    }

    public final List<ResizedMainImage> getResizedImages() {
        return resizedImages;
    }

    public final ResizedMainImage getResizedMainImage() {
        return resizedMainImage;
    }

    public final String getShortDescription() {
        return shortDescription;
    }

    public final String getShortDescriptionHTML() {
        return shortDescriptionHTML;
    }

    public final String getSize() {
        return size;
    }

    public final String getSizeGroup() {
        return sizeGroup;
    }

    public final String getSku() {
        return sku;
    }

    public final List<SortedOption> getSortedOptions() {
        return sortedOptions;
    }

    public final String getURL() {
        return uRL;
    }

    public final Variations getVariations() {
        return variations;
    }

    public final String getVideoURL() {
        return videoURL;
    }

    public final List<Videos> getVideos() {
        return videos;
    }

    public final boolean getVisible() {
        return visible;
    }

    public final boolean isCanTryOn() {
        return isCanTryOn;
    }

    public final boolean isDiscounted() {
        return isDiscounted;
    }

    public final boolean isJdxLaunchProduct() {
        return isJdxLaunchProduct;
    }

    public final boolean isNikeConnectedProduct() {
        return isNikeConnectedProduct;
    }

    public final boolean isStockCheckerAvailable() {
        return isStockCheckerAvailable;
    }

    public final void setCanTryOn(boolean canTryOn) {
        isCanTryOn = canTryOn;
    }

    public final void setCategories(List<Category> categories) {
        this.categories = categories;
    }

    public final void setDiscounted(boolean discounted) {
        isDiscounted = discounted;
    }

    public final void setFabric(String fabric) {
        this.fabric = fabric;
    }

    public final void setJdxLaunchProduct(boolean jdxLaunchProduct) {
        isJdxLaunchProduct = jdxLaunchProduct;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setNikeConnectedProduct(boolean nikeConnectedProduct) {
        isNikeConnectedProduct = nikeConnectedProduct;
    }

    public final void setPremiumMemberPrice(com.vallario.domain.entities.price.Price premiumMemberPrice) {
        this.premiumMemberPrice = premiumMemberPrice;
    }

    public final void setPreviousPrice(com.vallario.domain.entities.price.Price previousPrice) {
        this.previousPrice = previousPrice;
    }

    public final void setPrice(com.vallario.domain.entities.price.Price price) {
        this.price = price;
    }

    public final void setProductSustainability(String productSustainability) {
        this.productSustainability = productSustainability;
    }

    public final void setResizedMainImage(ResizedMainImage resizedMainImage) {
        this.resizedMainImage = resizedMainImage;
    }

    public final void setSize(String size) {
        this.size = size;
    }

    public final void setSku(String sku) {
        this.sku = sku;
    }

    public final void setSortedOptions(List<SortedOption> sortedOptions) {
        this.sortedOptions = sortedOptions;
    }

    public final void setVideoURL(String videoURL) {
        this.videoURL = videoURL;
    }
}
