package com.jd.vallario.ui.checkout.payment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import java.util.List;
import java.util.Map;

import app.data.model.Customer2;
import app.data.model.CustomerAddress;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import cart.model.Cart2;
import cart.model.CartProduct;
import cart.model.DeliveryOption;
import config.SessionInfo;
import rendavo.RendavoPurchaseItem;

/**
 * The payment step of the checkout, hosted by {@link CheckoutActivity}: the amount to pay, payment by card on the
 * payment provider's hosted page, then the placed order or the payment error.
 */
public class PaymentFragment extends Fragment implements PaymentContract$View {

    /** Payment method positions the presenter's submitOrder knows: 1 = card on the hosted payment page. */
    static final int PAYMENT_CARD = 1;

    /** The return addresses the hosted payment page is sent to when it is done (see CartPaymentClient). */
    private static final String[] HOSTED_PAGE_RETURNS = {"http://ok/", "http://fail/", "http://timeout/"};

    private PaymentContract$Presenter presenter;

    private CustomTextView amountText;
    private CustomTextView addressText;
    private CustomTextView cardText;
    private CustomTextView messageText;
    private CustomTextView errorText;
    private CheckBox saveCardCheckbox;
    private CustomButton payButton;
    private ProgressBar progress;
    private WebView hostedPage;
    private View confirmationContainer;
    private CustomTextView orderNumberText;
    private CustomTextView orderDetailsText;
    private CustomTextView orderSummaryText;

    public static PaymentFragment newInstance() {
        return new PaymentFragment();
    }

    @Override
    public void setPresenter(PaymentContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.checkout_payment, container, false);
        amountText = root.findViewById(R.id.payment_amount_text);
        addressText = root.findViewById(R.id.payment_address_text);
        cardText = root.findViewById(R.id.payment_card_text);
        messageText = root.findViewById(R.id.payment_message_text);
        errorText = root.findViewById(R.id.payment_error_text);
        saveCardCheckbox = root.findViewById(R.id.payment_save_card_checkbox);
        payButton = root.findViewById(R.id.payment_pay_button);
        progress = root.findViewById(R.id.payment_progress);
        hostedPage = root.findViewById(R.id.payment_web_view);
        confirmationContainer = root.findViewById(R.id.payment_confirmation_container);
        orderNumberText = root.findViewById(R.id.payment_confirmation_order_number);
        orderDetailsText = root.findViewById(R.id.payment_confirmation_details);
        orderSummaryText = root.findViewById(R.id.payment_confirmation_summary);

