/*
 * Drives the customer account screen: it loads the customer from a cached copy or the session
 * repository, then fills in name, email, addresses, the first stored payment card and loyalty
 * banners through the view. Network loads are asynchronous, and each callback clears the loading
 * state it set. Failures become error text or, for code 1, a retry control. Feature flags and
 * configuration decide which sections appear. Separate entry points handle in-store sign-up,
 * logout cleanup and biometric prompts, whose outcomes reach the user only through the view.
 */
package com.jd.vallario.ui.account.customer;

import android.content.Context;

import app.customer.TokenStore;
import biometric.BiometricAuthenticator;
import biometric.BiometricCallback;
import biometric.ConfigHolder;
import app.callback.ResultCallback;
import app.cart.CartManager;
import app.cart.CartRepository3;
import app.config.LoyaltyConfig;
import app.config.LoyaltyContent;
import app.config.LoyaltyInactive;
import app.config.ThirdPartyConfig;
import app.mesh.FasciaConfig2;
import app.mesh.FeatureFlags;
import app.data.model.CardCollection;
import app.data.model.Customer2;
import app.data.model.CustomerAddress;
import com.vallario.domain.entities.customer.KlarnaInstoreToken;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.NetworkStatus2;
import app.config2.ConfigManager;
import app.search2.SearchRepository;
import app.customer.SessionManager;
import app.cart.CartRepository3;
import app.tracking2.EcommerceTracker;
import app.util2.AppUtils;

import com.scotts.menswear.R;

