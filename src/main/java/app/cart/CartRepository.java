/*
 * Wraps a Retrofit cart service so that each public method builds a request, enqueues it
 * asynchronously and reports the outcome to a ResultCallback or an ActionCallback. Every call
 * first picks a service through serviceFor. When the token store reports a session, that is a
 * lazily built service bound to the configured search URL; otherwise it is the default service
 * created in getInstance. The search URL and locale come from the AppConfig given to the first
 * getInstance call. Failures become small integer codes: 1 for IOException transport failures, 2
 * for other failures and unsuccessful responses, and 409 passed through by some methods.
 */
package app.cart;

import android.content.Context;

import com.privirio.meshcommercesdk.retrofit.service.cart.CartService;

import app.callback.ResultCallback;
import cart.model.Cart2;
import cart.model.CartContentsUpdate;
import cart.model.CartStatus;
import cart.model.CheckoutUpdate;
import cart.model.DeliveryOption;
import cart.model.DeliverySlot2;
import cart.model.DiscountCodesUpdate;
import cart.model.IdReference;
import app.logging.NetworkStatus2;
import app.customer.TokenStore;
import delivery.DeliveryDetails;
import error.HttpErrorInfo;
import app.network2.RetrofitFactory;
import app.data.model.Customer2;
import app.data.model.CustomerAddress;
import com.vallario.domain.entities.cart.request.TimeSlot;
import com.vallario.domain.entities.cart.request.ResetDeliveryAddressRequestBody;
import com.vallario.domain.entities.cart.request.DeliveryMethodRequestBody;
import delivery.DeliveryMethodRequest;
import config.AppConfig;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CartRepository {
    /**
     * Single shared instance, assigned on the first getInstance call and never replaced.
     */
    private static CartRepository instance;
    /**
     * Supplies the search URL used as the base of every request, and the locale sent with most of
     * them.
     */
    private AppConfig session;
    /**
     * Static and never reset here, so once built it keeps the search URL and token store it was
     * created with for the rest of the process.
     */
    private static CartService cachedService;
    /**
     * Assigned together with instance in getInstance, so it exists before any method can be called
     * on the returned object.
     */
    private static CartService plainService;
    /**
     * Asked for hasSession on every call to choose the service, and handed to the cached service
     * when that service is first built.
     */
    private TokenStore addressStore;

    private CartRepository(AppConfig appConfig, TokenStore auth) {
        this.session = appConfig;
        this.addressStore = auth;
    }

    /**
     * Sends a transfer status update whose body is the given JSON string. A successful response
     * with status exactly "Complete" reports success. Any other status reports failure with
     * HttpErrorInfo code 3. The body's cart id is passed on in both cases.
     */
    private void updateTransfer(Context context, String cartId, final ActionCallback actionCallback, String json) {
        serviceFor(addressStore.hasSession(context), context).cartTransferUpdate(session.getSearchUrl(), cartId, json, session.getLocale()).enqueue(new Callback<CartStatus>() {
            @Override
            public void onFailure(Call<CartStatus> call, Throwable throwable) {
                actionCallback.onError(CartRepository.errorCode(throwable));
            }

            @Override
            public void onResponse(Call<CartStatus> call, Response<CartStatus> response) {
                if (response.isSuccessful()) {
                    CartStatus body = response.body();
                    if (body.getStatus().equals("Complete")) {
                        actionCallback.onResult(true, null, body.getCartID());
                    } else {
                        actionCallback.onResult(false, new HttpErrorInfo(3, ""), body.getCartID());
                    }
                } else {
                    // Every non-2xx response collapses to code 2 here; no status code is kept
                    // distinct.
                    actionCallback.onError(2);
                }
            }
        });
    }

    // Sessions get a lazily created service of their own; otherwise the shared default service is used.
    private CartService serviceFor(boolean authenticated, Context context) {
        // Check-then-create on the static field: the first authenticated call builds the service
        // and stores it, and later authenticated calls return the stored one.
        if (authenticated) {
            CartService cartService = cachedService;
            if (cartService == null) {
                // Built from the current search URL, so a later change to that URL does not reach
                // this service once it exists.
                CartService createdService = RetrofitFactory.createCachedService(context, CartService.class, session.getSearchUrl(), addressStore);
                cachedService = createdService;
                return createdService;
            }
            return cartService;
        }
        return plainService;
    }

    // Network failures map to 1, anything else to 2.
    private static int errorCode(Throwable throwable) {
        if (throwable instanceof IOException) {
            return 1;
        }
        return 2;
    }

    /**
     * Creates the singleton and the default service together on the first call only. Later calls
     * return the existing instance and ignore their arguments. For example, calling with config A
     * and then config B keeps A's search URL and locale.
     */
    public static CartRepository getInstance(AppConfig appConfig, TokenStore auth) {
        if (instance == null) {
            instance = new CartRepository(appConfig, auth);
            plainService = RetrofitFactory.createDefaultService(CartService.class);
        }
        return instance;
    }

    /**
     * Sends discount codes for the cart and hands the returned cart to the callback. Unlike
     * getCart, a 409 here is reported as the generic 2.
     */
    public void applyDiscountCode(Context ctx, NetworkStatus2 networkStatus, DiscountCodesUpdate discountCodesUpdate, String cartId, final ResultCallback<Cart2> resultCallback) {
        serviceFor(addressStore.hasSession(ctx), ctx).applyDiscountCode(session.getSearchUrl(), cartId, session.getLocale(), discountCodesUpdate).enqueue(new Callback<Cart2>() {
            @Override
            public void onFailure(Call<Cart2> call, Throwable throwable) {
                resultCallback.onError(CartRepository.errorCode(throwable));
            }

            @Override
            public void onResponse(Call<Cart2> call, Response<Cart2> response) {
                if (response.isSuccessful()) {
                    resultCallback.onSuccess(response.body());
                } else {
                    resultCallback.onError(2);
                }
            }
        });
    }

    /**
     * Reuses updateTransfer with a fixed body that sets status to Cancelled. The callback
     * therefore reports success only if the server answers "Complete".
     */
    public void cancelTransfer(Context ctx, NetworkStatus2 networkStatus, String cartId, ActionCallback actionCallback) {
        updateTransfer(ctx, cartId, actionCallback, "{\"status\":\"Cancelled\"}");
    }

    /**
     * Builds a CheckoutUpdate that links the cart to the customer, adds billing and delivery
     * address references when those addresses are found, optionally adds a delivery slot, and
     * sends it.
     */
    public void setCustomer(Context ctx, NetworkStatus2 networkStatus, boolean includeDelivery, DeliveryDetails deliveryChoice, Cart2 cart, Customer2 customer, final ResultCallback<Cart2> resultCallback) {
        CartService service = serviceFor(addressStore.hasSession(ctx), ctx);
        CheckoutUpdate checkoutUpdate = new CheckoutUpdate();
        checkoutUpdate.setId(cart.getId());
        IdReference idReference = new IdReference();
        idReference.setId(customer.getId());
        checkoutUpdate.setCustomer(idReference);
        // The address lookup goes through the TokenStore singleton rather than the addressStore
        // field.
        TokenStore tokenStore = TokenStore.getInstance();
        // Addresses are examined only when the customer has at least one. A null or empty list
        // leaves both address references and the guest delivery unset.
        if (customer.getAddresses() != null && customer.getAddresses().size() > 0) {
            CustomerAddress billingAddress = tokenStore.findAddressByType(customer.getAddresses(), "billingAddress");
            if (billingAddress != null) {
                String billingId = billingAddress.getId();
                IdReference billingReference = new IdReference();
                billingReference.setId(billingId);
                checkoutUpdate.setBillingAddress(billingReference);
            }
            CustomerAddress deliveryAddress = tokenStore.findAddressByType(customer.getAddresses(), "deliveryAddress");
            if (deliveryAddress != null) {
                String deliveryId = deliveryAddress.getId();
                IdReference deliveryReference = new IdReference();
                deliveryReference.setId(deliveryId);
                checkoutUpdate.setDeliveryAddress(deliveryReference);
            }
            // For a guest whose cart has a delivery option but no delivery address, only the
            // delivery method id is copied. When includeDelivery is true, the slot set further
            // down replaces it.
            if (customer.getGuest() && cart.getDeliveryAddress() == null && cart.getDelivery() != null) {
                DeliveryOption delivery = cart.getDelivery();
                DeliverySlot2 guestDelivery = new DeliverySlot2();
                guestDelivery.setDeliveryMethodID(delivery.getDeliveryMethodID());
                checkoutUpdate.setDelivery(guestDelivery);
            }
        }
        // The method id comes from the explicit choice first and falls back to the cart's current
        // delivery. With neither, the slot carries no method id.
        String deliveryMethodId = null;
        DeliverySlot2 deliverySlot = new DeliverySlot2();
        if (deliveryChoice != null) {
            deliverySlot.setDate(deliveryChoice.getDate());
            // getSlot() is dereferenced directly, so a non-null choice must carry a slot.
            deliverySlot.setTimeSlot(new TimeSlot(deliveryChoice.getSlot().getStartTime(), deliveryChoice.getSlot().getEndTime()));
            deliveryMethodId = deliveryChoice.getDeliveryMethodId();
        } else if (cart.getDelivery() != null) {
            deliveryMethodId = cart.getDelivery().getDeliveryMethodID();
        }
        if (deliveryMethodId != null) {
            deliverySlot.setDeliveryMethodID(deliveryMethodId);
        }
        DeliveryOption currentDelivery = cart.getDelivery();
        // The store id always comes from the cart's current delivery, even when a new choice was
        // passed.
        if (currentDelivery != null && currentDelivery.getStoreID() != null) {
            deliverySlot.setStoreID(currentDelivery.getStoreID());
        }
        // Without includeDelivery the slot built above is discarded. Only the customer, the
        // address references and any guest delivery method are sent.
        if (includeDelivery) {
            checkoutUpdate.setDelivery(deliverySlot);
        }
        // This endpoint receives no locale, unlike the other calls here.
        service.cartSetCustomer(session.getSearchUrl(), cart.getID(), checkoutUpdate).enqueue(new Callback<Cart2>() {
            @Override
            public void onFailure(Call<Cart2> call, Throwable throwable) {
                resultCallback.onError(CartRepository.errorCode(throwable));
            }

            @Override
            public void onResponse(Call<Cart2> call, Response<Cart2> response) {
                if (response.isSuccessful()) {
                    resultCallback.onSuccess(response.body());
                } else {
                    resultCallback.onError(2);
                }
            }
        });
    }

    /**
     * Requests a cart transfer and maps the returned status. "Pending" passes the cart id to
     * onMessage. "Complete" reports success with HttpErrorInfo code 1. "Expired" reports failure
     * with code 2, and "Error" reports failure with code 3.
     */
    public void transferCart(Context ctx, NetworkStatus2 networkStatus, String cartId, final ActionCallback actionCallback) {
        serviceFor(addressStore.hasSession(ctx), ctx).cartTransfer(session.getSearchUrl(), cartId, session.getLocale()).enqueue(new Callback<CartStatus>() {
            @Override
            public void onFailure(Call<CartStatus> call, Throwable throwable) {
                actionCallback.onError(CartRepository.errorCode(throwable));
            }

            @Override
            public void onResponse(Call<CartStatus> call, Response<CartStatus> response) {
                if (response.isSuccessful()) {
                    CartStatus body = response.body();
                    String status = body.getStatus();
                    String cartID = body.getCartID();
                    // Status strings are compared case-sensitively, and a status outside these
                    // four invokes no callback at all.
                    if (status.equals("Pending")) {
                        actionCallback.onMessage(cartID);
                    } else if (status.equals("Complete")) {
                        actionCallback.onResult(true, new HttpErrorInfo(1, ""), body.getCartID());
                    } else if (status.equals("Expired")) {
                        actionCallback.onResult(false, new HttpErrorInfo(2, ""), body.getCartID());
                    } else if (status.equals("Error")) {
                        actionCallback.onResult(false, new HttpErrorInfo(3, ""), body.getCartID());
                    }
                } else {
                    actionCallback.onError(2);
                }
            }
        });
    }

    /**
     * Creates a cart with the given contents and returns the server's cart to the callback.
     */
    public void createCart(Context ctx, NetworkStatus2 networkStatus, CartContentsUpdate cartContentsUpdate, final ResultCallback<Cart2> resultCallback) {
        serviceFor(addressStore.hasSession(ctx), ctx).createCart(session.getSearchUrl(), session.getLocale(), cartContentsUpdate).enqueue(new Callback<Cart2>() {
            @Override
            public void onFailure(Call<Cart2> call, Throwable throwable) {
                resultCallback.onError(CartRepository.errorCode(throwable));
            }

            @Override
            public void onResponse(Call<Cart2> call, Response<Cart2> response) {
                if (response.isSuccessful()) {
                    resultCallback.onSuccess(response.body());
                } else if (response.code() == 409) {
                    resultCallback.onError(409);
                } else {
                    resultCallback.onError(2);
                }
            }
        });
    }

    /**
     * Fetches the cart by id. Error mapping matches createCart, with 409 kept distinct.
     */
    public void getCart(Context ctx, NetworkStatus2 networkStatus, boolean refresh, String cartId, final ResultCallback<Cart2> resultCallback) {
        serviceFor(addressStore.hasSession(ctx), ctx).getCart(session.getSearchUrl(), cartId, session.getLocale()).enqueue(new Callback<Cart2>() {
            @Override
            public void onFailure(Call<Cart2> call, Throwable throwable) {
                resultCallback.onError(CartRepository.errorCode(throwable));
            }

            @Override
            public void onResponse(Call<Cart2> call, Response<Cart2> response) {
                if (response.isSuccessful()) {
                    resultCallback.onSuccess(response.body());
                } else if (response.code() == 409) {
                    resultCallback.onError(409);
                } else {
                    resultCallback.onError(2);
                }
            }
        });
    }

    /**
     * Sends an empty ResetDeliveryAddressRequestBody to clear the cart's delivery address. In this
     * method the callback comes before cartId in the parameter list.
     */
    public void resetDeliveryAddress(Context ctx, NetworkStatus2 networkStatus, final ResultCallback<Cart2> resultCallback, String cartId) {
        serviceFor(addressStore.hasSession(ctx), ctx).resetCartDeliveryAddress(session.getSearchUrl(), cartId, session.getLocale(), new ResetDeliveryAddressRequestBody()).enqueue(new Callback<Cart2>() {
            @Override
            public void onFailure(Call<Cart2> call, Throwable throwable) {
                resultCallback.onError(CartRepository.errorCode(throwable));
            }

            @Override
            public void onResponse(Call<Cart2> call, Response<Cart2> response) {
                if (response.isSuccessful()) {
                    resultCallback.onSuccess(response.body());
                } else if (response.code() == 409) {
                    resultCallback.onError(409);
                } else {
                    resultCallback.onError(2);
                }
            }
        });
    }

    /**
     * Sets the delivery method, with an optional date and time slot taken from deliveryChoice. The
     * store id is always null here, and deliveryType travels in the DeliveryMethodRequest wrapper
     * rather than in the body.
     */
    public void updateDeliveryMethod(NetworkStatus2 networkStatus, Context ctx, String deliveryMethodId, String cartId, DeliveryDetails deliveryChoice, String deliveryType, final ResultCallback<Cart2> resultCallback) {
        CartService service = serviceFor(addressStore.hasSession(ctx), ctx);
        String date = null;
        TimeSlot addressRequest = null;
        // With no choice, the date and time slot are sent as null, so only the method id changes.
        if (deliveryChoice != null) {
            date = deliveryChoice.getDate();
            addressRequest = new TimeSlot(deliveryChoice.getSlot().getStartTime(), deliveryChoice.getSlot().getEndTime());
        }
        // The body's argument order is method id, date, time slot, store id; updateShippingMethod
        // fills the last one instead of the middle two.
        DeliveryMethodRequest deliveryMethodRequest = new DeliveryMethodRequest(new DeliveryMethodRequestBody(deliveryMethodId, date, addressRequest, null), deliveryType);
        service.updateDeliveryMethod(session.getSearchUrl(), cartId, session.getLocale(), deliveryMethodRequest).enqueue(new Callback<Cart2>() {
            @Override
            public void onFailure(Call<Cart2> call, Throwable throwable) {
                resultCallback.onError(CartRepository.errorCode(throwable));
            }

            @Override
            public void onResponse(Call<Cart2> call, Response<Cart2> response) {
                if (response.isSuccessful()) {
                    resultCallback.onSuccess(response.body());
                } else {
                    resultCallback.onError(2);
                }
            }
        });
    }

    /**
     * Uses the same endpoint as updateDeliveryMethod but sends a store id instead of a date and
     * slot, with a null delivery type.
     */
    public void updateShippingMethod(NetworkStatus2 networkStatus, Context ctx, String deliveryMethodId, String storeId, String cartId, final ResultCallback<Cart2> resultCallback) {
        serviceFor(addressStore.hasSession(ctx), ctx).updateDeliveryMethod(session.getSearchUrl(), cartId, session.getLocale(), new DeliveryMethodRequest(new DeliveryMethodRequestBody(deliveryMethodId, null, null, storeId), null)).enqueue(new Callback<Cart2>() {
            @Override
            public void onFailure(Call<Cart2> call, Throwable throwable) {
                resultCallback.onError(CartRepository.errorCode(throwable));
            }

            @Override
            public void onResponse(Call<Cart2> call, Response<Cart2> response) {
                if (response.isSuccessful()) {
                    resultCallback.onSuccess(response.body());
                } else {
                    resultCallback.onError(2);
                }
            }
        });
    }

    /**
     * Updates the contents of an existing cart. As in createCart, a 409 is reported distinctly and
     * other failures become 2.
     */
    public void updateCart(Context ctx, NetworkStatus2 networkStatus, CartContentsUpdate cartContentsUpdate, final ResultCallback<Cart2> resultCallback, String cartId) {
        serviceFor(addressStore.hasSession(ctx), ctx).updateCart(session.getSearchUrl(), cartId, session.getLocale(), cartContentsUpdate).enqueue(new Callback<Cart2>() {
            @Override
            public void onFailure(Call<Cart2> call, Throwable throwable) {
                resultCallback.onError(CartRepository.errorCode(throwable));
            }

            @Override
            public void onResponse(Call<Cart2> call, Response<Cart2> response) {
                if (response.isSuccessful()) {
                    resultCallback.onSuccess(response.body());
                } else if (response.code() == 409) {
                    resultCallback.onError(409);
                } else {
                    resultCallback.onError(2);
                }
            }
        });
    }

    // CartManager's names for the same calls (it was written against CartRepository2)

    public void getCart2(Context ctx, NetworkStatus2 networkStatus, boolean refresh, String cartId, final ResultCallback<Cart2> resultCallback) {
        // Pure delegation, so results and error codes match getCart exactly; the same holds for
        // the three methods below and their counterparts.
        getCart(ctx, networkStatus, refresh, cartId, resultCallback);
    }

    public void createCart2(Context ctx, NetworkStatus2 networkStatus, CartContentsUpdate cartContentsUpdate, final ResultCallback<Cart2> resultCallback) {
        createCart(ctx, networkStatus, cartContentsUpdate, resultCallback);
    }

    public void updateCart2(Context ctx, NetworkStatus2 networkStatus, CartContentsUpdate cartContentsUpdate, final ResultCallback<Cart2> resultCallback, String cartId) {
        updateCart(ctx, networkStatus, cartContentsUpdate, resultCallback, cartId);
    }

    public void applyDiscountCode2(Context ctx, NetworkStatus2 networkStatus, DiscountCodesUpdate discountCodesUpdate, String cartId, final ResultCallback<Cart2> resultCallback) {
        applyDiscountCode(ctx, networkStatus, discountCodesUpdate, cartId, resultCallback);
    }
}
