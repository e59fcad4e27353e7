package app.customer;

import android.content.Context;

import app.auth.AuthToken;
import app.callback.ResultCallback;
import app.data.model.CardCollection;
import app.data.model.CartRequest;
import app.data.model.CartResponse;
import app.data.model.CustomerAddress;
import app.data.model.Customer2;
import app.data.model.EmailRequest;
import com.vallario.domain.entities.customer.KlarnaInstoreToken;
import com.vallario.domain.entities.customer.NikeConnectRequest;
import app.data.model.NikeConnectResponse2;
import app.data.model.ApiResponse;
import app.logging.NetworkStatus2;
import search.SearchController;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Process-wide session holder. In memory it keeps the token, a Customer2 in `cart` and a
 * CardCollection in `customer`. Network methods check connectivity first; when offline they report
 * code 1 and do not call the API.
 */
public class SessionManager {

    private static SessionManager instance;
    private AuthToken authToken;
    private Customer2 cart;
    private CardCollection customer;
    private CustomerClient api;
    private TokenStore tokenStore;

    private SessionManager(CustomerClient a, TokenStore c) {
        this.api = a;
        this.tokenStore = c;
    }

    /**
     * The arguments are used only on the first call. Later calls return the existing instance and
     * ignore what they are given.
     */
    public static SessionManager getInstance(CustomerClient a, TokenStore c) {
        if (instance == null) {
            instance = new SessionManager(a, c);
        }
        return instance;
    }

    /**
     * Returns the first address flagged as primary billing. Returns null when the cart is null or
     * no address has the flag. The address list is iterated without a null check, so a non-null
     * cart must carry a list.
     */
    private CustomerAddress findBillingItem(Customer2 cart) {

        // Check if we have a cart
        if (cart != null) {

            for (CustomerAddress currentItem : cart.getAddresses()) {
                if (currentItem.isPrimaryBillingAddress()) {
                    return currentItem;
                }
            }
        }
        return null;
    }

    /**
     * Same rules as findBillingItem, but for the primary delivery flag.
     */
    private CustomerAddress findDeliveryItem(Customer2 cart) {

        if (cart != null) {

            for (CustomerAddress currentItem : cart.getAddresses()) {
                if (currentItem.isPrimaryAddress()) {
                    return currentItem;
                }
            }
        }

        return null;
    }

    /**
     * The customer is kept in memory only when saveToken has stored a customer id. Otherwise it is
     * dropped and the previous cart stays. A null context yields no id, so nothing is kept.
     */
    final void saveCart(Context context, Customer2 customer) {
        String customerId = tokenStore.getStoredCustomerId(context);
        if (customerId != null) {
            this.cart = customer;
        }
    }

    /**
     * A refresh runs only when a refresh token is stored and its stored expiry has not passed.
     * Otherwise code 9 is reported with no network call. fetchToken clears the in-memory state
     * before it calls the API.
     */
    private void fetchTokenIfOnline(Context context,
                                    NetworkStatus2 networkStatus,
                                    String tokenRequestData,
                                    ResultCallback<AuthToken> callback) {
        if (tokenRequestData != null) {
            if (isRefreshTokenValid(context)) {
                this.fetchToken(context, networkStatus, tokenRequestData, new ResultCallback<AuthToken>() {
                    @Override
                    public void onSuccess(AuthToken result) {
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int errorCode) {
                        callback.onError(errorCode);
                    }
                });
            } else {
                callback.onError(9);
            }
        } else {
            callback.onError(9);
        }

    }

    /**
     * Unlike getPrimaryItem, this returns the address from the held cart, not a copy(). A null or
     * empty list yields null.
     */
    public CustomerAddress getDeliveryItem() {
        if (cart != null && cart.getAddresses() != null && !cart.getAddresses().isEmpty()) {
            for (CustomerAddress currentItem : cart.getAddresses()) {
                if (currentItem.isPrimaryAddress()) {
                    return currentItem;
                }
            }
        }
        return null;
    }

    /**
     * Returns the held customer's first name, or null when no customer is held.
     */
    public String getCartId() {
        if (cart != null) {
            return cart.getFirstName();
        }
        return null;
    }

