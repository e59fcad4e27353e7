/*
 * Gson model of a wishlist as listed in a summary. Products stay untyped Objects, so Gson fills
 * them with generic maps and lists. Only the id has a getter.
 */
package app.wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishlistSummary {
    @SerializedName("ID")
    @Expose
    private String id;
    @SerializedName("label")
    @Expose
    private String name;
    @Expose
    @SerializedName("public")
    private Boolean isPublic;
    @Expose
    @SerializedName("products")
    private List<Object> products = null;
    @Expose
    @SerializedName("shareURL")
    private String sharedUrl;

    public String getId() {
        return id;
    }
}
