/*
 * Drives the checkout payment screen: submitOrder maps a numeric option to one of several request
 * paths on the payment service, and each path sends the cart note from the checkout helper and
 * reports back through callbacks. Success handlers either pass a redirect or entry URL to the view
 * through showMessage or, once an order payment reports paid, build the checkout summary from the
 * cart, the delivery options and the stored payment results. Several requests set the view's
 * save-card flag to true before the call and back to false in their callbacks. Failures either
 * show an error text or, for two status codes, reload the cart and return the view to an earlier
 * step. contentId is shared state, and refreshContentId must run before showCheckoutSummary reads
 * it.
 */
package com.jd.vallario.ui.checkout.payment;

import android.content.Context;

import app.data.model.CustomerAddress;
import app.data.model.Customer2;
import app.data.model.CardCollection;
import cart.model.Cart2;
import cart.model.CartProduct;
import cart.model.DeliveryOption;
import app.callback.ErrorCallback;
import app.callback.ResultCallback;
import app.cart.CartManager;
import app.cart.CartRepository3;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.OrderPayment;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentRecord;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.PaymentWithTransactions;
import app.customer.CustomerClient;
import app.customer.SessionManager;
import app.customer.TokenStore;
import hoolah.HoolahInitItem;
import hoolah.HoolahInitResult;
import klarna.KlarnaCredit;
import laybuy.LaybuyInitResult;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.FieldExtractor;
import app.logging.NetworkStatus2;
import rendavo.RendavoPurchaseItem;
import cart.payment.PaymentManager;
import com.vallario.domain.entities.payment.paypal.PayPalCompletePayload;
import app.tracking2.ProductTracker;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The PaymentPresenter class coordinates checkout payment decisions between the view and services.
 */
public class PaymentPresenter implements PaymentContract$Presenter {

    /**
     * Cart source; getCart() is called again on each request, so the note, shipping and products
     * always come from the cart as it is at that moment.
     */
    final CartManager sessionStore;
    final PaymentContract$View view;
    /**
     * Runs the payment requests and also holds the latest payment results (hosted payment, card
     * payment and others), which later calls read back through paramMapper.
     */
    final PaymentManager paymentService;

    private final SessionManager paymentRepository;
    private final CartRepository3 cartStore;
    private final CheckoutHelper authHelper;
    /**
     * Pulls single values out of the stored payment results, such as the message that becomes
     * contentId and the billing fields used for the paid-order event map.
     */
    private final FieldExtractor paramMapper;
    private String clientToken = "";
    private String paymentMethodCategory = "";
    private String extraInfo = "";
    private String paymentUrl = "";
    /**
     * Set by refreshContentId from the stored hosted payment and passed to the view after a paid
     * result, both directly and as the first argument of showPaymentDetails.
     */
    private String contentId = "";
    private int pendingCode = 0;

    private ProductTracker settings;
    private String redirectUrl;

    /**
     * Assigns every collaborator before registering with the view, so any call the view makes from
     * setPresenter finds all fields set.
     */
    public PaymentPresenter(PaymentContract$View view, SessionManager paymentRepository,
                     CartManager sessionStore, PaymentManager paymentService,
                     CartRepository3 cartStore, ProductTracker settings,
                     CheckoutHelper authHelper, FieldExtractor paramMapper) {
        this.view = view;
        this.paymentRepository = paymentRepository;
        this.sessionStore = sessionStore;
        this.paymentService = paymentService;
        this.cartStore = cartStore;
        this.settings = settings;
        this.authHelper = authHelper;
        this.paramMapper = paramMapper;
        view.setPresenter(this);
    }

    /**
     * Must run before showCheckoutSummary in each paid branch, since the summary reads contentId
     * instead of fetching the message itself.
     */
    private void refreshContentId() {
        String message = paramMapper.getPaymentMessage(paymentService.getHostedPayment());
        contentId = message;
    }

