package listing;

import android.content.Context;

import app.product.model.Product2;

/** What a product list row reports: a tap on the product, on its quick-buy button and on its wish-list button. */
public interface ProductListListener {
    /**
     * The position is the row's index in the list.
     */
    void onProductClicked(int position, Product2 product);

    /**
     * The sku is the product's SKU, not a size's.
     */
    void onQuickBuyClicked(Context context, int position, String sku);

    void onWishlistClicked(int position, String sku);
}
