/*
 * Drives the basket screen. Each call either reads the current cart through the CheckoutHelper
 * singleton, or starts an asynchronous request on a manager or repository and pushes the outcome
 * into the view. Many requests call view.setSaveEnabled(true) first and setSaveEnabled(false) in
 * both callbacks, so the view's busy state follows each round trip. Several flows chain callbacks.
 * deleteItem loads a payment outcome, then the cart, then the customer, then the hosted payment.
 * Quantity changes and gift card updates end in removeVoucher, which re-runs initPayment and
 * login. Shared mutable state is limited to the two gift card lists and the last Google Pay token.
 */
package com.jd.vallario.ui.checkout.basket;

import android.content.Context;

import com.afterpay.android.model.ShippingOption;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.jd.vallario.ui.taggstar.TaggStarUiUtil;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.OrderPayment;
import com.scotts.menswear.R;

import app.data.model.Country2;
import app.data.model.CountryResponse;
import app.data.model.Customer2;
import app.giftcard.PutGiftCardError;
import app.callback.ResultCallback;
import app.nortabex.CachingCampaignSource;
import app.cart.CartManager;
import app.cart.CartRepository3;
import cart.model.Cart2;
import cart.model.CartProduct;
import cart.model.DiscountCodesUpdate;
import cart.model.PaymentMethod2;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.FieldExtractor;
import app.logging.NetworkStatus2;
import clearpay.ClearPayInitResult;
import config.AppConfig;
import config.SessionInfo;
import app.config2.ConfigManager;
import app.settings.SettingsRepository;
import app.customer.SessionManager;
import com.vallario.domain.entities.rendavo.Response;
import com.vallario.domain.entities.rendavo.Action;
import com.vallario.domain.entities.rendavo.Item;
import com.vallario.domain.entities.rendavo.Data;
import com.vallario.domain.entities.rendavo.RendavoResponse;
import cart.model.DeliveryOption;
import common.AppSettings;
import giftcard.OnlineGiftCardRepository;
import giftcard.PutGiftCardCallback;
import app.giftcard.AppliedGiftCard;
import app.giftcard.GiftCardCredentials;
import app.giftcard.GiftCardList;
import app.giftcard.GiftCardSummary;
import app.config.LoyaltyConfig;
import wallet.LoyaltyInfo;
import app.mesh.FasciaConfig2;
import app.mesh.FeatureFlags;
import app.network2.RetrofitFactory;
import cart.payment.PaymentManager;
import payment.PaymentPreferences;
import paypal.PayPalCheckout;
import com.vallario.domain.entities.product.Price;
import pricing.PriceFormatter;
import tagg.tracking.TaggStarTracker;
import com.vallario.domain.entities.taggstar.Basket;
import com.vallario.domain.entities.taggstar.BasketVisit;
import app.tracking.Experience;
import com.vallario.domain.entities.taggstar.LineItemsItem;
import com.vallario.domain.entities.taggstar.SocialProofItem;
import com.vallario.domain.entities.taggstar.TaggStarResponse;
import com.vallario.domain.entities.taggstar.Visitor;
import app.util2.AppUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;

/**
 * Serves as the basket presenter, a Google API connection-failure listener and the TaggStar data
 * source for the basket adapter; getTaggStarModel and continueShopping hand this same instance to
 * the view for that last role.
 */
public class BasketPresenter implements BasketContract$Presenter, GoogleApiClient.OnConnectionFailedListener, BasketAdapterTaggStarDataModel {

    private OnlineGiftCardRepository giftCardRepository;
    private CartRepository3 cartRepository;
    private ConfigManager configManager;
    private SessionManager sessionManager;
    private final SessionInfo sessionInfo;
    private final CartManager cartManager;
    private final PaymentManager paymentManager;
    private FieldExtractor fieldExtractor;
    /**
     * Replaced by setItemQuantity with the cart's current line items, minus the one being removed.
     */
    private List<AppliedGiftCard> appliedGiftCards;
    /**
     * Rebuilt by setItemQuantity from appliedGiftCards, then sent to loadItems as the full set of
     * cards to keep applied.
     */
    private List<GiftCardCredentials> giftCardCredentials;
    private AppNetworkStatus networkStatus;
    private final TaggStarTracker taggStarTracker;
    private final SettingsRepository countryRepository;
    private final BasketContract$View view;
    private final FasciaConfig2 fasciaConfig;
    private AppConfig appConfig;
    private final PaymentPreferences paymentPreferences;
    private final FeatureFlags featureFlags;
    private final CachingCampaignSource campaignSource;
    /**
     * Holds the token of the last enabled "GOOGLE PAY" method seen by processPaymentMethods when
     * the Google Pay config flag and the payment feature flag are both on.
     */
    private String paymentToken;


    /**
     * Stores every collaborator and registers this presenter with the view. Both gift card lists
     * start empty and are filled only when setItemQuantity runs.
     */
    public BasketPresenter(BasketContract$View view,
                           CartManager cartManager,
                           PaymentManager paymentManager,
                           SettingsRepository countryRepository,
                           CartRepository3 cartRepository,
                           FasciaConfig2 fasciaConfig,
                           SessionInfo sessionInfo,
                           AppConfig appConfig,
                           OnlineGiftCardRepository giftCardRepository,
                           FeatureFlags featureFlags,
                           AppNetworkStatus networkStatus,
                           SessionManager sessionManager,
                           ConfigManager configManager,
                           TaggStarTracker taggStarTracker,
                           PaymentPreferences paymentPreferences,
                           CachingCampaignSource campaignSource,
                           FieldExtractor fieldExtractor) {

        this.view = view;
        this.cartManager = cartManager;
        this.paymentManager = paymentManager;
        this.countryRepository = countryRepository;
        this.cartRepository = cartRepository;
        this.fasciaConfig = fasciaConfig;
        this.sessionInfo = sessionInfo;
        this.networkStatus = networkStatus;
        this.sessionManager = sessionManager;
        this.configManager = configManager;
        this.taggStarTracker = taggStarTracker;
        this.giftCardRepository = giftCardRepository;
        this.appConfig = appConfig;
        this.paymentPreferences = paymentPreferences;
        this.featureFlags = featureFlags;
        this.campaignSource = campaignSource;
        view.setPresenter(this);
        giftCardCredentials = new ArrayList<>();
        appliedGiftCards = new ArrayList<>();
        this.fieldExtractor = fieldExtractor;
    }

