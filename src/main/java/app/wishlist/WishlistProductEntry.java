/*
 * Gson wrapper placing one Product2 under the product key, matching an entry in a wishlist's
 * products array, with a constructor and accessors.
 */
package app.wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.product.model.Product2;

public class WishlistProductEntry {

    @SerializedName("product")
    @Expose
    private Product2 product;

    public WishlistProductEntry(Product2 product) {
        this.product = product;
    }

    public Product2 getProduct() {
        return product;
    }

    public void setProduct(Product2 product) {
        this.product = product;
    }
}