        hostedPage.getSettings().setJavaScriptEnabled(true);
        hostedPage.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Every navigation goes through onHostedPageLoading. Returning true stops the web
                // view from loading that address.
                return onHostedPageLoading(request.getUrl().toString());
            }
        });

        payButton.setOnClickListener(v -> pay());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Cart2 cart = host().getCart();
        CheckoutHelper helper = CheckoutHelper.getInstance();
        amountText.setText(getString(R.string.payment_amount_text, helper.getSubtotal(cart), helper.getSubtotalCode(cart)));
        CustomerAddress billing = cart != null ? cart.getBillingAddress() : null;
        Customer2 customer = cart != null ? cart.getCustomer() : null;
        // The billing address is preferred. With only the customer, the line has the name and no
        // postcode.
        if (billing != null) {
            showAddress(billing.getFirstName(), billing.getLastName(), billing.getPostcode());
        } else if (customer != null) {
            showAddress(customer.getFirstName(), customer.getLastName(), "");
        }
        // Runs after all views are bound and the amount and address are filled in, so presenter
        // callbacks find them ready.
        presenter.start();
    }

    private CheckoutActivity host() {
        return (CheckoutActivity) requireActivity();
    }

    /** Pays by card: the presenter starts the hosted payment and hands back its page. */
    private void pay() {
        errorText.setVisibility(View.GONE);
        messageText.setVisibility(View.GONE);
        // Stays disabled until setSaveCardChecked(false), hideProgress or showConfirmation turns
        // it back on.
        payButton.setEnabled(false);
        presenter.submitOrder(PAYMENT_CARD, requireContext(), new AppNetworkStatus(requireContext()), false);
    }

    /**
     * The hosted page is done when it goes to one of its return addresses: the page closes and the presenter asks
     * the provider for the payment's result.
     *
     * @return true when the address was a return address (the web view does not load it)
     */
    boolean onHostedPageLoading(String url) {
        for (String done : HOSTED_PAGE_RETURNS) {
            if (url != null && url.startsWith(done)) {
                hostedPage.setVisibility(View.GONE);
                progress.setVisibility(View.VISIBLE);
                // The whole address, query included, goes to the presenter to read the result.
                presenter.fetchCardDetails(requireContext(), url);
                return true;
            }
        }
        return false;
    }

    private static void showText(CustomTextView view, String text) {
        view.setText(text);
        // A null or empty text hides the view, so empty fields take no space.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showVoucherError(String message) {
        // the presenter passes the payment's message (for a paid order, its order number)
        showText(messageText, message);
    }

    @Override
    public void showAddress(String firstName, String lastName, String postCode) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{firstName, lastName, postCode}) {
            // Parts that are empty or the text "null" are skipped. ("Ann", null, "") gives "Ann".
            if (!TextUtils.isEmpty(part) && !"null".equals(part)) {
                text.append(text.length() > 0 ? " " : "").append(part);
            }
        }
        showText(addressText, text.toString());
    }

    @Override
    public void setSaveCardChecked(boolean value) {
        // the presenter checks this while a payment call is saving and clears it when the call is back
        saveCardCheckbox.setChecked(value);
        progress.setVisibility(value ? View.VISIBLE : View.GONE);
        // The button stays off once the confirmation is showing, so a placed order cannot be paid
        // again.
        payButton.setEnabled(!value && confirmationContainer.getVisibility() != View.VISIBLE);
    }

    @Override
    public String getPostcode() {
        Cart2 cart = host().getCart();
        CustomerAddress address = cart != null ? cart.getDeliveryAddress() : null;
        // Gives "" rather than null when there is no cart or delivery address.
        return address != null ? address.getPostcode() : "";
    }

    @Override
    public String getEmail() {
        Cart2 cart = host().getCart();
        Customer2 customer = cart != null ? cart.getCustomer() : null;
        return customer != null ? customer.getEmail() : "";
    }

    @Override
    public String getVoucherCode() {
        return CheckoutHelper.getInstance().getCouponCode(host().getCart());
    }

    @Override
    public void showMessage(String message) {
        // the presenter passes the page the customer pays on (hosted card page, wallet or provider redirect)
        if (message == null || message.isEmpty()) {
            return;
        }
        // an address without its host lies on the backend's host, as the API's own absolute paths do
        String url = java.net.URI.create(SessionInfo.getInstance().getBaseUrl()).resolve(message).toString();
        // The spinner from onHostedPageLoading is cleared when a page is shown.
        progress.setVisibility(View.GONE);
        hostedPage.setVisibility(View.VISIBLE);
        hostedPage.loadUrl(url);
    }

    @Override
    public String getSecurityCode() {
        return CheckoutHelper.getInstance().getReference(host().getCart());
    }

    @Override
    public String getCardholderName() {
        Cart2 cart = host().getCart();
        Customer2 customer = cart != null ? cart.getCustomer() : null;
        return customer != null ? customer.getFirstName() + " " + customer.getLastName() : "";
    }

    @Override
    public void showPaymentError(String message) {
        hostedPage.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        String text = getString(R.string.payment_failed_description_text);
        // without a message of the provider the presenter hands back one of this screen's own fields: not shown
        boolean ownField = TextUtils.equals(message, getBillingPostcode()) || TextUtils.equals(message, getPostcode())
                || TextUtils.equals(message, getVoucherCode());
        showText(errorText, TextUtils.isEmpty(message) || ownField ? text : text + "\n" + message);
        // the payment was not taken: the payment error screen goes over the step
        host().showPaymentFailed(TextUtils.isEmpty(message) || ownField ? null : message);
    }

    @Override
    public void showPaymentDetails(String username, String card_number, String date, String securityCode,
                                   CustomerAddress address, String amount, List<CartProduct> productList,
                                   List<CartProduct> defaultReccomendationList, String purchaseId,
                                   List<RendavoPurchaseItem> productPurchased, String orderId, Cart2 newCart,
                                   Customer2 customer, List<DeliveryOption> paymentDetails) {
        // the order is paid: the presenter passes its number, the delivery chosen and price, and the paid basket
        hostedPage.setVisibility(View.GONE);
        progress.setVisibility(View.GONE);
        errorText.setVisibility(View.GONE);
        payButton.setVisibility(View.GONE);
        confirmationContainer.setVisibility(View.VISIBLE);
        // username is what fills the order-number text.
        orderNumberText.setText(getString(R.string.payment_order_number_text, username));
        int items = 0;
        // productList must not be null. Quantities are summed, so quantities 1 and 3 give 4 items.
        for (CartProduct product : productList) {
            items += product.getQuantity();
        }
        CheckoutHelper helper = CheckoutHelper.getInstance();
        StringBuilder details = new StringBuilder(getString(R.string.payment_order_items_text, items,
                helper.getSubtotal(newCart), helper.getSubtotalCode(newCart)));
        if (!TextUtils.isEmpty(purchaseId)) {
            // The delivery line is added only with a purchaseId, and card_number and date fill it.
            details.append('\n').append(getString(R.string.payment_order_delivery_text, purchaseId, card_number, date));
        }
        if (address != null) {
            details.append('\n').append(address.getAddress1()).append(", ").append(address.getTown())
                    .append(' ').append(address.getPostcode());
        }
        if (customer != null && !TextUtils.isEmpty(customer.getEmail())) {
            details.append('\n').append(getString(R.string.payment_order_email_text, customer.getEmail()));
        }
        orderDetailsText.setText(details.toString());
        // The host is told with the same value that was shown as the order number.
        host().showOrderPlaced(username);
    }

    @Override
    public void showOrderSummary(Map<String, Object> summary) {
        // the paid order as tracked: revenue, currency and payment gateway
        showText(orderSummaryText, getString(R.string.payment_order_summary_text,
                String.valueOf(summary.get("af_revenue")), String.valueOf(summary.get("af_currency")),
                String.valueOf(summary.get("af_payment_info_available"))));
    }

    @Override
    public void showStep(int position) {
        // stock changed while paying: back to the basket, which reloads and shows what changed
        showPaymentError(getString(R.string.payment_stock_changed_text));
        host().getSupportFragmentManager().popBackStack();
    }

    @Override
    public void showNoCards() {
        // no saved card is used: the card is entered on the hosted page
        showText(cardText, getString(R.string.payment_new_card_text));
    }

    @Override
    public void showConfirmation() {
        // the payment was not taken: the customer can confirm the payment again
        payButton.setVisibility(View.VISIBLE);
        payButton.setEnabled(true);
        // The button shows try again, and pay() resubmits with the card method.
        payButton.setText(R.string.payment_try_again_text);
    }

    @Override
    public void hideProgress() {
        progress.setVisibility(View.GONE);
        // Re-enabled only while no confirmation is showing.
        payButton.setEnabled(confirmationContainer.getVisibility() != View.VISIBLE);
    }

    @Override
    public void hideKeyboard() {
        View focus = requireActivity().getCurrentFocus();
        // With nothing focused there is no window token to hide the keyboard from.
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    @Override
    public String getSelectedCardId() {
        // no saved card is offered here: the provider's page names its order button as this screen's pay button
        return payButton.getText().toString();
    }

    @Override
    public String getBillingPostcode() {
        Cart2 cart = host().getCart();
        CustomerAddress address = cart != null ? cart.getBillingAddress() : null;
        // Gives "" rather than null when there is no cart or billing address, so it can compare
        // with a message in showPaymentError.
        return address != null ? address.getPostcode() : "";
    }
}