    /**
     * Shared integer-error handler for the start* requests. 96 reloads the cart and then shows
     * step 2, 97 does the same for step 3, and any other code only clears the save-card flag and
     * hides progress, with no message shown.
     */
    private void handleErrorCode(int err, Context ctx) {
        // Some error codes send the user back to an earlier checkout step
        if (err == 96) {
            fetchAndShowStep(ctx, 2);
        } else if (err == 97) {
            fetchAndShowStep(ctx, 3);
        } else {
            view.setSaveCardChecked(false);
            view.hideProgress();
        }
    }

    /**
     * Fallback for integer-coded failures on the payment-result requests; the view's postcode
     * value is what gets passed as the error text.
     */
    private void showDefaultError() {
        view.setSaveCardChecked(false);
        view.showPaymentError(view.getPostcode());
    }

    /**
     * Acts only when the status is STARTED and a non-empty card entry URL is present. Any other
     * status, or a missing URL, leaves the view unchanged, including the save-card flag.
     */
    private void handleStatusResponse(PaymentRecord resp) {
        if (resp.getStatus().equals("STARTED")) {
            if (resp.getTerminalEndPoints() != null && resp.getTerminalEndPoints().getCardEntryUrl() != null && resp.getTerminalEndPoints().getCardEntryUrl().length() > 0) {
                view.showNoCards();
                view.showMessage(resp.getTerminalEndPoints().getCardEntryUrl());
            }
        }
    }

    /**
     * Shared by every request that returns an OrderPayment through a callback with a string error.
     * The flag is cleared first, whatever the result.
     */
    private void handlePaymentResult(OrderPayment result) {
        view.setSaveCardChecked(false);
        if (result.isPaid()) {
            // Order matters: contentId is refreshed first so that both showCheckoutSummary and
            // showVoucherError receive the current hosted payment message.
            refreshContentId();
            showCheckoutSummary();
            view.showVoucherError(contentId);
            // The four event values are read fresh from the stored hosted payment rather than from
            // result, so they reflect whatever the payment service holds when this runs.
            Map<String, Object> eventValues = new HashMap<String, Object>();
            eventValues.put("af_content_id", paramMapper.getPaymentMessage(paymentService.getHostedPayment()));
            eventValues.put("af_currency", paramMapper.getBillingPostcode(paymentService.getHostedPayment()));
            eventValues.put("af_revenue", paramMapper.getBillingStreet(paymentService.getHostedPayment()));
            eventValues.put("af_payment_info_available", paramMapper.getBillingState(paymentService.getHostedPayment()));
            view.showOrderSummary(eventValues);
        } else {
            // An unpaid result shows an error built from the view's billing postcode and then
            // still calls showConfirmation.
            view.showPaymentError(view.getBillingPostcode());
            view.showConfirmation();
        }
    }

    /**
     * A null result or a null URL shows nothing, but the save-card flag is cleared in every case.
     */
    private void handleCallbackUrl(LaybuyInitResult resp) {

        if (resp != null && resp.getUrl() != null) {
            view.showMessage(resp.getUrl());
        }
        view.setSaveCardChecked(false);
    }

    /**
     * Expects at least one transaction; only the first transaction's redirect URL is handed to the
     * view.
     */
    private void handleRedirectList(PaymentWithTransactions resp) {
        final String redirectUrl = resp.getTransactions().get(0).getRedirectUrl();
        view.setSaveCardChecked(false);
        view.showMessage(redirectUrl);
    }

