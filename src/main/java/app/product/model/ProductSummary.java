/*
 * Holds one Gson-mapped customisation set from Product2's customisationSets list, with ID, name,
 * price, icon and a list of Customisation2 entries, readable through getters only.
 */
package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.vallario.domain.entities.product.Price;
public class ProductSummary {

    @SerializedName("clientID")
    @Expose
    private String clientID;
    /**
     * appliesTo, SKU and sortOrder are parsed too, but no getter exposes them.
     */
    @SerializedName("appliesTo")
    @Expose
    private String appliesTo;
    /**
     * The JSON key ID is returned by getProductId.
     */
    @SerializedName("ID")
    @Expose
    private String productId;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("price")
    @Expose
    private Price price;
    @SerializedName("icon")
    @Expose
    private Icon icon;
    /**
     * Null when the JSON omits customisations.
     */
    @SerializedName("customisations")
    @Expose
    private List<Customisation2> customisations = null;
    @SerializedName("SKU")
    @Expose
    private String sku;
    @SerializedName("sortOrder")
    @Expose
    private int sortOrder;

    public String getClientID() {
        return clientID;
    }

    public List<Customisation2> getCustomisations() {
        return customisations;
    }

    public String getProductId() {
        return productId;
    }

    public Icon getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public Price getPrice() {
        return price;
    }
}
