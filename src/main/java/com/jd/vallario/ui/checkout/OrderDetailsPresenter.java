/*
 * Runs the checkout order-details screen behind OrderDetailsContract.View: it loads country lists,
 * looks up and saves delivery and billing addresses, applies delivery methods, filters payment
 * methods and starts or completes each payment flow. Network work goes through repositories and
 * managers with ResultCallback objects, and their callbacks write this object's fields and drive
 * the view. The deliveryMode flag decides whether shared calls act on the delivery side or the
 * billing side, so it must be set before calls such as showLookup, setLoading or saveAddress.
 * Saved addresses pass through saveAddressesToCart or submitCustomerDetails and then saveCustomer,
 * whose success handler moves the screen on.
 */
package com.jd.vallario.ui.checkout;

import android.content.Context;
import android.os.Bundle;

import app.data.model.AddressDetails;
import app.data.model.Country2;
import app.data.model.CountryResponse;
import app.data.model.Customer2;
import app.data.model.CustomerAddress;
import app.data.model.Link2;

import com.google.android.gms.wallet.PaymentData;
import com.vallario.data.common.NetworkRequestHelper;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.OrderPayment;
import com.scotts.menswear.R;

import order.FilterGroup;
import order.OrderContext;

import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.FieldExtractor;
import app.logging.NetworkStatus2;
import app.logging.OrderDataHelper;

import tracking.TrackingEvents;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONException;
import org.json.JSONObject;

import formatter.PostcodeFormatter;

import payment.PaymentStatus;

import wallet.LoyaltyInfo;

import app.tracking2.ProductTracker;

import config.SessionInfo;

import app.config.LoyaltyConfig;

import app.mesh.FasciaConfig2;
import app.mesh.FeatureFlags;

import auth.validation.CredentialsValidationListener;
import auth.validation.CredentialsValidator;

import app.callback.GooglePayTokenHolder;
import app.callback.ResultCallback;

import app.error.ValidationException;

import app.address.AddressRepository2;

import app.config2.ConfigManager;

import app.config3.AppConfigRepository2;

import afterpay.AfterpayCheckout;

import app.settings.SettingsRepository;

import app.util2.AppUtils;

import app.cart.CartManager;
import app.cart.CartRepository3;

import cart.payment.PaymentManager;

import checkout.IdealCheckout;

import app.data.DataProvider;

import cart.model.Cart2;
import cart.model.DeliveryMethodAvailability;
import cart.model.DeliveryOption;
import cart.model.PaymentConfig;
import cart.model.PaymentMethod2;

import tokens.PaymentTokenRepository;

import deliverymethods.DeliveryMethodItem;

import paypal.PaymentCompletion;
import com.vallario.domain.entities.payment.paypal.PayPalCompletePayload;

import com.vallario.domain.entities.product.Price;
import pricing.PriceFormatter;

import app.customer.SessionManager;

import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers;

import app.model.named.AddressCounty;

import settings.AppSettings;

/**
 * All checkout state lives in mutable instance fields that public calls and asynchronous callbacks
 * share, so what a call does depends on which earlier calls and callbacks have already run.
 */
public class OrderDetailsPresenter implements OrderDetailsContract.Presenter {

    /**
     * Delivery countries keyed by display name with the country code as value. populateCountries
     * builds it as a LinkedHashMap in response order, so picker positions index its entry order.
     * It stays null until the first delivery country load, and several methods test for null to
     * decide whether to fetch.
     */
    private Map<String, String> countryDisplayMap;

    /**
     * Billing countries keyed by display name with the code as value. loadCountries builds it as a
     * TreeMap, so entries and picker positions run in alphabetical name order. It stays null until
     * the billing list is loaded.
     */
    private Map<String, String> sortedCountries;
    /**
     * Start as empty strings rather than null. They are filled from a restored billing address, a
     * picker selection, or copied from the delivery pair by useDeliveryAsBilling and clearStore.
     */
    private String billingCountryCode = "", billingCountryName = "";
    /**
     * Current delivery country code and its display name. getDeliveryCountryCode can overwrite the
     * code with the store country when it is empty, missing from countryDisplayMap, or the map is
     * not loaded yet.
     */
    private String deliveryCountryCode = "", deliveryCountryName = "";
    /**
     * Created by loadDeliveryMessages; refreshDeliveryOptions updates its products only when it
     * already exists.
     */
    private DeliveryMessageFilter deliveryMessageFilter;

    /**
     * showingSummary is set by showAddressState and stops loadDeliveryOptions re-entering the
     * summary; awaitingCountries marks a country fetch started mid-flow so the load handlers open
     * a form; deliveryMode true means the delivery side; countryMismatch marks a cart delivery
     * address whose locale differs from the chosen country; addressesChanged is set by
     * applyAddressSelection and consumed by saveCustomer.
     */
    private boolean showingSummary, userChangedCountry, awaitingCountries, deliveryMode = true,
            isGuest, sameAsDelivery, countryMismatch, addressesChanged;

    private final List<String> availableMethods = new ArrayList<>();

    /**
     * selectedAddress is the delivery address and secondaryAddress the billing one. pendingAddress
     * is copied from selectedAddress by showDeliveryAddresses, used to prefill the billing form in
     * showBillingAddresses, and cleared by addNewAddress.
     */
    private CustomerAddress selectedAddress, secondaryAddress, pendingAddress;

    /**
     * Names, email, phone and password come from the saved bundle or the session customer; the
     * contact names belong to billing and the saved names to delivery. The jdx fields,
     * visaPublicKey and the clearpay fields are copied from a method's PaymentConfig in
     * setPaymentCode. payerId and authToken come back from the bundle for completePaypalPayment.
     */
    private String firstName, lastName, email, phone, password, contactFirstName,
            contactLastName, savedFirstName, savedLastName, selectedStoreId,
            deliveryMethodName, deliveryMethodCode, pendingStoreId, jdxSessionId, jdxClientToken,
            jdxPaymentCategory, visaPublicKey, payerId, authToken,
            clearpayJavascriptUrlField, clearpayCountryCodeField, lastPostcode,
            selectedCountry;

    /**
     * Numeric payment code set by setPaymentCode from the method name, forced to 11 for gift card
     * orders and to 15 after a successful Afterpay or Clearpay checkout. Code 13 makes
     * showDeliveryMethods and clearStore show gift card payment.
     */
    private int paymentMethodCode;

    /**
     * Last item passed to selectDeliveryMethod; submitPayment reads isStoreDelivery from it to
     * decide which addresses must pass the length check.
     */
    private DeliveryMethodItem selectedDeliveryItem;

    /**
     * Predictive lookup result stored by loadAddressDetails or onAddressDetailsLoaded;
     * populateAddressForm copies it into a blank form once and then clears it.
     */
    private AddressDetails addressDetails;

    /**
     * True allows populateAddressForm to compare countries and use predictive lookup; manual entry
     * and unsupported countries set it false so the plain form with county loading is used.
     */
    private boolean shouldResolveCountry = true;

    private List<FilterGroup> filterGroups;

    /**
     * Set by loadOrderSummary; it forces payment code 11 in submitPaymentSelection and is passed
     * to showPaymentOptions.
     */
    private boolean giftCardPayment;

    /**
     * Restored from the bundle; the GOOGLE PAY option is offered only while this is non-null, and
     * completeGooglePay reads the payment token from it.
     */
    private PaymentData googlePayData;

    /**
     * Held only for setOrderContext and getOrderContext; other methods receive an OrderContext as
     * a parameter instead.
     */
    private OrderContext orderContext;

    /**
     * Set once in the constructor, which also registers this presenter with it.
     */
    final OrderDetailsContract.View view;

    private final SessionManager sessionManager;

    final CartManager cartManager;

    private final CartRepository3 cartRepository;

    /**
     * Supplies both delivery and billing country responses; after a fetch the lists are read back
     * through getDeliveryCountries and getBillingCountries.
     */
    private final SettingsRepository countryRepository;

    final PaymentManager paymentManager;

    private final AddressRepository2 addressRepository;

    private final FasciaConfig2 fasciaConfig;

    private final SessionInfo sessionInfo;

    private final DataProvider dataProvider;

    private final FeatureFlags featureFlags;

    /**
     * Payment method names exactly as PaymentMethod2.getName returns them. filterPaymentMethods
     * and setPaymentCode switch on these strings, so a name that differs in case or spacing falls
     * to the default branch.
     */
    private static final String GOOGLE_PAY = "GOOGLE PAY";
    private static final String JDX_PAY = "JDX PAY";
    private static final String CARD = "CARD";
    private static final String PAYPAL = "PAYPAL";
    private static final String IDEAL = "IDEAL";
    private static final String KLARNA_CREDIT = "KLARNA CREDIT";
    private static final String GIROPAY = "GIROPAY";
    private static final String SOFORT = "SOFORT";
    private static final String MASTERPASS = "MASTERPASS";
    private static final String VISA_CHECKOUT = "VISA_CHECKOUT";
    private static final String LAYBUY = "LAYBUY";
    private static final String WECHAT = "WECHAT";
    private static final String ENTERCASH = "ENTERCASH";
    private static final String CLEARPAY = "CLEARPAY";
    private static final String AFTERPAY = "AFTERPAY";
    private static final String UNIONPAY = "UNIONPAY";
    private static final String ALIPAY = "ALIPAY";
    private static final String TOUCHN_GO_EWALLET = "TOUCHN_GO_EWALLET";
    private static final String BOOST = "BOOST";
    private static final String GRABPAY = "GRABPAY";
    private static final String RAZERPAY = "RAZERPAY";
    private static final String FPX = "FPX";
    private static final String HOOLAH_BNPL = "HOOLAH_BNPL";
    private static final String RELY = "RELY";

    /**
     * Title passed to showRetryDialog when an Afterpay, Clearpay or Google Pay request returns
     * error code 409.
     */
    private final String errorTitle = "Error";
    /**
     * Order reference shown on the confirmation. It is set by Google Pay, PayPal and hosted
     * completion, and stays an empty string until then, which is what view.startPayment receives
     * before any payment completes.
     */
    private String paymentReference = "";

    /**
     * Set the view and initialise the presenter.
     *
     * @param view The view.
     */
    public OrderDetailsPresenter(OrderDetailsContract.View view,
                                 SessionManager sessionManager,
                                 CartManager cartManager,
                                 CartRepository3 cartRepository,
                                 SettingsRepository countryRepository,
                                 PaymentManager paymentManager,
                                 AddressRepository2 addressRepository,
                                 ConfigManager configManager,
                                 FasciaConfig2 fasciaConfig,
                                 SessionInfo sessionInfo,
                                 DataProvider dataProvider,
                                 FeatureFlags featureFlags) {
        this.view = view;
        this.sessionManager = sessionManager;
        this.cartManager = cartManager;
        this.cartRepository = cartRepository;
        this.countryRepository = countryRepository;
        this.paymentManager = paymentManager;
        this.addressRepository = addressRepository;
        this.fasciaConfig = fasciaConfig;
        this.sessionInfo = sessionInfo;
        this.dataProvider = dataProvider;
        this.featureFlags = featureFlags;
        // Registration runs last, after every collaborator field has been assigned.
        this.view.setPresenter(this);
    }

    /**
     * Only records a tracking count of one; no checkout state is read or changed.
     */
    @Override
    public void start() {
        ProductTracker.getInstance().trackCount(1, null);
    }

    /**
     * Shows the summary panel, then fills it from the current cart: delivery method display name,
     * grand total formatted with the device locale, product list, subtotal and payment info. Any
     * exception while reading the cart is recorded and leaves giftCardPayment at its previous
     * value.
     */
    @Override
    public void loadOrderSummary(Context context) {
        view.setOrderSummaryVisible(true);
        try {
            // The variable named price holds the delivery method's display name, not an amount; it
            // is the second argument to showOrderSummary.
            String price = CheckoutHelper.getInstance().getShipping(cartManager.getCart()).getDeliveryMethodDisplayName();
            Price orderTotal = CheckoutHelper.getInstance().getTotal(cartManager.getCart());
            String formattedPrice = PriceFormatter.format(context,
                    orderTotal.getAmount(), orderTotal.getCurrency(), true, Locale.getDefault());
            view.showOrderSummary(
                    CheckoutHelper.getInstance().getCartProducts(cartManager.getCart()),
                    price,
                    formattedPrice,
                    CheckoutHelper.getInstance().formatSubtotal(cartManager.getCart()),
                    CheckoutHelper.getInstance().getPaymentInfo(cartManager.getCart()),
                    cartManager.getCart());
            // giftCardPayment becomes true only when the reference text is exactly "0.00"; any
            // other text, including "0" or "0.0", counts as not a gift card order.
            if (CheckoutHelper.getInstance().getReference(cartManager.getCart()).equals("0.00")) {
                giftCardPayment = true;
            } else {
                giftCardPayment = false;
            }
        } catch (Exception e) {
            AppUtils.recordException(e, true);
        }
    }

    /**
     * Walks countryDisplayMap in entry order to find the position of the resolved country code,
     * comparing values with the lower-cased code. Example: map {France: fr, Ireland: ie} and code
     * "IE" give count 1 and name Ireland. With no match, count ends at the map size and
     * deliveryCountryName keeps its old value. The map must already be loaded.
     */
    @Override
    public void selectDeliveryCountry() {

        selectedCountry = resolveCountryCode();
        int count = 0;
        Iterator<String> iterator = countryDisplayMap.keySet().iterator();

        while (iterator.hasNext()) {
            String key = iterator.next();

            if (countryDisplayMap.get(key).equals(selectedCountry.toLowerCase())) {
                deliveryCountryName = key;
                break;
            }
            count++;
        }
        view.setDeliveryCountrySelection(true, count);
        view.showDeliveryCountryPicker();
    }

    /**
     * Same walk as selectDeliveryCountry, but the code is compared as given, without lower-casing.
     * A match also sets deliveryCountryName as a side effect.
     */
    @Override
    public int getDeliveryCountryIndex(String countryCode) {
        Map<String, String> map = countryDisplayMap;
        int notFound = -1;
        if (map != null) {
            int index = 0;
            for (String key : map.keySet()) {
                if (countryDisplayMap.get(key).equals(countryCode)) {
                    deliveryCountryName = key;
                    break;
                }
                index++;
            }
            // A miss leaves index equal to the map size, which this check turns into -1. Example:
            // a three-entry map with no matching code ends with index 3 and returns -1; a null map
            // also returns -1.
            if (index >= countryDisplayMap.size()) {
                return notFound;
            }
            return index;
        }
        return notFound;
    }

