package app.cart2;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.product.model.Icon;

import com.vallario.domain.entities.product.Price;
public class ProductItem {
    @SerializedName("clientID")
    @Expose
    private String clientID;
    @SerializedName("appliesTo")
    @Expose
    private String appliesTo;
    @SerializedName("ID")
    @Expose
    private String productId;
    @SerializedName("SKU")
    @Expose
    private String sku;
    @SerializedName("sortOrder")
    @Expose
    private int sortOrder;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private Price price;
    @SerializedName("icon")
    @Expose
    private Icon icon;
    @SerializedName("customisations")
    @Expose
    private List<ProductCustomisation> customisations = null;

    public List<ProductCustomisation> getCustomisations() {
        return customisations;
    }

    public String getName() {
        return name;
    }

    public Price getPrice() {
        return price;
    }

    public void setCustomisations(List<ProductCustomisation> customisations) {
        this.customisations = customisations;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }
}
