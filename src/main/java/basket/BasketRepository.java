package basket;

import android.content.Context;

import java.util.List;

import app.callback.ResultCallback;
import app.cart.CartManager;
import basketmodel.Basket;
import cart.model.Cart2;
import app.cart2.ProductItem;
import app.giftcard.GiftCardDelivery;
import app.logging.NetworkStatus2;

/** The overview's basket: hands each call on to the legacy core's {@link CartManager}, with the cart of the store's country. */
public class BasketRepository {

    private final CartManager cartManager;

    public BasketRepository(CartManager cartManager) {
        this.cartManager = cartManager;
    }

    /** Adds {@code quantity} of the size {@code sku} to the cart of {@code reference}, the store's country code. */
    public void addToBasket(Context context, NetworkStatus2 network, String sku, String quantity,
            List<ProductItem> customisations, GiftCardDelivery giftCard, String reference, ResultCallback<Basket> callback) {
        // Cart2 is passed on as the Basket, and error statuses are passed on unchanged. quantity
        // stays a String, as CartManager takes it.
        cartManager.addItem(context, network, sku, quantity, customisations, giftCard,
                reference, new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cart) {
                        callback.onSuccess(cart);
                    }

                    @Override
                    public void onError(int status) {
                        callback.onError(status);
                    }
                });
    }
}
