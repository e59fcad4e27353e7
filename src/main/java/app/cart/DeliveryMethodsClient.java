/*
 * Wraps a Retrofit DeliveryMethodsService to request delivery options, nearby stores and
 * delivery-method availability for a cart and postcode, each sent to the configured search URL
 * with the app locale. The service, config and instance live in static fields. The first
 * getDeliveryClient call builds them, picking a cached service tied to TokenStore when a session
 * exists and a default one otherwise; reset clears them so the next call rebuilds. Requests run
 * asynchronously through enqueue: successes hand over the body, HTTP errors mostly map to 2, and
 * transport failures go through toErrorCode.
 */
package app.cart;

import android.content.Context;

import com.privirio.meshcommercesdk.retrofit.service.cart.DeliveryMethodsService;

import app.network2.RetrofitFactory;
import app.callback.ResultCallback;
import cart.model.DeliveryMethodAvailability;
import config.AppConfig;
import delivery.DeliveryOptions;
import app.giftcard.GetGiftCardError;
import app.logging.NetworkStatus2;
import app.logging.ResponseConverter;
import app.customer.TokenStore;
import storelocation.StoreLocations;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeliveryMethodsClient {
    private static DeliveryMethodsService service;
    private static AppConfig config;
    private static DeliveryMethodsClient instance;

    /**
     * The session choice is made once here; a session that starts later is only picked up after
     * reset and a new getDeliveryClient call.
     */
    private DeliveryMethodsClient(Context context) {
        config = AppConfig.getInstance();

        if (TokenStore.getInstance().hasSession(context)) {
            service = RetrofitFactory.createCachedService(context, DeliveryMethodsService.class, config.getSearchUrl(), TokenStore.getInstance());

        } else {
            service = RetrofitFactory.createDefaultService(DeliveryMethodsService.class);
        }
    }

    /**
     * Connection failures (IOException) map to 1, the same code callers report when offline; every
     * other failure maps to 2.
     */
    private static int toErrorCode(Throwable t) {
        if (t instanceof IOException) {
            return 1; // no network
        }

        return 2;
    }

    /**
     * The context is used only when the instance is first built.
     */
    public static DeliveryMethodsClient getDeliveryClient(Context context) {
        if (instance == null) {
            instance = new DeliveryMethodsClient(context);
        }

        return instance;
    }


    /**
     * Connectivity is checked by the caller, not here. The literal "stores" is sent as a fixed
     * argument next to the method code.
     */
    public void getDeliveryOptions(Context context, NetworkStatus2 network, String postcode, String cartID, String methodCode,
                                   final ResultCallback<DeliveryOptions> callback) {

            service.getDeliveryOptionsForPostCode(config.getSearchUrl(), postcode, cartID, "stores",methodCode, config.getLocale()).enqueue(new Callback<DeliveryOptions>() {
                @Override
                public void onResponse(Call<DeliveryOptions> call, Response<DeliveryOptions> response) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        // Error bodies are parsed as GetGiftCardError. Only a 409 carrying error
                        // code CART_DELIVERY_OPTIONS_GET_2 or CART_DELIVERY_OPTIONS_GET_3 maps to
                        // 59; any other failed status maps to 2.
                        GetGiftCardError errors = ResponseConverter.convertError(response, GetGiftCardError.class);
                        if (response.code() == 409 && ResponseConverter.hasErrors(errors)) {

                            if(errors.getError().getCode().equals("CART_DELIVERY_OPTIONS_GET_3") || errors.getError().getCode().equals("CART_DELIVERY_OPTIONS_GET_2")) {
                                callback.onError(59);
                            }
                            else {
                                callback.onError(2);
                            }
                        } else {
                            callback.onError(2);
                        }
                    }
                }

                @Override
                public void onFailure(Call<DeliveryOptions> call, Throwable t) {
                    callback.onError(toErrorCode(t));
                }
            });

    }

    /**
     * Any failed status maps to 2 without reading the error body; here the postcode comes before
     * the cart id in the service call.
     */
    public void getStores(NetworkStatus2 network, String cartId, String postcode, final ResultCallback<StoreLocations> callback) {

            service.getStoresForPostCode(config.getSearchUrl(), postcode, cartId, config.getLocale()).enqueue(new Callback<StoreLocations>() {
                @Override
                public void onResponse(Call<StoreLocations> call, Response<StoreLocations> response) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(2);
                    }
                }

                @Override
                public void onFailure(Call<StoreLocations> call, Throwable t) {
                    callback.onError(toErrorCode(t));
                }
            });

    }

    /**
     * Uses the same mapping as getStores; here the cart id comes before the postcode, and the
     * locale before the service code.
     */
    public void checkMethodAvailability(NetworkStatus2 network, String cartId, String postcode, String serviceCode, final ResultCallback<DeliveryMethodAvailability> callback) {

            service.checkDeliveryMethodAvailability(config.getSearchUrl(), cartId, postcode, config.getLocale(), serviceCode).enqueue(new Callback<DeliveryMethodAvailability>() {
                @Override
                public void onResponse(Call<DeliveryMethodAvailability> call, Response<DeliveryMethodAvailability> response) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body());
                    } else {
                        callback.onError(2);
                    }
                }

                @Override
                public void onFailure(Call<DeliveryMethodAvailability> call, Throwable t) {
                    callback.onError(toErrorCode(t));
                }
            });

    }

    /**
     * Clears all three static fields, so an instance obtained earlier has no service or config
     * until getDeliveryClient runs again.
     */
    public void reset() {
        instance = null;
        service = null;
        config = null;
        instance = null;
    }
}
