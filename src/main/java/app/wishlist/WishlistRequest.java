/*
 * Gson request body for a wishlist, holding a label, products referenced only by SKU, a public
 * flag and a type, all filled through setters. The nested classes mirror the JSON nesting, so each
 * product serializes as {"product":{"SKU":...}}.
 */
package app.wishlist;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WishlistRequest {

    @SerializedName("label")
    public String label;
    @Expose
    @SerializedName("products")
    private List<ProductEntry> products = null;
    @SerializedName("public")
    private boolean isPublic;
    @SerializedName("type")
    private String type;

    public void setLabel(String label) {
        this.label = label;
    }

    public void setProducts(List<ProductEntry> products) {
        this.products = products;
    }

    public void setPublic(boolean aPublic) {
        isPublic = aPublic;
    }

    public void setType(String type) {
        this.type = type;
    }

    public static class ProductEntry {
        @SerializedName("product")
        @Expose
        private ProductSku product;

        public void setProduct(ProductSku product) {
            this.product = product;
        }
    }

    public static class ProductSku {
        @SerializedName("SKU")
        @Expose
        private String sku;

        public void setSku(String sku) {
            this.sku = sku;
        }
    }
}
