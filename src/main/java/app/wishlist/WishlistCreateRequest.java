/*
 * Gson body for creating a wishlist, carrying its label and public flag; _public is used because
 * public is a Java keyword.
 */
package app.wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WishlistCreateRequest {
    @SerializedName("label")
    @Expose
    private String label;
    @SerializedName("public")
    @Expose
    private Boolean _public;

    public WishlistCreateRequest(String label, Boolean _public) {
        this.label = label;
        this._public = _public;
    }
}