    /**
     * Fetches the default country list with the application context. Success hides billing
     * progress and hands over to loadAddressOptions, which builds sortedCountries and picks the
     * billing view; failure hides progress and shows the billing error dialog. Callers show
     * billing progress themselves before calling.
     */
    @Override
    public void loadBillingCountries(final Context context) {
        countryRepository.fetchDefaultCountries(new AppNetworkStatus(context.getApplicationContext()), new ResultCallback<CountryResponse>() {
            @Override
            public void onSuccess(CountryResponse countryResponse) {
                view.showBillingProgress(false);
                loadAddressOptions(context);
            }

            @Override
            public void onError(int errorCode) {
                view.showBillingProgress(false);
                showBillingErrorDialog();
            }
        });
    }

    private void showBillingErrorDialog() {
        view.showMessageDialog(view.getResourceString(R.string.billing_options_method_error_description_text), false);
    }

    /**
     * When the delivery list is missing, this starts a fetch and shows progress; the list itself
     * is then shown by onCountriesLoaded, not here. Otherwise it switches to delivery mode and
     * shows the loaded map.
     */
    @Override
    public void showDeliveryCountries(Context context) {
        Map<String, String> map = countryDisplayMap;
        if (map == null) {
            view.showDeliveryProgress(true);
            loadDeliveryCountries(context);
        } else {
            deliveryMode = true;
            view.showDeliveryCountryList(map);
        }
    }

    /**
     * Session validity is read when the response arrives, not when the request starts, so a
     * sign-in or sign-out in between changes which branch onCountriesLoaded takes.
     */
    @Override
    public void loadDeliveryCountries(final Context context) {
        countryRepository.fetchCountries(new AppNetworkStatus(context), new ResultCallback<CountryResponse>() {
            @Override
            public void onSuccess(CountryResponse countryResponse) {
                onCountriesLoaded(sessionManager.hasValidSession(context));
            }

            @Override
            public void onError(int errorCode) {
                showBillingError();
            }
        });
    }

    /**
     * Shows the delivery options error text; delivery country fetch failures in
     * loadDeliveryCountries and restoreState end here.
     */
    private void showBillingError() {
        view.showMessageDialog(view.getResourceString(R.string.delivery_options_method_error_description_text), false);
    }

    /**
     * Rebuilds countryDisplayMap from the repository, then picks the next view. Signed-in users
     * with no delivery item get an empty delivery form. With a delivery item they get the country
     * list, unless awaitingCountries was set by an earlier caller, in which case the flag is
     * cleared and the form opens instead. Guests follow the cart state below.
     */
    private void onCountriesLoaded(boolean hasValidSession) {

        populateCountries(countryRepository.getDeliveryCountries());
        if (hasValidSession) {

            if (sessionManager.getDeliveryItem() == null) {
                view.showDeliveryAddressForm(fasciaConfig.getStoreCountryCode(), countryDisplayMap);
            } else if (!awaitingCountries) {
                view.setDeliveryEditVisible(false);
                view.showDeliveryProgress(false);
                deliveryMode = true;
                view.showDeliveryCountryList(countryDisplayMap);
            } else {
                awaitingCountries = false;
                view.showDeliveryAddressForm(fasciaConfig.getStoreCountryCode(), countryDisplayMap);
            }

        } else {
            // Guests with a loaded cart go to the summary when the cart has stores; without stores
            // the form opens with selectedCountry taken from selectedAddress. Guests without a
            // loaded cart get the form and the global progress is hidden.
            if (cartManager.isLoaded()) {
                // check if cart has stores for delivery method
                if (cartRepository.hasStores()) {
                    showAddressState();
                } else {
                    // selectedAddress must already be set here, since its locale is read without a
                    // null check.
                    selectedCountry = selectedAddress.getLocale();
                    view.showDeliveryAddressForm(fasciaConfig.getStoreCountryCode(), countryDisplayMap);
                }
            } else {
                deliveryMode = true;
                view.showDeliveryAddressForm(fasciaConfig.getStoreCountryCode(), countryDisplayMap);
                view.showProgress(false);
            }
        }
    }

    /**
     * Clears pendingAddress and re-enables country resolution so the next blank form may use
     * predictive lookup. Delivery mode opens a blank delivery form. In billing mode, both branches
     * open a blank billing form when the cart has a shipping method and otherwise fall back to the
     * same-as-delivery option; the gb branch first loads the billing list if it is missing.
     */
    @Override
    public void addNewAddress(Context context) {

        pendingAddress = null;

        shouldResolveCountry = true;

        view.setAddressButtonsVisible(true);

        TrackingEvents.trackAddNewAddress(deliveryMode);

        if (deliveryMode) {
            view.showAddressForm(null, deliveryMode, deliveryCountryCode, billingCountryCode);
        }
        else {

            view.setBillingTitleVisible(true);

            // The code is lower-cased before comparing, so "GB" and "gb" both take this branch; an
            // empty code takes the other one.
            if (billingCountryCode.toLowerCase().equals("gb")) {
                if (sortedCountries == null) {
                    loadBillingCountries(context);
                    view.showBillingProgress(true);
                } else {
                    if (CheckoutHelper.getInstance().hasShippingMethod(cartManager.getCart())) {
                        deliveryMode = false;
                        view.showAddressForm(null, false, deliveryCountryCode, billingCountryCode);
                    } else {
                        sameAsDelivery = true;
                        view.showBillingSection();
                        view.showSameAsDeliveryOption();
                    }
                }
            }
            // not gb
            else {
                if (CheckoutHelper.getInstance().hasShippingMethod(cartManager.getCart())) {
                    deliveryMode = false;
                    view.showAddressForm(null, false, deliveryCountryCode, billingCountryCode);
                } else {
                    sameAsDelivery = true;
                    view.showBillingSection();
                    view.showSameAsDeliveryOption();
                }
            }
        }
    }

    /**
     * When the billing list is missing, the form is not shown here; loadBillingCountries and then
     * loadAddressOptions open it after the fetch. The store country, lower-cased, is passed as the
     * default selection.
     */
    @Override
    public void openBillingAddressForm(Context context) {

        // the billing country list may not be loaded yet
        if (sortedCountries == null) {
            view.showBillingProgress(true);
            loadBillingCountries(context);
        } else {
            deliveryMode = false;
            view.showBillingAddressForm(fasciaConfig.getStoreCountryCode().toLowerCase(Locale.getDefault()), sortedCountries);
        }
    }