    /**
     * Reads only memory, never TokenStore. After the process restarts it is null until a login or
     * refresh stores a token.
     */
    public AuthToken getAuthToken() {
        if (authToken != null) {
            return authToken;
        }
        return null; // No token available
    }

    /**
     * Online, a null callback is accepted and the result is dropped. When offline, the callback is
     * invoked directly, so it must be non-null.
     */
    public void fetchResponse(Context context, NetworkStatus2 networkStatus,
                              String request, ResultCallback<KlarnaInstoreToken> callback) {
        if (networkStatus.isOnline()) {
            api.getKlarnaToken(context, networkStatus, request,
                    new ResultCallback<KlarnaInstoreToken>() {
                        @Override
                        public void onSuccess(KlarnaInstoreToken result) {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (callback != null) {
                                callback.onError(errorCode);
                            }
                        }
                    });
        } else {
            callback.onError(1);
        }
    }

    /**
     * Returns the held customer's last name, or null when no customer is held.
     */
    public String getCartCode() {
        if (cart != null) { // Checking if the cart is not null
            return cart.getLastName();
        }
        return null; // Return null if the cart is not available
    }

    public CardCollection getCustomer() {
        if (customer != null) { // Check if customer is not null
            return customer.copy(); // Return a copy
        }
        return null; // Return null if no customer is available
    }

    /**
     * The result is stored before the callback gets its copy. On error, the callback runs first
     * and the held collection is cleared afterwards, so during the callback getCustomer still
     * returns the old value. `flag` is passed through to the API unchanged.
     */
    public void loadCustomer(Context context, String userData,
                             ResultCallback<CardCollection> callback,
                             NetworkStatus2 networkStatus, boolean flag) {
        // Check if the device is online
        if (networkStatus.isOnline()) {
            // Make an API call to fetch the stored cards
            api.getStoredCards(context, userData, new ResultCallback<CardCollection>() {
                @Override
                public void onSuccess(CardCollection result) {
                    customer = result;
                    // Notify success through the callback
                    callback.onSuccess(customer.copy());
                }

                @Override
                public void onError(int errorCode) {
                    callback.onError(errorCode);
                    customer = null;
                }
            }, networkStatus, flag);
        } else {
            // Notify failure if offline
            callback.onError(1);
        }
    }

    public String getRefreshToken(Context context) {
        return tokenStore.getStoredRefreshToken(context);
    }
    public boolean isTokenValid(AuthToken token) {
        return tokenStore.isTokenFresh(token);
    }
    public boolean hasValidSession(Context context) {
        if (context != null) {
            return tokenStore.hasSession(context);
        }
        return false; // Context yoksa session yok kabul edilir
    }

    public boolean isRefreshTokenValid(Context context) {
        return tokenStore.isRefreshTokenStillValid(context);
    }

    /**
     * Order: search state, then memory, then the entire token preferences file. After this,
     * hasValidSession is false because the stored customer id and refresh-token expiry are gone.
     */
    public void logout(Context context) {
        SearchController.reset();

        resetState();

        // SharedPreferences tamamen temizlenir
        clearTokens(context);
    }

    /**
     * After the connect succeeds, the customer record for userId is reloaded. Only then is the
     * connect response reported. If the reload fails, its error code is reported even though the
     * connect itself went through.
     */
    public void signInAndSyncCart(Context context,
                                  NikeConnectRequest request,
                                  String userId,
                                  ResultCallback<NikeConnectResponse2> callback,
                                  NetworkStatus2 networkStatus) {

        if (networkStatus.isOnline()) {
            api.connectNike(context, request, userId,
                    new ResultCallback<NikeConnectResponse2>() {
                        @Override
                        public void onSuccess(NikeConnectResponse2 result) {
                            loadCart(context, userId, new ResultCallback<Customer2>() {
                                @Override
                                public void onSuccess(Customer2 customer2) {
                                    callback.onSuccess(result);
                                }

                                @Override
                                public void onError(int errorCode) {
                                    callback.onError(errorCode);
                                }
                            }, networkStatus);
                        }

                        @Override
                        public void onError(int errorCode) {
                            callback.onError(errorCode);
                        }
                    }, networkStatus);
        } else {
            callback.onError(1);
        }
    }

