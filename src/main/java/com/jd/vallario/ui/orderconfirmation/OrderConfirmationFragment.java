/*
 * Shows the confirmation of a paid order and is driven by a presenter that must be set before the
 * view is created, because onViewCreated calls it straight away. That step starts the presenter
 * and has it load the order's backend details by the number in the arguments. It then shows the
 * number and, while the basket still has items, the delivery option, the ordered lines with the
 * address, and the tracking call. The presenter fills the screen through the setters below, and
 * showText hides any row whose text is empty. The basket is cleared only when the activity itself
 * is finishing.
 */
package com.jd.vallario.ui.orderconfirmation;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

import app.data.model.CustomerAddress;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.network2.RetrofitFactory;
import app.customer.TokenStore;
import app.logging.ServiceFactory;
import cart.model.CartProduct;
import config.AppConfig;

/**
 * The order confirmation shown once the order is paid: its number, the delivery chosen, what was ordered and where it
 * goes, then the confirmation the backend keeps for the order. Leaving it clears the basket that became the order.
 */
public class OrderConfirmationFragment extends Fragment implements OrderConfirmationContract$View {

    private static final String ARG_ORDER_NUMBER = "order_number";

    private OrderConfirmationContract$Presenter presenter;

    private CustomTextView headerText;
    private CustomTextView emailText;
    private CustomTextView orderNumberText;
    private CustomTextView deliveryNameText;
    private CustomTextView deliveryDescriptionText;
    private CustomTextView deliveryWindowText;
    private View summaryContainer;
    private CustomTextView productsText;
    private CustomTextView addressText;
    private CustomTextView messageText;

    /**
     * The number goes in the fragment arguments, which the framework restores when the fragment is
     * recreated.
     */
    public static OrderConfirmationFragment newInstance(String orderNumber) {
        OrderConfirmationFragment fragment = new OrderConfirmationFragment();
        Bundle args = new Bundle();
        args.putString(ARG_ORDER_NUMBER, orderNumber);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void setPresenter(OrderConfirmationContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_confirmation, container, false);
        headerText = root.findViewById(R.id.order_confirmation_header_text);
        emailText = root.findViewById(R.id.order_confirmation_email_text);
        orderNumberText = root.findViewById(R.id.order_confirmation_order_number);
        deliveryNameText = root.findViewById(R.id.order_confirmation_delivery_name);
        deliveryDescriptionText = root.findViewById(R.id.order_confirmation_delivery_description);
        deliveryWindowText = root.findViewById(R.id.order_confirmation_delivery_window);
        summaryContainer = root.findViewById(R.id.order_confirmation_summary_container);
        productsText = root.findViewById(R.id.order_confirmation_products_text);
        addressText = root.findViewById(R.id.order_confirmation_address_text);
        messageText = root.findViewById(R.id.order_confirmation_message_text);
        CustomButton continueButton = root.findViewById(R.id.order_confirmation_continue_button);
        // continue shopping: the checkout is over
        continueButton.setOnClickListener(v -> requireActivity().finish());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // start runs before any loading, and a null presenter here would fail.
        presenter.start();
        // Without arguments the number is null, and it is passed on as is.
        String orderNumber = getArguments() != null ? getArguments().getString(ARG_ORDER_NUMBER) : null;
        OrderTrackingService service = RetrofitFactory.createCachedService(requireContext(), OrderTrackingService.class,
                AppConfig.getInstance().getSearchUrl(), TokenStore.getInstance());
        presenter.loadOrderDetails(requireContext(), new AppNetworkStatus(requireContext()), service, orderNumber);
        presenter.displayOrderNumber();
        // The summary and the tracking call are both read from the basket, so an empty basket
        // skips them.
        if (!presenter.isCartEmpty()) {
            // The delivery option is shown only when the cart has a shipping choice set.
            if (CheckoutHelper.getInstance().getShipping(ServiceFactory.createClient().getCart()) != null) {
                presenter.showDeliveryOption();
            }
            showOrderSummary();
            presenter.sendTaggStarTracking();
        }
    }

