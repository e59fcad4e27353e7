/*
 * Describes one cart line as Gson reads it: SKU and names, prices before and after discounts,
 * images, fulfilment text, option values and nested products. Identity rests on the SKU alone,
 * because equals and hashCode compare nothing else, so collections treat two lines with the same
 * SKU as one item whatever their quantity or price. A few setters (SKU, quantity, type,
 * customisation sets, notification) let the same class serve as an outgoing line item, for
 * instance in the contents list of CartContentsUpdate.
 */
package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.cart2.ProductItem;
import app.image.model.ImageAsset;
import app.product.model.MediaPath;
import com.vallario.domain.entities.product.Price;
import java.util.List;
import java.util.Objects;

public class CartProduct {

    @SerializedName("unitPriceBeforeDiscounts")
    @Expose
    private Price unitPriceBeforeDiscounts;
    /**
     * The Java name keeps the JSON key's leading dollar sign, which is a legal identifier
     * character in Java.
     */
    @SerializedName("$schema")
    @Expose
    private String $schema;
    @SerializedName("additionalProducts")
    @Expose
    private List<Object> additionalProducts = null;
    @SerializedName("brandName")
    @Expose
    private String brandName;
    @SerializedName("cartCount")
    @Expose
    private Integer cartCount;
    @SerializedName("colourDescription")
    @Expose
    private String colourDescription;
    @SerializedName("customisationSets")
    @Expose
    private List<ProductItem> customisationSets = null;
    @SerializedName("discretionaryDiscounts")
    @Expose
    private List<Object> discretionaryDiscounts = null;
    @SerializedName("resizedMainImage")
    @Expose
    private ImageAsset resizedMainImage;
    @SerializedName("image")
    @Expose
    private ImageAsset image;
    @SerializedName("subtotalBeforeDiscounts")
    @Expose
    private Price subtotalBeforeDiscounts;
    @SerializedName("totalCartProductSavings")
    @Expose
    private Price totalCartProductSavings;
    @SerializedName("subtotal")
    @Expose
    private Price subtotal;
    @SerializedName("cartProductsSubtotal")
    @Expose
    private Price cartProductsSubtotal;
    @SerializedName("note")
    @Expose
    private Object note;
    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("previousPrice")
    @Expose
    private Price previousPrice;
    @SerializedName("categories")
    @Expose
    private List<MediaPath> categories = null;
    @SerializedName("fulfilment")
    @Expose
    private Fulfilment2 fulfilment;
    @SerializedName("fulfilmentMessage")
    @Expose
    private String fulfilmentMessage;
    /**
     * Boxed, so getIsAvailable returns null when the key is missing; callers that unbox it in a
     * condition must check for null first.
     */
    @SerializedName("isAvailable")
    @Expose
    private Boolean isAvailable;
    @SerializedName("SKU")
    @Expose
    private String SKU;
    @SerializedName("colour")
    @Expose
    private String colour;
    @SerializedName("parentSKU")
    @Expose
    private String parentSKU;
    @SerializedName("salesTaxCode")
    @Expose
    private Object salesTaxCode;
    @SerializedName("previousUnitPrice")
    @Expose
    private Price previousUnitPrice;
    @SerializedName("status")
    @Expose
    private Object status;
    /**
     * Child lines have the same type as this one, so a line can nest others, and this class puts
     * no limit on how deep that goes.
     */
    @SerializedName("products")
    @Expose
    private List<CartProduct> products;
    @SerializedName("isDiscounted")
    @Expose
    private Boolean isDiscounted;
    @SerializedName("unitPrice")
    @Expose
    private Price unitPrice;
    /**
     * A primitive, so an absent key reads as false.
     */
    @SerializedName("isNikeConnectedProduct")
    @Expose
    private boolean isNikeConnectedProduct;
    /**
     * Boxed, so an absent key stays null here; getQuantity turns that null into 0.
     */
    @SerializedName("quantity")
    @Expose
    private Integer quantity;
    @SerializedName("onlyForPremiumMembers")
    @Expose
    private Boolean onlyForPremiumMembers;
    @SerializedName("trackingSKU")
    @Expose
    private String trackingSKU;
    @SerializedName("premiumMemberPrice")
    @Expose
    private Price premiumMemberPrice;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("infoPageSlug")
    @Expose
    private Object infoPageSlug;
    @SerializedName("optionValues")
    @Expose
    private OptionValues optionValues;
    @SerializedName("priceOverride")
    @Expose
    private Object priceOverride;
    @SerializedName("stockPool")
    @Expose
    private ResourceLinks stockPool;
    @SerializedName("cartProductNotification")
    @Expose
    private Object cartProductNotification;

    /**
     * Keeps the caller's list itself, not a copy, so later changes to that list show up in this
     * line.
     */
    public void setCustomisationSets(List<ProductItem> customisationSets) {
        this.customisationSets = customisationSets;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public void setSKU(String SKU) {
        this.SKU = SKU;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBrandName() {
        return brandName;
    }

    public Object getCartProductNotification() {
        return cartProductNotification;
    }

    public List<MediaPath> getCategories() {
        return categories;
    }

    public List<ProductItem> getCustomisationSets() {
        return customisationSets;
    }

    public Fulfilment2 getFulfilment() {
        return fulfilment;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact same class, so an instance of a subclass never equals a plain
        // CartProduct.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        CartProduct that = (CartProduct) o;
        return Objects.equals(SKU, that.SKU);
    }

    public ImageAsset getImage() {
        return image;
    }

    public Boolean getIsAvailable() {
        return isAvailable;
    }

    public Boolean getIsDiscounted() {
        return isDiscounted;
    }

    @Override
    public int hashCode() {
        return Objects.hash(SKU);
    }

    public String getName() {
        return name;
    }

    public Boolean getOnlyForPremiumMembers() {
        return onlyForPremiumMembers;
    }

    public OptionValues getOptionValues() {
        return optionValues;
    }

    public String getParentSKU() {
        return parentSKU;
    }

    public Price getPremiumMemberPrice() {
        return premiumMemberPrice;
    }

    public Price getPreviousPrice() {
        return previousPrice;
    }

    public Price getPreviousUnitPrice() {
        return previousUnitPrice;
    }

    public List<CartProduct> getProducts() {
        return products;
    }

    /**
     * Returns 0 instead of null when the JSON had no quantity, so summing quantities over lines
     * never unboxes a null.
     */
    public int getQuantity() {
        if(quantity != null) {
            return quantity;
        } else {
            return 0;
        }

    }

    public ImageAsset getResizedMainImage() {
        return resizedMainImage;
    }

    public String getSKU() {
        return SKU;
    }

    public Object getStatus() {
        return status;
    }

    public Price getSubtotal() {
        return subtotal;
    }

    public String getTrackingSKU() {
        return trackingSKU;
    }

    public String getType() {
        return type;
    }

    public Price getUnitPrice() {
        return unitPrice;
    }

    public boolean isNikeConnectedProduct() {
        return isNikeConnectedProduct;
    }

    /**
     * Replaces whatever notification value the JSON held with the caller's object.
     */
    public void setCartProductNotification(Object cartProductNotification) {
        this.cartProductNotification = cartProductNotification;
    }
}
