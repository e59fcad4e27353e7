/*
 * Wraps an OrderTrackingClient with in-memory caches for order lists, a single order and tracking
 * data, and reports every result through a ResultCallback. Each load method checks NetworkStatus2
 * first; offline it either answers from a cache or calls onError with code 1. Online, it calls the
 * client, and every method except fetchAccount stores the success result in a cache. The instance
 * is a lazily created singleton that keeps the client it was first given, and the caches persist
 * across calls until clearCache empties them.
 */
package app.orders;

import android.content.Context;

import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;

import app.logging.NetworkStatus2;

import app.orders2.OrderTrackingClient;

import app.callback.ResultCallback;

import order.model.Order2;
import order.model.OrderList;
import order.model.OrderTracking;

public class OrderTrackingRepository {
    private final OrderTrackingClient api;
    private static OrderTrackingRepository instance;

    private OrderList summaryCache;
    private OrderList trackingCache;
    private Order2 orderCache;
    private OrderTracking accountCache;

    private OrderTrackingRepository(OrderTrackingClient api) {
        this.api = api;
    }

    /**
     * Later calls ignore their api argument and return the first instance.
     */
    public static OrderTrackingRepository getInstance(OrderTrackingClient api) {
        if (instance == null) {
            instance = new OrderTrackingRepository(api);
        }
        return instance;
    }

    /**
     * Online, always hits the network regardless of the cache and refreshes orderCache. Offline,
     * returns whatever order is cached, even one with a different code; with nothing cached it
     * fails with code 1.
     */
    private void loadOrder(NetworkStatus2 network, OrderTrackingService service, String sessionId, boolean reload,
                           String orderCode, ResultCallback<Order2> callback) {

        if (network.isOnline()) {
            api.fetchReturningCustomerOrderWithTracking(network, service, sessionId, reload, orderCode, new ResultCallback<Order2>() {
                @Override
                public void onSuccess(Order2 result) {
                    orderCache = result;
                    callback.onSuccess(result);
                }

                @Override
                public void onError(int errorCode) {
                    callback.onError(errorCode);
                }
            });
        } else {
            if (orderCache != null) {
                callback.onSuccess(orderCache);
            } else {
                callback.onError(1);
            }
        }
    }
    /**
     * Load tracking info
     */
    public void loadTracking(NetworkStatus2 network, OrderTrackingService service, String sessionId, boolean reload,
                             ResultCallback<OrderList> callback) {

        // Uses the cached list unless reload is true or nothing is cached. An offline reload fails
        // with code 1 even when a cached list exists.
        if (reload || trackingCache == null) {
            if (network.isOnline()) {
                api.fetchReturningCustomerOrders(network, service, sessionId, reload, new ResultCallback<OrderList>() {
                    @Override
                    public void onSuccess(OrderList result) {
                        trackingCache = result;
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode) {
                        callback.onError(errorCode);
                    }
                });
            } else {
                callback.onError(1);
            }
        } else {
            callback.onSuccess(trackingCache);
        }
    }

    /**
     * Shares orderCache with the other single-order methods, so an offline call may return an
     * order that any of them loaded.
     */
    public void fetchOrder(Context context, NetworkStatus2 network, String orderId, String sessionId, String orderCode,
                           ResultCallback<Order2> callback) {
        if (network.isOnline()) {
            api.fetchGuestOrder(context, network, orderId, sessionId, orderCode, new ResultCallback<Order2>() {
                @Override
                public void onSuccess(Order2 result) {
                    orderCache = result;
                    callback.onSuccess(result);
                }

                @Override
                public void onError(int errorCode) {
                    callback.onError(errorCode);
                }
            });
        } else {
            if (orderCache != null) {
                callback.onSuccess(orderCache);
            } else {
                callback.onError(1);
            }
        }
    }