    /**
     * Scans the saved payment methods and toggles view parts by method code. In the loop, a later
     * enabled "GOOGLE PAY" entry overwrites an earlier one, so the last match wins. Example:
     * [PAYPAL_EXPRESS enabled, GOOGLE PAY enabled with token "t"] gives setPromoVisible(true) and
     * then showDeliveryPrice with the Google Pay method. A null list skips the loop but still
     * hides the voucher field.
     */
    private void processPaymentMethods(List<PaymentMethod2> paymentMethods) {

        boolean showOnSiteOption = false;
        PaymentMethod2 methodAvailable = null;

        if (paymentMethods != null) {
            for (PaymentMethod2 methods: paymentMethods) {
                // The Clearpay code only drives the loading indicator when the isFaceOfJd flag is
                // on; it does not take part in the else-if chain below.
                if (methods.getCode().equals("CLEARPAY_EXPRESS") && featureFlags.isFaceOfJd()) {
                    view.setLoadingVisible(methods.isEnabled());
                }
                if (methods.getCode().equals("PAYPAL_EXPRESS")) {
                    view.setPromoVisible(methods.isEnabled());
                } else if (methods.getCode().equals("GOOGLE PAY") && fasciaConfig.isGooglePayEnabled() && featureFlags.isRelyPayment()) {
                    if (methods.isEnabled()) {
                        paymentToken = methods.getToken();
                        // An enabled Google Pay method without a token leaves the option hidden,
                        // because showOnSiteOption is tied to the token, not to isEnabled.
                        showOnSiteOption = paymentToken != null;
                        methodAvailable = methods;
                    }
                }
            }
        }
        // Runs on every call, including when the list is null or has no matching codes.
        view.hideVoucherField();

        if (showOnSiteOption) {
            view.showDeliveryPrice(methodAvailable);
        }
    }


    /**
     * Last step of the deleteItem chain. It fetches the hosted payment by id and hands it to the
     * view; on error it only clears the busy state and hides the spinner.
     */
    private void showHostedPayment(Context context, String paymentId) {

        view.setSaveEnabled(true);

        // The phone number sent with the request is pulled from the payment manager's current
        // settings at call time.
        paymentManager.loadHostedPaymentById(context, networkStatus, paymentId, fieldExtractor.getPhone(paymentManager.getPaymentSettings()), new ResultCallback<OrderPayment>() {
            @Override
            public void onSuccess(OrderPayment result) {
                view.setSaveEnabled(false);
                view.showPayment(result);
            }

            @Override
            public void onError(int errorResult) {
                view.setSaveEnabled(false);
                view.hideSpinner();
            }
        });

    }

    /**
     * Appends one tracking line per product to lineItems in list order; a null product list adds
     * nothing. Example: unit price amount "12.50", quantity 2 → LineItemsItem(12.5, 2, parentSKU).
     * The amount string must be numeric, or Double.parseDouble throws NumberFormatException.
     */
    private void collectLineItems(List<CartProduct> cartProducts, List<LineItemsItem> lineItems) {

        if (cartProducts != null) {
            for (CartProduct cartProduct : cartProducts) {
                lineItems.add(new LineItemsItem(Double.parseDouble(cartProduct.getUnitPrice().getAmount()), cartProduct.getQuantity(), cartProduct.getParentSKU()));
            }
        }

    }