import wallet.LoyaltyInfo;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class CustomerAccountPresenter implements CustomerAccountContract$Presenter {
    private final SearchRepository cartStore;
    private final CartRepository3 cartRepository;
    /**
     * Passed to handleMarketingConsent as showExpiry, so it decides whether the loyalty expiry
     * date is shown for active loyalty.
     */
    private final boolean checkoutEnabled;
    private final ConfigHolder biometricChecker;
    private final CartManager sessionManager;
    private final CartRepository3 wishStore;
    private final TokenStore tokenStore;
    private final FasciaConfig2 featureFlags;
    private final FeatureFlags loginState;
    private final ConfigManager accountManager;
    private final SessionManager repository;
    /**
     * The only output channel; every result, including errors, reaches the user through calls on
     * this view.
     */
    private final CustomerAccountContract$View view;

    /**
     * Maps the authenticator's callbacks onto the view: success goes to onBiometricSucceeded, and
     * each error, failure, help, hardware, key, enrolment or support callback shows the same
     * biometric error.
     */
    private class BiometricResultHandler implements BiometricCallback {
        BiometricResultHandler() {
        }

        @Override
        public void onAuthenticationError(int errorCode, CharSequence message) {
            CustomerAccountPresenter.this.view.showBiometricError();
        }

        @Override
        public void onAuthenticationSucceeded() {
            CustomerAccountPresenter.this.view.onBiometricSucceeded();
        }

        @Override
        public void onAuthenticationFailed() {
            CustomerAccountPresenter.this.view.showBiometricError();
        }

        @Override
        public void onKeyError(String message) {
            CustomerAccountPresenter.this.view.showBiometricError();
        }

        @Override
        public void onNoBiometricsEnrolled() {
            CustomerAccountPresenter.this.view.showBiometricError();
        }

        @Override
        public void onAuthenticationHelp(int helpCode, CharSequence message) {
            CustomerAccountPresenter.this.view.showBiometricError();
        }

        @Override
        public void onHardwareUnavailable() {
            CustomerAccountPresenter.this.view.showBiometricError();
        }

        @Override
        public void onNoHardware() {
            CustomerAccountPresenter.this.view.showBiometricError();
        }

        @Override
        public void onSecurityUpdateRequired() {
            CustomerAccountPresenter.this.view.showBiometricError();
        }

        @Override
        public void onUnsupported() {
            CustomerAccountPresenter.this.view.showBiometricError();
        }
    }

    /**
     * Stores each collaborator and then registers itself with the view last, so the view receives
     * a presenter whose fields are already assigned. The first CartRepository3 argument becomes
     * cartRepository and the second becomes wishStore, and logout clears both.
     */
    public CustomerAccountPresenter(CustomerAccountContract$View accountView, SessionManager sessionRepository, SearchRepository searchRepository, ConfigManager configManager, CartManager cartManager, CartRepository3 cartRepository, CartRepository3 cartRepository3, ConfigHolder configHolder, FeatureFlags loginFlags, TokenStore tokenStore, boolean checkoutEnabled, FasciaConfig2 fasciaConfig) {
        this.view = accountView;
        this.repository = sessionRepository;
        this.cartStore = searchRepository;
        this.accountManager = configManager;
        this.sessionManager = cartManager;
        this.biometricChecker = configHolder;
        this.loginState = loginFlags;
        this.cartRepository = cartRepository;
        this.wishStore = cartRepository3;
        this.tokenStore = tokenStore;
        this.checkoutEnabled = checkoutEnabled;
        this.featureFlags = fasciaConfig;
        accountView.setPresenter(this);
    }

    /**
     * Returns the checker's answer; when it is false, it tells the view before the caller skips
     * the prompt.
     */
    private boolean checkBiometricAvailable(Context context) {
        boolean available = this.biometricChecker.isBiometricAvailable(context);
        if (!available) {
            this.view.showBiometricUnavailable();
        }
        return available;
    }

    /**
     * Joins the non-empty address parts with a comma and space in a fixed order. For example,
     * address1 A, an empty address2, town T and a null county give "A, T". A null address yields
     * an empty builder, so the view receives an empty string.
     */
    private static StringBuilder buildAddressText(CustomerAddress customerAddress) {
        StringBuilder builder = new StringBuilder();
        if (customerAddress != null) {
            String address1 = customerAddress.getAddress1();
            String address2 = customerAddress.getAddress2();
            String town = customerAddress.getTown();
            String county = customerAddress.getCounty();
            if (!isBlank(address1)) {
                builder.append(address1);
            }
            if (!isBlank(address2)) {
                builder.append(", ");
                builder.append(address2);
            }
            if (!isBlank(town)) {
                builder.append(", ");
                builder.append(town);
            }
            if (!isBlank(county)) {
                builder.append(", ");
                builder.append(county);
            }
        }
        return builder;
    }

    /**
     * Accepts only the types billingAddress and deliveryAddress, matching the primary billing flag
     * or the primary address flag respectively, and returns the first match in list order. Any
     * other type, a null list or no match returns null.
     */
    private static CustomerAddress findAddress(List<CustomerAddress> list, String addressType) {
        if (list != null && addressType != null && (addressType.equals("billingAddress") || addressType.equals("deliveryAddress"))) {
            for (CustomerAddress customerAddress : list) {
                if (addressType.equals("billingAddress") && customerAddress.isPrimaryBillingAddress() || addressType.equals("deliveryAddress") && customerAddress.isPrimaryAddress()) {
                    return customerAddress;
                }
            }
        }
        return null;
    }

    /**
     * A null collection counts as a failed load: payment is hidden and the message for code 2 is
     * shown. An empty or null card list hides payment without an error. Otherwise only the first
     * card is displayed.
     */
    private void handleCustomerPayment(CardCollection cardCollection) {
        if (cardCollection != null) {
            if (cardCollection.getCards() == null || cardCollection.getCards().isEmpty()) {
                this.view.setPaymentAvailable(false);
                return;
            } else {
                this.view.setPaymentMethod(cardCollection.getCards().get(0));
                this.view.setPaymentAvailable(true);
                return;
            }
        }
        this.view.setPaymentAvailable(false);
        this.view.showError(this.view.getErrorMessage(2));
    }

    /**
     * Treats null and the empty string alike; text made only of whitespace is not blank.
     */
    private static boolean isBlank(String text) {
        return text == null || text.isEmpty();
    }

    /**
     * Both address strings are built even when the primary address of one type is missing, in
     * which case that side is an empty string. An empty or null list hides the whole section
     * instead.
     */
    private void showAddresses(List<CustomerAddress> list) {
        if (list != null && !list.isEmpty()) {
            StringBuilder billingText = buildAddressText(findAddress(list, "billingAddress"));
            StringBuilder deliveryText = buildAddressText(findAddress(list, "deliveryAddress"));
            this.view.setAddresses(billingText.toString(), deliveryText.toString());
            this.view.setAddressSectionVisible(true);
            return;
        }
        this.view.setAddressSectionVisible(false);
    }

    /**
     * The name is set only when both first and last names are present, and the email only when it
     * is present; missing fields are simply not pushed to the view.
     */
    private void showCustomerDetails(Customer2 customer) {
        if (customer.getFirstName() != null && customer.getLastName() != null) {
            this.view.setCustomerName(customer.getFirstName() + " " + customer.getLastName());
        }
        if (customer.getEmail() != null) {
            this.view.setEmail(customer.getEmail());
        }
        this.view.setProfileLoaded(true);
        // The account-hub flag chooses between the logged-in layout and the sign-in prompt.
        if (this.loginState.isAccountHubEnabled()) {
            this.view.showLoggedIn();
        } else {
            this.view.showSignInPrompt();
        }
        // Card availability is decided only for a customer with a non-blank id. It needs the
        // customer's connect details object, the fascia flag and the loyalty flag all to hold;
        // otherwise the card is marked unavailable.
        if (!isBlank(customer.getId())) {
            if (customer.getNikeConnectDetails() != null && this.featureFlags.isNikeConnectedEnabled() && this.loginState.isLoyaltyEnabled()) {
                this.view.setCardAvailable(true);
            } else {
                this.view.setCardAvailable(false);
            }
        }
        // Status text comes from the return-portal URL of the app config and is skipped when no
        // config is loaded.
        ThirdPartyConfig appConfig = this.accountManager.getAppConfig();
        if (appConfig != null) {
            this.view.setStatusText(appConfig.getReturnPortalUrl());
        }
    }

    /**
     * Parses an offset timestamp and shows it as month and year. A ParseException is recorded and
     * leaves the expiry untouched, neither set nor hidden.
     */
    private void showExpiryDate(String expiry) {
        Date date;
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
        SimpleDateFormat outputFormat = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
        try {
            date = inputFormat.parse(expiry);
        } catch (ParseException exception) {
            AppUtils.recordException(exception, true);
            date = null;
        }
        if (date != null) {
            CustomerAccountContract$View accountView = this.view;
            accountView.setExpiryDate(accountView.formatDate(date, outputFormat));
            this.view.setExpiryVisible(true);
        }
    }

    private void updateFeatureVisibility() {
        this.view.setFeatureEnabled(this.featureFlags.isHasWishlistOnAccount());
    }

    /**
     * Code 1 reveals the retry control instead of a message, and refreshAddress hides it again
     * before reloading. Any other code is shown as its error text.
     */
    private void handleError(int errorCode) {
        if (errorCode == 1) {
            this.view.setRetryVisible(true);
            return;
        }
        CustomerAccountContract$View accountView = this.view;
        accountView.showError(accountView.getErrorMessage(errorCode));
    }

    /**
     * Runs only when the content-editor flag is on and the config manager has a loyalty config.
     * Active loyalty shows details, then the second-generation active banner if present, else the
     * active content banner, and the expiry when showExpiry is true. Any other case, including a
     * null loyaltyInfo, needs loyaltyConfig; it shows details with the expiry hidden and uses the
     * second-generation banner, or else the inactive content banner.
     */
    public void handleMarketingConsent(LoyaltyInfo loyaltyInfo, LoyaltyConfig loyaltyConfig, boolean showExpiry) {
        if (this.loginState.isContentEditorV2() && this.accountManager.getLoyaltyConfig() != null) {
            if (loyaltyInfo != null && loyaltyInfo.isActive()) {
                this.view.setDetailsVisible(true);
                // With a null config the details stay visible, but no banner or expiry is set.
                if (loyaltyConfig == null) {
                    return;
                }
                if (loyaltyConfig.getLoyalty2ActiveBanner() != null) {
                    this.view.setInfoText(loyaltyConfig.getLoyalty2ActiveBanner(), true);
                } else {
                    LoyaltyContent active = loyaltyConfig.getActive();
                    if (active != null) {
                        this.view.setInfoText(active.getLoyaltyBanner(), true);
                    }
                }
                if (showExpiry) {
                    showExpiryDate(loyaltyInfo.getExpiryDate());
                    return;
                }
                return;
            }
            if (loyaltyConfig == null) {
                return;
            }
            this.view.setDetailsVisible(true);
            this.view.setExpiryVisible(false);
            if (loyaltyConfig.getLoyalty2Banner() != null) {
                this.view.setInfoText(loyaltyConfig.getLoyalty2Banner(), false);
                return;
            }
            LoyaltyInactive inactive = loyaltyConfig.getInactive();
            if (inactive != null) {
                this.view.setInfoText(inactive.getLoyaltyBanner(), true);
            }
        }
    }

    @Override
    public void start() {
        this.view.showProgress();
    }

    /**
     * A blank id shows the missing-input state without touching loading. Otherwise loading is set,
     * and both callbacks clear it after handling the result. Errors here are shown as text, never
     * as the retry control.
     */
    public void loadPaymentMethod(Context context, final String customerId, final NetworkStatus2 networkStatus) {
        if (!isBlank(customerId)) {
            this.view.setLoading(true);
            this.repository.loadCustomer(context, customerId, new ResultCallback<CardCollection>() {
                @Override
                public void onSuccess(CardCollection cardCollection) {
                    CustomerAccountPresenter.this.handleCustomerPayment(cardCollection);
                    CustomerAccountPresenter.this.view.setLoading(false);
                }

                @Override
                public void onError(int errorCode) {
                    CustomerAccountPresenter.this.view.showError(CustomerAccountPresenter.this.view.getErrorMessage(errorCode));
                    CustomerAccountPresenter.this.view.setLoading(false);
                }
            }, networkStatus, true);
            return;
        }
        this.view.showMissingInput();
    }

    /**
     * Loading is set before the id check. The result is accepted only when the returned customer's
     * ID equals the requested id; a null or mismatched customer shows the message for code 38.
     */
    public void loadCustomer(Context context, final String customerId, final NetworkStatus2 networkStatus) {
        this.view.setLoading(true);
        if (!isBlank(customerId)) {
            this.repository.loadCart(context, customerId, new ResultCallback<Customer2>() {
                @Override
                public void onSuccess(Customer2 customer) {
                    if (customer != null && customer.getID().equals(customerId)) {
                        CustomerAccountPresenter.this.showCustomerDetails(customer);
                        CustomerAccountPresenter.this.showAddresses(customer.getAddresses());
                        CustomerAccountPresenter.this.loadPaymentMethod(context, customerId, networkStatus);
                        // On this network path, loyalty banners are handled only when the customer
                        // carries loyalty data.
                        if (customer.getLoyalty() != null) {
                            CustomerAccountPresenter.this.handleMarketingConsent(customer.getLoyalty(), CustomerAccountPresenter.this.accountManager.getLoyaltyConfig(), CustomerAccountPresenter.this.checkoutEnabled);
                        }
                    } else {
                        CustomerAccountPresenter.this.view.showError(CustomerAccountPresenter.this.view.getErrorMessage(38));
                    }
                    CustomerAccountPresenter.this.view.setLoading(false);
                }

                @Override
                public void onError(int errorCode) {
                    CustomerAccountPresenter.this.handleError(errorCode);
                    CustomerAccountPresenter.this.view.setLoading(false);
                }
            }, networkStatus);
            return;
        }
        this.view.showMissingInput();
    }

    /**
     * Pairs with handleError: it hides the retry control that code 1 revealed, then repeats the
     * full load.
     */
    public void refreshAddress(Context context, String customerId, NetworkStatus2 networkStatus) {
        this.view.setRetryVisible(false);
        loadCustomerData(context, customerId, networkStatus);
    }

    /**
     * Uses the repository's copied customer when one exists and renders it synchronously; only
     * when none exists does it fetch over the network. Feature visibility is updated at the end in
     * both cases, without waiting for the asynchronous load.
     */
    public void loadCustomerData(Context context, String customerId, NetworkStatus2 networkStatus) {
        start();
        Customer2 customer = this.repository.copyCart();
        if (customer == null) {
            loadCustomer(context, customerId, networkStatus);
        } else {
            showCustomerDetails(customer);
            showAddresses(customer.getAddresses());
            loadPaymentMethod(context, customerId, networkStatus);
            // Unlike the network path, this call runs even with null loyalty, which
            // handleMarketingConsent treats as the inactive case.
            handleMarketingConsent(customer.getLoyalty(), this.accountManager.getLoyaltyConfig(), this.checkoutEnabled);
        }
        updateFeatureVisibility();
    }

    /**
     * Needs a current customer with a non-empty in-store token; otherwise the view shows the
     * no-items state. On success the fetched token is handed to the sign-up view. A 409 shows the
     * conflict message, and any other error shows the message for code 2.
     */
    public void signUpKlarna(Context context) {
        if (this.repository.getCartOrNull() != null) {
            Customer2 customer = this.repository.getCartOrNull();
            if (customer.getKlarnaInstoreToken() != null && !customer.getKlarnaInstoreToken().isEmpty()) {
                this.view.setLoading(true);
                this.repository.fetchResponse(context, new AppNetworkStatus(context), customer.getID(), new ResultCallback<KlarnaInstoreToken>() {
                    @Override
                    public void onSuccess(KlarnaInstoreToken klarnaInstoreToken) {
                        CustomerAccountPresenter.this.view.setLoading(false);
                        CustomerAccountPresenter.this.view.showKlarnaSignUp(klarnaInstoreToken);
                    }

                    @Override
                    public void onError(int errorCode) {
                        CustomerAccountPresenter.this.view.setLoading(false);
                        if (errorCode == 409) {
                            CustomerAccountPresenter.this.view.showConflictError();
                        } else {
                            CustomerAccountPresenter.this.view.showError(CustomerAccountPresenter.this.view.getErrorMessage(2));
                        }
                    }
                });
                return;
            }
            this.view.showNoItems();
            return;
        }
        this.view.showNoItems();
    }

    /**
     * The cart option is available under the same condition that signUpKlarna checks: a current
     * customer holding a non-empty in-store token.
     */
    public void refreshCartState() {
        boolean available;
        if (this.repository.getCartOrNull() != null && this.repository.getCartOrNull().getKlarnaInstoreToken() != null && !this.repository.getCartOrNull().getKlarnaInstoreToken().isEmpty()) {
            available = true;
        } else {
            available = false;
        }
        this.view.setCartAvailable(available);
    }

    /**
     * Logs out and clears both cart repositories and the tracker email unconditionally. The cart
     * manager, its cache and the stored token preferences are cleared, and the logged-out state
     * shown, only when CheckoutHelper finds a note for the current cart. The search repository is
     * then reset and the screen finished in either case.
     */
    public void logout(Context context) {
        this.repository.logout(this.view.getContext());
        this.cartRepository.clear();
        this.wishStore.clear();
        EcommerceTracker ecommerceTracker = EcommerceTracker.INSTANCE;
        ecommerceTracker.setEmail(null);
        if (CheckoutHelper.getInstance().getNote(this.sessionManager.getCart()) != null) {
            this.sessionManager.clear();
            // The cache is cleared with the application context rather than the screen context.
            this.sessionManager.clearCache(this.view.getContext().getApplicationContext());
            this.tokenStore.clearTokenPrefs(context);
            this.view.showLoggedOut();
        }
        this.cartStore.reset();
        this.view.finish();
    }

    /**
     * Prompts only after the availability check passes; on an unavailable device the user sees the
     * unavailable message and no prompt appears. Title, description and cancel text come from
     * string resources, and a fresh handler receives the outcome.
     */
    public void authenticateBiometric(Context context, BiometricAuthenticator authenticator) {
        if (checkBiometricAvailable(context)) {
            authenticator.authenticate(context, context.getString(R.string.biometric_auth_title), "", context.getString(R.string.biometric_popup_description), context.getString(R.string.dialog_cancel_button_text), new BiometricResultHandler());
        }
    }
}