    /**
     * Null results or a null item list hide progress without clearing the save-card flag. String
     * errors show the message, and integer errors go to handleErrorCode.
     */
    private void startHoolahPayment(final Context context, PaymentManager.PaymentMethod2 method) {
        paymentService.loadPaymentSession(context, new AppNetworkStatus(context.getApplicationContext()), authHelper.getNote(sessionStore.getCart()), method, new ErrorCallback<HoolahInitResult>() {
            @Override public void onSuccess(HoolahInitResult hoolahResponse) {
                if ((hoolahResponse == null || hoolahResponse.getItems() == null)) {
                    view.hideProgress();
                } else {
                    List<HoolahInitItem> items = hoolahResponse.getItems();
                    // Each item typed INIT has its URL shown, so two INIT items produce two
                    // showMessage calls. Comparing from the literal side keeps a null item type
                    // from throwing.
                    for (HoolahInitItem item : items) {
                        if (("INIT").equals(item.getType())) {
                            final String url = item.getUrl();
                            view.showMessage(url);
                        }
                    }
                }
            }

            @Override public void onError(String message) {
                view.setSaveCardChecked(false);
                view.showPaymentError(message);
            }

            @Override public void onError(int status) {
                handleErrorCode(status, context);
            }
        });
    }

    /**
     * Unlike the other start* paths, this one uses the network status passed in by the caller
     * instead of building one from the context.
     */
    private void startLaybuyPayment(final Context context, NetworkStatus2 authCoordinator, PaymentManager.PaymentMethod2 method) {

        paymentService.loadPaymentInfo(context, authCoordinator, authHelper.getNote(sessionStore.getCart()), method, new ErrorCallback<LaybuyInitResult>() {
            @Override public void onSuccess(LaybuyInitResult result) {
                handleCallbackUrl(result);
            }

            @Override public void onError(String message) {
                view.setSaveCardChecked(false);
                view.showPaymentError(message);
            }

            @Override public void onError(int status) {
                handleErrorCode(status, context);
            }
        });
    }

    /**
     * Generic path used by most submitOrder options and by selectPaymentMethod. The method value
     * is what tells the service which kind of hosted payment to start.
     */
    private void startHostedPayment(final Context context, PaymentManager.PaymentMethod2 method) {
        paymentService.startHostedPayment(context, new AppNetworkStatus(context.getApplicationContext()), authHelper.getNote(sessionStore.getCart()), method, new ErrorCallback<PaymentRecord>() {
            @Override public void onSuccess(PaymentRecord resp) {
                handleStatusResponse(resp);
            }

            @Override public void onError(String message) {
                view.setSaveCardChecked(false);
                view.showPaymentError(message);
            }

            @Override public void onError(int status) {
                handleErrorCode(status, context);
            }
        });
    }

    /**
     * Looks up the customer's stored cards through the SessionManager singleton rather than the
     * injected repository, and passes false as the final argument.
     */
    private void startSavedCardPayment(final Context context) {
        final SessionManager sessionProvider = SessionManager.getInstance(CustomerClient.getInstance(), TokenStore.getInstance());

        sessionProvider.loadCustomer(context, sessionProvider.getCustomerId(context), new ResultCallback<CardCollection>() {
                    @Override
                    public void onSuccess(CardCollection result) {
                        // With no stored cards, it falls back to a normal hosted card payment and
                        // sets the flag back to true for that new request. Otherwise it clears the
                        // flag and only hides the keyboard.
                        if (result.getCards().size() == 0) {
                            selectPaymentMethod(context, PaymentManager.PaymentMethod2.CARD);
                            view.setSaveCardChecked(true);
                        } else {
                            view.setSaveCardChecked(false);
                            view.hideKeyboard();
                        }
                    }

                    @Override
                    public void onError(int code) {
                        view.showPaymentError(view.getVoucherCode());
                    }
                }, new AppNetworkStatus(context),
                false);
    }

    /**
     * Only delegates, so submitOrder options 8 and 12 end up on the same request.
     */
    private void openHostedPageWithToken(Context context) {
        openHostedPage(context);
    }