    @Override
    public void findAddresses(final NetworkStatus2 status, String postcode, boolean isDelivery) {
        // The flag is written before the request and the callbacks read deliveryMode when they
        // run, so a mode change while the lookup is in flight sends progress and results to the
        // other side.
        this.deliveryMode = isDelivery;
        if (deliveryMode) {
            view.showDeliveryProgress(true);
        } else {
            view.showBillingProgress(true);
        }
        addressRepository.fetchAddressesByPostcode(status, postcode, new ResultCallback<List<CustomerAddress>>() {
            @Override
            public void onSuccess(List<CustomerAddress> addresses) {
                if (deliveryMode) {
                    view.showDeliveryProgress(false);
                } else {
                    view.showBillingProgress(false);
                }

                // A non-empty result shows addressRepository.getAddresses rather than the list
                // passed to the callback. Both sides use the same call; billing also hides its
                // header.
                if (addresses.size() > 0) {
                    if (deliveryMode) {
                        view.showAddressList(addressRepository.getAddresses(), true);
                    } else {
                        view.showAddressList(addressRepository.getAddresses(), true);
                        view.setBillingHeaderVisible(false);
                    }
                    view.setFormEditing(true);
                } else {
                    view.showMessageDialog(view.getResourceString(R.string.dialog_customer_create_postcode_lookup_no_addresses_title), false);
                    if (deliveryMode) {
                        selectedAddress = null;
                        view.showAddressForm(null, deliveryMode, deliveryCountryCode, billingCountryCode);
                    } else {
                        deliveryMode = false;
                        view.showAddressForm(null, deliveryMode, deliveryCountryCode, billingCountryCode);
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                if (deliveryMode) {
                    view.showDeliveryProgress(false);
                } else {
                    view.showBillingProgress(false);
                }
                view.showMessageDialog(view.getResourceString(R.string.dialog_customer_create_postcode_lookup_no_addresses_title), false);
                if (deliveryMode) {
                    selectedAddress = null;
                    view.showAddressForm(null, deliveryMode, deliveryCountryCode, billingCountryCode);
                } else {
                    deliveryMode = false;
                    view.showAddressForm(null, deliveryMode, deliveryCountryCode, billingCountryCode);
                }

            }
        });
    }

    /**
     * Returns the repository's list as left by the latest fetchDeliveryOptions.
     */
    @Override
    public List<DeliveryMethodItem> getDeliveryMethods() {
        return cartRepository.getDeliveryMethods();
    }

    /**
     * Validates the postcode against deliveryCountryCode; only a valid result loads delivery
     * options for that country and postcode. Invalid and missing postcodes both show network error
     * code 59, the same code loadDeliveryOptions forwards to showNetworkError; a skipped check
     * does nothing.
     */
    @Override
    public void validatePostcode(Context context, final String postcode) {

        new CredentialsValidator(new CredentialsValidationListener() {
            @Override
            public void onInvalid() {
                view.showNetworkError(59);
            }

            @Override
            public void isValid() {
                loadDeliveryOptions(context, deliveryCountryCode, postcode);
            }

            @Override
            public void onMissing() {
                view.showNetworkError(59);
            }

            @Override
            public void onSkipped() {

            }
        }).validatePostcode(postcode, deliveryCountryCode);

    }

    /**
     * Clears any delivery methods error, then reloads options for the selected address when one
     * exists. Without one, a guest sees the delivery form and, when the cart has stores and a
     * postcode was used before, the current methods are listed again with that postcode.
     */
    @Override
    public void refreshDeliveryMethods(Context context) {
        view.setDeliveryMethodsError(false);
        // selected a delivery address
        if (selectedAddress != null) {
            view.setPostcode(selectedAddress.getPostcode());
            loadDeliveryOptions(context, selectedAddress.getLocale(), selectedAddress.getPostcode());
        } else {
            // collection
            if (!sessionManager.hasValidSession(context)) {
                view.showDeliveryAddressForm(fasciaConfig.getStoreCountryCode(), countryDisplayMap);
                if (cartRepository.hasStores()) {
                    if (lastPostcode != null) {
                        view.displayDeliveryMethods(getDeliveryMethods(), getDeliveryOptionId(), getSelectedDeliveryId(), lastPostcode);
                    }
                }
            } else {
                // A signed-in user with no country map triggers a country fetch marked
                // awaitingCountries, so onCountriesLoaded opens the delivery form instead of the
                // list.
                if (countryDisplayMap == null) {
                    loadDeliveryCountries(context);
                    awaitingCountries = true;
                    view.showProgress(true);
                }
            }
        }
    }

    /**
     * Requests delivery methods for a country and postcode with the cart note. Progress is shown
     * after the request is issued and hidden in both callbacks.
     */
    public void loadDeliveryOptions(Context context, String selectedCountryCode, String postcode) {

        cartRepository.fetchDeliveryOptions(context,
                new AppNetworkStatus(context),
                CheckoutHelper.getInstance().getNote(cartManager.getCart()),
                selectedCountryCode,
                postcode,
                new ResultCallback<List<DeliveryMethodItem>>() {
                    @Override
                    public void onSuccess(List<DeliveryMethodItem> items) {
                        view.showProgress(false);

                        // Without a user country change, a selected address while the summary is
                        // not yet shown switches to the summary state; every other case lists the
                        // fresh methods with the cart's current option and selected delivery ids.
                        if (!userChangedCountry) {

                            if (selectedAddress != null && !showingSummary) {
                                showAddressState();
                            } else {
                                view.displayDeliveryMethods(getDeliveryMethods(), getDeliveryOptionId(), getSelectedDeliveryId(), postcode);
                                view.showDeliveryMethodsSection();
                                view.setDeliveryMethodsLoading(false);
                            }
                        } else {
                            view.displayDeliveryMethods(getDeliveryMethods(), getDeliveryOptionId(), getSelectedDeliveryId(), postcode);
                            view.showDeliveryMethodsSection();
                            view.setDeliveryMethodsLoading(false);
                        }

                        // Written only after a successful fetch; selectDeliveryMethod can clear it
                        // again, and selectAddress, refreshDeliveryMethods and
                        // refreshDeliveryOptions read it.
                        lastPostcode = postcode;
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.showProgress(false);

                        // Code 105 is dropped without any message, code 59 goes to
                        // showNetworkError, and every other code shows the generic
                        // delivery-options dialog.
                        if (errorCode == 105) {
                            // ignore this error
                        } else if (errorCode == 59) {
                            view.showNetworkError(errorCode);
                        } else {
                            view.showMessageDialog(view.getResourceString(R.string.delivery_options_method_error_description_text), false);
                        }
                    }
                });

        view.showProgress(true);
    }

    /**
     * Rebuilds screen state on creation or recreation. Payment fields come from the bundle when it
     * exists. With a delivery item in the session, the saved addresses and countries are restored
     * and the summary, delivery form or a country fetch follows from what is loaded. Without one,
     * guest fields come from the bundle and the cart's delivery method is reselected, or on a
     * fresh start the customer's names are read and countries loaded.
     */
    @Override
    public void restoreState(final Context context, Bundle savedInstanceState) {

        // Every branch below starts on the delivery side.
        deliveryMode = true;

        if (savedInstanceState != null) {
            this.giftCardPayment = savedInstanceState.getBoolean("giftCardPayment", false);
            // getInt returns 0 when the key is absent, so a bundle without a payment method sets
            // code 0 rather than keeping the previous value.
            this.paymentMethodCode = savedInstanceState.getInt("paymentMethod");
            this.authToken = savedInstanceState.getString("authToken");
            this.payerId = savedInstanceState.getString("payerID");
            this.googlePayData = savedInstanceState.getParcelable("paymentData");
        }

        // Guest contact fields come from the bundle only without a valid session.
        if (sessionManager.getDeliveryItem() != null) {
            // guest
            if (!sessionManager.hasValidSession(context) && savedInstanceState != null) {
                isGuest = savedInstanceState.getBoolean("isGuest");
                email = savedInstanceState.getString("emailAddress");
                phone = savedInstanceState.getString("phoneNumber");
            }
            if (sessionManager.getPrimaryItem() != null) {
                secondaryAddress = sessionManager.getPrimaryItem();
            }
            if (secondaryAddress != null) {
                billingCountryCode = secondaryAddress.getLocale();
                billingCountryName = secondaryAddress.getCountry();
            }
            // The cart's delivery address wins over the session delivery item when both exist.
            if (CheckoutHelper.getInstance().getCustomer(cartManager.getCart()) != null) {
                selectedAddress = CheckoutHelper.getInstance().getCustomer(cartManager.getCart());
            } else if (sessionManager.getDeliveryItem() != null) {
                selectedAddress = sessionManager.getDeliveryItem();
            }
            if (selectedAddress != null) {
                deliveryCountryCode = selectedAddress.getLocale();
                deliveryCountryName = selectedAddress.getCountry();
                savedFirstName = selectedAddress.getFirstName();
                savedLastName = selectedAddress.getLastName();
            }
            // With the map already built, only carts with stores go to the summary; otherwise
            // nothing more is shown from this branch.
            if (countryDisplayMap != null) {
                if (cartRepository.hasStores()) {
                    showAddressState();
                }
            } else if (countryRepository.hasDeliveryCountries()) {
                populateCountries(countryRepository.getDeliveryCountries());
                if (cartManager.isLoaded()) {
                    selectedCountry = selectedAddress.getLocale();
                    view.showDeliveryAddressForm(fasciaConfig.getStoreCountryCode(), countryDisplayMap);
                } else {
                    showingSummary = true;
                    showAddressState();
                }
            }
            // no valid session
            else if (!sessionManager.hasValidSession(context)) {
                countryRepository.fetchCountries(new AppNetworkStatus(context.getApplicationContext()), new ResultCallback<CountryResponse>() {
                    @Override
                    public void onSuccess(CountryResponse countryResponse) {
                        view.showProgress(false);
                        onCountriesLoaded(sessionManager.hasValidSession(context));
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.showProgress(false);
                        showBillingError();
                    }
                });

                view.showProgress(true);
            } else {
                showAddressState();
            }

        } else {

            // No delivery item in the session: a bundle means a recreated screen whose typed
            // contact details must be restored.
            if (savedInstanceState != null) {

                isGuest = savedInstanceState.getBoolean("isGuest");
                email = savedInstanceState.getString("emailAddress");
                phone = savedInstanceState.getString("phoneNumber");
                firstName = savedInstanceState.getString("firstName");
                lastName = savedInstanceState.getString("lastName");

                // The password is restored only for a non-guest.
                if (!isGuest) {
                    password = savedInstanceState.getString("password");
                }

                if (countryDisplayMap != null) {
                    view.showDeliveryAddressForm(fasciaConfig.getStoreCountryCode(), countryDisplayMap);
                } else if (countryRepository.hasDeliveryCountries()) {
                    populateCountries(countryRepository.getDeliveryCountries());
                    if (cartRepository.hasStores()) {
                        view.hideDeliveryForm();
                    } else {
                        view.showDeliveryAddressForm(fasciaConfig.getStoreCountryCode(), countryDisplayMap);
                    }

                    Cart2 cart = cartManager.getCart();
                    if (cart != null) {

                        DeliveryOption deliveryOption = cart.getDelivery();
                        if (deliveryOption != null) {

                            List<DeliveryMethodItem> methodList = cartRepository.getDeliveryMethods();
                            if (methodList != null) {

                                // Finds the cart's delivery method id in the repository's list and
                                // reselects it. Example: methods [A, B, C] and cart id B give
                                // index 1. An absent id ends the loop at the list size, so no
                                // selection is made.
                                String deliveryId = deliveryOption.getDeliveryMethodID();
                                int selectIndex = 0;
                                for (DeliveryMethodItem methodItem : methodList) {
                                    if (methodItem.getId().equals(deliveryId)) {
                                        break;
                                    }
                                    selectIndex++;
                                }
                                // make selection
                                if (selectIndex < methodList.size()) {
                                    selectDeliveryMethod(context, methodList.get(selectIndex), selectIndex, cart.getSelectedDeliveryId(), orderContext);
                                }
                            }
                        }
                    }
                } else {

                    // Nothing is loaded yet: both country lists are requested together and their
                    // callbacks pick the next view.
                    loadDeliveryCountries(context);
                    loadBillingCountries(context);
                    view.showProgress(true);
                }
            } else {

                // detect is guest
                isGuest = !sessionManager.hasValidSession(context);

                Customer2 customer = sessionManager.getCartOrNull();
                if (customer != null) {
                    firstName = customer.getFirstName();
                    lastName = customer.getLastName();
                    loadDeliveryCountries(context);
                    view.showProgress(true);
                }
            }
        }
    }

    /**
     * A non-null firstName is treated as an error text: it is shown in a dialog and passed with
     * lastName to showFieldError, and nothing is saved. Only when it is null are the form inputs
     * read and built into an address. The postcode parameter carries the country code: it goes to
     * getCountyInput, is compared with "ie" and becomes the address country.
     */
    @Override
    public void saveAddress(Context context, String firstName, String lastName, OrderContext orderContext, String postcode) {
        if (firstName == null) {
            String cFirstName = view.getFirstNameInput();
            String cLastName = view.getLastNameInput();
            String cAdd1 = view.getAddress1Input();
            String cAdd2 = view.getAddress2Input();
            String cCity = view.getCityInput();
            String cState = view.getCountyInput(postcode);
            String cZipCode = view.getPostcodeInput();
            // For "ie" the typed postcode is reformatted by PostcodeFormatter before building;
            // other countries keep the input as typed.
            if (postcode.equals("ie")) {
                cZipCode = PostcodeFormatter.format(cZipCode);
            }
            CustomerAddress address = createAddress(context, cFirstName, cLastName, cAdd1,
                    cAdd2, cCity, cState,
                    cZipCode, postcode, deliveryMode);
            if (address != null) {
                selectAddress(context, address, orderContext);
            }
        } else {
            view.showMessageDialog(firstName, true);
            view.showFieldError(lastName, firstName, deliveryMode);
        }
    }

    /**
     * Opens the plain form in the current mode and marks the form as being edited.
     */
    @Override
    public void enterAddressManually() {

        view.setFormEditing(true);

        // Turns off country resolution so populateAddressForm takes the plain-form path with
        // county loading instead of predictive lookup.
        shouldResolveCountry = false;

        if (deliveryMode) {
            view.showAddressLookup();
            view.showAddressForm(null, deliveryMode, deliveryCountryCode, billingCountryCode);
        } else {
            view.setBillingHeaderVisible(true);
            deliveryMode = false;
            view.showAddressForm(null, false, deliveryCountryCode, billingCountryCode);
        }

        // Tracks with a null id, where loadAddressDetails passes the chosen lookup id.
        TrackingEvents.trackAddressSelected(deliveryMode, null);
    }

    /**
     * Shows the address for editing on the current side, then clearFlags hides that side's
     * controls. After this call deliveryMode is false whichever side was active.
     */
    @Override
    public void editAddress(CustomerAddress address) {

        if (address != null) {
            if (deliveryMode) {
                view.setDeliveryEditVisible(true);
                view.showDeliveryAddress(address);
            } else {
                view.setFormEditing(true);
                view.setBillingEditVisible(true);
                view.showBillingAddress(address);
            }
        }

        clearFlags();
    }

    /**
     * Decides between reopening the form prefilled with the address and saving it at once.
     * Delivery: with a cart delivery address, a select action opens the form and any other action
     * saves; without one, only a pending country mismatch saves directly. Billing: with a store on
     * the cart, a select action opens the form; otherwise the address saves unless it has no
     * postcode.
     */
    @Override
    public void onAddressSelected(final Context context, CustomerAddress customerAddress, int selectedId, boolean isActionSelect, OrderContext orderContext) {

        if (deliveryMode) {
            if (CheckoutHelper.getInstance().getCustomer(cartManager.getCart()) != null) {
                if (isActionSelect) {
                    view.showAddressForm(customerAddress, deliveryMode, deliveryCountryCode, billingCountryCode);
                } else {
                    applyAddressSelection(context, customerAddress, orderContext);
                }
            } else {
                if (countryMismatch) {
                    applyAddressSelection(context, customerAddress, orderContext);
                } else {
                    view.showAddressForm(customerAddress, deliveryMode, deliveryCountryCode, billingCountryCode);
                }
            }
        } else {
            if (CheckoutHelper.getInstance().getStore(cartManager.getCart()) != null) {
                if (isActionSelect) {
                    view.showAddressForm(customerAddress, deliveryMode, deliveryCountryCode, billingCountryCode);
                } else {
                    if (customerAddress.getPostcode() == null) {
                        view.showAddressForm(customerAddress, deliveryMode, deliveryCountryCode, billingCountryCode);
                    } else {
                        applyAddressSelection(context, customerAddress, orderContext);
                    }
                }
            } else {
                view.showAddressForm(customerAddress, deliveryMode, deliveryCountryCode, billingCountryCode);
            }
        }
    }

    /**
     * Stores the predictive result, then routes on the rel of its first link: "refine" shows
     * refinement, "select" shows selection, and any other rel changes no view. The links list must
     * hold at least one entry.
     */
    @Override
    public void onAddressDetailsLoaded(AddressDetails details) {
        this.addressDetails = details;
        if (details != null) {
            if (((Link2) details.getLinks().get(0)).getRel().equals("refine")) {
                view.showRefineAddress(addressDetails);
            } else if (((Link2) details.getLinks().get(0)).getRel().equals("select")) {
                view.showAddressSelection(addressDetails);
            }
        }
    }

    /**
     * Builds the message filter from the cart's products and shows its messages.
     */
    @Override
    public void loadDeliveryMessages() {
        deliveryMessageFilter = new DeliveryMessageFilter(CheckoutHelper.getInstance().getCartProducts(cartManager.getCart()));
        view.showDeliveryFilters(deliveryMessageFilter.getMessages());
    }

    /**
     * Keeps enabled methods whose names the switch knows; unknown names are dropped. The first
     * group of names is kept whenever enabled. The others need a runtime condition: GOOGLE PAY
     * needs restored payment data, JDX PAY a device that is not restricted, IDEAL both the fascia
     * and feature flags, and FPX, HOOLAH_BNPL and RELY one feature flag each.
     */
    @Override
    public void filterPaymentMethods(Context context, List<PaymentMethod2> paymentMethods) {

        if (paymentMethods != null) {

            List<PaymentMethod2> results = new ArrayList<>();
            int position = 0;

            for (PaymentMethod2 method : paymentMethods) {

                if (method.isEnabled()) {
                    switch (method.getName()) {
                        case CARD:
                        case PAYPAL:
                        case BOOST:
                        case GRABPAY:
                        case RAZERPAY:
                        case KLARNA_CREDIT:
                        case MASTERPASS:
                        case TOUCHN_GO_EWALLET:
                        case ALIPAY:
                        case WECHAT:
                        case UNIONPAY:
                        case SOFORT:
                        case ENTERCASH:
                        case GIROPAY:
                        case CLEARPAY:
                        case AFTERPAY:
                        case LAYBUY:
                        case VISA_CHECKOUT:
                            results.add(method);
                            break;
                        case GOOGLE_PAY:
                            if (googlePayData != null) {
                                results.add(method);
                                // position marks the Google Pay row for preselection. Example:
                                // CARD, PAYPAL and GOOGLE PAY enabled with payment data present
                                // give three results and position 2. Without a Google Pay row
                                // position stays 0, the first row.
                                position = results.size() - 1;
                            }
                            break;
                        case JDX_PAY:
                            if (!AppSettings.isRestrictedDevice(context)) {
                                results.add(method);
                            }
                            break;
                        case IDEAL:
                            if (FasciaConfig2.getInstance().isIdealPayEnabled() && FeatureFlags.getInstance().isIdealPaymentEnabled())
                                results.add(method);
                            break;
                        case FPX:
                            if (FeatureFlags.getInstance().isRmsPayment())
                                results.add(method);
                            break;
                        case HOOLAH_BNPL:
                            if (FeatureFlags.getInstance().isHoolahPayment())
                                results.add(method);
                            break;
                        case RELY:
                            if (FeatureFlags.getInstance().isRelyPayment())
                                results.add(method);
                            break;
                        default:
                            break;
                    }
                    availableMethods.add(method.getName());
                }
            }

            view.showPaymentOptions(results, position, giftCardPayment);

            // check if store delivery selected from cart
            if (CheckoutHelper.getInstance().getStore(cartManager.getCart()) != null) {
                view.showBillingAddressSummary(true);
            }
            // check if user has selected 'same as delivery' option
            else if (!sameAsDelivery) {
                view.showBillingAddressSummary(false);
            }
        }
    }

    @Override
    public void onEnterManually() {
        TrackingEvents.trackManualEntry(deliveryMode);
    }

    /**
     * Which chooser becomes visible follows the current deliveryMode, while isDelivery is passed
     * through to the view unchanged, so the two can differ.
     */
    @Override
    public void openAddressChooser(Context context, List<CustomerAddress> addresses, boolean isDelivery) {

        if (deliveryMode) {
            view.setDeliveryChooserVisible(true, isDelivery);
        } else {
            view.setBillingChooserVisible(true, isDelivery);
        }

        showAddressChooser(context, addresses, isDelivery);
        if (deliveryMode) {
            view.setDeliveryEditVisible(false);
        } else {
            view.setBillingEditVisible(false);
        }
        view.setAddressButtonsVisible(true);
    }

    /**
     * Without a store on the cart, the billing form opens prefilled with pendingAddress, where
     * null gives a blank form; with a store the session's cart addresses are listed.
     */
    @Override
    public void showBillingAddresses() {

        showSelectedAddresses();

        if (CheckoutHelper.getInstance().getStore(cartManager.getCart()) == null) {
            deliveryMode = false;
            view.showAddressForm(pendingAddress, false, deliveryCountryCode, billingCountryCode);
        } else {
            view.setBillingEditVisible(false);
            view.showAddressList(sessionManager.getCartItems(), false);
        }
    }

    /**
     * With a cart delivery address, the order context's delivery method is reapplied for the store
     * country. Otherwise the forms are cleared and the postcode lookup reruns in delivery mode
     * with lastPostcode.
     */
    @Override
    public void refreshDeliveryAddress(Context context, OrderContext orderContext) {
        String countryCode = fasciaConfig.getStoreCountryCode().toLowerCase();
        view.hideDeliveryForm();
        if (CheckoutHelper.getInstance().getCustomer(cartManager.getCart()) != null) {
            updateDeliveryMethod(context, new AppNetworkStatus(context), orderContext.getDeliveryMethodId(), orderContext, null, countryCode);
            view.closeDeliveryMethods();
        } else {
            view.hideBillingForm();
            view.clearDeliveryForm();
            findAddresses(new AppNetworkStatus(context), lastPostcode, true);
        }
    }

    /**
     * Chooses the next view after the cart delivery changes. Signed-in users with a delivery item,
     * or any loaded cart, see the saved address list when the countries mismatch and the summary
     * otherwise.
     */
    final void refreshDeliveryOptions(Context context) {
        view.showProgress(false);

        TrackingEvents.trackDeliveryOptions(cartManager.getCart(), cartRepository.getDeliveryMethods());

        view.hideDeliveryForm();
        view.hideBillingForm();

        if ((sessionManager.hasValidSession(context) && sessionManager.getDeliveryItem() != null) || cartManager.isLoaded()) {
            if (countryMismatch) {
                if (cartManager.isLoaded()) {
                    view.showBillingSection();
                    view.expandDeliverySection();
                }
                view.showAddressList(sessionManager.getCartItems(), false);
            } else {
                showAddressState();
            }
        } else {
            CustomerAddress deliveryAddress = CheckoutHelper.getInstance().getCustomer(cartManager.getCart());
            // getDeliveryCountryCode may rewrite deliveryCountryCode before the comparison. In
            // either branch a cart delivery address becomes selectedAddress and the summary shows;
            // without one, gb repeats the last postcode lookup or opens a blank form, and other
            // countries open a blank form.
            if ("gb".equals(getDeliveryCountryCode())) {
                if (deliveryAddress != null) {
                    selectedAddress = deliveryAddress;
                    showAddressState();
                } else {
                    if (lastPostcode != null) {
                        findAddresses(new AppNetworkStatus(context), lastPostcode, true);
                    } else {
                        view.showDeliveryProgress(false);
                        deliveryMode = true;
                        view.showAddressForm(null, true, deliveryCountryCode, billingCountryCode);
                    }
                }
            } else {
                if (deliveryAddress != null) {
                    selectedAddress = deliveryAddress;
                    showAddressState();
                } else {
                    deliveryMode = true;
                    view.showAddressForm(null, true, deliveryCountryCode, billingCountryCode);
                }
            }
        }

        // Delivery messages are recomputed for the current cart products only when
        // loadDeliveryMessages has already built the filter.
        if (deliveryMessageFilter != null) {
            deliveryMessageFilter.updateProducts(CheckoutHelper.getInstance().getCartProducts(cartManager.getCart()));
            view.updateDeliveryMessages(deliveryMessageFilter);
        }

        view.setSummaryVisible(true);
    }

    /**
     * Three paths: store delivery opens store search and remembers the id; a method with filters
     * opens a date picker built from its grouped filters; any other method is sent to the cart.
     * When the cart's delivery address locale differs from deliveryCountryCode, the update waits:
     * the id goes to pendingStoreId, countryMismatch is set and the cart is refetched first.
     */
    @Override
    public void selectDeliveryMethod(Context context, DeliveryMethodItem deliveryMethodItem, int position, String selectedDeliveryId, OrderContext orderContext) {
        String countryCode = fasciaConfig.getStoreCountryCode().toLowerCase();

        // Carts that already have a shipping method drop the last postcode, so
        // refreshDeliveryOptions and refreshDeliveryAddress see no previous lookup.
        if (CheckoutHelper.getInstance().hasShippingMethod(cartManager.getCart()))
            lastPostcode = null;

        if (deliveryMethodItem.isStoreDelivery()) {
            selectedStoreId = deliveryMethodItem.getId();
            view.showStoreLookup();
            view.hideDeliveryAddress();
            view.resetStoreSearch();
            view.highlightDeliveryMethod(position);
        } else if (deliveryMethodItem.hasFilters()) {
            view.hideStoreLookup();
            filterGroups = deliveryMethodItem.getFilterGroups();
            deliveryMethodName = deliveryMethodItem.getName();
            deliveryMethodCode = deliveryMethodItem.getCode();
            // Groups the filter groups by key so the picker can show date options under the
            // method's name.
            Map<String, List<FilterGroup>> deliveryMessageFilterList = FilterGroup.groupFilters(filterGroups);
            view.showDeliveryDateOptions(deliveryMessageFilterList, deliveryMethodName);
            view.showDeliveryDatePicker();
        } else {
            // check if there is a delivery address and the country has changed
            if (CheckoutHelper.getInstance().getCustomer(cartManager.getCart()) != null) {

                if (!CheckoutHelper.getInstance().getCustomer(cartManager.getCart()).getLocale().equals(deliveryCountryCode)) {
                    pendingStoreId = deliveryMethodItem.getId();
                    countryMismatch = true;
                    refreshDeliveryMethod(context, countryCode);
                } else {
                    updateDeliveryMethod(context, new AppNetworkStatus(context), deliveryMethodItem.getId(), orderContext, selectedDeliveryId, countryCode);
                    view.closeDeliveryMethods();
                }
            } else {
                updateDeliveryMethod(context, new AppNetworkStatus(context), deliveryMethodItem.getId(), orderContext, selectedDeliveryId, countryCode);
                view.closeDeliveryMethods();
            }
        }

        // Recorded on every path, including store delivery where the cart is not updated yet;
        // submitPayment reads it later.
        selectedDeliveryItem = deliveryMethodItem;
    }

    /**
     * Sends the chosen method id with the cart note, order context and selected delivery id. The
     * response is handled by a DeliveryMethodUpdateCallback built with this presenter, the context
     * and the status. Progress is shown after the request is issued.
     */
    public void updateDeliveryMethod(Context context, NetworkStatus2 status, String deliveryMethodItem, OrderContext orderContext, String selectedDeliveryId, String countryCode) {

        cartManager.updateDelivery(status,
                context,
                deliveryMethodItem,
                CheckoutHelper.getInstance().getNote(cartManager.getCart()),
                orderContext,
                selectedDeliveryId,
                new DeliveryMethodUpdateCallback(this, context, status));

        view.showProgress(true);
    }

    /**
     * Asks whether the method is available with the chosen option before selecting it. Only an
     * available result continues to selectDeliveryMethod; an unavailable one names the method in a
     * message, and errors go to showNetworkError.
     */
    @Override
    public void checkDeliveryMethod(final DeliveryMethodItem deliveryMethodItem, final Context context, final int position,
                                    final String selectedDeliveryId, final OrderContext orderContext, String selectedOption) {
        view.showProgress(true);
        cartRepository.fetchMethodAvailability(new AppNetworkStatus(context),
                CheckoutHelper.getInstance().getNote(cartManager.getCart()),
                deliveryMethodItem.getId(),
                selectedOption,
                new ResultCallback<DeliveryMethodAvailability>() {
                    @Override
                    public void onSuccess(DeliveryMethodAvailability availability) {
                        if (availability.isAvailable()) {
                            view.showProgress(false);
                            selectDeliveryMethod(context, deliveryMethodItem, position, selectedDeliveryId, orderContext);
                        } else {
                            view.showProgress(false);
                            view.showDeliveryUnavailable(deliveryMethodItem.getName());
                        }
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.showProgress(false);
                        view.showNetworkError(errorCode);
                    }
                });
    }

    /**
     * Updates the cart options for the cart number and country, then rebuilds the page. The store
     * search is reset immediately, before the response.
     */
    @Override
    public void clearStore(Context context, String cartNumber, String countryCode) {

        cartManager.updateCartOptions(new AppNetworkStatus(context),
                context,
                cartNumber,
                countryCode,
                CheckoutHelper.getInstance().getNote(cartManager.getCart()),
                new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cartResponse) {
                        view.showStoreProgress(false);
                        view.hideDeliveryForm();
                        // The cart's delivery address becomes selectedAddress and the billing
                        // country is copied from the delivery country, with same-as-delivery
                        // cleared.
                        selectedAddress = CheckoutHelper.getInstance().getCustomer(cartManager.getCart());
                        view.showCollectionAddress(selectedAddress);
                        billingCountryName = deliveryCountryName;
                        billingCountryCode = deliveryCountryCode;
                        sameAsDelivery = false;

                        view.showBillingSection();

                        // A saved billing address is shown and payment opens, with gift card
                        // payment for code 13. Otherwise gb opens the billing form, loading
                        // countries first if needed, and other countries open a blank billing
                        // form.
                        if (sessionManager.getPrimaryItem() != null) {
                            deliveryMode = false;
                            secondaryAddress = sessionManager.getPrimaryItem();
                            view.showAddressSummary(secondaryAddress);
                            view.showPaymentSection();
                            if (paymentMethodCode == 13) {
                                view.showGiftCardPayment();
                            } else {
                                view.showPaymentMethods(paymentManager.getSavedPaymentMethods());
                            }
                        } else if ("gb".equals(getDeliveryCountryCode())) {
                            if (sortedCountries == null) {
                                view.showBillingProgress(true);
                                loadBillingCountries(context);
                            } else {
                                deliveryMode = false;
                                view.showBillingAddressForm(fasciaConfig.getStoreCountryCode().toLowerCase(Locale.getDefault()), sortedCountries);
                            }
                        } else {
                            deliveryMode = false;
                            view.showAddressForm(null, deliveryMode, deliveryCountryCode, billingCountryCode);
                        }

                        view.setSummaryVisible(true);
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.showStoreProgress(false);
                        view.showMessageDialog(view.getResourceString(R.string.store_delivery_update_method_error_text), false);
                    }
                });
        view.resetStoreSearch();
    }

