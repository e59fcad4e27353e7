/*
 * Gson model of one wishlist, holding its id, label, public flag, product entries and share URL.
 * The constructor lets the app build one locally from a name, visibility and products.
 */
package app.wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Wishlist2 {
    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("label")
    @Expose
    private String name;
    @SerializedName("public")
    @Expose
    private Boolean isPublic;
    @SerializedName("products")
    @Expose
    private List<WishlistProductEntry> products = null;
    @SerializedName("shareURL")
    @Expose
    private String sharedUrl;

    /**
     * Only name, visibility and products come from the arguments. The id and share URL have no
     * setters, so they take values only when read from JSON.
     */
    public Wishlist2(String name, Boolean isPublic, List<WishlistProductEntry> products) {
        this.id = id;
        this.name = name;
        this.isPublic = isPublic;
        this.sharedUrl = sharedUrl;
        this.products = products;
    }

    public String getName() {
        return name;
    }

    public List<WishlistProductEntry> getProducts() {
        return products;
    }

    public Boolean getIsPublic() {
        return isPublic;
    }

    public String getSharedUrl() {
        return sharedUrl;
    }

    public String getId() {
        return id;
    }

    /**
     * Replaces the list reference itself. getProducts hands back this same list, so callers share
     * it rather than a copy.
     */
    public void setProducts(List<WishlistProductEntry> products) {
        this.products = products;
    }
}
