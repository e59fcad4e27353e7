/*
 * Fetches guest and returning-customer orders and order tracking through a Retrofit
 * OrderTrackingService. Each result goes to a ResultCallback as either the response body or an
 * integer error code. The two guest methods use the shared static service. The returning-customer
 * list, by-id and with-tracking methods use a service the caller passes in.
 * fetchReturningCustomerTracking and fetchStoreDeliveredOrders build a cached service from the
 * Context and TokenStore on every call. Every request targets the search URL from AppConfig. The
 * codes used are 1, 2, 3, 10 and 100, and which code a given outcome maps to differs from method
 * to method.
 */
package app.orders2;

import android.content.Context;

import app.callback.ResultCallback;
import app.customer.TokenStore;
import app.logging.NetworkStatus2;
import app.network2.RetrofitFactory;

import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;

import config.AppConfig;
import config.SessionInfo;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

import order.model.Order2;
import order.model.OrderList;
import order.model.OrderTracking;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderTrackingClient {
    /**
     * Shared default service, created alongside the first instance in getInstance.
     */
    private static OrderTrackingService service;
    private static OrderTrackingClient instance;
    private final AppConfig config;


    private OrderTrackingClient(){
        // AppConfig is captured once here and supplies the base URL for every request.
        config = AppConfig.getInstance();
    }

    /**
     * The static service is built only when the instance is first created, so callers must go
     * through getInstance before the guest methods can use it.
     */
    public static OrderTrackingClient getInstance(){
        if (instance == null){
            instance = new OrderTrackingClient();
            service = RetrofitFactory.createDefaultService(OrderTrackingService.class);
        }
        return instance;
    }

    public void fetchGuestOrder(Context context,
                                NetworkStatus2 networkStatus,
                                String id, String email,
                                String postcode,
                                final ResultCallback<Order2> callback){

        // Only non-empty email and postcode are sent; with both empty the map is empty and only
        // the id identifies the order.
        Map<String, String> params = new HashMap<>();

        if (email != null && !email.isEmpty()){
            params.put("email", email);
        }

        if (postcode != null && !postcode.isEmpty()){
            params.put("postcode", postcode);
        }

        service.getGuestOrder(config.getSearchUrl(), id, params).enqueue(new Callback<Order2>() {
            @Override
            public void onResponse(Call<Order2> call, Response<Order2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // A 403 maps to 100; every other non-success status, and any transport failure
                    // below, maps to 1.
                    if( response.code() == HttpURLConnection.HTTP_FORBIDDEN ){
                        callback.onError(100);
                    }else{
                        callback.onError(1);
                    }
                }
            }

            @Override
            public void onFailure(Call<Order2> call, Throwable t) {
                callback.onError(1);

            }
        });
    }

    public void fetchGuestOrderTracking(NetworkStatus2 networkStatus,
                                        String orderId, String email,
                                        String postcode,
                                        final ResultCallback<OrderTracking> callback){

        // The order id goes both into the path argument and into the query map as orderID.
        Map<String, String> params = new HashMap<>();
        params.put("orderID", orderId);
        if (email != null && !email.isEmpty()){
            params.put("email", email);
        }

        if (postcode != null && !postcode.isEmpty()){
            params.put("postcode", postcode);
        }

        service.getGuestOrderTracking(config.getSearchUrl(), orderId, params).enqueue(new Callback<OrderTracking>() {
            @Override
            public void onResponse(Call<OrderTracking> call, Response<OrderTracking> response) {
                handleTrackingResponse(response, callback);
            }

            @Override
            public void onFailure(Call<OrderTracking> call, Throwable t) {
                notifyTrackingFailure(t, callback);
            }
        });
    }

    public void fetchReturningCustomerTracking(Context context,
                                               NetworkStatus2 networkStatus,
                                               String orderId, String customerID,
                                               final ResultCallback<OrderTracking> callback){

        // A new cached service is built on each call from the context, the search URL and the
        // token store; the shared static service is not used here.
        OrderTrackingService orderTrackingServiceCached = RetrofitFactory.createCachedService(context,OrderTrackingService.class,
                AppConfig.getInstance().getSearchUrl(), TokenStore.getInstance());
        orderTrackingServiceCached.getOrderTrackingForReturningCustomer(config.getSearchUrl(),
                customerID, orderId, SessionInfo.getInstance().getApiVersion()).enqueue(new
        Callback<OrderTracking>() {
            @Override
            public void onResponse(Call<OrderTracking> call, Response<OrderTracking> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    // Any non-success status and any failure give 1, and a successful body is
                    // passed on without a null check.
                    callback.onError(1);
                }
            }

            @Override
            public void onFailure(Call<OrderTracking> call, Throwable t) {
                callback.onError(1);

            }
        });
    }

    /**
     * The service parameter shadows the static field, so the caller's service is the one used;
     * results go through handleReturningResponse and notifyReturningFailure.
     */
    public void fetchReturningCustomerOrders(NetworkStatus2 networkStatus,
                                             OrderTrackingService service,
                                             String customerID, boolean usesOdf,
                                             final ResultCallback<OrderList> callback)
    {

        service.getReturningCustomerOrders(config.getSearchUrl(), customerID,
                SessionInfo.getInstance().getApiVersion()).enqueue(new Callback<OrderList>() {
            @Override
            public void onResponse(Call<OrderList> call, Response<OrderList> response) {
                handleReturningResponse(response, callback);
            }

            @Override
            public void onFailure(Call<OrderList> call, Throwable t) {
                notifyReturningFailure(t, callback);
            }
        });
    }

    /**
     * Works like fetchReturningCustomerOrders but for one order with tracking; non-success and
     * failure both give 1.
     */
    public void fetchReturningCustomerOrderWithTracking(NetworkStatus2 networkStatus,
                                                        OrderTrackingService service,
                                                        String customerID, boolean usesOdf,
                                                        String orderId, final ResultCallback<Order2> callback)
    {

        service.getReturningCustomerOrderByIdWithTracking(config.getSearchUrl(), customerID, orderId,
                SessionInfo.getInstance().getApiVersion()).enqueue(new Callback<Order2>() {
            @Override
            public void onResponse(Call<Order2> call, Response<Order2> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(1);
                }
            }

            @Override
            public void onFailure(Call<Order2> call, Throwable t) {
                callback.onError(1);

            }
        });
    }

        public void fetchStoreDeliveredOrders(NetworkStatus2 networkStatus, String customerID,String storeId, final ResultCallback<OrderList>
            callback, Context context) {
        // Like fetchReturningCustomerTracking, this builds a fresh cached service on every call.
        OrderTrackingService orderTrackingServiceCached = RetrofitFactory.createCachedService(context,OrderTrackingService.class, AppConfig.getInstance()
                .getSearchUrl(), TokenStore.getInstance());
        orderTrackingServiceCached.getReturningCustomerOrdersDeliveredToStore(config.getSearchUrl(), customerID,storeId,
                SessionInfo.getInstance().getApiVersion())
                .enqueue(new Callback<OrderList>
                        () {
                    @Override
                    public void onResponse(Call<OrderList> call, Response<OrderList> response) {
                        if (response.isSuccessful()) {
                            OrderList orders = response.body();
                            callback.onSuccess(orders);
                        } else {
                            // A non-success status gives 3 here, and transport failures split as
                            // IOException 1 and anything else 2.
                            callback.onError(3);
                        }
                    }

                    @Override
                    public void onFailure(Call<OrderList> call, Throwable t) {
                        if (t instanceof IOException) {
                            callback.onError(1);
                        } else {
                            callback.onError(2);
                        }

                    }
                });
    }

    /**
     * Uses the caller's service; success passes the body as it is, possibly null, and non-success
     * or failure give 1.
     */
    public void fetchReturningCustomerOrderById(NetworkStatus2 networkStatus,
                                                OrderTrackingService service,
                                                String customerID, boolean usesOdf,
                                                String orderID, final
                                                ResultCallback<Order2>
                                                        callback) {
        service.getReturningCustomerOrderById(config.getSearchUrl(), customerID, orderID,
                SessionInfo.getInstance().getApiVersion()).enqueue(new Callback<Order2>() {
            @Override
            public void onResponse(Call<Order2> call, Response<Order2> response) {
                if (response.isSuccessful()) {
                    Order2 order = response.body();
                    callback.onSuccess(order);
                } else {
                    callback.onError(1);
                }
            }

            @Override
            public void onFailure(Call<Order2> call, Throwable t) {
                callback.onError(1);

            }
        });
    }


    /**
     * A 2xx with an empty body and a 400 both give 3, and any other non-success status gives 2.
     * For example, a 404 yields 2, while a 200 with no body yields 3.
     */
    private static void handleTrackingResponse(Response<OrderTracking> response, ResultCallback<OrderTracking> callback) {
        OrderTracking tracking = response.body();
        if (response.isSuccessful()) {
            if (tracking != null) {
                callback.onSuccess(tracking);
            } else {
                callback.onError(3);
            }
        } else {
            if( response.code() == HttpURLConnection.HTTP_BAD_REQUEST ){
                callback.onError(3);
            }else{
                callback.onError(2);
            }
        }
    }

    /**
     * A 2xx with no body gives 10; any non-success status gives 2, whatever its code.
     */
    private static void handleReturningResponse(Response<OrderList> response, ResultCallback<OrderList> callback) {
        if (response.isSuccessful()) {
            OrderList orders = response.body();
            if (orders != null) {
                callback.onSuccess(orders);
            } else {
                callback.onError(10);
            }
        } else {
            callback.onError(2);
        }
    }


    /**
     * An IOException, which Retrofit raises for network problems, gives 1; any other throwable
     * gives 2.
     */
    private static void notifyTrackingFailure(Throwable t, ResultCallback<OrderTracking>
            callback) {
        if (t instanceof IOException) {
            callback.onError(1);
        } else {
            callback.onError(2);
        }
    }

    /**
     * Same mapping as notifyTrackingFailure, typed for order lists.
     */
    private static void notifyReturningFailure(Throwable t, ResultCallback<OrderList> callback) {
        if (t instanceof IOException) {
            callback.onError(1);
        } else {
            callback.onError(2);
        }
    }

}