    /**
     * Searches stores near a postcode with the cart note; success shows the stores with the
     * current store id highlighted, failure hides the list and shows a message.
     */
    @Override
    public void findStores(NetworkStatus2 status, String storePostcode) {

        // A null or empty postcode is replaced by the store country code as the search term.
        if (storePostcode == null || storePostcode.equals("")) {
            storePostcode = fasciaConfig.getStoreCountryCode();
        }

        cartRepository.fetchStores(status, storePostcode, CheckoutHelper.getInstance().getNote(cartManager.getCart()), new ResultCallback() {
            @Override
            public void onSuccess(Object o) {
                view.showStoreProgress(false);
                view.showStores(selectedStoreId);
            }

            @Override
            public void onError(int errorCode) {
                view.showStoreProgress(false);
                view.setStoresVisible(false);
                view.showMessageDialog(view.getResourceString(R.string.store_delivery_lookup_no_stores_message), false);
            }
        });

        view.showStoreProgress(true);
    }

    /**
     * Shows the delivery summary, then either the billing summary or, with no billing address, the
     * same-as-delivery option.
     */
    private void showSelectedAddresses() {

        view.showAddressSummary(selectedAddress);

        if (secondaryAddress == null) {
            view.showBillingSection();
            view.showSameAsDeliveryOption();
        } else {
            view.showAddressSummary(secondaryAddress);
        }
    }

    /**
     * Opens the payment section: code 13 shows gift card payment and any other code lists saved
     * payment methods.
     */
    private void showDeliveryMethods() {
        view.showPaymentSection();
        if (paymentMethodCode != 13) {
            view.showPaymentMethods(paymentManager.getSavedPaymentMethods());
        } else {
            view.showGiftCardPayment();
        }
    }

    /**
     * Checking shows the same-as-delivery option. Unchecking needs selectedAddress to be set: a gb
     * delivery address opens the billing form directly; otherwise saved cart addresses are listed,
     * or the billing form opens once the billing list has loaded.
     */
    @Override
    public void onSameAsDeliveryChanged(final Context context, boolean isChecked) {

        if (isChecked) {
            sameAsDelivery = true;
            view.setFormEditing(true);
            view.showBillingSection();
            view.showSameAsDeliveryOption();
        } else {
            sameAsDelivery = false;
            if (selectedAddress.getLocale().equals("gb")) {
                deliveryMode = false;
                view.showBillingAddressForm(fasciaConfig.getStoreCountryCode().toLowerCase(Locale.getDefault()), sortedCountries);
            } else {
                if (!sessionManager.getCartItems().isEmpty()) {
                    deliveryMode = false;
                    showBillingAddresses();
                } else {
                    if (sortedCountries != null) {
                        deliveryMode = false;
                        view.showBillingAddressForm(fasciaConfig.getStoreCountryCode().toLowerCase(Locale.getDefault()), sortedCountries);
                    } else {
                        loadBillingCountries(context);
                        view.showBillingProgress(true);
                    }
                }
            }
        }
    }

    /**
     * Returns the cart's selected delivery id, or null when there is no cart.
     */
    @Override
    public String getSelectedDeliveryId() {

        String deliveryId = null;
        Cart2 cart = cartManager.getCart();
        if (cart != null) {
            deliveryId = cart.getSelectedDeliveryId();
        }
        return deliveryId;
    }

    /**
     * The position indexes sortedCountries' alphabetical entries. Example: {France: fr, Germany:
     * de, Ireland: ie} and position 2 give Ireland and ie. With predictive address on, the session
     * and request locale switch to the code and the billing response decides between lookup and
     * manual entry. Without it, the form opens directly and the picker selection is recomputed.
     */
    @Override
    public void onBillingCountrySelected(Context context, int position) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(sortedCountries.entrySet());
        Map.Entry<String, String> codeEntry = entries.get(position);
        billingCountryName = codeEntry.getKey();
        billingCountryCode = codeEntry.getValue();

