package listeners;

import android.content.Context;

import app.product.model.Product2;

/** Told what is done with a product of a list: opened (by its SKU) or a size of it put in the basket. */
public interface ProductActionListener {
    /**
     * The sku identifies the product to open.
     */
    void onProductSelected(String sku);

    /** [sizeSku] is the SKU of the chosen size of [product]. */
    void addToBasket(Context context, String sizeSku, Product2 product);
}