    /**
     * Sends the cart note and the view's cardholder name. On a STARTED status it keeps the
     * returned URL in paymentUrl and shows a separately built URL; any other status or an error
     * clears the flag and hides progress.
     */
    private void openHostedPage(Context context) {
        paymentService.startKlarna(new AppNetworkStatus(context), authHelper.getNote(sessionStore.getCart()), view.getCardholderName(), new ResultCallback<KlarnaCredit>() {
            @Override public void onSuccess(KlarnaCredit resp) {
                if (resp.getStatus().equals("STARTED")) {
                    final String terminalUrl = resp.getUrl();
                    paymentUrl = terminalUrl;
                    view.showNoCards();
                    // Appends a query string of three values read from the view (security code,
                    // cardholder name, selected card id) to the view's email value. This local
                    // shadows the redirectUrl field, which keeps the value set by selectCard.
                    final String redirectUrl = view.getEmail() + String.format("?clientToken=%1s&paymentMethodCategory=%2s&orderButtonTitle=%3s", view.getSecurityCode(), view.getCardholderName(), view.getSelectedCardId());
                    view.showMessage(redirectUrl);
                } else {

                    view.setSaveCardChecked(false);
                    view.hideProgress();
                }
            }

            @Override public void onError(int code) {
                view.setSaveCardChecked(false);
                view.hideProgress();
            }
        }, context);
    }

    /**
     * Same handling as the paid branch of handlePaymentResult, but without the event map. A result
     * that is not paid only clears the flag.
     */
    private void refreshPaymentState(Context context) {
        paymentService.loadPaymentStatus(context, new AppNetworkStatus(context), authHelper.getNote(sessionStore.getCart()), new ResultCallback<OrderPayment>() {
            @Override public void onSuccess(OrderPayment resp) {
                view.setSaveCardChecked(false);
                if (resp.isPaid()) {
                    refreshContentId();
                    showCheckoutSummary();
                    view.showVoucherError(contentId);
                }
            }

            @Override public void onError(int code) {
                view.setSaveCardChecked(false);
                view.hideProgress();
            }
        });
    }

    /**
     * The step is shown only after the cart reload succeeds. On error the callback does nothing,
     * so the view stays where it is and the flag is not cleared.
     */
    private void fetchAndShowStep(final Context ctx, final int step) {
        sessionStore.loadCart(ctx, new AppNetworkStatus(ctx), false, authHelper.getNote(sessionStore.getCart()), new ResultCallback<Cart2>() {
            @Override public void onSuccess(Cart2 cartDTO) {
                view.showStep(step);
                view.setSaveCardChecked(false);
            }

            @Override public void onError(int code) {
            }
        });
    }

    /**
     * Builds the summary arguments. For example, if the cart's shipping option has ID D1 and the
     * store list holds D1 priced 4.95 with currency EUR, then name is that option's description,
     * price is 4.95 and priceTag is EUR; with no match, price stays 0.00 and the currency falls
     * back to the cart subtotal code.
     */
    private void showCheckoutSummary() {
        String name = "";
        String price = "0.00";
        String code = "";

        DeliveryOption option = authHelper.getShipping(sessionStore.getCart());
        String id = "";
        if (option != null && option.getDeliveryMethodID() != null) {
            id = option.getDeliveryMethodID();
        }
        List<DeliveryOption> list = cartStore.getStores();
        if (list != null && id != null) {
            // The loop stops at the first option whose ID equals the cart's choice, so only the
            // first matching entry counts if there are duplicates.
            for (int i = 0; i < list.size(); ++i) {
                DeliveryOption option2 = list.get(i);
                if (option2.getDeliveryMethodID() != null && option2.getDeliveryMethodID().equals(id)) {
                    name = option2.getDeliveryMethodDescription();
                    price = option2.getPrice()
                            .getAmount();
                    code = option2.getPrice().getCurrency();
                    break;
                }
            }
        }
        String discount = authHelper.getDiscountAmount(sessionStore.getCart());
        // An empty currency from the delivery match means no option matched, so the subtotal's
        // code is used instead.
        String priceTag = (code.isEmpty() || code.equalsIgnoreCase("")) ? authHelper.getSubtotalCode(sessionStore.getCart()) : code;
        List<CartProduct> prods = authHelper.getCartProducts(sessionStore.getCart());
        // Passed to the view as a new, empty list.
        List<RendavoPurchaseItem> som = new ArrayList<>();
        List<CartProduct> prom = authHelper.getPromotionGroups(sessionStore.getCart());
        CustomerAddress ordsets = paymentRepository.getPrimaryItem();
        String brandNames = authHelper.joinLabels(sessionStore.getCart());
        view.showPaymentDetails(contentId, price, priceTag, discount, ordsets, paramMapper.getBillingState(paymentService.getHostedPayment()), prods, prom, name, som, brandNames, sessionStore.getCart(), paymentRepository.copyCart(), cartStore.getStores());
    }