    @Override
    public void onDestroy() {
        // the basket became the order: it goes once the confirmation is left
        if (presenter != null && getActivity() != null && getActivity().isFinishing()) {
            // Checking isFinishing keeps a configuration change, which also destroys the fragment,
            // from clearing the basket. The application context is used because the activity is
            // going away.
            presenter.clearCart(getActivity().getApplicationContext());
        }
        super.onDestroy();
    }

    private static void showText(CustomTextView view, String text) {
        view.setText(text);
        // A null or empty text still replaces the old text, but the row is hidden.
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setOrderNumber(String orderNumber) {
        // A missing number hides the row instead of showing the formatted line with a blank
        // number.
        showText(orderNumberText, TextUtils.isEmpty(orderNumber) ? null : getString(R.string.payment_order_number_text, orderNumber));
    }

    @Override
    public void setDeliveryWindow(String deliveryDate, String deliveryWindow) {
        if (TextUtils.isEmpty(deliveryDate) && TextUtils.isEmpty(deliveryWindow)) {
            deliveryWindowText.setVisibility(View.GONE);
            return;
        }
        // A missing half becomes an empty string, and trim removes the whitespace the format
        // leaves around it; for example, a date with no window shows just the date without
        // trailing spaces.
        showText(deliveryWindowText, getString(R.string.order_confirmation_delivery_window_text,
                deliveryDate != null ? deliveryDate : "", deliveryWindow != null ? deliveryWindow : "").trim());
    }

    @Override
    public void setDeliveryOptionName(String deliveryOptionName) {
        showText(deliveryNameText, deliveryOptionName);
    }

    @Override
    public void setDeliveryOptionDescription(String deliveryOptionDescription) {
        showText(deliveryDescriptionText, deliveryOptionDescription);
    }

    @Override
    public void showOrderSummary() {
        // the ordered lines: the basket's products and those of its promotion groups
        List<CartProduct> lines = new ArrayList<>(presenter.getProducts());
        // Top-level lines come first, then each group's lines in index order, and a null group is
        // skipped.
        for (int i = 0; i < presenter.getProductCount(); i++) {
            List<CartProduct> groupLines = presenter.getProductSubItems(i);
            if (groupLines != null) {
                lines.addAll(groupLines);
            }
        }
        // With no lines, the product and address texts and the container's visibility are all left
        // as they were.
        if (lines.isEmpty()) {
            return;
        }
        StringBuilder products = new StringBuilder();
        for (CartProduct line : lines) {
            // The separator goes before every line except the first, so two lines give "A\nB" with
            // no trailing newline.
            if (products.length() > 0) {
                products.append('\n');
            }
            products.append(getString(R.string.order_confirmation_product_line, line.getQuantity(), line.getName()));
        }
        productsText.setText(products.toString());
        CustomerAddress address = presenter.getOrderSummary();
        if (address != null) {
            // The address is shown as "address1, town postcode" inside the format string; when
            // there is no address, the address row keeps its earlier state.
            showText(addressText, getString(R.string.order_confirmation_address_text,
                    address.getAddress1() + ", " + address.getTown() + " " + address.getPostcode()));
        }
        // The container is shown only after the product text has been set.
        summaryContainer.setVisibility(View.VISIBLE);
    }

    @Override
    public void showMessage(String message) {
        showText(messageText, message);
    }

    @Override
    public void showOrderConfirmation(String headerText, String emailSentTo) {
        // An empty header leaves the header text from the layout in place.
        if (!TextUtils.isEmpty(headerText)) {
            this.headerText.setText(headerText);
        }
        showText(emailText, TextUtils.isEmpty(emailSentTo) ? null : getString(R.string.order_confirmation_email_text, emailSentTo));
    }
}