    /**
     * Second step of the deleteItem chain. It reloads the cart and passes the customer ID from the
     * returned cart on to the customer load.
     */
    private void loadBasketForPayment(final Context context, final String paymentId) {

        view.setSaveEnabled(true);

        cartManager.loadCart(context, networkStatus, false, CheckoutHelper.getInstance().getNote(cartManager.getCart()), new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 result) {
                view.setSaveEnabled(false);
                loadCustomerForPayment(context, result.getCustomer().getID(), paymentId);
            }

            @Override
            public void onError(int errorResult) {
                view.setSaveEnabled(false);
                view.hideSpinner();
            }
        });

    }

    /**
     * Third step of the deleteItem chain. It makes sure the customer is loaded before the hosted
     * payment is requested; an error stops the chain there.
     */
    private void loadCustomerForPayment(final Context context, String customerId, final String paymentId) {

        view.setSaveEnabled(true);

        sessionManager.loadCartIfNeeded(context, customerId, new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 result) {
                view.setSaveEnabled(false);
                showHostedPayment(context, paymentId);
            }

            @Override
            public void onError(int errorResult) {
                view.setSaveEnabled(false);
                view.hideSpinner();
            }
        }, networkStatus);
    }

    /**
     * Builds a JSON array of the country codes upper-cased, in list order; for example "gb"
     * becomes "GB". An empty list gives an empty array.
     */
    private JSONArray getCountryCodes(List<Country2> countries) {

        JSONArray jsonArray = new JSONArray();

        for (Country2 country : countries) {
            jsonArray.put(country.getCode().toUpperCase());
        }

        return jsonArray;
    }

    /**
     * The keyboard is hidden before the address view is shown with the current gift card config.
     */
    private void refreshAddress() {
        view.hideKeyboard();
        view.showAddress(configManager.getGiftCardConfig());
    }

    /**
     * Inverse mapping: when the helper reports the cart as available, the gift card field is
     * hidden; otherwise it is shown.
     */
    private void updateGiftCardVisibility() {
        boolean available = CheckoutHelper.getInstance().isAvailable(cartManager.getCart());

        if (available) {
            view.setGiftCardVisible(false);
        } else {
            view.setGiftCardVisible(true);
        }
    }

    /**
     * An empty cart (count 0) switches the view to sign-in; any other count only re-evaluates gift
     * card visibility.
     */
    public void updateEmptyState() {
        boolean empty = CheckoutHelper.getInstance().getCount(cartManager.getCart()) == 0;

        if (empty) {
            view.showSignIn();
        } else {
            updateGiftCardVisibility();
        }
    }

    /**
     * Looks up social proof for a SKU in the tracker's data; returns null when no tracker was
     * injected.
     */
    @Override
    public SocialProofItem getTaggStarData(String sku) {

        if (taggStarTracker != null) {
            return taggStarTracker.findCategoryItemBySku(sku);
        } else {
            return null;
        }
    }

    /**
     * Pushes the customer onto the cart first only when there is a cart manager, a cart, and the
     * cart has no customer yet. Otherwise it goes straight to the same three view updates that the
     * success path runs. customer must be non-null on both paths, since its email is read.
     */
    public void processCheckout(final Context context, final Customer2 customer, Cart2 updatedCart) {

        if (cartManager != null && updatedCart != null && updatedCart.getCustomer() == null) {

            view.setSaveEnabled(true);

            cartManager.updateCartDetails(context, networkStatus, false, null, updatedCart, customer, new ResultCallback<Cart2>() {
                @Override
                public void onSuccess(Cart2 result) {

                    view.setSaveEnabled(false);
                    updateEmptyState();
                    refreshAddress();
                    view.showMessage(customer.getEmail());
                }

                @Override
                public void onError(int errorResult) {
                    view.setSaveEnabled(false);
                    // On failure, the email message and address refresh are skipped and only the
                    // mapped error resource is shown.
                    view.setItemVisible(AppSettings.getErrorResId(errorResult), false);
                }
            });

        } else {
            updateEmptyState();
            refreshAddress();
            view.showMessage(customer.getEmail());
        }

    }


    /**
     * Starts PayPal Express with the cart note. A success result that carries a message is shown
     * as a voucher error; a success without one is shown as the error mapped from code 68.
     */
    public void startPayPal(final Context context) {

        view.setSaveEnabled(true);

        paymentManager.startPayPalExpress(networkStatus, CheckoutHelper.getInstance().getNote(cartManager.getCart()), new ResultCallback<PayPalCheckout>() {
            @Override
            public void onSuccess(PayPalCheckout result) {
                view.setSaveEnabled(false);

                if (result.getMessage() != null) {
                    view.showVoucherError(result.getMessage());
                } else {
                    view.setItemVisible(AppSettings.getErrorResId(68), false);
                }
            }

            @Override
            public void onError(int errorResult) {
                view.setSaveEnabled(false);
                view.setItemVisible(AppSettings.getErrorResId(errorResult), false);
            }
        }, context);
    }


    /**
     * Does nothing without a cart manager. Otherwise it disables the helper flag, then either
     * hides sign-in (logged out) or loads checkout options (logged in).
     */
    @Override
    public void refreshBasket(Context context, boolean isLoggedIn) {
        if (cartManager != null) {
            CheckoutHelper.getInstance().setEnabled(false);

            if (!isLoggedIn) {
                view.hideSignIn();
            } else {
                loadCheckoutOptions(context);
            }
        }
    }

    /**
     * A valid session hides the item list and shows the wishlist entry; an invalid one only hides
     * the wishlist. Totals are redrawn from the cached cart in both cases.
     */
    @Override
    public void loadCheckoutOptions(Context context) {
        CheckoutHelper.getInstance().setEnabled(false);
        boolean isSessionValid = sessionManager.hasValidSession(context);
        if (isSessionValid) {
            view.hideItems();
            view.setWishlistVisible(true);
        } else {
            view.setWishlistVisible(false);
        }
        // Products, promotion groups, discount amount, joined labels and subtotal currency code
        // are all read from the same cached cart; startCheckout and loadPaymentOptions make the
        // same call.
        view.showTotals(CheckoutHelper.getInstance().getCartProducts(cartManager.getCart()), CheckoutHelper.getInstance().getPromotionGroups(cartManager.getCart()), CheckoutHelper.getInstance().getDiscountAmount(cartManager.getCart()), CheckoutHelper.getInstance().joinLabels(cartManager.getCart()), CheckoutHelper.getInstance().getSubtotalCode(cartManager.getCart()));
    }

    /**
     * Runs only when the Clearpay Express flag is on; with the flag off, not even showItemCount is
     * called. The callback is given the networkStatus parameter, which shadows the field of the
     * same name.
     */
    @Override
    public void setPaymentMethod(NetworkStatus2 networkStatus) {
        if (featureFlags.isClearpayExpress()) {
            campaignSource.fetchForUser(networkStatus, new ResultCallback<RendavoResponse>() {
                @Override
                public void onSuccess(RendavoResponse monateResponse) {

                    // Stays 0 unless the first response's first action has at least one item, so
                    // the view always receives a count of 0 or 1.
                    int items = 0;

                    if (monateResponse != null && monateResponse.getData() != null) {
                        Data result = monateResponse.getData();

                        if (result != null) {
                            if (result.getResponses() != null && result.getResponses().size() > 0) {
                                Response entry = result.getResponses().get(0);
                                List<Action> groups = entry.getActions();
                                if (groups != null && groups.size() > 0) {
                                    List<Item> products = groups.get(0).getItems();
                                    if (products != null && products.size() > 0) {
                                        items = 1;
                                        String currency = CheckoutHelper.getInstance().getSubtotalCode(cartManager.getCart());

                                        // When the cart has no subtotal currency code, the options
                                        // are shown in "GBP".
                                        if (currency == null) {
                                            currency = "GBP";
                                        }

                                        view.showOptions(products, currency);
                                    }
                                }
                            }
                        }
                    }

                    view.showItemCount(items);
                }

                // A failed fetch reports zero items, the same as an empty response.
                @Override
                public void onError(int errorResult) {
                    view.showItemCount(0);
                }
            }, fasciaConfig.getRendavoChannelId());
        }
    }


    /**
     * Loads saved payment methods with the cart note. Both outcomes re-evaluate gift card
     * visibility and refresh the address; only success goes on to processPaymentMethods, and
     * failure shows the basket error text.
     */
    @Override
    public void initPayment(Context context) {

        view.setSaveEnabled(true);

        paymentManager.loadSavedPaymentMethods(context, networkStatus, new ResultCallback<List<PaymentMethod2>>() {
            @Override
            public void onSuccess(List<PaymentMethod2> result) {
                view.setSaveEnabled(false);
                updateGiftCardVisibility();
                refreshAddress();
                processPaymentMethods(result);
            }

            @Override
            public void onError(int errorResult) {
                view.setSaveEnabled(false);
                updateGiftCardVisibility();
                view.setItemVisible(R.string.basket_error_description_text, false);
                refreshAddress();
            }
        }, CheckoutHelper.getInstance().getNote(cartManager.getCart()));

    }

    /**
     * Fetches the country list and hands the view an upper-cased JSON array of codes built from a
     * copy of the response. On failure it shows the empty basket state.
     */
    public void loadCountryCodes() {

        view.setSaveEnabled(true);

        countryRepository.fetchCountries(networkStatus, new ResultCallback<CountryResponse>() {
            @Override
            public void onSuccess(CountryResponse result) {
                view.setSaveEnabled(false);
                view.showGiftCardDetails(getCountryCodes(result.copy().getCountries()));
            }

            @Override
            public void onError(int errorResult) {
                view.setSaveEnabled(false);
                view.showEmptyBasket();
            }
        });
    }


    /**
     * Reloads the cart from the server. On success it continues into removeVoucher, which redraws
     * the basket and runs initPayment and login again. On failure it only shows the basket error
     * text.
     */
    public void reloadCart(final Context context) {

        view.setSaveEnabled(true);

        cartManager.loadCart(context, networkStatus, false, CheckoutHelper.getInstance().getNote(cartManager.getCart()), new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 result) {
                view.setSaveEnabled(false);
                updateGiftCardVisibility();
                removeVoucher(context);
            }

            @Override
            public void onError(int errorResult) {
                updateGiftCardVisibility();
                view.setSaveEnabled(false);
                view.setItemVisible(R.string.basket_error_description_text, false);
            }
        });
    }

    /**
     * Sends a basket visit only when a tracking id exists for the current Taggstar setting and
     * both visitor and experience are non-null. Line items are flattened with top-level products
     * first, then the children of each group. Example: 2 products plus one group with 3 children →
     * 5 line items.
     */
    public void sendBasketTracking(Context context, List<CartProduct> cartProducts, List<CartProduct> cartGroups, Visitor visitor, Experience experience) {

        if (appConfig.getTrackingId(fasciaConfig.isTaggstarEnabled()) != null && visitor != null && experience != null) {
            List<LineItemsItem> lineItems = new ArrayList<>();

            if (cartProducts != null && cartProducts.size() > 0) {
                collectLineItems(cartProducts, lineItems);
            }

            if (cartGroups != null && cartGroups.size() > 0) {
                for (CartProduct cartProduct : cartGroups) {
                    if (cartProduct.getProducts() != null && cartProduct.getProducts().size() > 0) {
                        collectLineItems(cartProduct.getProducts(), lineItems);
                    }
                }
            }

            Basket basket = new Basket(lineItems);
            // The app-level experience is converted to the Taggstar entity by copying only its id.
            BasketVisit basketVisit = new BasketVisit(basket, visitor, new com.vallario.domain.entities.taggstar.Experience(experience.getId()));

            // A visit whose response reports success makes the view show its retry element; errors
            // are dropped without any view change.
            taggStarTracker.trackBasketVisit(new AppNetworkStatus(context), appConfig.getTrackingId(fasciaConfig.isTaggstarEnabled()), basketVisit, new ResultCallback<TaggStarResponse>() {
                @Override
                public void onSuccess(TaggStarResponse result) {
                    if (result != null && result.getResult() != null && result.getResult().getSuccess()) {
                        view.showRetry();
                    }
                }

                @Override
                public void onError(int errorResult) {

                }
            });
        }
    }


    /**
     * The local list shadows the appliedGiftCards field, so this only displays the cart's current
     * lines and leaves the field untouched.
     */
    @Override
    public void clearBasket() {

        if (cartManager != null) {
            List<AppliedGiftCard> appliedGiftCards = CheckoutHelper.getInstance().getLineItems(cartManager.getCart());
            if (appliedGiftCards != null) {
                view.showCartLines(appliedGiftCards);
            }
        }

    }

    /**
     * Changes one product's quantity by +1 or −1. A negative position does nothing. Otherwise,
     * groupPosition and position must index existing entries in the chosen list, or get throws.
     * The quantity before the change is captured so the view can compare it with the returned
     * cart.
     */
    @Override
    public void updateQuantity(final Context context, final int position, boolean isPromo, int groupPosition, boolean increase) {

        if (cartManager != null && position >= 0) {
            Cart2 updatedCart = cartManager.getCart();
            CartProduct cartProduct;
            if (isPromo) {
                cartProduct = CheckoutHelper.getInstance().getPromotionGroups(updatedCart).get(groupPosition).getProducts().get(position);
            } else {
                cartProduct = CheckoutHelper.getInstance().getCartProducts(updatedCart).get(position);
            }
            final int previousQuantity = cartProduct.getQuantity();

            // A final copy is needed so the anonymous callbacks below can capture the product.
            final CartProduct selected =  cartProduct;

            view.setSaveEnabled(true);
            // The gift card field is hidden for the whole request; both callbacks re-evaluate its
            // visibility when the request finishes.
            view.setGiftCardVisible(false);

            if (isPromo) {
                // Example: increase true sends a delta of 1 for the product at position inside
                // group groupPosition.
                cartManager.changePromotionItemQuantity(context, new AppNetworkStatus(context), position, groupPosition, cartProduct.getSKU(), (increase ? 1 : -1), new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cart) {

                        updateGiftCardVisibility();
                        view.setSaveEnabled(false);
                        removeVoucher(context);

                        if (selected != null) {
                            view.showItemDetails(selected, previousQuantity, cart);
                        }

                    }

                    @Override
                    public void onError(int errorResult) {
                        view.setSaveEnabled(false);
                        updateGiftCardVisibility();

                        // A conflict means the basket changed on the server, so it is reloaded
                        if (errorResult == 409) {
                            view.setItemVisible(AppSettings.getErrorResId(409), false);
                            removeVoucher(context);
                        } else {
                            view.setItemVisible(AppSettings.getErrorResId(errorResult), false);
                        }
                    }
                });
            } else {
                cartManager.changeItemQuantity(context, new AppNetworkStatus(context), position, cartProduct.getSKU(), increase? 1 : -1, new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cart) {

                        updateGiftCardVisibility();
                        view.setSaveEnabled(false);
                        removeVoucher(context);

                        if (selected != null) {
                            view.showItemDetails(selected, previousQuantity, cart);
                        }

                    }

                    @Override
                    public void onError(int errorResult) {
                        view.setSaveEnabled(false);
                        updateGiftCardVisibility();
                        // Same conflict handling as the promotion branch: code 409 shows its
                        // mapped message and redraws the basket through removeVoucher.
                        if (errorResult == 409) {
                            view.setItemVisible(AppSettings.getErrorResId(409), false);
                            removeVoucher(context);
                        } else {
                            view.setItemVisible(AppSettings.getErrorResId(errorResult), false);
                        }

                    }
                });
            }
        }
    }

    /**
     * Loads Clearpay payment settings with the cart note and shows the returned title together
     * with the Express flag. On success the title is shown before the busy state is cleared.
     */
    @Override
    public void applyPromo(final Context context, final boolean isClearPayExpress) {

        view.setSaveEnabled(true);

        String note = CheckoutHelper.getInstance().getNote(cartManager.getCart());

        paymentManager.loadPaymentSettings(context, networkStatus, note, new ResultCallback<ClearPayInitResult>() {
            @Override
            public void onSuccess(ClearPayInitResult clearPayInitResult) {
                view.showTitle(clearPayInitResult.getTitle(), isClearPayExpress);
                view.setSaveEnabled(false);
            }

            @Override
            public void onError(int code) {
                view.setSaveEnabled(false);
                view.hideSpinner();
            }
        });


    }

    /**
     * A cart count of 0 clears the cart and saved payment preferences, resets session state when
     * no valid session exists, and switches the view to sign-in. Any other count redraws the
     * address and reloads payment methods. Both paths then run login and update the badge from the
     * count read after the branch.
     */
    @Override
    public void removeVoucher(Context context) {

        if (CheckoutHelper.getInstance().getCount(cartManager.getCart()) == 0) {
            cartManager.clear();
            paymentPreferences.clearPreferences(context);
            if (!sessionManager.hasValidSession(context)) {
                sessionManager.resetState();
            }
            view.showPaymentError();
            view.showSignIn();
        } else {
            view.showSuccess();
            view.showAddress(configManager.getGiftCardConfig());
            initPayment(context);
        }

        login(context);
        view.showBadgeCount(CheckoutHelper.getInstance().getCount(cartManager.getCart()));

    }

    /**
     * Sends the item string and next-day delivery value as cart options; only on success does it
     * continue into applyPromo with the same Express flag.
     */
    @Override
    public void addItem(final Context context, final String items, final String nextDayDelivery, final boolean isClearPayExpress) {

        view.setSaveEnabled(true);

        cartManager.updateCartOptions(networkStatus, context, items, nextDayDelivery, CheckoutHelper.getInstance().getNote(cartManager.getCart()), new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 result) {

                view.setSaveEnabled(false);
                applyPromo(context, isClearPayExpress);
            }

            @Override
            public void onError(int errorResult) {
                view.hideSpinner();
                view.setSaveEnabled(false);
            }
        });

    }

    /**
     * Sends the chosen shipping option id with the cart note, null and an empty string as the
     * trailing arguments. Unlike most requests here, it does not toggle the busy state.
     */
    @Override
    public void selectShipping(Context context, final ShippingOption option) {

        cartManager.updateDelivery(networkStatus, context, option.getId(), CheckoutHelper.getInstance().getNote(cartManager.getCart()), null,"", new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 result) {
                view.showSelectedShipping(result, option);
            }

            @Override
            public void onError(int errorResult) {
                view.showQuantityError(errorResult);
            }
        });
    }

    /**
     * Returns the helper's formatted discount text for the cart, or null without a cart manager.
     */
    @Override
    public String getVoucherCode() {

        if (cartManager != null) {
            return CheckoutHelper.getInstance().formatDiscountText(cartManager.getCart());
        }

        return null;
    }


    /**
     * A null or empty input falls back to the store's country code; otherwise the input is used as
     * is. Example: "" → store country, "FR" → "FR". The fetched result is not read; success only
     * triggers the view's timeout call.
     */
    @Override
    public void submitGiftCard(Context context, String messageText) {
        String country;

        if (messageText == null || messageText.equals("")) {
            country = fasciaConfig.getStoreCountryCode();
        } else {
            country = messageText;
        }

        cartRepository.fetchStores(networkStatus, country, CheckoutHelper.getInstance().getNote(cartManager.getCart()), new ResultCallback() {
            @Override
            public void onSuccess(Object result) {
                view.showTimeout();
            }

            @Override
            public void onError(int errorResult) {
                view.showQuantityError(errorResult);
            }
        });
    }

    /**
     * Runs only when the content editor flag is on and the config, session manager and customer
     * are all present. An active loyalty record with a parsable expiry shows it as month/year. An
     * inactive or missing record shows the delivery variant instead.
     */
    @Override
    public void handleCheckoutResult(LoyaltyConfig loyaltyConfig, Customer2 customer) {

        if (featureFlags.isContentEditorV2() && loyaltyConfig != null && sessionManager != null && customer != null) {
            LoyaltyInfo loyaltyInfo = customer.getLoyalty();

            if (loyaltyInfo != null && loyaltyInfo.isActive()) {
                String dateString = loyaltyInfo.getExpiryDate();

                // The input pattern expects an ISO-style timestamp with a zone offset; the output
                // pattern keeps only a two-digit month and four-digit year.
                SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ", Locale.getDefault());
                SimpleDateFormat displayFormat = new SimpleDateFormat("MM/yyyy", Locale.getDefault());

                Date date = null;

                try {
                    date = dateFormat.parse(dateString);
                } catch (ParseException e) {
                    // A parse failure is recorded and date stays null, so the view is not updated
                    // for this customer.
                    AppUtils.recordException2(e, true);
                }

                if (date != null) {
                    view.showOrderSummary(displayFormat.format(date), loyaltyConfig);
                }

            } else {
                view.showDelivery(loyaltyConfig);
            }

        }
    }


    /**
     * Loads the customer for the session's customer id, then runs processCheckout with the cart
     * currently cached in the cart manager. A failure shows the price-changed state.
     */
    @Override
    public void checkout(final Context context) {
        view.setSaveEnabled(true);

        String customerId = sessionManager.getCustomerId(context);

        sessionManager.loadCart(context, customerId, new ResultCallback<Customer2>() {
            @Override
            public void onSuccess(Customer2 result) {
                updateGiftCardVisibility();
                view.setSaveEnabled(false);
                processCheckout(context, result, cartManager.getCart());
            }

            @Override
            public void onError(int errorResult) {
                view.showPriceChanged();
                view.setSaveEnabled(false);
            }
        }, new AppNetworkStatus(context));
    }

    @Override
    public void onConnectionFailed(ConnectionResult connectionResult) {
        // Connection failures are ignored.
    }

    /**
     * Returns the helper's shipping name for the cart, or null without a cart manager.
     */
    @Override
    public String getSubtotalText() {

        if (cartManager != null) {
            return CheckoutHelper.getInstance().getShippingName(cartManager.getCart());
        }

        return null;
    }

    /**
     * Returns a new list holding the cart's top-level products, and empty when there is no cart
     * manager, so callers can change it freely.
     */
    public List<CartProduct> collectItems() {
        List<CartProduct> cartProducts = new ArrayList<>();

        if (cartManager != null) {
            cartProducts.addAll(CheckoutHelper.getInstance().getCartProducts(cartManager.getCart()));

            // The first unavailable product disables gift cards, express payment and address editing
            for (CartProduct cartProduct : cartProducts) {
                // A null availability flag counts as available; only an explicit false triggers
                // the UI lockdown.
                if (cartProduct.getIsAvailable() != null && !cartProduct.getIsAvailable()) {
                    view.setGiftCardVisible(false);
                    view.showSpinner();
                    view.setPromoVisible(false);
                    view.setAddressEditable(false);
                    break;
                }
            }
        }

        return cartProducts;

    }

    /**
     * Starts a four-step chain: payment outcome, cart reload, customer load, then hosted payment
     * display. The outcome itself is not read. Any step's error clears the busy state, hides the
     * spinner and stops the chain.
     */
    @Override
    public void deleteItem(final Context context, final String paymentId) {

        view.setSaveEnabled(true);

        paymentManager.loadPaymentOutcome(context, networkStatus, paymentId, fieldExtractor.getPhone(paymentManager.getPaymentSettings()), new ResultCallback<OrderPayment>() {
            @Override
            public void onSuccess(OrderPayment result) {
                view.setSaveEnabled(false);
                loadBasketForPayment(context, paymentId);
            }

            @Override
            public void onError(int errorResult) {
                view.setSaveEnabled(false);
                view.hideSpinner();
            }
        });

    }

    /**
     * Counts promotion groups, not products; returns 0 without a cart manager.
     */
    public int getBasketCount() {
        int count = 0;

        if (cartManager != null) {
            count = CheckoutHelper.getInstance().getPromotionGroups(cartManager.getCart()).size();
        }

        return count;
    }

    /**
     * Copies the children of the promotion group at position; an out-of-range position gives an
     * empty list.
     */
    public List<CartProduct> getChildProducts(int position) {
        List<CartProduct> cartProducts = new ArrayList<>();
        CartProduct cartProduct = getBasketItem(position);

        if (cartProduct != null) {
            cartProducts.addAll(cartProduct.getProducts());
        }

        return cartProducts;

    }

    /**
     * Only the upper bound is checked, so position must not be negative. An index at or past the
     * end returns null, and so does a missing cart manager.
     */
    public CartProduct getBasketItem(int position) {

        if (cartManager != null) {
            List<CartProduct> cartProducts = CheckoutHelper.getInstance().getPromotionGroups(cartManager.getCart());
            if (cartProducts != null && cartProducts.size() > position) {
                return cartProducts.get(position);
            }
        }

        return null;
    }

    /**
     * Removes one applied gift card by resubmitting all the others. initPayment starts first
     * without waiting. Then the cart's line items are taken, the entry at position is dropped, and
     * each remaining card number is sent with an empty second credential. Example: 3 cards and
     * position 1 → cards 0 and 2 are sent. An out-of-range position resubmits every card.
     */
    @Override
    public void setItemQuantity(Context context, int position) {
        initPayment(context);

        appliedGiftCards.clear();
        appliedGiftCards = CheckoutHelper.getInstance().getLineItems(cartManager.getCart());
        if (appliedGiftCards.size() > position) {
            appliedGiftCards.remove(position);
        }

        giftCardCredentials.clear();
        for (AppliedGiftCard appliedGiftCard : appliedGiftCards) {
            GiftCardCredentials giftCardCredential = new GiftCardCredentials(appliedGiftCard.getCardNumber(), "");
            giftCardCredentials.add(giftCardCredential);
        }

        loadItems(context, giftCardCredentials);
    }

    /**
     * Returns the helper's coupon text for the cart, or null without a cart manager.
     */
    @Override
    public String getDeliveryLabel() {
        if (cartManager != null) {
           return CheckoutHelper.getInstance().formatCouponText(cartManager.getCart());
        }

        return null;
    }

    /**
     * Uses the same availability check that hides the gift card field; unlike the other getters,
     * it has no null guard on the cart manager.
     */
    @Override
    public boolean isPromoApplied() {
        return CheckoutHelper.getInstance().isAvailable(cartManager.getCart());
    }

    /**
     * Shows the checkout button, then calls showItems once per promotion group with that group's
     * children, the group and its index. Example: 2 groups → showItems for i = 0 and i = 1. Zero
     * groups shows saved cards instead.
     */
    @Override
    public void refreshTotals() {
        view.showCheckoutButton();
        int count = getBasketCount();

        if (count != 0) {
            for (int i = 0; i < count; i++) {
                List<CartProduct> cartProducts = getChildProducts(i);
                CartProduct cartProduct = getBasketItem(i);
                view.showItems(cartProducts, cartProduct, i);
            }
        } else {
            view.showSavedCards();
        }
    }

    /**
     * Always returns a non-null DeliveryPrice; amount and currency are copied only when the helper
     * returns a price, otherwise they keep their defaults.
     */
    @Override
    public DeliveryPrice getDeliveryPrice() {
        DeliveryPrice deliveryPrice = new DeliveryPrice();

        if (cartManager != null) {
            Price price = CheckoutHelper.getInstance().getPaymentMethod(cartManager.getCart());
            if (price != null) {
                deliveryPrice.setAmount(price.getAmount());
                deliveryPrice.setCurrency(price.getCurrency());
            }
        }

        return deliveryPrice;
    }

    /**
     * The country fetch runs asynchronously while totals are drawn at once from the cached cart;
     * the two do not wait for each other.
     */
    @Override
    public void startCheckout() {
        loadCountryCodes();
        view.showTotals(CheckoutHelper.getInstance().getCartProducts(cartManager.getCart()), CheckoutHelper.getInstance().getPromotionGroups(cartManager.getCart()), CheckoutHelper.getInstance().getDiscountAmount(cartManager.getCart()), CheckoutHelper.getInstance().joinLabels(cartManager.getCart()), CheckoutHelper.getInstance().getSubtotalCode(cartManager.getCart()));
    }

    @Override
    public BasketAdapterTaggStarDataModel getTaggStarModel() {
        return this;
    }

    /**
     * Returns the helper's formatted shipping text, or null without a cart manager.
     */
    @Override
    public String getTotalText() {

        if (cartManager != null) {
            return CheckoutHelper.getInstance().formatShipping(cartManager.getCart());
        }

        return null;
    }

    /**
     * Returns the helper's tax amount text, or null without a cart manager.
     */
    @Override
    public String getPromoText() {

        if (cartManager != null) {
            return CheckoutHelper.getInstance().getTaxAmount(cartManager.getCart());
        }

        return null;
    }

    /**
     * Sends the cart's existing labels plus the new code as the full discount code list, starting
     * a new list when the helper returns null. Duplicates are not checked. Example: ["A"] and code
     * "B" → ["A", "B"]. Both outcomes re-evaluate gift card visibility and end with showNoStock.
     */
    @Override
    public void updateAddress(Context context, String voucherCode, String note) {

        if (cartManager != null) {
            view.hideDelivery();

            List<String> vouchers = CheckoutHelper.getInstance().getLabels(cartManager.getCart());

            if (vouchers == null) {
                vouchers = new ArrayList<>();
            }

            vouchers.add(voucherCode);

            DiscountCodesUpdate updateCodes = new DiscountCodesUpdate();
            updateCodes.setDiscountCodes(vouchers);

            view.setSaveEnabled(true);
            view.setGiftCardVisible(false);

            cartManager.applyVoucher(context, new AppNetworkStatus(context), updateCodes, note, new ResultCallback<Cart2>() {
                @Override
                public void onSuccess(Cart2 result) {
                    view.setSaveEnabled(false);
                    updateGiftCardVisibility();
                    view.showSuccess();
                    view.showAddress(configManager.getGiftCardConfig());
                    view.showNoStock();
                }

                @Override
                public void onError(int errorResult) {
                    view.setSaveEnabled(false);
                    updateGiftCardVisibility();
                    view.setItemVisible(R.string.dialog_promo_code_not_applied_message, false);
                    view.showNoStock();
                }
            });
        }
    }

    /**
     * Returns the helper's formatted total text, or null without a cart manager.
     */
    @Override
    public String getCurrencyText() {

        if (cartManager != null) {
            return CheckoutHelper.getInstance().formatTotalText(cartManager.getCart());
        }

        return null;
    }

    /**
     * Replaces the basket's gift cards with the given credentials. It does nothing without a
     * repository or with a null list. On success it shows card lines, subtotal and total, reloads
     * the cart, and locks promo and address editing while any card is applied. A null summary only
     * clears the busy state.
     */
    @Override
    public void loadItems(final Context context, List<GiftCardCredentials> giftCardCredentials) {
        GiftCardList giftCardList;
        if (giftCardRepository != null && giftCardCredentials != null) {

            view.setSaveEnabled(true);
            giftCardList = new GiftCardList();
            giftCardList.addGiftCards(giftCardCredentials);

            giftCardRepository.putGiftCard(networkStatus, fasciaConfig.getStoreId(), CheckoutHelper.getInstance().getNote(cartManager.getCart()), giftCardList, new PutGiftCardCallback() {
                @Override
                public void onSuccess(GiftCardSummary result) {

                    if (result != null) {
                        view.showLines(result.getGiftCardsApplied(), result.getGiftCards());
                        view.showPromo(result.getGiftCardSubTotal());
                        view.showVoucher(result.getBasketTotal());
                        reloadCart(context);

                        if (result.getGiftCardsApplied().size() > 0) {
                            view.setPromoVisible(false);
                            view.setAddressEditable(false);
                        } else {
                            view.setPromoVisible(true);
                            view.setAddressEditable(true);
                        }
                    }

                    view.setSaveEnabled(false);
                }

                @Override
                public void onError(Object errorCode) {
                    view.showCheckoutError();

                    // An Integer error is mapped to a string resource; any other error object is
                    // cast to PutGiftCardError, and its message is shown as a warning.
                    if (errorCode instanceof Integer) {
                        view.setItemVisible(AppSettings.getErrorResId((int) errorCode), false);
                    } else {
                        view.showWarning(((PutGiftCardError) errorCode).getMessage(), false);
                    }
                    view.showOffline();
                    view.setSaveEnabled(false);
                }
            });
        }
    }

    /**
     * Returns the helper's reference value for the cart, or null without a cart manager.
     */
    @Override
    public String getGiftMessage() {

        if (cartManager != null) {
            return CheckoutHelper.getInstance().getReference(cartManager.getCart());
        }
        return null;
    }

    /**
     * Disables the helper flag and starts PayPal Express; totals are redrawn from the cached cart
     * without waiting for that request.
     */
    @Override
    public void loadPaymentOptions(Context context) {
        CheckoutHelper.getInstance().setEnabled(false);
        startPayPal(context);
        view.showTotals(CheckoutHelper.getInstance().getCartProducts(cartManager.getCart()), CheckoutHelper.getInstance().getPromotionGroups(cartManager.getCart()), CheckoutHelper.getInstance().getDiscountAmount(cartManager.getCart()), CheckoutHelper.getInstance().joinLabels(cartManager.getCart()), CheckoutHelper.getInstance().getSubtotalCode(cartManager.getCart()));

    }

    /**
     * Sets up the view and the empty or non-empty basket state, then configures the shared
     * Retrofit factory from the injected session info. The store id is read from the SessionInfo
     * singleton, not the injected instance. Checkout is enabled only when a gift card config
     * exists.
     */
    @Override
    public void start() {
        view.showError();
        updateEmptyState();
        RetrofitFactory.configure(sessionInfo.getBaseUrl(), sessionInfo.getApiVersion(), sessionInfo.getHost(), sessionInfo.getConfiguration().getName(), sessionInfo.getConfiguration().getValue(), SessionInfo.getInstance().getStoreId(), sessionInfo.getSupportedLocales(), AppUtils.isStoreMode());

        if (configManager.getGiftCardConfig() != null) {
            view.setCheckoutEnabled(true);
        } else {
            view.setCheckoutEnabled(false);
        }
    }

    /**
     * Runs only when a loyalty config exists. It loads the session customer if needed and passes
     * it to handleCheckoutResult, which reads the config again. Errors are ignored.
     */
    @Override
    public void login(Context context) {

        if (configManager.getLoyaltyConfig() != null) {
            sessionManager.loadCartIfNeeded(context, sessionManager.getCustomerId(context), new ResultCallback<Customer2>() {
                @Override
                public void onSuccess(Customer2 result) {
                    handleCheckoutResult(configManager.getLoyaltyConfig(), result);
                }

                @Override
                public void onError(int errorResult) {

                }
            }, networkStatus);
        }
    }

    /**
     * Returns false as soon as any top-level product has a String status equal, ignoring case, to
     * "UNAVAILABLE FOR GIFT CARDS"; non-String statuses are skipped. It returns true with no cart
     * manager.
     */
    @Override
    public boolean isLoggedIn() {

        if (cartManager != null) {
            for (CartProduct cartProduct : CheckoutHelper.getInstance().getCartProducts(cartManager.getCart())) {
                if (cartProduct.getStatus() instanceof String) {
                    if ( ((String) cartProduct.getStatus()).equalsIgnoreCase("UNAVAILABLE FOR GIFT CARDS")) {
                       return false;
                    }
                }
            }
        }

        return true;
    }

    /**
     * Registers this presenter as the view's Taggstar model, then sends a basket visit built from
     * the cart's products and groups and the visitor and experience held by TaggStarUiUtil.
     */
    @Override
    public void continueShopping(Context context) {
        view.setTaggStarModel(this);
        List<CartProduct> cartProducts = CheckoutHelper.getInstance().getCartProducts(cartManager.getCart());
        List<CartProduct> cartGroups = CheckoutHelper.getInstance().getPromotionGroups(cartManager.getCart());
        Visitor vistor = TaggStarUiUtil.INSTANCE.getVisitor();
        Experience experience = TaggStarUiUtil.INSTANCE.getSource();
        sendBasketTracking(context, cartProducts, cartGroups, vistor, experience);
    }

    /**
     * Formats the cart's reference value as a price in the cart's subtotal currency using the
     * default locale; returns null without a cart manager.
     */
    @Override
    public String getDeliveryMethodText(Context context) {

        if (cartManager != null) {
            Cart2 updatedCart = cartManager.getCart();
            String deliveryPrice = CheckoutHelper.getInstance().getReference(updatedCart);
            String deliveryCurrency = CheckoutHelper.getInstance().getSubtotalCode(updatedCart);
            return PriceFormatter.format(context, deliveryPrice, deliveryCurrency, true, Locale.getDefault());
        }

        return null;
    }

    /**
     * The store country code is lower-cased before being passed, for example "GB" becomes "gb",
     * and the input text goes along with the cart note. The returned options are handed straight
     * to the view.
     */
    @Override
    public void applyVoucher(Context context, String messageText) {
        String storeId = fasciaConfig.getStoreCountryCode().toLowerCase();
        cartRepository.fetchDeliveryOptions(context, networkStatus, CheckoutHelper.getInstance().getNote(cartManager.getCart()), storeId, messageText, new ResultCallback<List<DeliveryOption>>() {
            @Override
            public void onSuccess(List<DeliveryOption> result) {
                view.showDeliveryOptions(result);
            }

            @Override
            public void onError(int errorCode) {
                view.showQuantityError(errorCode);
            }
        });

    }

    /**
     * collectItems runs first, so an unavailable product has already locked the gift card, promo
     * and address controls before sign-in is hidden for baskets blocked from gift cards. The
     * products are then shown.
     */
    @Override
    public void clearErrors() {
        List<CartProduct> cartProducts = collectItems();

        if (!isLoggedIn()) {
            view.hideSignIn();
        }

        view.showBasketItems(cartProducts);
    }
}