    /**
     * Fast lookup from cached tracking list
     */
    public Order2 findOrderByCode(String orderCode) {
        // Searches only the list cached by loadTracking, matching getClientID against the code;
        // returns null when no list is cached or no order matches.
        if (trackingCache != null) {
            for (Order2 o : trackingCache.getOrders()) {
                if (o.getClientID().equals(orderCode)) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * Offline, this never falls back to accountCache and always fails with code 1.
     */
    public void loadAccount(NetworkStatus2 network, String accessToken, String email, String orderCode,
                            ResultCallback<OrderTracking> callback) {

        if (network.isOnline()) {
            api.fetchGuestOrderTracking(network, accessToken, email, orderCode, new ResultCallback<OrderTracking>() {
                @Override
                public void onSuccess(OrderTracking result) {
                    accountCache = result;
                    callback.onSuccess(result);
                }

                @Override
                public void onError(int errorCode) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    /**
     * Passes the result straight through without storing it in any cache.
     */
    public void fetchAccount(Context context, NetworkStatus2 network, String orderId, String sessionId,
                             ResultCallback<OrderTracking> callback) {
        if (network.isOnline()) {
            api.fetchReturningCustomerTracking(context, network, orderId, sessionId, new ResultCallback<OrderTracking>() {
                @Override
                public void onSuccess(OrderTracking result) {
                    callback.onSuccess(result);
                }

                @Override
                public void onError(int errorCode) {
                    callback.onError(errorCode);
                }
            });
        } else {
            callback.onError(1);
        }
    }

    public void loadSummary(NetworkStatus2 network, String sessionId, String accessToken, ResultCallback<OrderList> callback, Context context) {
        // Fetched once and then served from summaryCache on every later call; there is no reload
        // flag, so only clearCache forces a new fetch. The callback runs before the cache is set,
        // so a loadSummary made from inside that callback still finds it empty and fetches again.
        if (summaryCache == null) {
            if (network.isOnline()) {
                api.fetchStoreDeliveredOrders(network, sessionId, accessToken, new ResultCallback<OrderList>() {
                    @Override
                    public void onSuccess(OrderList result) {
                        callback.onSuccess(result);
                        summaryCache = result;
                    }

                    @Override
                    public void onError(int errorCode) {
                        callback.onError(errorCode);
                    }
                }, context);
            } else {
                callback.onError(1);
            }
        } else {
            callback.onSuccess(summaryCache);
        }
    }

    public void loadOrderPreferCache(NetworkStatus2 network, OrderTrackingService service, String sessionId, boolean reload,
                                     String orderCode, ResultCallback<Order2> callback) {


        // Without reload, a cached order is reused only when its client ID equals orderCode; for
        // example, cached order A and a request for B goes to loadOrder. With reload, the call
        // always goes to loadOrder.
        if (!reload) {
            if (orderCache != null && orderCache.getClientID().equals(orderCode)) {
                callback.onSuccess(orderCache);
            } else {
                loadOrder(network, service, sessionId, reload, orderCode, callback);
            }
        } else {

            loadOrder(network, service, sessionId, reload, orderCode, callback);
        }
    }

    public void loadOrderMatching(NetworkStatus2 network, OrderTrackingService service, String sessionId, boolean reload,
                                  String orderCode, ResultCallback<Order2> callback) {

        // The cache is checked before reload is considered, so a matching cached order is returned
        // even when reload is true.
        if (orderCache != null && orderCache.getClientID().equals(orderCode)) {
            callback.onSuccess(orderCache);
        } else {
            if (network.isOnline()) {
                api.fetchReturningCustomerOrderById(network, service, sessionId, reload, orderCode, new ResultCallback<Order2>() {
                    @Override
                    public void onSuccess(Order2 result) {
                        orderCache = result;
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode) {
                        // On a network error it falls back to the list cached by loadTracking, so
                        // a success here may carry an order from that list rather than a freshly
                        // fetched one.
                        Order2 order = findOrderByCode(orderCode);
                        if (order != null) {
                            callback.onSuccess(order);
                        } else {
                            callback.onError(errorCode);
                        }
                    }
                });
            } else {
                Order2 order = findOrderByCode(orderCode);
                if (order != null) {
                    callback.onSuccess(order);
                } else {
                    callback.onError(1);
                }
            }
        }
    }

    public void clearCache() {
        // Empties all four caches, so the next loadTracking and loadSummary fetch again, and
        // offline fallbacks fail with code 1 until new data is loaded.
        accountCache = null;
        trackingCache = null;
        summaryCache = null;
        orderCache = null;
    }
}