        if (this.fasciaConfig.isPredictiveAddressAvailable()) {
            sessionInfo.setCountry(codeEntry.getValue());
            NetworkRequestHelper.INSTANCE.setLocale(codeEntry.getValue());

            CountryResponse resp = countryRepository.getBillingCountries();
            List<Country2> listCountries = resp.getCountries();
            boolean found = false;
            String country;
            for (int i = 0; i < listCountries.size(); i++) {
                Country2 c = listCountries.get(i);
                country = c.getCode();

                // must allow for any combination of upper and lowercase
                if (billingCountryCode.equalsIgnoreCase(country)) {
                    // The support flag of the first code that matches ignoring case decides; a
                    // code absent from the list leaves found false and leads to manual entry.
                    found = c.isPcaPredictSupported();
                    break;
                }
            }
            view.setBillingFormVisible(false);
            view.setBillingLookupVisible(false);
            if (found) {
                shouldResolveCountry = true;
                deliveryMode = false;
                showLookup();
                view.showAddressLookup();
            } else {
                shouldResolveCountry = false;
                view.setFormEditing(true);
                // showManualEntry receives the mode as it was before this call, because
                // deliveryMode is set false only on the next line.
                view.showManualEntry(deliveryMode);
                deliveryMode = false;
                view.showAddressForm(null, false, deliveryCountryCode, billingCountryCode);
            }

        } else {
            view.setFormEditing(true);
            // An empty or null code is replaced by resolveCountryCode before searching. A miss
            // leaves cnt at the map size, which is passed to the picker as is.
            if (billingCountryCode == null || billingCountryCode.isEmpty()) {
                billingCountryCode = resolveCountryCode();
            }
            int cnt = 0;
            for (String key : sortedCountries.keySet()) {
                if (sortedCountries.get(key).equals(billingCountryCode)) {
                    billingCountryName = key;
                    break;
                }
                cnt++;
            }
            view.setBillingCountrySelection(true, cnt);
            deliveryMode = false;
            view.showAddressForm(null, false, deliveryCountryCode, billingCountryCode);
            shouldResolveCountry = false;
        }
    }

    /**
     * Delivery counterpart of onBillingCountrySelected, indexing countryDisplayMap's entry order;
     * a supported country opens lookup in delivery mode, otherwise the plain form opens without
     * changing deliveryMode.
     */
    @Override
    public void onDeliveryCountrySelected(int position) {
        // An out-of-range position is recorded, not thrown; the country fields stay as they were
        // because entries.get fails before any assignment.
        try {
            List<Map.Entry<String, String>> entries = new ArrayList<>(countryDisplayMap.entrySet());
            Map.Entry<String, String> codeEntry = entries.get(position);
            deliveryCountryName = codeEntry.getKey();
            deliveryCountryCode = codeEntry.getValue();

            if (this.fasciaConfig.isPredictiveAddressAvailable()) {
                sessionInfo.setCountry(codeEntry.getValue());
                NetworkRequestHelper.INSTANCE.setLocale(codeEntry.getValue());

                List<Country2> listCountries = countryRepository.getDeliveryCountries().getCountries();
                boolean found = false;
                String country;
                for (int i = 0; i < listCountries.size(); i++) {
                    Country2 c = listCountries.get(i);
                    country = c.getCode();

                    if (deliveryCountryCode.equalsIgnoreCase(country)) {
                        found = c.isPcaPredictSupported();
                        break;
                    }
                }
                view.setDeliveryFormVisible(false);
                view.setBillingChooserVisible(false, false);
                if (found) {
                    shouldResolveCountry = true;
                    deliveryMode = true;
                    showLookup();
                    view.showAddressLookup();
                } else {
                    shouldResolveCountry = false;
                    view.setFormEditing(true);
                    view.showAddressForm(null, deliveryMode, deliveryCountryCode, billingCountryCode);
                }

            } else {
                view.setFormEditing(true);
                view.setDeliveryCountrySelection(false, 0);
                view.showAddressForm(null, deliveryMode, deliveryCountryCode, billingCountryCode);
                shouldResolveCountry = false;
            }
        } catch (IndexOutOfBoundsException e) {
            AppUtils.recordException(e, true);
        }
    }

    /**
     * Switches the session and request locale to the new delivery country at once, disables
     * continue and marks methods as loading. userChangedCountry makes the next successful
     * loadDeliveryOptions list methods instead of switching to the summary.
     */
    @Override
    public void onDeliveryCountryChanged(Context context, int position) {
        List<Map.Entry<String, String>> entries = new ArrayList<>(countryDisplayMap.entrySet());
        Map.Entry<String, String> codeEntry = entries.get(position);
        deliveryCountryName = codeEntry.getKey();
        deliveryCountryCode = codeEntry.getValue();
        sessionInfo.setCountry(deliveryCountryCode);
        NetworkRequestHelper.INSTANCE.setLocale(deliveryCountryCode);
        view.setDeliveryContinueEnabled(false);
        view.setDeliveryMethodsLoading(true);
        view.setDeliveryMethodsVisible(false);
        entries.set(0, codeEntry);
        userChangedCountry = true;
    }

    /**
     * Copies the delivery country into billing, sets same-as-delivery, moves to the billing side
     * and lets the view apply it.
     */
    @Override
    public void useDeliveryAsBilling() {
        // copy over details from delivery address
        billingCountryName = deliveryCountryName;
        billingCountryCode = deliveryCountryCode;

        sameAsDelivery = true;

        deliveryMode = false;

        view.setFormEditing(true);
        view.applySameAsDelivery();
    }

    @Override
    public void setUserChangedCountry(boolean changed) {
        this.userChangedCountry = changed;
    }

    /**
     * Returns the cart's shipping method id, or null when the cart has no shipping option.
     */
    @Override
    public String getDeliveryOptionId() {
        String methodId = null;
        DeliveryOption methodItem = CheckoutHelper.getInstance().getShipping(cartManager.getCart());
        if (methodItem != null) {
            methodId = methodItem.getDeliveryMethodID();
        }
        return methodId;
    }


    /**
     * Prefers the name stored when a method with filters was chosen; otherwise uses the cart
     * shipping option's display name, or null when there is none.
     */
    @Override
    public String getDeliveryMethodName() {
        String methodName = this.deliveryMethodName;
        if (methodName != null) {
            return methodName;
        } else {
            methodName = null;
            DeliveryOption methodItem = CheckoutHelper.getInstance().getShipping(cartManager.getCart());
            if (methodItem != null) {
                methodName = methodItem.getDeliveryMethodDisplayName();
            }
            return methodName;
        }
    }

    /**
     * Prefers the code stored when a method with filters was chosen; otherwise falls back to the
     * cart shipping option's method id, or null.
     */
    @Override
    public String getDeliveryMethodCode() {
        String methodCode = this.deliveryMethodCode;
        if (methodCode != null) {
            return methodCode;
        } else {
            methodCode = null;
            DeliveryOption methodItem = CheckoutHelper.getInstance().getShipping(cartManager.getCart());
            if (methodItem != null) {
                methodCode = methodItem.getDeliveryMethodID();
            }
            return methodCode;
        }
    }

    /**
     * Fills the form on the current side. With an address, billing first takes contact names from
     * the session and then the address's own names override them. Without an address, fields are
     * blanked and the country check below decides between county loading, copying a pending lookup
     * result, or reopening lookup.
     */
    @Override
    public void populateAddressForm(CustomerAddress address, NetworkStatus2 status) {

        if (address != null) {

            if (!deliveryMode) {

                // Session values win; the delivery names saved by selectAddress or restoreState
                // are the fallback.
                if (sessionManager.getCartId() != null)
                    contactFirstName = sessionManager.getCartId();
                else
                    contactFirstName = savedFirstName;

                if (sessionManager.getCartCode() != null) {
                    contactLastName = sessionManager.getCartCode();
                } else {
                    contactLastName = savedLastName;
                }

                view.setFirstName(contactFirstName);
                view.setLastName(contactLastName);
                view.setBillingHeaderVisible(true);
            }

            // Names on the address override the contact names just set, but only when present.
            if (address.getFirstName() != null)
                view.setFirstName(address.getFirstName());
            if (address.getLastName() != null)
                view.setLastName(address.getLastName());
            view.fillAddress(address);
            view.setAddressButtonsVisible(false);
        } else {
            view.setFirstName(firstName);
            view.setLastName(lastName);

            // clear address fields just in case
            CustomerAddress blankAddress = new CustomerAddress();
            blankAddress.setAddress1("");
            blankAddress.setAddress2("");
            blankAddress.setTown("");
            blankAddress.setCounty("");
            blankAddress.setPostcode("");
            view.fillAddress(blankAddress);

            if (!deliveryMode) {
                sameAsDelivery = false;
            }

            // Predictive lookup is used only when the fascia supports it and country resolution
            // was not turned off by manual entry.
            if (fasciaConfig.isPredictiveAddressAvailable() && shouldResolveCountry) {

                String currentCountryCode = currentCountryCode();

                // Compared ignoring case: a form country "ie" and session country "IE" count as
                // equal. A null or empty session country, or a different one, makes the form
                // editable and loads counties instead.
                if (sessionInfo.getCountry() == null || sessionInfo.getCountry().isEmpty() || !currentCountryCode.toUpperCase(Locale.ENGLISH).equalsIgnoreCase(sessionInfo.getCountry().toUpperCase(Locale.ENGLISH))) {
                    view.setFormEditing(true);
                    loadIrelandCounties(status, currentCountryCode);
                } else {
                    if (addressDetails != null) {
                        CustomerAddress customerAddress = new CustomerAddress();
                        customerAddress.setAddress1(addressDetails.getAddress1());
                        customerAddress.setAddress2(addressDetails.getAddress2());
                        customerAddress.setTown(addressDetails.getTown());
                        customerAddress.setCounty(addressDetails.getCounty());
                        customerAddress.setPostcode(addressDetails.getPostcode());
                        view.fillAddress(customerAddress);
                        // Cleared after one use so the next blank form does not refill the same
                        // details.
                        addressDetails = null;
                        view.showAddressFields(deliveryMode);
                    } else {
                        showLookup();
                    }
                }
            } else {
                view.setAddressButtonsVisible(false);
                view.fillAddress(blankAddress);
                loadIrelandCounties(status, currentCountryCode());
            }
        }
    }

    /**
     * Opens the lookup for the current side and tells the view which side the lookup serves.
     */
    public void showLookup() {
        if (deliveryMode) {
            view.showDeliveryLookup();
        } else {
            view.showBillingLookup();
        }
        view.setLookupMode(deliveryMode);
    }

    /**
     * Checks address line lengths before paying. Store delivery only needs the billing address
     * within the limit, and a failure shows nothing here. Otherwise both addresses must pass; a
     * delivery address failure shows the delivery error, and a billing-only failure shows the
     * billing error.
     */
    @Override
    public void submitPayment(final Context context, List<PaymentMethod2> paymentMethodList, OrderContext orderContext) {

        // Limit read from resources. If it were 30, a line of 31 characters after trimming would
        // fail.
        final int requiredLength = context.getResources().getInteger(R.integer.address_text_limit);

        if (selectedDeliveryItem != null && selectedDeliveryItem.isStoreDelivery()) {

            if (isPrimaryAddressWithin(requiredLength)) {
                submitPaymentSelection(context, paymentMethodList, orderContext);
            }
        } else {

            if (isSelectedAddressWithin(requiredLength) &&
                    isPrimaryAddressWithin(requiredLength)) {

                submitPaymentSelection(context, paymentMethodList, orderContext);
            } else if (isSelectedAddressWithin(requiredLength)) {
                // billing details - show a error for address 1 required
                view.showAddressLengthError(false, false, deliveryCountryCode, billingCountryCode, deliveryMode, countryDisplayMap);
            } else {
                // delivery address - show a generic error for address format
                view.showAddressLengthError(true, true, deliveryCountryCode, billingCountryCode, deliveryMode, countryDisplayMap);
            }
        }
    }

    /**
     * Both lines are trimmed before measuring; a null address fails, and each line must be
     * non-null.
     */
    private boolean isSelectedAddressWithin(int requiredLength) {
        return (selectedAddress != null &&
                selectedAddress.getAddress1().trim().length() <= requiredLength &&
                selectedAddress.getAddress2().trim().length() <= requiredLength);
    }

    private boolean isPrimaryAddressWithin(int requiredLength) {
        return (secondaryAddress != null &&
                secondaryAddress.getAddress1().trim().length() <= requiredLength &&
                secondaryAddress.getAddress2().trim().length() <= requiredLength);
    }

    /**
     * Final checks and the payment branch for the selected row. The order is fixed: the same-day
     * check, tracking, choosing the code, then the method's own flow.
     */
    private void submitPaymentSelection(Context context, List<PaymentMethod2> paymentMethodList, OrderContext orderContext) {

        String postcode = selectedAddress.getPostcode();
        DeliveryOption selectedMethod = CheckoutHelper.getInstance().getShipping(cartManager.getCart());
        if (selectedMethod != null) {
            // A method whose display name contains "Same Day" is refused unless the delivery
            // postcode starts with M, BL, OL or SK. The match is case-sensitive and only checks
            // the start: "BL1 1AA" passes, "B1 1AA" fails, and "ML1" passes because of its leading
            // M.
            if (selectedMethod.getDeliveryMethodDisplayName().contains("Same Day") && !postcode.matches("(M|BL|OL|SK).*")) {
                // display dialog showing that the Same Day Delivery method is not available
                view.showMessageDialog(view.getResourceString(R.string.dialog_same_day_delivery_not_available), true);
                return;
            }
        }

        TrackingEvents.trackPaymentSelected();

        // The selected position indexes the list passed in, so that list must be in the same order
        // as the options shown.
        PaymentMethod2 method = paymentMethodList.get(view.getSelectedPaymentPosition());

        // Gift card orders use code 11; otherwise an unknown name throws, is recorded, and leaves
        // the previous code in place.
        if (giftCardPayment) {
            paymentMethodCode = 11;
        } else {
            try {
                setPaymentCode(method);
            } catch (ValidationException e) {
                AppUtils.recordException(e, true);
            }
        }

        // IDEAL only loads the bank list here; the payment itself starts later through
        // startIdealPayment.
        if (IDEAL.equals(method.getName())) {
            view.showPaymentProgress(true);
            paymentManager.loadPaymentResult(context, new AppNetworkStatus(context), CheckoutHelper.getInstance().getNote(cartManager.getCart()), new ResultCallback<IdealPaymentIssuers>() {
                @Override
                public void onSuccess(IdealPaymentIssuers idealIssuersList) {
                    view.setPayButtonEnabled(true);
                    view.showPaymentProgress(false);
                    view.showIdealIssuers(idealIssuersList);
                }

                @Override
                public void onError(int errorCode) {
                    view.setPayButtonEnabled(true);
                    view.showPaymentProgress(false);
                    view.showPaymentFailed();
                }
            });
        } else if (method.getName().equals(GOOGLE_PAY) || method.getName().equals(AFTERPAY) || method.getName().equals(CLEARPAY)) {
            // Afterpay and Clearpay start a checkout with the cart note. A checkout with a value
            // sets code 15 and passes its token with the script URL and country code stored by
            // setPaymentCode; the pay button is re-enabled on every outcome.
            if (method.getName().equals(AFTERPAY) || method.getName().equals(CLEARPAY)) {
                view.startPaymentProcessing();
                view.setPayButtonEnabled(false);
                paymentManager.startAfterpay(
                        new AppNetworkStatus(context),
                        CheckoutHelper.getInstance().getNote(cartManager.getCart()),
                        new ResultCallback<AfterpayCheckout>() {

                            @Override
                            public void onSuccess(AfterpayCheckout afterpayCheckout) {
                                if (FieldExtractor.getInstance().hasValue(afterpayCheckout)) {
                                    paymentMethodCode = 15;
                                    view.startAfterpayCheckout(afterpayCheckout.getToken(), clearpayJavascriptUrlField, clearpayCountryCodeField, paymentMethodCode);
                                } else {
                                    view.showPaymentError();
                                }
                                view.setPayButtonEnabled(true);
                            }

                            @Override
                            public void onError(int errorCode) {
                                // Error 409 reloads the cart and offers a retry with count 3; any
                                // other error shows the payment error.
                                if (409 == errorCode) {
                                    reloadCart(context);
                                    view.showRetryDialog(3, errorTitle);
                                } else {
                                    view.showPaymentError();
                                }
                                view.setPayButtonEnabled(true);
                            }
                        },
                        context);
            } else {
                // Google Pay uses the payment data restored by restoreState.
                completeGooglePay(context, googlePayData);
            }
        } else {
            // not google pay
            if (sessionManager.hasValidSession(context)) {
                view.startPayment(paymentMethodCode, jdxSessionId, paymentReference, jdxClientToken, jdxPaymentCategory, visaPublicKey);
                view.trackCheckoutProgress(cartManager.getCart(), cartRepository.getDeliveryMethods());
            } else {
                if (OrderDataHelper.getInstance().hasCouponCode(sessionManager.getCartOrNull())) {
                    view.startPayment(paymentMethodCode, jdxSessionId, paymentReference, jdxClientToken, jdxPaymentCategory, visaPublicKey);
                    view.trackCheckoutProgress(cartManager.getCart(), cartRepository.getDeliveryMethods());
                } else {
                    submitCustomerDetails(context, orderContext);
                }
            }
        }
        // Tracked on every path that reaches here, including IDEAL, which is still waiting for the
        // bank list.
        view.trackPaymentMethod(method.getName(), cartManager.getCart());
    }

    /**
     * Loads saved payment methods, then shows the billing summary and the payment section with
     * them; errors change nothing.
     */
    private void showCountryRecipients(Context context) {
        paymentManager.loadSavedPaymentMethods(
                context,
                new AppNetworkStatus(context),
                new ResultCallback<List<PaymentMethod2>>() {
                    @Override
                    public void onSuccess(List<PaymentMethod2> paymentList) {
                        view.showBillingSection();
                        view.showAddressSummary(secondaryAddress);
                        view.showPaymentSection();
                        view.showPaymentMethods(paymentList);
                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                }, CheckoutHelper.getInstance().getNote(cartManager.getCart()));
    }

    /**
     * Refetches the cart, then applies pendingStoreId with no order context or selected delivery
     * id; progress is shown after the request is issued.
     */
    private void refreshDeliveryMethod(final Context context, final String countryCode) {
        cartManager.fetchCart(context, new AppNetworkStatus(context), new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 cartResponse) {
                updateDeliveryMethod(context, new AppNetworkStatus(context), pendingStoreId, null, null, countryCode);
                view.closeDeliveryMethods();
            }

            @Override
            public void onError(int errorCode) {
                view.showMessageDialog(view.getResourceString(R.string.delivery_options_method_error_description_text), false);
            }
        }, CheckoutHelper.getInstance().getNote(cartManager.getCart()));
        view.showProgress(true);
    }

    /**
     * Picks the country pair for the current side. On the billing side with same-as-delivery, the
     * delivery address becomes the billing address and is saved; otherwise the current side's
     * country is shown.
     */
    @Override
    public void onChangeCountry(final Context context, OrderContext orderContext) {

        String countryName;
        String countryCode;

        if (deliveryMode) {
            countryName = deliveryCountryName;
            countryCode = deliveryCountryCode;
        } else {
            countryName = billingCountryName;
            countryCode = billingCountryCode;
        }

        // Guests go through submitCustomerDetails. Signed-in users mark the session delivery item
        // as primary for both roles, or add selectedAddress with both flags to the customer's
        // addresses, then save the cart addresses.
        if (!deliveryMode && sameAsDelivery) {

            secondaryAddress = selectedAddress;

            if (!sessionManager.hasValidSession(context)) {
                submitCustomerDetails(context, orderContext);
            } else {
                if (sessionManager.getDeliveryItem() != null) {
                    sessionManager.getDeliveryItem().setPrimaryAddress(true);
                    sessionManager.getDeliveryItem().setPrimaryBillingAddress(true);
                } else {
                    selectedAddress.setPrimaryAddress(true);
                    selectedAddress.setPrimaryBillingAddress(true);

                    sessionManager.getCartOrNull().getAddresses().add(selectedAddress);
                }
                saveAddressesToCart(sessionManager.getCartItems(), context, orderContext);
                view.showBillingProgress(true);
            }
        } else {
            if (deliveryMode) {
                view.showDeliveryCountry(countryName, countryCode, deliveryMode);
            } else {
                view.showBillingCountry(countryName, countryCode, deliveryMode);
            }
        }
    }

    /**
     * Adds the address to the session list when missing, by equals, marks it primary for the
     * current role and clears that flag on every other entry, then saves the list. Example: [A, B]
     * plus new delivery address C gives [A, B, C] with only C primary. Progress for the current
     * side stays until saveCustomer or an error hides it.
     */
    private void applyAddressSelection(Context context, CustomerAddress mainAddres, OrderContext orderContext) {
        List<CustomerAddress> addresses = sessionManager.getCartItems();
        boolean added = !addresses.contains(mainAddres);
        if (added) {
            addresses.add(mainAddres);
        }

        for (CustomerAddress address : addresses) {
            if (deliveryMode) {
                if (address.equals(mainAddres)) {
                    address.setPrimaryAddress(true);
                } else {
                    address.setPrimaryAddress(false);
                }
            } else {
                if (address.equals(mainAddres)) {
                    address.setPrimaryBillingAddress(true);
                } else {
                    address.setPrimaryBillingAddress(false);
                }
            }
        }

        // A newly added address is the last entry; for an "ie" store its postcode is reformatted
        // before saving.
        if (added && !addresses.isEmpty()) {
            CustomerAddress selectedAddress = addresses.get(addresses.size() - 1);
            // format the IE postcode
            if (fasciaConfig.getStoreCountryCode().equalsIgnoreCase("ie")) {
                String address = PostcodeFormatter.format(selectedAddress.getPostcode());
                selectedAddress.setPostcode(address);
            }
            if (deliveryMode) {
                selectedAddress.setPrimaryAddress(true);
            } else {
                selectedAddress.setPrimaryBillingAddress(true);
            }
        }

        // save the new customer addresses to the cart
        saveAddressesToCart(addresses, context, orderContext);

        // Tells saveCustomer to advance the flow after the save instead of only reloading the
        // cart.
        addressesChanged = true;

        if (deliveryMode) {
            view.showDeliveryProgress(true);
        } else {
            view.showBillingProgress(true);
        }
    }

    /**
     * Applies a built address. Delivery stores it with the typed names, then saves it or only
     * shows the summaries, depending on the cart address, a coupon code and a country mismatch.
     * Billing saves it through the session: signed-in users via saveAddressesToCart, guests via
     * submitCustomerDetails.
     */
    private void selectAddress(Context context, CustomerAddress mainAddres, OrderContext orderContext) {
        DeliveryOption selectedMethod = CheckoutHelper.getInstance().getShipping(cartManager.getCart());
        if (selectedMethod != null) {
            // Same same-day postcode rule as submitPaymentSelection, applied to the new address
            // before anything is stored.
            if (selectedMethod.getDeliveryMethodDisplayName().contains("Same Day") && !mainAddres.getPostcode().matches("(M|BL|OL|SK).*")) {
                // display dialog showing that the Same Day Delivery method is not available
                view.showMessageDialog(view.getResourceString(R.string.dialog_same_day_delivery_not_available), true);
                return;
            }
        }
            List<CustomerAddress> cartItems;
            if (deliveryMode) {
                selectedAddress = mainAddres;
                savedFirstName = view.getFirstNameInput();
                savedLastName = view.getLastNameInput();

                if (CheckoutHelper.getInstance().getCustomer(cartManager.getCart()) != null) {
                    if (OrderDataHelper.getInstance().hasCouponCode(sessionManager.getCartOrNull())) {
                        applyAddressSelection(context, mainAddres, orderContext);
                    } else {
                        showSelectedAddresses();
                    }
                } else {
                    if (countryMismatch) {
                        applyAddressSelection(context, mainAddres, orderContext);
                    } else {
                        showSelectedAddresses();

                        // Delivery options reload only when the postcode changed, ignoring spaces
                        // and case: "SK1 1AA" against "sk11aa" counts as unchanged, so no reload.
                        if (this.lastPostcode != null &&
                                !lastPostcode.replaceAll("\\s+", "")
                                        .equalsIgnoreCase(mainAddres.getPostcode().replaceAll("\\s+", ""))) {

                            loadDeliveryOptions(context, selectedAddress.getLocale(), selectedAddress.getPostcode());
                        }
                    }
                }
            } else {
                secondaryAddress = mainAddres;
                contactFirstName = view.getFirstNameInput();
                contactLastName = view.getLastNameInput();

                if (sessionManager.getPrimaryItem() != null) {
                    applyAddressSelection(context, mainAddres, orderContext);
                } else {
                    // Same-as-delivery selects the address through the session; otherwise it is
                    // appended to the session's cart addresses before saving.
                    if (sameAsDelivery) {
                        sessionManager.selectItem(context, mainAddres);
                        cartItems = sessionManager.getCartItems();
                    } else {
                        cartItems = sessionManager.getCartItems();
                        cartItems.add(mainAddres);
                    }
                    if (sessionManager.hasValidSession(context)) {
                        saveAddressesToCart(cartItems, context, orderContext);
                    } else {
                        submitCustomerDetails(context, orderContext);
                    }
                }
            }
    }

    /**
     * Display the addresses for the user to select from.
     *
     * @param addresses The customer address array represented as a list.
     */
    private void showAddressChooser(Context context, List<CustomerAddress> addresses, boolean isDelivery) {

        // show a UI help message as the first address
        ArrayList<CustomerAddress> results = new ArrayList<>();
        // A placeholder address whose first line is the prompt text sits at index 0, so chooser
        // positions are one higher than positions in the addresses list.
        CustomerAddress customerAddress = new CustomerAddress();
        customerAddress.setAddress1(view.getResourceString(R.string.order_details_address_chooser_select_text));
        results.add(customerAddress);
        results.addAll(addresses);
        view.displayAddressChooser(results, deliveryMode, isDelivery);
    }

    /**
     * Builds sortedCountries from the billing response held by the repository, keyed by display
     * name; copying the HashMap into a TreeMap gives alphabetical order. Two codes with the same
     * display name keep only the later one. With no billing response it starts the billing fetch
     * instead.
     */
    private void loadCountries(final Context context) {
        if (countryRepository.getBillingCountries() == null) {

            loadBillingCountries(context);
        } else {

            Map<String, String> map = new HashMap<>();
            CountryResponse resp = countryRepository.getBillingCountries();
            List<Country2> listCountries = resp.getCountries();
            for (int i = 0; i < listCountries.size(); i++) {
                String code = listCountries.get(i).getCode();
                // A locale with only a country gives the country's name in the device's default
                // language.
                map.put(new Locale("", code).getDisplayCountry(), code);
            }
            sortedCountries = new TreeMap<>(map);
        }
    }

    /**
     * Writes the customer onto the cart. Without changed addresses, success only reshows the
     * billing summary and reloads the cart. The subscription status is updated after either
     * branch, and a failure hides billing progress and shows the save-failed message.
     */
    private void saveCustomer(final Context context, Customer2 customer, final OrderContext orderContext) {
        cartManager.updateCartDetails(context, new AppNetworkStatus(context), false, orderContext, cartManager.getCart(), customer, new ResultCallback<Cart2>() {

            @Override
            public void onSuccess(Cart2 cartResponse) {

                // Delivery side: the cart's delivery address is read back, summaries shown, then a
                // pending mismatch is cleared and saved payment methods load, or delivery options
                // load for the new address. Billing side: the session's primary billing address is
                // shown and payment opens.
                if (addressesChanged) {

                    if (deliveryMode) {
                        view.showDeliveryProgress(false);

                        selectedAddress = CheckoutHelper.getInstance().getCustomer(cartManager.getCart());

                        showSelectedAddresses();
                        view.hideDeliveryForm();
                        if (countryMismatch) {
                            countryMismatch = false;
                            showCountryRecipients(context);
                        } else {
                            deliveryCountryCode = selectedAddress.getLocale();
                            loadDeliveryOptions(context, selectedAddress.getLocale(), selectedAddress.getPostcode());
                        }
                    } else {
                        view.showBillingProgress(false);
                        secondaryAddress = sessionManager.getPrimaryItem();
                        view.showAddressSummary(secondaryAddress);
                        showDeliveryMethods();
                        view.showBillingAddressSummary(true);
                    }
                    addressesChanged = false;
                } else {
                    view.showAddressSummary(secondaryAddress);
                    reloadCart(context);
                }

                view.updateCustomerDetails(customer.getSubscriptionStatus());
            }

            @Override
            public void onError(int errorCode) {
                view.showBillingProgress(false);
                view.showMessageDialog(view.getResourceString(R.string.dialog_customer_details_save_failed_message), false);
            }
        });
    }

    /**
     * Reloads the cart, then shows the payment section with saved payment methods; errors change
     * nothing.
     */
    private void reloadCart(final Context context) {
        cartManager.loadCart(context, new AppNetworkStatus(context), false, CheckoutHelper.getInstance().getNote(cartManager.getCart()), new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 cartResponse) {
                view.showBillingProgress(false);
                view.showPaymentSection();
                view.showPaymentMethods(paymentManager.getSavedPaymentMethods());
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /**
     * Marks the customer as coming from checkout and resets and saves the session cart with it.
     * Success saves the returned customer onto the cart; failure shows the error text both as a
     * dialog and as an account error with the email.
     */
    private void createCustomerAndSave(final Context context, final Customer2 customer, final OrderContext orderContext) {

        customer.setFromCheckout(true);
        view.showBillingProgress(true);

        sessionManager.resetAndSaveCart(new AppNetworkStatus(context), context, customer, new ResultCallback<Customer2>() {

            @Override
            public void onSuccess(Customer2 response) {

                saveCustomer(context, response, orderContext);

                // The opt-in check reads the customer that was sent, not the server response.
                if (customer.getMarketingPreferencesURL() != null && fasciaConfig.isOptInEnabled()) {
                    view.showOptInDialog(customer);
                }
            }

            @Override
            public void onError(int errorCode) {
                view.showBillingProgress(false);

                // Display the validation dialog.
                String errorMsg = AppSettings.getErrorMessage(context, errorCode);

                view.showMessageDialog(errorMsg, false);

                view.showAccountError(false, errorMsg, customer.getEmail());
            }
        });
    }

    /**
     * Builds a new LinkedHashMap so picker positions follow the response order. A repeated display
     * name overwrites the value but keeps its first position. A null country list leaves an empty
     * map, not null.
     */
    private void populateCountries(CountryResponse response) {
        countryDisplayMap = new LinkedHashMap<>();
        countryDisplayMap.clear();
        if (response.getCountries() != null) {
            List<Country2> countryList = response.getCountries();

            for (Country2 country : countryList) {

                String code = country.getCode();
                String name = new Locale("", code).getDisplayCountry();
                countryDisplayMap.put(name, code);
            }
        }
        view.showProgress(false);
    }

    /**
     * Maps each method name to its numeric code and copies provider config where the method needs
     * it: script URL and country for AFTERPAY and CLEARPAY, session, client token and category for
     * JDX PAY and KLARNA CREDIT, and the public key for VISA_CHECKOUT. Every name
     * filterPaymentMethods keeps has a case; other names throw ValidationException and change no
     * field.
     */
    private void setPaymentCode(PaymentMethod2 method) throws ValidationException {
        PaymentConfig paymentConfig = method.getConfig();
        switch (method.getName()) {
            case PAYPAL:
                paymentMethodCode = 2;
                break;
            case CARD:
                paymentMethodCode = 1;
                break;
            case GOOGLE_PAY:
                paymentMethodCode = 14;
                break;
            case AFTERPAY:
                paymentMethodCode = 15;
                clearpayJavascriptUrlField = paymentConfig.getJavascriptURL();
                clearpayCountryCodeField = paymentConfig.getCountryCode();
                break;
            case CLEARPAY:
                paymentMethodCode = 16;
                clearpayJavascriptUrlField = paymentConfig.getJavascriptURL();
                clearpayCountryCodeField = paymentConfig.getCountryCode();
                break;
            case JDX_PAY:
                paymentMethodCode = 12;
                jdxSessionId = paymentConfig.getSessionID();
                jdxClientToken = paymentConfig.getClientToken();
                jdxPaymentCategory = paymentConfig.getPaymentMethodCategory();
                break;
            case KLARNA_CREDIT:
                paymentMethodCode = 8;
                jdxSessionId = paymentConfig.getSessionID();
                jdxClientToken = paymentConfig.getClientToken();
                jdxPaymentCategory = paymentConfig.getPaymentMethodCategories();
                break;
            case IDEAL:
                paymentMethodCode = 5;
                break;
            case ALIPAY:
                paymentMethodCode = 20;
                break;
            case ENTERCASH:
                paymentMethodCode = 17;
                break;
            case GIROPAY:
                paymentMethodCode = 7;
                break;
            case LAYBUY:
                paymentMethodCode = 28;
                break;
            case MASTERPASS:
                paymentMethodCode = 9;
                break;
            case SOFORT:
                paymentMethodCode = 6;
                break;
            case VISA_CHECKOUT:
                paymentMethodCode = 10;
                visaPublicKey = paymentConfig.getPublicKey();
                break;
            case UNIONPAY:
                paymentMethodCode = 19;
                break;
            case WECHAT:
                paymentMethodCode = 18;
                break;
            case TOUCHN_GO_EWALLET:
                paymentMethodCode = 21;
                break;
            case BOOST:
                paymentMethodCode = 22;
                break;
            case GRABPAY:
                paymentMethodCode = 23;
                break;
            case RAZERPAY:
                paymentMethodCode = 24;
                break;
            case FPX:
                paymentMethodCode = 25;
                break;
            case HOOLAH_BNPL:
                paymentMethodCode = 26;
                break;
            case RELY:
                paymentMethodCode = 27;
                break;
            default:
                throw new ValidationException();
        }
    }

    /**
     * Reads paymentMethodData.tokenizationData.token from the payment data JSON, wraps it in a
     * token holder and pays with it. paymentData must be non-null. A missing key throws
     * JSONException, which is recorded; a null holder stops without any view change.
     */
    private void completeGooglePay(final Context context, PaymentData paymentData) {
        final String json = paymentData.toJson();
        // No JSON means no token, so the method returns before touching the view.
        if (json == null) return;
        String token;
        try {
            JSONObject paymentMethodData = new JSONObject(json).getJSONObject("paymentMethodData");
            token = paymentMethodData.getJSONObject("tokenizationData").getString("token");

            GooglePayTokenHolder googlePayTokenHolder = PaymentTokenRepository.getInstance(sessionManager, cartManager).createTokenHolder(token);

            if (googlePayTokenHolder != null) {
                view.startPaymentProcessing();
                view.setPayButtonEnabled(false);
                paymentManager.payWithGooglePay(context, new AppNetworkStatus(context), CheckoutHelper.getInstance().getNote(cartManager.getCart()), googlePayTokenHolder, new ResultCallback<PaymentStatus>() {
                    @Override
                    public void onSuccess(PaymentStatus status) {
                        if (status.isPaid()) {
                            // The reference prefers a non-null, non-zero client order id and
                            // otherwise uses the order id. Example: a client id of 0 gives the
                            // order id.
                            if (status.getOrderClientID() != null && status.getOrderClientID() != 0) {
                                paymentReference = String.valueOf(status.getOrderClientID());
                            } else {
                                paymentReference = status.getOrderID();
                            }
                            view.trackPurchase(cartManager.getCart(), sessionManager.getCartOrNull(), cartRepository.getDeliveryMethods(), paymentReference, "GOOGLE PAY");
                            view.trackCheckoutProgress(cartManager.getCart(), cartRepository.getDeliveryMethods());
                            view.showOrderConfirmation(paymentReference, paymentMethodCode);
                        } else {
                            view.showPaymentFailed();
                        }
                        view.setPayButtonEnabled(true);
                    }

                    @Override
                    public void onError(int errorCode) {
                        if (409 == errorCode) {
                            reloadCart(context);
                            view.showRetryDialog(3, errorTitle);
                        } else {
                            view.showPaymentError();
                        }
                        view.setPayButtonEnabled(true);
                    }
                });
            }
        } catch (JSONException e) {
            AppUtils.recordException(e, true);
        }
    }

    /**
     * Resolves a predictive suggestion by its id for the session country. The first returned
     * details are stored and a blank form opens, which populateAddressForm then fills from
     * addressDetails. An empty result or an error changes nothing.
     */
    @Override
    public void loadAddressDetails(final NetworkStatus2 status, final AddressDetails addressDetail) {

        final String pinCode = addressDetail.getID();

        addressRepository.fetchPredictiveAddressById(status, sessionInfo.getCountry(), addressDetail.getID(), new ResultCallback<List<AddressDetails>>() {
            @Override
            public void onSuccess(List<AddressDetails> addressDetailList) {

                if (addressDetailList != null && addressDetailList.size() > 0) {
                    AddressDetails addressDetail = addressDetailList.get(0);
                    addressDetails = addressDetail;
                    if (deliveryMode) {
                        view.showAddressForm(null, deliveryMode, deliveryCountryCode, billingCountryCode);
                    } else {
                        view.showAddressForm(null, deliveryMode, deliveryCountryCode, billingCountryCode);
                    }
                    view.setFormEditing(true);
                    view.showManualEntry(deliveryMode);

                    TrackingEvents.trackAddressSelected(deliveryMode, pinCode);
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /**
     * Pays with the payer id and auth token restored by restoreState plus the payment id taken
     * from the stored PayPal checkout.
     */
    @Override
    public void completePaypalPayment(final Context context) {

        PayPalCompletePayload paymentRequest = new PayPalCompletePayload(payerId, authToken);
        paymentManager.submitPayment(new AppNetworkStatus(context), paymentRequest, FieldExtractor.getInstance().extractPaymentId(paymentManager.getPayPalCheckout()), new ResultCallback<PaymentCompletion>() {
            @Override
            public void onSuccess(PaymentCompletion paymentCompletion) {
                view.showPaymentProgress(false);
                view.showPaypalProgress(false);
                if (paymentCompletion.isSuccess()) {
                    // The order id is used unless it is null, empty or "-1"; in those cases the
                    // completion's reference is used instead.
                    if (paymentCompletion.getOrderId() != null &&
                            !paymentCompletion.getOrderId().equals("") &&
                            !paymentCompletion.getOrderId().equals("-1")) {
                        paymentReference = paymentCompletion.getOrderId();
                    } else {
                        paymentReference = paymentCompletion.getReference();
                    }
                    view.showOrderConfirmation(paymentReference, paymentMethodCode);
                    view.trackPurchase(cartManager.getCart(), sessionManager.getCartOrNull(), cartRepository.getDeliveryMethods(), paymentReference, "PAYPAL_EXPRESS");
                } else {
                    view.showPaymentFailed();
                }
            }

            @Override
            public void onError(int errorCode) {
                view.showPaymentProgress(false);
                view.showPaypalProgress(false);
                view.showPaymentFailed();
            }
        }, context);
    }

    /**
     * Starts an iDEAL payment with the bank identifier and email; success opens the redirect URL.
     * Error 409 offers a retry with count 3, any other error shows payment failure.
     */
    @Override
    public void startIdealPayment(final Context context, NetworkStatus2 status, String bic, String userEmail, final ResultCallback<IdealCheckout> callback) {
        paymentManager.startIdeal(context, status, CheckoutHelper.getInstance().getNote(cartManager.getCart()),
                bic, userEmail,

                new ResultCallback<IdealCheckout>() {
                    @Override
                    public void onSuccess(IdealCheckout idealCheckout) {
                        view.showPaymentProgress(false);
                        view.openIdealPayment(idealCheckout.getRedirectUrl());
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.setPayButtonEnabled(true);
                        view.showPaymentProgress(false);

                        if (errorCode == 409) {
                            view.showPaymentRetry(3);
                        } else {
                            view.showPaymentFailed();
                        }
                    }
                });
    }

    /**
     * Completes a hosted payment for the reference returned to the app.
     */
    @Override
    public void completeHostedPayment(String paymentReference, final Context context, final NetworkStatus2 status) {
        view.showPaymentProgress(true);
        paymentManager.completePayment(context, paymentManager.getIdealUrl(), status, paymentReference, new ResultCallback<OrderPayment>() {
            @Override
            public void onSuccess(OrderPayment orderPayment) {
                view.setPayButtonEnabled(true);
                view.showPaymentProgress(false);

                if (orderPayment.isPaid()) {
                    // The parameter shadows the field, so the field is written through
                    // OrderDetailsPresenter.this. The confirmation shows only when the paid order
                    // has a non-null id.
                    OrderDetailsPresenter.this.paymentReference = orderPayment.getOrderId();

                    if (OrderDetailsPresenter.this.paymentReference != null) {
                        view.showOrderConfirmation(OrderDetailsPresenter.this.paymentReference, paymentMethodCode);
                    }
                } else {
                    view.showMessageDialog(view.getResourceString(R.string.payment_failed_description_text), false);
                }
            }

            @Override
            public void onError(int errorCode) {
                view.setPayButtonEnabled(true);
                view.showPaymentProgress(false);
                view.showPaymentFailed();
            }
        });
    }

    /**
     * Normalises and stores deliveryCountryCode. An empty code, a code missing from
     * countryDisplayMap's values, or no map at all all give the lower-cased store country.
     * Example: code "fr" with map values {gb, ie} becomes the store country. The value is written
     * back to the field before returning.
     */
    @Override
    public String getDeliveryCountryCode() {
        String deliveryCountry = fasciaConfig.getStoreCountryCode().toLowerCase();
        if (deliveryCountryCode == null || deliveryCountryCode.length() == 0) {
            deliveryCountryCode = deliveryCountry;
        }

        if (countryDisplayMap != null && !countryDisplayMap.values().contains(deliveryCountryCode)) {
            deliveryCountryCode = fasciaConfig.getStoreCountryCode().toLowerCase();
        } else if (countryDisplayMap == null) {
            deliveryCountryCode = deliveryCountry;
        }

        // "JX" in any case is replaced by "gb".
        if ("JX".equalsIgnoreCase(deliveryCountryCode)) {
            deliveryCountryCode = "gb";
        }
        return deliveryCountryCode;
    }

    /**
     * Only the exact lower-case code "ie" fetches regions. The list starts with the view's county
     * prompt followed by region names, with progress shown on the current side. Errors and every
     * other country show the plain address fields.
     */
    private void loadIrelandCounties(NetworkStatus2 status, String currentCountryCode) {

        if (currentCountryCode.equals("ie")){
            setLoading(true);
            dataProvider.fetchRegions(status, new ResultCallback<List<AddressCounty>>() {
                @Override
                public void onSuccess(List<AddressCounty> countyList) {
                   List<String> countyStringList = new ArrayList<>();
                   countyStringList.add(view.getCountyPrompt());

                   for(AddressCounty county: countyList)
                       countyStringList.add(county.getName());

                    view.showCounties(countyStringList, deliveryMode);
                    setLoading(false);
                }

                @Override
                public void onError(int errorCode) {
                    setLoading(false);
                    view.showAddressFields(deliveryMode);
                }
            });
        }else {
            view.showAddressFields(deliveryMode);
        }
    }

    /**
     * Routes a progress indicator to the side deliveryMode names.
     */
    private void setLoading(boolean loading) {

        if (deliveryMode) {
            view.showDeliveryProgress(loading);
        } else {
            view.showBillingProgress(loading);
        }
    }


    /**
     * Returns the country code for the side deliveryMode names.
     */
    private String currentCountryCode(){
        if (deliveryMode) {
            return deliveryCountryCode;
        } else {
            return billingCountryCode;
        }
    }

    /**
     * Marks the summary as shown, so loadDeliveryOptions lists methods instead of calling back
     * here, and hides both forms.
     */
    private void showAddressState() {

        // show 'delivery' and delivery details summary
        showingSummary = true;
        view.hideDeliveryForm();
        view.hideBillingForm();
        view.showBillingSection();

        // A missing delivery address, or one without a postcode, reopens the delivery form with
        // its country. Otherwise the delivery summary shows and the billing side is chosen: no
        // billing address gives the same-as-delivery option, one without a postcode reopens the
        // billing form, and a complete one shows its summary and opens payment.
        if (selectedAddress == null || selectedAddress.getPostcode() == null) {

            view.showAddressForm(selectedAddress, true, deliveryCountryCode, billingCountryCode);
            view.showDeliveryCountry(deliveryCountryName, deliveryCountryCode, true);
            view.expandDeliverySection();

        } else {
            view.showAddressSummary(selectedAddress);

            if (secondaryAddress == null) {

                view.showSameAsDeliveryOption();

            } else {

                view.showBillingSection();

                if (secondaryAddress.getPostcode() == null) {

                    view.showAddressForm(secondaryAddress, false, deliveryCountryCode, billingCountryCode);
                    view.showBillingCountry(billingCountryName, billingCountryCode, false);

                } else {

                    view.showAddressSummary(secondaryAddress);
                    showDeliveryMethods();
                }
            }
        }
    }

    /**
     * Sends the address list to the session, then writes the returned customer onto the cart
     * through saveCustomer; an error hides billing progress and shows the message for its code.
     */
    private void saveAddressesToCart(List<CustomerAddress> customerAddresses, final Context context, final OrderContext orderContext) {
        sessionManager.updateCartItems(context,
                customerAddresses,
                new ResultCallback<Customer2>() {
                    @Override
                    public void onSuccess(Customer2 response) {
                        saveCustomer(context, response, orderContext);
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.showBillingProgress(false);
                        view.showMessageDialog(AppSettings.getErrorMessage(context, errorCode), false);
                    }
                }, new AppNetworkStatus(context));
    }

    /**
     * Hides the current side's controls. Only the delivery branch changes deliveryMode, setting it
     * false; the billing branch leaves it false and shows the address buttons again.
     */
    private void clearFlags() {
        if (deliveryMode) {
            view.setDeliveryFormVisible(false);
            view.setDeliveryChooserVisible(false, false);
            view.setDeliveryCountrySelection(false, 0);
            deliveryMode = false;
        } else {
            view.setBillingFormVisible(false);
            view.setBillingLookupVisible(false);
            view.setBillingSaveVisible(false);
            view.setBillingCountrySelection(false, 0);
            view.setBillingCancelVisible(false);
            view.setAddressButtonsVisible(true);
        }
    }

    /**
     * isDelivery picks the builder: delivery addresses take their country name from
     * countryDisplayMap, billing ones from sortedCountries.
     */
    private CustomerAddress createAddress(Context context, String firstName,
                                          String lastName,
                                          String cAdd1,
                                          String cAdd2,
                                          String cCity,
                                          String cState,
                                          String cZipCode,
                                          String selectedCountry,
                                          boolean isDelivery) {

        return isDelivery ?
                buildAddressForSave(context, firstName, lastName,
                        cAdd1,
                        cAdd2,
                        cCity,
                        cState,
                        cZipCode,
                        selectedCountry) :
                buildAddress(context, firstName, lastName,
                        cAdd1,
                        cAdd2,
                        cCity,
                        cState,
                        cZipCode,
                        selectedCountry);
    }

    /**
     * Builds a delivery address marked primary for delivery and not for billing. Any exception is
     * recorded and the partly filled address is still returned.
     */
    private CustomerAddress buildAddressForSave(Context context, String firstName,
                                                String lastName,
                                                String cAdd1,
                                                String cAdd2,
                                                String cCity,
                                                String cState,
                                                String cZipCode,
                                                String selectedCountry) {

        CustomerAddress address = new CustomerAddress();

        try {
            address.setAddress1(cAdd1);
            address.setAddress2(cAdd2);
            address.setTown(cCity);
            address.setCounty(cState);

            address.setLocale(selectedCountry.toLowerCase(Locale.UK));
            address.setId(null);
            address.setFirstName(firstName);
            address.setLastName(lastName);

            // An empty postcode is stored as null, which makes showAddressState treat the address
            // as incomplete and reopen its form.
            if (cZipCode.equals("")) {

                address.setPostcode(null);

            } else {

                address.setPostcode(cZipCode);

            }
            address.setPrimaryBillingAddress(false);
            address.setPrimaryAddress(true);

            String countryName;
            // The country name is the display key whose value equals the code exactly; no match
            // leaves null. With no map, a country fetch starts, awaitingCountries is set, and the
            // address is returned without a country name.
            if (countryDisplayMap != null) {
                countryName = null;
                for (String key : countryDisplayMap.keySet()) {
                    if (countryDisplayMap.get(key).equals(selectedCountry)) {
                        countryName = key;
                        break;
                    }
                }
                address.setCountry(countryName);
            } else {
                // attempt to fetch the countries
                loadDeliveryCountries(context);
                awaitingCountries = true;
                view.showProgress(true);
            }
        } catch (Exception ex) {
            AppUtils.recordException(ex, true);
        }

        return address;
    }

    /**
     * Builds a billing address, looking its country name up in sortedCountries the same way and
     * loading billing countries when that list is missing. Any exception is recorded and the
     * partly filled address is returned.
     */
    private CustomerAddress buildAddress(Context context, String firstName,
                                         String lastName,
                                         String cAdd1,
                                         String cAdd2,
                                         String cCity,
                                         String cState,
                                         String cZipCode,
                                         String selectedCountry) {

        CustomerAddress address = new CustomerAddress();

        try {
            address.setAddress1(cAdd1);
            address.setAddress2(cAdd2);
            address.setTown(cCity);
            address.setCounty(cState);

            address.setLocale(selectedCountry.toLowerCase(Locale.UK));
            address.setId(null);
            address.setFirstName(firstName);
            address.setLastName(lastName);

            if (cZipCode.equals("")) {

                address.setPostcode(null);

            } else {

                address.setPostcode(cZipCode);

            }

            String countryName;
            if (sortedCountries != null) {
                countryName = null;
                for (String key : sortedCountries.keySet()) {
                    if (sortedCountries.get(key).equals(selectedCountry)) {
                        countryName = key;
                        break;
                    }
                }
                address.setCountry(countryName);
            } else {
                // attempt to fetch the countries
                loadBillingCountries(context);
                awaitingCountries = true;
                view.showBillingProgress(true);
            }

            // The delivery flag is false when the cart has a shipping method and otherwise follows
            // sameAsDelivery; the billing flag is set true in every case.
            if (CheckoutHelper.getInstance().hasShippingMethod(cartManager.getCart())) {
                address.setPrimaryAddress(false);
            } else {
                if (sameAsDelivery) {
                    address.setPrimaryAddress(true);
                } else {
                    address.setPrimaryAddress(false);
                }
            }
            address.setPrimaryBillingAddress(true);
        } catch (Exception ex) {
            AppUtils.recordException(ex, true);
        }

        return address;
    }

    /**
     * Method used to create a customer and then saving to stores.
     *
     * @param context
     * @param orderContext
     */
    public void submitCustomerDetails(Context context, OrderContext orderContext) {

        // Builds the customer from the delivery address and, without same-as-delivery, the billing
        // address, each flagged primary for both roles. Names come from the delivery inputs with
        // same-as-delivery and from the billing contact names otherwise.
        Customer2 customer = new Customer2();
        List<CustomerAddress> addresses = new ArrayList<>();

        if (selectedAddress != null) {
            selectedAddress.setPrimaryAddress(true);
            selectedAddress.setPrimaryBillingAddress(true);
            addresses.add(selectedAddress);
        }

        // With same-as-delivery, selectedAddress must be set; only the delivery address goes into
        // the list.
        if (sameAsDelivery) {

            selectedAddress.setPrimaryAddress(true);
            selectedAddress.setPrimaryBillingAddress(true);

        } else {

            if (secondaryAddress != null) {
                secondaryAddress.setPrimaryAddress(true);
                secondaryAddress.setPrimaryBillingAddress(true);
                addresses.add(secondaryAddress);
            }
        }

        customer.setAddresses(addresses);

        if (sameAsDelivery) {

            customer.setFirstName(savedFirstName);
            customer.setLastName(savedLastName);

        } else {

            customer.setFirstName(contactFirstName);
            customer.setLastName(contactLastName);
        }

        customer.setEmail(email);
        customer.setPhone(phone);
        customer.setEnrolledForEmailMarketing(false);
        // Guests are sent with an empty password, others with the restored one.
        if (isGuest) {
            customer.setGuest(true);
            customer.setPassword("");
        } else {
            customer.setGuest(false);
            customer.setPassword(password);
        }
        createCustomerAndSave(context, customer, orderContext);
    }

    /**
     * Builds sortedCountries first, then picks the view. Signed-in users get the billing form in
     * every case, with awaitingCountries cleared if set. Guests with a loaded cart go to the
     * summary when the cart has stores, or reload delivery options for selectedAddress otherwise.
     * Everyone else gets the billing form.
     */
    private void loadAddressOptions(Context context) {
        loadCountries(context);

        if (sessionManager.hasValidSession(context)) {
            if (sessionManager.getPrimaryItem() == null) {
                // show add address form
                deliveryMode = false;
                view.showBillingAddressForm(fasciaConfig.getStoreCountryCode().toLowerCase(Locale.getDefault()), sortedCountries);
            } else {
                if (!awaitingCountries) {
                    view.setBillingEditVisible(false);
                    view.showBillingProgress(false);
                    deliveryMode = false;
                    view.showBillingAddressForm(fasciaConfig.getStoreCountryCode().toLowerCase(Locale.getDefault()), sortedCountries);
                } else {
                    awaitingCountries = false;
                    // show add address form
                    deliveryMode = false;
                    view.showBillingAddressForm(fasciaConfig.getStoreCountryCode().toLowerCase(Locale.getDefault()), sortedCountries);
                }
            }
            // check for existing cart data
        } else if (cartManager.isLoaded()) {
            if (cartRepository.hasStores()) {
                showAddressState();
            } else {
                // refresh the options for the country
                loadDeliveryOptions(context, selectedAddress.getLocale(), selectedAddress.getPostcode());
            }
        } else {
            // show add address form
            deliveryMode = false;
            view.showBillingAddressForm(fasciaConfig.getStoreCountryCode().toLowerCase(Locale.getDefault()), sortedCountries);
        }
    }

    /**
     * Reopens a blank form on the side deliveryMode currently names.
     */
    @Override
    public void reopenAddressForm(Context context) {
        view.showAddressForm(null, deliveryMode, deliveryCountryCode, billingCountryCode);
    }

    /**
     * Switches to the billing side and opens a blank billing form.
     */
    @Override
    public void showBillingForm() {
        deliveryMode = false;
        view.showAddressForm(null, false, deliveryCountryCode, billingCountryCode);
    }

    @Override
    public void showDeliveryAddresses(Context context) {
        if (secondaryAddress != null) {
            view.showAddressSummary(secondaryAddress);
        }
        // Keeps an existing pending address; only when none is pending does the current delivery
        // address become the one showBillingAddresses prefills from.
        if (pendingAddress == null) {
            pendingAddress = selectedAddress;
        }
        deliveryMode = true;
        view.showAddressList(sessionManager.getCartItems(), false);
    }

    /**
     * Preference order: the picked country, then the delivery address locale, then the lower-cased
     * store country. Example: no picked country and a delivery locale "ie" give "ie".
     */
    private String resolveCountryCode() {
        if (selectedCountry != null) {
            return selectedCountry;
        }
        if (selectedAddress != null && selectedAddress.getLocale() != null) {
            return selectedAddress.getLocale();
        }
        return fasciaConfig.getStoreCountryCode().toLowerCase();
    }

    @Override
    public OrderContext getOrderContext() {
        return orderContext;
    }

    /**
     * Runs only with the loyalty flag on and a loyalty config present. Active loyalty details show
     * their expiry as month and year; an unparseable expiry is recorded and nothing is shown.
     * Missing or inactive details show the loyalty offer instead.
     */
    @Override
    public void loadLoyalty() {

        if (featureFlags.isLoyaltyEnabled()) {

            LoyaltyConfig loyaltyConfig = ConfigManager.getInstance(AppConfigRepository2.getInstance()).getLoyaltyConfig();

            if (loyaltyConfig != null) {

                LoyaltyInfo loyaltyInfo = OrderDataHelper.getInstance().getOrderDetails(sessionManager.getCartOrNull());
                if (loyaltyInfo != null && loyaltyInfo.isActive()) {
                    String strExpiryDate = loyaltyInfo.getExpiryDate();
                    // The server format uses the device locale; the UI format shows two-digit
                    // month and four-digit year.
                    DateFormat dfServer = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
                    DateFormat dfUI = new SimpleDateFormat("MM/yyyy", Locale.getDefault());
                    Date dt = null;

                    try {
                        dt = dfServer.parse(strExpiryDate);
                    } catch (ParseException e) {
                        AppUtils.recordException(e, true);
                    }

                    if (dt != null) {
                        view.showLoyaltyExpiry(dfUI.format(dt), loyaltyConfig);
                    }
                } else {
                    view.showLoyaltyOffer(loyaltyConfig);
                }
            }
        }
    }

    /**
     * Stored only for getOrderContext; no other method reads this field.
     */
    @Override
    public void setOrderContext(OrderContext orderContext) {
        this.orderContext = orderContext;
    }
}
