/*
 * Holds the app's single in-memory cart and turns item, quantity, voucher, delivery and customer
 * changes into cart-service requests through CartRepository. Edits start from a list taken from
 * the held cart or from a JSON copy of it. That list goes into a CartContentsUpdate with the
 * locale as channel and, when one exists, the session customer. The update is sent as a change to
 * the held cart or, when no cart is held, as a new cart whose id CartPersistence records. Each
 * successful reply replaces the held cart, and most callbacks receive a JSON copy of it.
 */
package app.cart;

import android.content.Context;

import com.google.gson.Gson;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import app.callback.ResultCallback;
import cart.model.Cart2;
import cart.model.CartContentsUpdate;
import cart.model.CartProduct;
import cart.model.DiscountCodesUpdate;
import config.AppConfig;
import app.data.model.Customer2;
import app.cart2.ProductItem;
import delivery.DeliveryDetails;
import error.HttpErrorInfo;
import app.giftcard.GiftCardDelivery;
import app.giftcard.GiftCardConfig;
import app.logging.NetworkStatus2;
import app.customer.SessionManager;
import app.config2.ConfigManager;

import java.util.ArrayList;
import java.util.List;

@Instrumented
public final class CartManager {
    /**
     * Shared instance made by getCartManager; constructor arguments passed on later calls are
     * ignored.
     */
    private static CartManager instance;

    private CartRepository cartService;
    private AppConfig config;
    private ConfigManager session;
    private SessionManager locationProvider;
    private final CartPersistence cache;
    private boolean loaded;

    /**
     * The cart as last returned by the service or set up by startCart; null after clear. Most edit
     * paths read it, and refreshCart needs it non-null to read its id.
     */
    private Cart2 cart;
    private String cartId;
    /**
     * Compared with the first customisation value in buildCartItem.
     */
    private String storeId;

    private CartManager(CartRepository cartService, AppConfig config, ConfigManager session, SessionManager locationProvider, CartPersistence cache) {
        this.cartService = cartService;
        this.config = config;
        this.session = session;
        this.locationProvider = locationProvider;
        this.cache = cache;
    }