    @Override
    public void start() {
    }

    /**
     * Submits with a label read from a stored checkout result. When the payment is paid it
     * refreshes and shows the summary, and the flag is cleared after any successful response.
     */
    @Override
    public void loadPaymentMethods(Context ctx) {
        view.setSaveCardChecked(true);
        paymentService.submitCardPayment(new AppNetworkStatus(ctx), paramMapper.getLabel(paymentService.getAfterpayCheckout()), new ResultCallback<OrderPayment>() {
            @Override public void onSuccess(OrderPayment resp) {
                if (resp.isPaid()) {
                    refreshContentId();
                    showCheckoutSummary();
                    view.showVoucherError(contentId);
                }
                view.setSaveCardChecked(false);
            }

            @Override public void onError(int code) {
                view.setSaveCardChecked(false);
                view.hideProgress();
            }
        }, ctx);
    }

    /**
     * Public entry used by submitOrder option 27. The response is handed to handleRedirectList,
     * which reads only the first transaction.
     */
    public void startRelyPayment(Context context, PaymentManager.PaymentMethod2 method) {
        paymentService.loadPaymentMethod(context, new AppNetworkStatus(context.getApplicationContext()), authHelper.getNote(sessionStore.getCart()), method, new ErrorCallback<PaymentWithTransactions>() {
            @Override public void onSuccess(PaymentWithTransactions resp) {
                handleRedirectList(resp);
            }

            @Override public void onError(String message) {
                view.setSaveCardChecked(false);
                view.showPaymentError(message);
            }

            @Override public void onError(int status) {
                handleErrorCode(status, context);
            }
        });
    }

    /**
     * Queries the payment details using the card type taken from the stored payment outcome, then
     * routes the result through handlePaymentResult. String errors show their text, and integer
     * errors use showDefaultError.
     */
    @Override
    public void applyVoucher(Context context, String s) {
        view.setSaveCardChecked(true);
        paymentService.loadPaymentDetails(context, new AppNetworkStatus(context), paramMapper.getCardType(paymentService.getPaymentOutcome()), new ErrorCallback<OrderPayment>() {
            @Override
            public void onSuccess(OrderPayment resp) {
                handlePaymentResult(resp);
            }

            @Override
            public void onError(String s) {
                view.setSaveCardChecked(false);
                view.showPaymentError(s);
            }

            @Override
            public void onError(int err) {
                showDefaultError();
            }
        });
    }

    /**
     * Also reached from startSavedCardPayment when the customer has no stored cards.
     */
    @Override
    public void selectPaymentMethod(Context ctx, PaymentManager.PaymentMethod2 method) {
        startHostedPayment(ctx, method);
    }

