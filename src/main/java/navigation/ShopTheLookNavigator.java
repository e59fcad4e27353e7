package navigation;

/** What the Shop the Look list asks of its screen when a product, size, basket or wishlist button is used. */
public interface ShopTheLookNavigator {
    void openProductDetail(String sku);

    void toggleWishlist(int position, String sku);

    /**
     * Carries the position, SKU and currently selected size of the row whose size spinner was
     * touched.
     */
    void onSpinnerTouched(int position, String sku, String selectedSize);

    void addAllToBasket();

    void addToBasket(String sku);

    void showMessage(String message);

    void showLoadError();
}