    /**
     * Sends the update as a change to the held cart, whose id is read when the request is made, so
     * a cart must be held. The session customer is attached first. On success the reply replaces
     * the held cart and the caller gets a JSON copy. When offline it reports error 1 and sends no
     * request.
     */
    private void refreshCart(Context context, NetworkStatus2 network, CartContentsUpdate u, ResultCallback<Cart2> callback) {
        if (network.isOnline()) {
            attachLocation(context, u);

            cartService.updateCart2(context, network, u, new ResultCallback<Cart2>() {
                @Override
                public void onSuccess(Cart2 object) {
                    cart = object;
                    callback.onSuccess(copyViaJson(cart, Cart2.class));
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            }, cart.getID());
        } else {
            callback.onError(1);
        }
    }

    /**
     * Applies a signed quantity change to one line of the given list, then sends the whole list. A
     * total of zero or less removes the line: quantity 1 with q = -1 gives 0 and the line is
     * dropped, while quantity 3 with q = -1 leaves 2.
     */
    private void adjustItemQuantity(Context context, NetworkStatus2 network, int q, ResultCallback<Cart2> callback,
                                    CartContentsUpdate u, List<CartProduct> items, CartProduct item) {
        int total = item.getQuantity() + q;
        if (total <= 0) {
            items.remove(item);
        } else {
            item.setQuantity(total);
        }

        u.setContents(items);
        refreshCart(context, network, u, callback);
    }

    /**
     * Copies only the id and active flag of the object getCartOrNull returns into a new Customer2.
     * This happens only when the session is valid and that object exists; otherwise the update
     * goes without a customer.
     */
    private void attachLocation(Context context, CartContentsUpdate u) {
        if (locationProvider.hasValidSession(context)) {
            if (locationProvider.getCartOrNull() != null) {
                Customer2 customer = new Customer2();
                customer.setId(locationProvider.getCartOrNull().getId());
                customer.setActive(locationProvider.getCartOrNull().getActive());
                u.setCustomer(customer);
            }
        }
    }

    /**
     * Always adds the SKU as a new line, even when a line with the same SKU exists; addItem takes
     * this path for SKUs of the current store.
     */
    private void appendItem(Context context, NetworkStatus2 network, String sku, String q, List<ProductItem> items,
                            GiftCardDelivery giftCard, ResultCallback<Cart2> callback, CartContentsUpdate u, List<CartProduct> products) {

        products.add(buildCartItem(sku, q, items, giftCard));
        u.setContents(products);

        refreshCart(context, network, u, callback);
    }

    /**
     * Merges with an existing line only when no customisations are given; customised items always
     * get their own line, as does a SKU not yet in the list.
     */
    private void mergeItem(Context context, NetworkStatus2 network, String sku, String q, List<ProductItem> items,
                           GiftCardDelivery giftCard, ResultCallback<Cart2> callback, CartContentsUpdate u, List<CartProduct> products) {
        CartProduct product = findItem(products, sku);
        if (product != null) {
            if (items != null) {
                products.add(buildCartItem(sku, q, items, giftCard));
            } else {
                // The line is swapped for a JSON copy, so the object shared with the held cart
                // keeps its value until the service answers. For example, an existing quantity 2
                // with q "3" becomes 5.
                int index = products.indexOf(product);
                product = copyViaJson(product, CartProduct.class);
                product.setQuantity(product.getQuantity() + Integer.parseInt(q));
                products.set(index, product);
            }
        } else {
            products.add(buildCartItem(sku, q, items, giftCard));
        }

        u.setContents(products);
        refreshCart(context, network, u, callback);
    }

    /**
     * Applies mergeItem's rule to each SKU in turn, all with the same quantity, then sends one
     * request for the whole list. Merged lines go into the same list, so a SKU listed twice can
     * find the line its first pass added, as far as findItem's equality check matches it.
     */
    private void mergeItems(Context context, NetworkStatus2 network, List<String> skus, String q,
                            List<ProductItem> items, GiftCardDelivery giftCard, ResultCallback<Cart2> callback,
                            CartContentsUpdate u, List<CartProduct> products) {

        for (String sku : skus) {
            CartProduct product = findItem(products, sku);
            if (product != null) {
                if (items != null) {
                    products.add(buildCartItem(sku, q, items, giftCard));
                } else {
                    int index = products.indexOf(product);
                    product = copyViaJson(product, CartProduct.class);
                    product.setQuantity(product.getQuantity() + Integer.parseInt(q));
                    products.set(index, product);
                }
            } else {
                products.add(buildCartItem(sku, q, items, giftCard));
            }

        }

        u.setContents(products);
        refreshCart(context, network, u, callback);
    }

    /**
     * Builds a new line of type "CartProduct"; q must parse as an int or Integer.parseInt throws
     * NumberFormatException. With customisations, the list needs at least one set whose first
     * customisation exists, and the caller's list itself is edited and then attached to the line.
     */
    private CartProduct buildCartItem(String sku, String q, List<ProductItem> items, GiftCardDelivery giftCard) {
        CartProduct item = new CartProduct();
        item.setSKU(sku);
        item.setQuantity(Integer.parseInt(q));
        item.setType("CartProduct");

        if (items != null) {

            // Drop a leading customisation set matching the store id and a trailing one with an empty value
            Object obj = items.get(0).getCustomisations().get(0).getValue();
            if (obj instanceof String) {
                String iban = (String) obj;
                if (iban != null && iban.equalsIgnoreCase(storeId)) {
                    items.remove(0);
                }

                // This trailing check runs only when the first value was a String, and it reads
                // the last set after any removal above.
                int last = items.size() - 1;
                obj = items.get(last).getCustomisations().get(0).getValue();
                if (obj instanceof String) {
                    iban = (String) obj;
                    if (iban == null || iban.length() == 0) {
                        items.remove(last);
                    }
                }
            }

            item.setCustomisationSets(items);
        }

        // The gift card delivery is attached only when one is given.
        if (giftCard != null) {
            item.setCartProductNotification(giftCard);
        }

        return item;
    }

    /**
     * Creates a cart on the service from the update. On success it holds the reply and records in
     * CartPersistence the given cart id, the new cart's id and the current time in milliseconds,
     * then hands the caller a copy.
     */
    private void saveCart(Context context, NetworkStatus2 network, CartContentsUpdate u, final String cartId, final ResultCallback<Cart2> callback) {

        if (network.isOnline()) {

            cartService.createCart2(context, network, u, new ResultCallback<Cart2>() {
                @Override
                public void onSuccess(Cart2 object) {
                    cart = object;
                    cache.saveCart(context, cartId, cart.getID(), System.currentTimeMillis());
                    callback.onSuccess(copyViaJson(cart, Cart2.class));
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    /**
     * Used when no cart is held: builds a fresh update with locale channel and session customer
     * holding one new line, then creates the cart.
     */
    private void createCartWithItem(Context context, NetworkStatus2 network, String sku, String q, List<ProductItem> options,
                                    GiftCardDelivery giftCard, String cartId, final ResultCallback<Cart2> callback) {

        CartContentsUpdate u = new CartContentsUpdate();
        u.setChannel(config.getLocale());

        attachLocation(context, u);

        List<CartProduct> products = new ArrayList<>();
        products.add(buildCartItem(sku, q, options, giftCard));

        u.setContents(products);

        saveCart(context, network, u, cartId, callback);
    }

    /**
     * Works like createCartWithItem but makes one line per SKU, each with the same quantity,
     * customisations and gift card. Every buildCartItem call receives the same customisations
     * list.
     */
    private void createCartWithItems(Context context, NetworkStatus2 network, List<String> skus, String q, List<ProductItem> options,
                                     GiftCardDelivery giftCard, String cartId, final ResultCallback<Cart2> callback) {

        CartContentsUpdate u = new CartContentsUpdate();
        u.setChannel(config.getLocale());

        attachLocation(context, u);

        List<CartProduct> products = new ArrayList<>();
        for (String sku : skus) {
            products.add(buildCartItem(sku, q, options, giftCard));
        }

        u.setContents(products);

        saveCart(context, network, u, cartId, callback);
    }

    /**
     * Returns a new list holding the same CartProduct objects as the cart's contents. Adding or
     * removing entries leaves the cart untouched, but edits to an element reach it. Null or empty
     * contents give an empty list.
     */
    private static List<CartProduct> copyItems(Cart2 cart) {
        List<CartProduct> items = new ArrayList<>();
        if(cart.getContents() != null && !cart.getContents().isEmpty()) {
            for (CartProduct item : cart.getContents()) {
                CartProduct product = item;
                items.add(product);
            }
        }

        return items;
    }

    /**
     * Lazily creates the shared instance; arguments passed after the first call have no effect.
     */
    public static CartManager getCartManager(CartRepository cartService, AppConfig config, ConfigManager session,
                                             SessionManager locationProvider, CartPersistence cache) {

        if (instance == null) instance = new CartManager(cartService, config, session, locationProvider, cache);

        return instance;
    }

    /**
     * Looks up a line through indexOf with a probe that carries only the SKU, so a match depends
     * on CartProduct.equals. Returns the first match, or null when none matches or the list is
     * empty.
     */
    private static CartProduct findItem(List<CartProduct> products, String sku) {
        if (!products.isEmpty()) {
            CartProduct product = new CartProduct();
            product.setSKU(sku);

            int index = products.indexOf(product);
            if (index > -1) return products.get(index);
        }

        return null;
    }

    // Compares the part of the SKU before the first dot with the configured store code
    private boolean isCurrentStore( String sku) {
        // Example: "ABC.123" gives "ABC", and a SKU without a dot is compared whole. With no gift
        // card config the code stays null and equalsIgnoreCase returns false.
        final String[] msku = sku.split("\\.");
        String ibanV3 = null;
        GiftCardConfig giftCard = session.getGiftCardConfig();
        if( giftCard!=null) {
            ibanV3 = giftCard.getStoreCode();
        }
        return msku[0].equalsIgnoreCase( ibanV3);
    }

    /**
     * Holds a new cart that carries only the given id, so later edits take the update path against
     * that id instead of creating a cart.
     */
    public void startCart(Context context, String cartId) {
        this.cartId = cartId;
        cart = new Cart2();
        cart.setID(this.cartId);
    }

    public void clear() {
        clearCartData();
    }

    /**
     * After this, the next addItem or addItems creates a new cart, and loadCart with cached set
     * goes to the service.
     */
    public void clearCartData() {
        this.cart = null;
    }

    /**
     * Requests the cart with this id through the service's resetDeliveryAddress call and holds the
     * reply.
     */
    public void fetchCart(Context context, NetworkStatus2 network, final ResultCallback<Cart2> callback, String cartId) {
        if (network.isOnline()) {
            cartService.resetDeliveryAddress(context, network, new ResultCallback<Cart2>() {
                @Override
                public void onSuccess(Cart2 object) {
                    cart = object;
                    callback.onSuccess(copyViaJson(cart, Cart2.class));
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            }, cartId);
        } else {
            callback.onError(1);
        }
    }

    public void clearCache(Context context) {
        cache.clearCart(context);
    }

    /**
     * Holds the reply and, unlike most paths, passes that same instance to the callback rather
     * than a copy, so the caller's edits reach the held cart.
     */
    public void updateDelivery(NetworkStatus2 network,
                               Context context, String iBAN, String deliveryServiceCode,
                               DeliveryDetails deliveryAddress, String cartID, final ResultCallback<Cart2> callback) {
        if (network.isOnline()) {
            cartService.updateDeliveryMethod(network, context, iBAN, deliveryServiceCode, deliveryAddress, cartID, new ResultCallback<Cart2>() {
                @Override
                public void onSuccess(Cart2 object) {
                    cart = object;
                    callback.onSuccess(object);

                }

                @Override
                public void onError(int code) {
                    callback.onError(code);

                }
            });
        } else {
            callback.onError(1);
        }
    }

    /**
     * This path also passes the held reply itself to the callback, not a copy.
     */
    public void updateCartOptions(NetworkStatus2 network,
                                  Context context, String iBAN, String email,
                                  String deliveryCode, final ResultCallback<Cart2> callback) {
        if (network.isOnline()) {
            cartService.updateShippingMethod(network,
                    context, iBAN, email, deliveryCode, new ResultCallback<Cart2>() {
                        @Override
                        public void onSuccess(Cart2 object) {
                            cart = object;
                            callback.onSuccess(object);
                        }

                        @Override
                        public void onError(int code) {
                            callback.onError(code);
                        }
                    });
        } else {
            callback.onError(1);
        }
    }

    /**
     * Sends the given list as the full new contents, without a customer; it goes through
     * refreshCart, so a cart must be held.
     */
    public void replaceItems(Context context, NetworkStatus2 network, ResultCallback<Cart2> callback, List<CartProduct> products) {
        CartContentsUpdate u = new CartContentsUpdate();
        u.setChannel(config.getLocale());
        u.setContents(products);

        refreshCart(context, network, u, callback);
    }

    /**
     * Works on a JSON copy of the held cart, so the held cart stays as it was until the service
     * replies. Fails with error 2 when no copy was made or pos is outside 0..size-1. It also fails
     * with 2 when the SKU at pos differs or the line's type is not "CartProduct", ignoring case.
     */
    public void changeItemQuantity(Context context, NetworkStatus2 network, int pos, String sku, int q, ResultCallback<Cart2> callback) {
        Cart2 currentCart = copyViaJson(cart, Cart2.class);
        if (currentCart != null && pos > -1 && pos <= currentCart.getContents().size() - 1) {
            CartContentsUpdate u = new CartContentsUpdate();
            u.setChannel(config.getLocale());

            List<CartProduct> products = copyItems(currentCart);
            CartProduct item = products.get(pos);
            if (item.getSKU().equals(sku)) {
                if (item.getType().equalsIgnoreCase("CartProduct")) {

                    adjustItemQuantity(context, network, q, callback, u, products, item);
                    return;
                }
            }
            callback.onError(2);
        } else {
            callback.onError(2);
        }
    }

    /**
     * promotionIndex counts only PromotionGroup entries, and pos indexes the products inside that
     * group. Example: for contents [CartProduct, PromotionGroup, PromotionGroup], promotionIndex 1
     * picks the third entry and pos 0 its first product. A total above zero sets the new quantity;
     * otherwise the product leaves the group. Any mismatch ends in error 2.
     */
    public void changePromotionItemQuantity(Context context, NetworkStatus2 network, int pos,
                                            int promotionIndex, String sku, int q, ResultCallback<Cart2> callback) {
        Cart2 currentCart = copyViaJson(cart, Cart2.class);
        if (currentCart != null) {
            CartContentsUpdate u = new CartContentsUpdate();
            u.setChannel(config.getLocale());

            List<CartProduct> products = copyItems(currentCart);
            int index = 0;
            for (CartProduct item : products) {
                // This type match is case-sensitive, unlike the one in changeItemQuantity.
                if (item.getType().equals("PromotionGroup")) {

                    if (index == promotionIndex) {

                        List<CartProduct> promotionItems = item.getProducts();
                        for (int i = 0; i < promotionItems.size(); i++) {
                            if (i == pos) {
                                CartProduct promotionItem = promotionItems.get(i);

                                if (promotionItem.getSKU().equals(sku)) {
                                    int total = promotionItem.getQuantity() + q;
                                    if(total>0) {
                                        promotionItem.setQuantity(total);
                                    }
                                    else{
                                        promotionItems.remove(i);
                                    }

                                    // The edited group is still in the list, so sending the whole
                                    // list carries the change.
                                    u.setContents(products);

                                    refreshCart(context, network, u, callback);
                                    return;
                                }
                            }
                        }
                    }

                    index++;
                }
            }
            callback.onError(2);

        } else {
            callback.onError(2);
        }
    }



    /**
     * With a held cart, the item is added to a list taken from its contents and sent as an update;
     * otherwise a cart is created with it. SKUs of the current store always become a new line,
     * while others may merge with an existing one.
     */
    public void addItem(Context context, NetworkStatus2 network, String sku, String q, List<ProductItem> customisations,
                        GiftCardDelivery giftCard, String cartID, ResultCallback<Cart2> callback) {

        if (cart != null) {
            CartContentsUpdate u = new CartContentsUpdate();
            u.setChannel(config.getLocale());

            List<CartProduct> products = copyItems(cart);

            if (isCurrentStore(sku)) {
                appendItem(context, network, sku, q, customisations, giftCard, callback, u, products);
            } else {
                mergeItem(context, network, sku, q, customisations, giftCard, callback, u, products);

            }

        } else {
            createCartWithItem(context, network, sku, q, customisations, giftCard, cartID, callback);
        }
    }

    /**
     * Unlike addItem there is no store check: every SKU goes through the merge rule.
     */
    public void addItems(Context context, NetworkStatus2 network, List<String> skus, String q,
                         List<ProductItem> customisations, GiftCardDelivery giftCard, String cartID, ResultCallback<Cart2> callback) {

        if (cart != null) {
            CartContentsUpdate u = new CartContentsUpdate();
            u.setChannel(config.getLocale());

            List<CartProduct> products = copyItems(cart);

            mergeItems(context, network, skus, q, customisations, giftCard, callback, u, products);

        } else {
            createCartWithItems(context, network, skus, q, customisations, giftCard, cartID, callback);
        }
    }

    /**
     * Sends the discount codes for the given cart id and holds the reply.
     */
    public void applyVoucher(Context context, NetworkStatus2 network, DiscountCodesUpdate discountCodesUpdate, String cartId, ResultCallback<Cart2> callback) {
        if (network.isOnline()) {
            cartService.applyDiscountCode2(context, network, discountCodesUpdate, cartId, new ResultCallback<Cart2>() {
                @Override
                public void onSuccess(Cart2 object) {
                    cart = object;
                    callback.onSuccess(copyViaJson(cart, Cart2.class));
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    /**
     * Relays each event of the service's cancelTransfer call unchanged and touches no cart state.
     */
    public void fetchVoucherInfo(Context context, NetworkStatus2 network, String voucher, final ActionCallback callback) {
        if (network.isOnline()) {
            cartService.cancelTransfer(context, network, voucher, new ActionCallback() {
                @Override
                public void onResult(boolean success, HttpErrorInfo error, String msg) {
                    callback.onResult(success, error, msg);
                }

                @Override
                public void onMessage(String message) {
                    callback.onMessage(message);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);

                }
            });
        } else {
            callback.onError(1);
        }
    }

    /**
     * Checks for a held cart instead of for connectivity; without one it fails with 2 and makes no
     * request. The cart and customer passed in are what get sent, not the held cart.
     */
    public void updateCartDetails(final Context context, NetworkStatus2 network, final boolean eValue,
                                  final DeliveryDetails deliveryDetails, final Cart2 currentCart,
                                  final Customer2 customer, final ResultCallback<Cart2> callback) {
        if (cart != null) {
            cartService.setCustomer(context, network, eValue, deliveryDetails, currentCart, customer, new ResultCallback<Cart2>() {
                @Override
                public void onSuccess(Cart2 object) {
                    cart = object;
                    callback.onSuccess(copyViaJson(cart, Cart2.class));
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        } else {
            callback.onError(2);
        }
    }

    /**
     * Relays each event of the service's transferCart call unchanged and keeps no state.
     */
    public void fetchPaymentInfo(Context context, NetworkStatus2 network, String cartID, final ActionCallback callback) {

        if (network.isOnline()) {
            cartService.transferCart(context, network, cartID, new ActionCallback() {
                @Override
                public void onResult(boolean success, HttpErrorInfo error, String msg) {
                    callback.onResult(success, error, msg);
                }

                @Override
                public void onMessage(String message) {
                    callback.onMessage(message);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    /**
     * Makes a deep copy by writing the object to JSON and parsing it back with a new Gson, so only
     * what Gson serialises survives. Any exception yields null, so callers must allow for a null
     * result.
     */
    public <T> T copyViaJson(T input, Class<T> type) {
        try {
            Gson gson = new Gson();
            String json = GsonInstrumentation.toJson(gson, input, type);

            return GsonInstrumentation.fromJson(gson, json, type);
        } catch (Exception e) {
            return null;
        }
    }

    public Cart2 getCart() {
        return cart;
    }

    /**
     * With cached set and a held cart of the same id, it answers at once with a copy and sends no
     * request. Otherwise it needs connectivity, fetches the cart with the cached flag passed on,
     * and holds the reply.
     */
    public void loadCart(Context context, NetworkStatus2 network, boolean cached, String cartId, ResultCallback<Cart2> callback) {
        if (cached) {
            if (cart != null && cart.getID().equals(cartId)) {
                callback.onSuccess(copyViaJson(cart, Cart2.class));

                return;
            }
        }

        if (network.isOnline()) {
            cartService.getCart2(context, network, cached, cartId, new ResultCallback<Cart2>() {
                @Override
                public void onSuccess(Cart2 object) {
                    cart = object;
                    callback.onSuccess(copyViaJson(cart, Cart2.class));
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });

        } else {
            callback.onError(1);
        }
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void storeCartId(Context context, String cartId) {
        cache.restoreCart(context, cartId);
    }

}
