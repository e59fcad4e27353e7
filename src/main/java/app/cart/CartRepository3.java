/*
 * Fetches delivery options, store locations and delivery-method availability through
 * DeliveryMethodsClient, keeping the last delivery options and store list in memory for later
 * reads. One shared instance exists until clear, which also resets the client. Each fetch checks
 * connectivity first and reports 1 when offline. Otherwise the client's results and error codes
 * pass straight through, apart from the empty-options case.
 */
package app.cart;

import android.content.Context;

import app.callback.ResultCallback;
import cart.model.DeliveryMethodAvailability;
import cart.model.DeliveryOption;
import delivery.DeliveryOptions;
import app.logging.NetworkStatus2;
import store.StoreInfo;
import storelocation.StoreLocations;

import java.util.ArrayList;
import java.util.List;

public class CartRepository3 {
    /**
     * Once this is set, getCartRepository ignores its argument; clear sets it back to null.
     */
    private static CartRepository3 instance;
    private final DeliveryMethodsClient client;
    /**
     * Last non-empty delivery options; null until the first such reply and after clear.
     */
    private List<DeliveryOption> stores;
    /**
     * Store entries from the last fetchStores reply; null before the first reply and after clear.
     */
    private List<StoreInfo> products;

    private CartRepository3(DeliveryMethodsClient client) {
        this.client = client;
    }

    public static CartRepository3 getCartRepository(DeliveryMethodsClient client) {
        if (instance == null) {

            instance = new CartRepository3(client);
        }

        return instance;
    }

    /**
     * A reply with null or empty options fails with 105 and leaves the cached list unchanged.
     * Otherwise the cached list is refilled in place, so a list obtained earlier from getStores
     * shows the new options, and that same list goes to the callback.
     */
    public void fetchDeliveryOptions(Context context, NetworkStatus2 network, String postCode,
                                     String cartId, String methodCode, final ResultCallback callback) {

        if (network.isOnline()) {
            client.getDeliveryOptions(context, network, postCode, cartId, methodCode,new ResultCallback<DeliveryOptions>() {
                @Override
                public void onSuccess(DeliveryOptions object) {
                    if(object.getOptions()==null || object.getOptions().size()==0) callback.onError(105);
                    else {
                        if (stores == null) {
                            stores = new ArrayList<>();
                        }

                        stores.clear();
                        stores.addAll(object.getOptions());
                        callback.onSuccess(stores);
                    }
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        }
        else {
            callback.onError(1);
        }
    }

    /**
     * Caches the reply's store entries, or an empty list when it has none, and hands over the full
     * reply. The reply paths skip a null callback.
     */
    public void fetchStores(NetworkStatus2 network, String cartId, String postcode, final ResultCallback<StoreLocations> callback) {
        if (network.isOnline()) {
            client.getStores(network, cartId, postcode,new ResultCallback<StoreLocations>() {
                @Override
                public void onSuccess(StoreLocations object) {
                    if (products == null) {
                        products = new ArrayList<>();
                    }

                    products.clear();

                    if (object.getStores() != null) {
                        products.addAll(object.getStores());
                    }

                    if(callback!=null) {
                        callback.onSuccess(object);
                    }
                }

                @Override
                public void onError(int code) {
                    if(callback!=null) {
                        callback.onError(code);
                    }
                }
            });
        }
        else {
            callback.onError(1);
        }
    }

    /**
     * Passes the availability reply through without caching it.
     */
    public void fetchMethodAvailability(NetworkStatus2 network, String cartId, String postcode, String serviceCode, final ResultCallback<DeliveryMethodAvailability> callback) {
        if (network.isOnline()) {
            client.checkMethodAvailability(network, cartId, postcode, serviceCode,new ResultCallback<DeliveryMethodAvailability>() {
                @Override
                public void onSuccess(DeliveryMethodAvailability object) {
                    callback.onSuccess(object);
                }

                @Override
                public void onError(int code) {
                    callback.onError(code);
                }
            });
        }
        else {
            callback.onError(1);
        }
    }

    /**
     * True from the first non-empty delivery options reply until clear.
     */
    public boolean hasStores() {
        return stores != null;
    }

    public List<DeliveryOption> getStores() {
        return stores;
    }

    public List<StoreInfo> getProducts() {
        return products;
    }

    /**
     * Also nulls the shared instance, so the next getCartRepository call builds a new one with the
     * client it is given.
     */
    public void clear() {
        client.reset();
        stores = null;
        products = null;
        instance = null;
    }

    /** The delivery options last loaded for the cart and address, as the checkout lists them; null before. */
    public List<deliverymethods.DeliveryMethodItem> getDeliveryMethods() {
        // A new wrapper list is built on every call, so edits to it do not reach the cached
        // options.
        if (stores == null) {
            return null;
        }
        List<deliverymethods.DeliveryMethodItem> items = new ArrayList<>();
        for (DeliveryOption option : stores) {
            items.add(new deliverymethods.DeliveryMethodItem(option));
        }
        return items;
    }
}