    /**
     * Same sequence as signInAndSyncCart, but with the disconnect call. A reload failure after a
     * successful disconnect is reported as an error.
     */
    public void registerAndSyncCart(Context context,
                                    String userId,
                                    ResultCallback<NikeConnectResponse2> callback,
                                    NetworkStatus2 networkStatus) {

        if (networkStatus.isOnline()) {
            api.disconnectNike(context, userId,
                    new ResultCallback<NikeConnectResponse2>() {
                        @Override
                        public void onSuccess(NikeConnectResponse2 result) {
                            loadCart(context, userId, new ResultCallback<Customer2>() {
                                @Override
                                public void onSuccess(Customer2 customer2) {
                                    callback.onSuccess(result);
                                }

                                @Override
                                public void onError(int errorCode) {
                                    callback.onError(errorCode);
                                }
                            }, networkStatus);
                        }

                        @Override
                        public void onError(int errorCode) {
                            callback.onError(errorCode);
                        }
                    }, networkStatus);
        } else {
            callback.onError(1);
        }
    }

    public Customer2 getCartOrNull() {
        return cart;
    }

    /**
     * End of the signed-in customer's loyalty (member) period, read from the customer's loyalty expiry date;
     * null when no customer is signed in, the customer is not enrolled or the date cannot be read.
     */
    /** The date the session shows prices for: the end of the member period while the customer has one. */
    public Date getDateSetting() {
        Date memberEnd = getLastSessionDate();
        // after() is strict, so an expiry equal to the current instant already returns null.
        return memberEnd != null && memberEnd.after(new Date()) ? memberEnd : null;
    }

    /** The pattern dates of the session (e.g. the member price's date) are shown in. */
    public String getDateFormat() {
        return "dd/MM/yyyy";
    }

    public Date getLastSessionDate() {
        if (cart == null || cart.getLoyalty() == null || !cart.getLoyalty().isActive()
                || cart.getLoyalty().getExpiryDate() == null) {
            return null;
        }
        // Patterns are tried from most to least specific. parse(String) accepts a matching prefix,
        // so "yyyy-MM-dd" would also accept full timestamps and drop the time; it must stay last.
        // The zone-less patterns use the device's default time zone. A new formatter per attempt
        // avoids sharing a SimpleDateFormat, and Locale.US keeps parsing independent of the device
        // language.
        for (String pattern : new String[]{"yyyy-MM-dd'T'HH:mm:ssZ", "yyyy-MM-dd'T'HH:mm:ss", "yyyy-MM-dd"}) {
            try {
                return new SimpleDateFormat(pattern, Locale.US).parse(cart.getLoyalty().getExpiryDate());
            } catch (ParseException e) {
                // try the next format
            }
        }
        return null;
    }

    /**
     * Clears memory only. Stored tokens remain, so a session can still be restored from the stored
     * refresh token.
     */
    public void resetState() {
        cart = null;
        customer = null;
        authToken = null;
    }