    /**
     * Sets the flag before dispatching. For example, index 1 with savedCardPayment true checks the
     * stored cards first, while index 1 with false starts a hosted card payment directly.
     */
    @Override
    public void submitOrder(int index, Context ctx, NetworkStatus2 networkStatus, boolean savedCardPayment) {
        view.setSaveCardChecked(true);

        switch (index) {
            case 5:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.IDEAL);
                break;
            case 6:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.SOFORT);
                break;
            case 7:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.GIROPAY);
                break;
            case 8:
                // The view values are stored in fields here, but openHostedPage reads the same
                // getters again when it builds its URL.
                clientToken = view.getSecurityCode();
                paymentMethodCategory = view.getCardholderName();
                openHostedPage(ctx);
                break;
            case 9:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.MASTERPASS);
                break;
            case 10:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.VISA_CHECKOUT);
                break;
            case 11:
                refreshPaymentState(ctx);
                break;
            case 12:
                clientToken = view.getSecurityCode();
                paymentMethodCategory = view.getCardholderName();
                openHostedPageWithToken(ctx);
                break;
            case 26:
                startHoolahPayment(ctx, PaymentManager.PaymentMethod2.HOOLAH_BNPL);
                break;
            case 17:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.ENTERCASH);
                break;
            case 24:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.RAZERPAY);
                break;
            case 27:
                startRelyPayment(ctx, PaymentManager.PaymentMethod2.RELY);
                break;
            case 21:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.TOUCHN_GO_EWALLET);
                break;
            case 18:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.WECHAT);
                break;
            case 2:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.PAYPAL);
                break;
            case 1:
                // savedCardPayment matters only for option 1; every other case ignores it, and
                // only option 28 uses networkStatus.
                if (!savedCardPayment) {
                    startHostedPayment(ctx, PaymentManager.PaymentMethod2.CARD);
                } else {
                    startSavedCardPayment(ctx);
                }
                break;
            case 28:
                startLaybuyPayment(ctx, networkStatus, PaymentManager.PaymentMethod2.LAYBUY);
                break;
            case 20:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.ALIPAY);
                break;
            case 19:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.UNIONPAY);
                break;
            case 25:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.FPX);
                break;
            case 23:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.GRABPAY);
                break;
            case 22:
                startHostedPayment(ctx, PaymentManager.PaymentMethod2.BOOST);
                break;
            // An index with no case starts no request, so the flag set above stays true.
            default:
                break;
        }
    }

    /**
     * Checks the payment state using the transaction status and reference taken from the stored
     * card payment, then routes the result through handlePaymentResult.
     */
    @Override
    public void loadSavedCards(Context ctx) {
        view.setSaveCardChecked(true);
        paymentService.loadPaymentState(ctx, new AppNetworkStatus(ctx), paramMapper.getTransactionStatus(paymentService.getCardPayment()), paramMapper.getTransactionRef(paymentService.getCardPayment()), new ErrorCallback<OrderPayment>() {
            @Override
            public void onSuccess(OrderPayment resp) {
                handlePaymentResult(resp);
            }

            @Override
            public void onError(String s) {
                view.setSaveCardChecked(false);
                view.showPaymentError(s);
            }

            @Override
            public void onError(int err) {
                showDefaultError();
            }
        });
    }

    /**
     * Keeps the id in redirectUrl and shows it; onCardChanged shows the same value without storing
     * it.
     */
    @Override
    public void selectCard(String cardId) {
        redirectUrl = cardId;
        view.showMessage(cardId);
    }

    /**
     * Only forwards to removeVoucher, passing card as its string argument.
     */
    @Override
    public void startWalletPayment(Context ctx, String card) {
        removeVoucher(ctx, card);
    }

    /**
     * Sends a confirmation, then reloads the cart, then loads the customer named by that cart, and
     * only then shows the address. The flag is cleared up front and again after confirmation.
     */
    @Override
    public void saveBillingAddress(Context ctx, final String postCode, final String province,
                                   final String town) {
        view.setSaveCardChecked(false);
        // The payload takes only town and province; postCode is used only when the address is
        // finally shown.
        PayPalCompletePayload processor = new PayPalCompletePayload(town, province);
        paymentService.loadPaymentConfirmation(new AppNetworkStatus(ctx), processor, paramMapper.getErrorMessage(paymentService.getPayPalCheckout()), new ResultCallback<PaymentRecord>() {
            @Override
            public void onSuccess(PaymentRecord result) {
                view.setSaveCardChecked(false);
                sessionStore.loadCart(ctx, new AppNetworkStatus(ctx), false, authHelper.getNote(sessionStore.getCart()), new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cartDTO) {

                        // The cart's customer ID comes from the freshly loaded cart, so this step
                        // depends on the reload above having succeeded.
                        SessionManager.getInstance(CustomerClient.getInstance(), TokenStore.getInstance())
                                .loadCartIfNeeded(view.getContext(), cartDTO.getCustomer().getID(), new ResultCallback<Customer2>() {
                            @Override
                            public void onSuccess(Customer2 result) {
                                view.showAddress(postCode, province, town);
                            }

                            @Override
                            public void onError(int code) {
                                view.hideProgress();
                            }
                        }, new AppNetworkStatus(view.getContext()));

                    }

                    // A failed cart reload is ignored, so the address is never shown and progress
                    // is not hidden.
                    @Override
                    public void onError(int code) {
                    }
                });
            }

            @Override
            public void onError(int errorCode) {
                view.setSaveCardChecked(false);
                view.showPaymentError(view.getPostcode());
            }
        }, ctx);
    }

    @Override
    public void onCardChanged(String cardId) {
        view.showMessage(cardId);
    }

    /**
     * Requests the refund flow for the payment ID held in the service's payment options and routes
     * the result through handlePaymentResult. It does not set the flag first.
     */
    @Override
    public void validateForm(Context ctx) {
        ErrorCallback<OrderPayment> callback = new ErrorCallback<OrderPayment>() {

            @Override
            public void onSuccess(OrderPayment resp) {
                handlePaymentResult(resp);
            }

            @Override
            public void onError(String errorMsg) {
                view.setSaveCardChecked(false);
                view.showPaymentError(errorMsg);

            }

            @Override
            public void onError(int errCode) {
                showDefaultError();
            }
        };
        paymentService.loadPaymentRefund(ctx, new AppNetworkStatus(ctx.getApplicationContext()),
                paymentService.getPaymentOptions().getPaymentId(), callback);
    }

    /**
     * Starts a token payment using a value read from the stored credit result, the view's
     * cardholder name and s. Failures use showDefaultError, and no flag is set before the call.
     */
    @Override
    public void removeVoucher(Context ctx, String s) {
        ResultCallback<OrderPayment> listener = new ResultCallback<OrderPayment>() {
            @Override
            public void onSuccess(OrderPayment result) {
                handlePaymentResult(result);
            }

            @Override
            public void onError(int errorCode) {
                showDefaultError();
            }
        };
        paymentService.startPaymentByToken(new AppNetworkStatus(ctx), paramMapper.getCardExpiry(paymentService.getKlarnaCredit()),
                view.getCardholderName(), s, listener, ctx);
    }

    /**
     * Accepts the call and does nothing.
     */
    @Override
    public void removeSavedCard(Context ctx, int k) {
    }

    /**
     * Starts a payment with token k and the cardholder taken from the stored card payment. Both
     * error paths show the default error, so the message text from onError(String) is not
     * displayed.
     */
    @Override
    public void fetchCardDetails(Context ctx, String k) {
        view.setSaveCardChecked(true);
        paymentService.startPaymentWithToken(ctx, k, new AppNetworkStatus(ctx), paramMapper.getCardHolder(paymentService.getCardPayment()), new ErrorCallback<OrderPayment>() {
            @Override
            public void onSuccess(OrderPayment resp) {
                handlePaymentResult(resp);
            }

            @Override
            public void onError(String s) {
                showDefaultError();
            }

            @Override
            public void onError(int err) {
                showDefaultError();
            }
        });
    }
}