    /**
     * Sends the instruction through the password-reset call. No Context is needed, and error codes
     * pass through unchanged.
     */
    public void fetchServiceResult(NetworkStatus2 networkStatus,
                                   String instruction,
                                   ResultCallback<ApiResponse> callback) {
        if (networkStatus.isOnline()) {
            api.resetPassword(networkStatus, instruction, new ResultCallback<ApiResponse>() {
                @Override
                public void onSuccess(ApiResponse result) {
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

    // Token store
    public void saveToken(Context context, AuthToken authToken) {
        tokenStore.saveToken(context, authToken);
    }

    /**
     * Sets the cart unconditionally, bypassing the stored-customer-id check that saveCart applies.
     */
    public void setCart(Customer2 cart) {
        this.cart = cart;
    }

    /**
     * Every API error is reported as code 2, not the API's own code. A null callback is tolerated
     * only on the online path.
     */
    public void fetchCartSummary(Context context, NetworkStatus2 networkStatus, String request, ResultCallback<CartResponse> callback) {
        if (networkStatus.isOnline()) {
            api.signupKlarna(context,
                    networkStatus,
                    request,
                    new ResultCallback<CartResponse>() {
                        @Override
                        public void onSuccess(CartResponse result) {
                            if (callback != null) {
                                callback.onSuccess(result);
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (callback != null) {
                                callback.onError(2);
                            }
                        }
                    });
        } else {
            callback.onError(1);
        }
    }

    /**
     * Passes the request to the newsletter subscription call. Error codes are forwarded unchanged.
     */
    public void updateAddress(Context context, NetworkStatus2 networkStatus, EmailRequest request, ResultCallback<Void> callback) {
        if (networkStatus.isOnline()) {
            api.subscribeNewsletter(context, networkStatus, request, new ResultCallback<Void>() {
                @Override
                public void onSuccess(Void result) {
                    if (callback != null) {
                        callback.onSuccess(result);
                    }
                }

                @Override
                public void onError(int errorCode) {
                    if (callback != null) {
                        callback.onError(errorCode);
                    }
                }
            });
        } else {
            callback.onError(1);
        }
    }

    /**
     * Changes the held cart in place, with no server sync. Flags on the other addresses are not
     * cleared, so several addresses can end up primary. `value` must be in the list by equals();
     * otherwise get(-1) throws.
     */
    public void selectItem(Context context, CustomerAddress value) {
        if (cart != null) {
            List<CustomerAddress> cp = cart.getAddresses();

            // Get the matching item and set both billing and delivery addresses to primary
            CustomerAddress updatedItem = cp.get(cp.indexOf(value));
            updatedItem.setPrimaryBillingAddress(true); // Set primary billing address
            updatedItem.setPrimaryAddress(true); // Set primary delivery address
        }
    }

    /**
     * The address list on the held cart is replaced before the sync. The local list therefore
     * changes even if the sync fails. Code 36 means no cart is held.
     */
    public void updateCartItems(Context context, List<CustomerAddress> items, ResultCallback<Customer2> callback, NetworkStatus2 networkStatus) {
        if (cart != null) {
            cart.setAddresses(items);
            syncCart(context, cart, callback, networkStatus);
        } else {
            callback.onError(36);
        }
    }

    /**
     * The `cart` parameter shadows the field. On success, the server's response replaces the held
     * cart through saveCart, so only when a customer id is stored. The callback receives that
     * response, not the argument.
     */
    public void syncCart(Context context, Customer2 cart, ResultCallback<Customer2> callback, NetworkStatus2 networkStatus) {
        if (networkStatus.isOnline()) {
            api.updateCustomer(context, cart, new ResultCallback<Customer2>() {
                @Override
                public void onSuccess(Customer2 result) {
                    saveCart(context, result);
                    callback.onSuccess(result);
                }

                @Override
                public void onError(int errorCode) {
                    callback.onError(errorCode);
                }
            }, networkStatus);
        } else {
            callback.onError(1);
        }
    }

    public void updateCartDetails(Context context, String firstName, String lastName, String phone, ResultCallback<Customer2> callback, NetworkStatus2 networkStatus) {
        if (networkStatus.isOnline()) {
            // Requires a held cart: a null cart throws here. addItemToCart, selectCartItem and
            // removeCartItem report 36 in that case instead.
            Customer2 cartClone = cart.clone(); // Clone the current cart

            cartClone.setFirstName(firstName); // Update first name
            cartClone.setLastName(lastName); // Update last name
            cartClone.setPhone(phone); // Update phone

            // Changes reach the held cart only through saveCart after a successful sync.
            syncCart(context, cartClone, callback, networkStatus);
        } else {
            callback.onError(1);
        }
    }

    public void addItemToCart(Context context, CustomerAddress cartItem, ResultCallback<Customer2> callback, NetworkStatus2 networkStatus) {

        // A missing cart (36) is checked before connectivity (1).
        if (cart != null) {
            if (networkStatus.isOnline()) {
                Customer2 cartClone = cart.clone(); // Clone the current cart
                cartClone.getAddresses().add(cartItem); // Add the new item to the cart items

                syncCart(context, cartClone, callback, networkStatus); // Save the updated cart
            } else {
                callback.onError(1);
            }
        } else {
            callback.onError(36);
        }
    }

    /**
     * A null result and every API error are both reported as code 2. The result is stored through
     * saveCart before the callback runs.
     */
    public void createCart(Context context, NetworkStatus2 networkStatus, String data, CartRequest request, ResultCallback<Customer2> callback) {
        if (networkStatus.isOnline()) {
            api.authorizeKlarna(context, networkStatus, data, request, new ResultCallback<Customer2>() {

                @Override
                public void onSuccess(Customer2 result) {
                    if (result != null) {
                        saveCart(context, result);
                        if (callback != null) {
                            callback.onSuccess(result);
                        }
                    } else {
                        if (callback != null) {
                            callback.onError(2);
                        }
                    }
                }

                @Override
                public void onError(int errorCode) {
                    if (callback != null) {
                        callback.onError(2);
                    }
                }
            });
        } else {
            callback.onError(1);
        }
    }

    public void selectCartItem(Context context, CustomerAddress value, ResultCallback<Customer2> callback, NetworkStatus2 networkStatus) {
        if (cart != null) {
            // Clone the current cart
            Customer2 cartClone = cart.clone();

            // Check if the item exists in the cart clone
            int index = cartClone.getAddresses().indexOf(value);
            if (index != -1) {
                // If the item exists, unset primary and delivery status for all items
                for (CustomerAddress currentItem : cartClone.getAddresses()) {
                    if (currentItem.getID().equals(value.getID())) {
                        // Set primary delivery and billing addresses to true
                        currentItem.setPrimaryAddress(true);
                        currentItem.setPrimaryBillingAddress(true);
                    } else {
                        // Reset primary and delivery status for other items
                        currentItem.setPrimaryAddress(false);
                        currentItem.setPrimaryBillingAddress(false);
                    }
                }

                // Save the updated cart
                syncCart(context, cartClone, callback, networkStatus);
            } else {
                callback.onError(36);
            }
        } else {
            callback.onError(36);
        }
    }

    /**
     * Unlike syncCart, the created customer replaces the held cart directly, without the
     * stored-customer-id check.
     */
    public void updateRemoteCart(NetworkStatus2 networkStatus,
                                 Customer2 data,
                                 ResultCallback<Customer2> callback) {
        if (networkStatus.isOnline()) {
            api.createCustomer(networkStatus, data, new ResultCallback<Customer2>() {
                @Override
                public void onSuccess(Customer2 result) {
                    SessionManager.this.cart = result;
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
     * Memory is cleared before the create call. For a non-guest result, RefreshCallback then signs
     * in with customerData's email and password.
     */
    public void resetAndSaveCart(NetworkStatus2 networkStatus, Context context,
                                 Customer2 customerData, ResultCallback<Customer2> result) {
        this.resetState();
        updateRemoteCart(networkStatus,
                customerData, new RefreshCallback(this, context, networkStatus, customerData, result));
    }

    /**
     * Clears the whole preferences file, including the refresh token and customer id, not just the
     * access token.
     */
    public void clearTokens(Context context) {
        SessionManager.this.authToken = null;
        tokenStore.clearTokenPrefs(context);
    }

    /**
     * When an address is removed, its primary roles move to a remaining address. Delivery-only
     * moves delivery to the primary billing address. Billing-only moves billing to the primary
     * delivery address. Both roles go to the first address left. A single address leaves an empty
     * list. Example: [A delivery, B billing, C] minus A gives [B both, C].
     */
    public void removeCartItem(Context context, CustomerAddress cartItem,
                               ResultCallback<Customer2> callback, NetworkStatus2 networkStatus) {
        if (cart != null) {
            // Clone the cart
            Customer2 cartClone = cart.clone();
            // Find the item's index in the cart
            int index = cartClone.getAddresses().indexOf(cartItem);

            if (index != -1) { // If the item exists
                // Retrieve the item to be removed
                CustomerAddress currentItem = cartClone.getAddresses().get(index);

                if (cartClone.getAddresses().size() == 1) {
                    cartClone.getAddresses().remove(index); // Remove the only item
                } else if (currentItem.isPrimaryAddress() && !currentItem.isPrimaryBillingAddress()) {
                    // If no other address holds the billing flag, findBillingItem returns null and
                    // the next line throws. The roles are expected to be held by some address.
                    CustomerAddress billingItem = findBillingItem(cartClone);
                    billingItem.setPrimaryAddress(true); // Set billing address as delivery
                    cartClone.getAddresses().remove(index);
                } else if (currentItem.isPrimaryBillingAddress() && !currentItem.isPrimaryAddress()) {
                    CustomerAddress deliveryItem = findDeliveryItem(cartClone);
                    deliveryItem.setPrimaryBillingAddress(true); // Set delivery address as billing
                    cartClone.getAddresses().remove(index);
                } else if (currentItem.isPrimaryAddress() && currentItem.isPrimaryBillingAddress()) {
                    cartClone.getAddresses().remove(index);
                    // Removal happens before get(0), so the first remaining address takes both
                    // roles. At least two addresses exist on this branch.
                    cartClone.getAddresses().get(0).setPrimaryAddress(true);
                    cartClone.getAddresses().get(0).setPrimaryBillingAddress(true);
                } else {
                    cartClone.getAddresses().remove(index); // Otherwise, just remove the item
                }

                // Save the updated cart clone
                syncCart(context, cartClone, callback, networkStatus);
            } else {
                callback.onError(36); // Item not found
            }
        } else {
            callback.onError(36); // Cart is null
        }
    }


    /**
     * Stores the collection returned by the API and hands back a copy(). Unlike loadCustomer, an
     * error leaves the held collection unchanged.
     */
    public void loginCustomer(Context context, String email, String password,
                              ResultCallback<CardCollection> callback, NetworkStatus2 networkStatus) {
        if (networkStatus.isOnline()) {
            api.deleteStoredCard2(context, email, password, new ResultCallback<CardCollection>() {
                @Override
                public void onSuccess(CardCollection cardCollection) {
                    customer = cardCollection;
                    callback.onSuccess(customer.copy());
                }

                @Override
                public void onError(int errorCode) {
                    callback.onError(errorCode);
                }
            }, networkStatus);
        } else {
            callback.onError(1);
        }
    }


    /**
     * Memory is cleared before anything else, so the previous cart is gone even if the sign-in
     * fails.
     */
    public void authenticate(NetworkStatus2 networkStatus, Context context,
                             String email, String password, ResultCallback<Customer2> callback) {

        resetState();

        if (networkStatus.isOnline()) {
            requestToken(context, networkStatus, email, password, new ResultCallback<AuthToken>() {
                @Override
                public void onSuccess(AuthToken authToken) {
                    SearchController.reset();

                    // The customer id is the last '/' segment of the token's id: "customers/42"
                    // becomes "42". An id without '/' is used whole. saveToken derives the stored
                    // id the same way.
                    String[] parts = authToken.getCustomerId().split("/");
                    String customerId = parts[parts.length - 1];
                    loadCart(context,
                            customerId,
                            new ResultCallback<Customer2>() {
                                @Override
                                public void onSuccess(Customer2 customer2) {
                                    callback.onSuccess(customer2);
                                }

                                @Override
                                public void onError(int errorCode) {
                                    callback.onError(errorCode);
                                }
                            },
                            networkStatus
                    );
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
     * The cart and card collection are cleared even when the held token is reused. The held token
     * counts while now ≤ its access expiry; otherwise the stored refresh token is tried.
     */
    public void getOrRefreshToken(NetworkStatus2 networkStatus, Context context,
                                  ResultCallback<AuthToken> result) {
        this.cart = null;
        this.customer = null;
        if (authToken != null && isTokenValid(authToken)) {
            result.onSuccess(authToken);
        } else {
            String refreshToken = getRefreshToken(context);
            fetchTokenIfOnline(context, networkStatus,refreshToken, result);
        }
    }

    /**
     * Lifetimes arrive in seconds and are stored as absolute epoch milliseconds. Example:
     * expiresIn 3600 at time T gives T + 3,600,000. The 1000L factor keeps the product long even
     * when the lifetime is an int.
     */
    public void requestToken(Context context, NetworkStatus2 networkStatus,
                             String email, String password, ResultCallback<AuthToken> callback) {
        if (networkStatus.isOnline()) {
            api.login(context, networkStatus, email, password, new ResultCallback<AuthToken>() {
                @Override
                public void onSuccess(AuthToken result) {
                    SearchController.reset();
                    authToken = result;
                    final long currentTime = System.currentTimeMillis();
                    final long newAccessExpiry = currentTime + (authToken.getExpiresIn() * 1000L);
                    final long newRefreshExpiry = currentTime + (authToken.getRefreshExpiresIn() * 1000L);

                    authToken.setAccessExpiresAt(newAccessExpiry);
                    authToken.setRefreshExpiresAt(newRefreshExpiry);

                    saveToken(context, authToken);
                    callback.onSuccess(authToken);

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
     * Clears memory first, so any refresh drops the held cart and card collection. Unlike
     * requestToken, it does not reset search state. Expiry arithmetic matches requestToken.
     */
    public void fetchToken(Context context, NetworkStatus2 networkStatus,
                           String refreshToken, ResultCallback<AuthToken> callback) {
        resetState();
        if (networkStatus.isOnline()) {
            api.refreshToken(context, networkStatus, refreshToken,
                    new ResultCallback<AuthToken>() {
                        @Override
                        public void onSuccess(AuthToken result) {
                            authToken = result;
                            final long currentTime = System.currentTimeMillis();
                            final long newAccessExpiry = currentTime + (authToken.getExpiresIn() * 1000L);
                            final long newRefreshExpiry = currentTime + (authToken.getRefreshExpiresIn() * 1000L);

                            authToken.setAccessExpiresAt(newAccessExpiry);
                            authToken.setRefreshExpiresAt(newRefreshExpiry);

                            saveToken(context, authToken);
                            callback.onSuccess(authToken);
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
     * Always returns a new list, empty when no cart or list is held. The elements come from
     * copy().
     */
    public List<CustomerAddress> getCartItems() {
        List<CustomerAddress> mutableItems = new ArrayList<>();
        if (cart != null && cart.getAddresses() != null) {
            for (CustomerAddress currentItem : cart.getAddresses()) {
                mutableItems.add(currentItem.copy());
            }
        }
        return mutableItems;
    }

    public CustomerAddress getPrimaryItem() {
        // The list is not null-checked here, unlike getDeliveryItem and getCartItems. The returned
        // address is the primary billing one.
        if (cart != null && !cart.getAddresses().isEmpty()) {
            for (CustomerAddress currentItem : cart.getAddresses()) {
                if (currentItem.isPrimaryBillingAddress()) {
                    return currentItem.copy(); // Return a copy
                }
            }
        }
        return null; // Return null if no primary billing item is found
    }

    public Customer2 copyCart() {
        if (cart != null) { // Check if cart is not null
            return cart.clone(); // Return a copy
        }
        return null; // Return null if no cart is available
    }

    /**
     * A held cart whose ID equals value is returned without a network call. Any other value,
     * including null, loads from the server.
     */
    public void loadCartIfNeeded(Context context, String value,
                                 ResultCallback<Customer2> callback, NetworkStatus2 networkStatus) {
        // Attempt to find the cart by ID
        Customer2 cart = findCartById(value);
        if (cart != null) {
            callback.onSuccess(this.cart); // Return the current cart if found
        } else {
            loadCart(context, value, callback, networkStatus); // Load cart if the ID doesn't match the current one
        }
    }

    public void loadCart(Context context, String userData,
                         ResultCallback<Customer2> callback, NetworkStatus2 networkStatus) {
        // Check if the device is online
        if (networkStatus.isOnline()) {
            // Make an API call to fetch user details
            api.fetchUserDetails(context, userData, new ResultCallback<Customer2>() {
                @Override
                public void onSuccess(Customer2 result) {

                    // Save the user data obtained from the API
                    saveCart(context, result);

                    // Notify success through the callback
                    callback.onSuccess(result);
                }

                @Override
                public void onError(int errorCode) {

                    // Notify failure through the callback
                    callback.onError(errorCode);
                }
            }, networkStatus);
        } else {
            // Notify failure if offline
            callback.onError(1);
        }
    }

    public String getCustomerId(Context context) {
        String customerId = tokenStore.getStoredCustomerId(context);

        return customerId;
    }

    public Customer2 findCartById(String value) {
        // Match is by getID() equality. A null value never matches.
        if (cart != null && value != null && cart.getID().equals(value)) {
            return cart;
        }
        return null;
    }



}
