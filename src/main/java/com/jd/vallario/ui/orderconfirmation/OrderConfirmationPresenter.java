/*
 * Runs the order confirmation screen after checkout by reading the completed cart through the
 * checkout and order data helpers and passing text to the view. loadOrderDetails stores the order
 * number, then looks the order up either by guest email or phone or by the cart ID. Either path
 * shows the confirmation header and summary only after a successful result. sendTaggStarTracking
 * flattens products into one list for a conversion event. clearCart resets cart, cache, session
 * and payment tracking state.
 */
package com.jd.vallario.ui.orderconfirmation;

import android.content.Context;

import app.data.model.CustomerAddress;

import com.jd.vallario.ui.orders.orderdetails.OrderUtils;
import com.jd.vallario.ui.taggstar.TaggStarUiUtil;
import com.privirio.meshcommercesdk.retrofit.service.ordertracking.OrderTrackingService;

import com.vallario.domain.entities.taggstar.OrderConversion;
import com.vallario.domain.entities.taggstar.OrderItemsItem;
import com.vallario.domain.entities.taggstar.Order;
import com.vallario.domain.entities.taggstar.TaggStarResponse;
import com.vallario.domain.entities.taggstar.Experience;

import validators.PairValidator;

import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.OrderDataHelper;
import app.logging.ServiceFactory;

import java.util.ArrayList;
import java.util.List;

import app.orders.OrderTrackingRepository;

import config.AppConfig;

import app.mesh.FasciaConfig2;

import app.callback.ResultCallback;

import order.model.Order2;
import order.model.OrderTracking;
import order.model.OrderTrackingDetail;

import app.cart.CartManager;

import cart.payment.PaymentTracker;

import cart.model.CartProduct;
import cart.model.DeliveryOption;

import tagg.tracking.TaggStarTracker;

import wo.TaggStarServiceProvider;

import wq.Price2;

import app.customer.SessionManager;

public class OrderConfirmationPresenter implements OrderConfirmationContract$Presenter {

    private final OrderConfirmationContract$View view;
    /**
     * Supplies the cart that every helper lookup reads, and is cleared along with its cache in
     * clearCart.
     */
    private final CartManager session;
    /**
     * Gives getCartOrNull for guest detection, email and ID, plus session validity and reset in
     * clearCart.
     */
    private final SessionManager cart;
    private final PaymentTracker tracker;
    private final OrderTrackingRepository orderService;
    /**
     * Stays null until loadOrderDetails runs, so both fetch methods return early before that call.
     */
    private String orderNumber = null;

    public OrderConfirmationPresenter(OrderConfirmationContract$View view, CartManager session, SessionManager cart, OrderTrackingRepository orderTracking,
                                      PaymentTracker tracker) {
        this.view = view;
        this.session = session;
        this.cart = cart;
        this.orderService = orderTracking;
        this.tracker = tracker;
        // Registers with the view so the screen's calls reach this presenter.
        view.setPresenter(this);
    }

    /**
     * Appends one entry per product, built from the unit price amount parsed as a double, the
     * quantity and the parent SKU; for example, amount "12.50" with quantity 2 gives an entry of
     * 12.5 and 2. A null list adds nothing, and a non-numeric amount throws NumberFormatException.
     */
    private void addItems(List<CartProduct> items, List<OrderItemsItem> results) {
        if (items != null) {
            for (CartProduct item : items) {
                OrderItemsItem orderItem = new OrderItemsItem(Double.parseDouble(item.getUnitPrice().getAmount()), item.getQuantity(), item.getParentSKU());
                results.add(orderItem);
            }
        }
    }

    /**
     * Skips the lookup when there is no order number, or when there is neither a valid email nor a
     * non-empty phone. For example, a null email with phone "" returns here, while an invalid
     * email with a non-empty phone still proceeds.
     */
    private void fetchOrderByEmailOrPhone(final Context context, AppNetworkStatus network, String email, String phone) {
        if (orderNumber == null || orderNumber.isEmpty() || ((email == null || !PairValidator.isValidEmail(email)) &&
                (phone == null || phone.isEmpty()))) {
            return;
        }

        // Errors are ignored, and a success changes the view only when the detail carries both a
        // delivery date and a delivery window.
        orderService.loadAccount(network, orderNumber, email, phone, new ResultCallback<OrderTracking>() {
            @Override
            public void onSuccess(OrderTracking result) {
                if (result.isSuccessful()) {
                    OrderTrackingDetail details = result.getDetail();
                    if (details != null && details.getDeliveryDate() != null && details.getDeliveryWindow() != null) {
                        String headerText = OrderUtils.INSTANCE.formatTimeWindow(context, details, result.getEmail());
                        view.showOrderConfirmation(headerText, result.getEmail());
                        view.showOrderSummary();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
            }
        });
    }

    /**
     * Returns early only when the order number or token is null; empty strings still reach the
     * repository.
     */
    private void fetchOrderByTracking(final Context context, AppNetworkStatus network, OrderTrackingService orderService, String accessToken) {
        if (orderNumber == null || accessToken == null) {
            return;
        }

        this.orderService.loadOrderPreferCache(
            network,
            orderService,
            accessToken,
            false,
            orderNumber,
            new ResultCallback<Order2>() {
                @Override
                public void onSuccess(Order2 result) {
                    if (result.isSuccessful()) {
                        // The header text comes straight from the order's confirmation block;
                        // nothing is formatted here, unlike the guest path.
                        String headerText = result.getConfirmation().getHeaderText();
                        view.showOrderConfirmation(headerText, result.getEmail());
                        view.showOrderSummary();
                    }
                }

                @Override
                public void onError(int errorCode) {
                }
            }
        );
    }

    @Override
    public CustomerAddress getCheckoutSummary() {
        return cart.getPrimaryItem();
    }


    @Override
    public CustomerAddress getOrderSummary() {
        // Builds the customer from the current cart; loadOrderDetails reads the phone number from
        // this same source.
        return CheckoutHelper.getInstance().getCustomer(this.session.getCart());
    }

    @Override
    public void loadOrderDetails(Context context, AppNetworkStatus network, OrderTrackingService orderService, String userId) {
        // The number is stored before the cart check, so displayOrderNumber still shows it when no
        // lookup happens.
        this.orderNumber = userId;
        // Without a cart, neither lookup runs and the confirmation header is never shown.
        if (this.cart.getCartOrNull() == null) {
            return;
        }
        // Guests are looked up by email or phone, signed-in customers by their access token
        if (this.cart.getCartOrNull().getGuest()) {
            CustomerAddress customerAddress = CheckoutHelper.getInstance().getCustomer(this.session.getCart());
            String phone = customerAddress.getPhone();
            fetchOrderByEmailOrPhone(context, network, this.cart.getCartOrNull().getEmail(), phone);
        } else {
            // The cart's ID is passed as the access token argument of the tracking lookup.
            fetchOrderByTracking(context, network, orderService, this.cart.getCartOrNull().getID());
        }
    }

    @Override
    public void start() {
    }

    @Override
    public void clearCart(Context context) {
        // Clears the cart and its cached copy, resets session state only when no valid session
        // remains, then resets payment tracking and marks the payment incomplete.
        session.clear();
        session.clearCache(context);
        if (!cart.hasValidSession(context)) {
            cart.resetState();
        }
        tracker.reset(context);
        ServiceFactory.createTrackingProvider().setPaymentComplete(false);
    }

    @Override
    public void showDeliveryOption() {
        DeliveryOption option = CheckoutHelper.getInstance().getShipping(this.session.getCart());
        String optionName;
        // When no display name is present, a fixed placeholder string is used, and the same
        // applies to the description below.
        if(option.getDeliveryMethodDisplayName() != null) {
            optionName = option.getDeliveryMethodDisplayName();
        } else {
            optionName = "Delivery Option Name Placeholder";
        }
        this.view.setDeliveryOptionName(optionName);
        String optionDescription;
        if(option.getDeliveryMethodDescription() != null) {
            optionDescription = option.getDeliveryMethodDescription();
            this.view.setDeliveryOptionDescription(optionDescription);
        } else {
            this.view.setDeliveryOptionDescription("Delivery Option Description Placeholder");
        }

        // The delivery date and window come from the delivery price entry, not from the delivery
        // option.
        Price2 delivery = CheckoutHelper.getInstance().getDeliveryPrice(this.session.getCart());
        this.view.setDeliveryWindow(delivery.getDeliveryDate(), delivery.getDeliveryWindow());
    }

    @Override
    public String getDeliveryAddressText() {
        // Returns the helper's order number lookup on the session cart, which may be null.
        return OrderDataHelper.getInstance().getOrderNumber(cart.getCartOrNull());
    }

    @Override
    public List<CartProduct> getProducts() {
        return CheckoutHelper.getInstance().getCartProducts(session.getCart());
    }

    @Override
    public int getProductCount() {
        // Counts promotion groups, not individual products, so it matches the positions that
        // getProduct and getProductSubItems accept.
        return CheckoutHelper.getInstance().getPromotionGroups(session.getCart()).size();
    }

    @Override
    public List<CartProduct> getProductSubItems(int groupIndex) {
        CartProduct parent = this.getProduct(groupIndex);
        return parent != null ? parent.getProducts() : null;
    }

    @Override
    public void displayOrderNumber() {
        view.setOrderNumber(orderNumber);
    }

    @Override
    public CartProduct getProduct(int position) {
        List<CartProduct> parents = CheckoutHelper.getInstance().getPromotionGroups(this.session.getCart());
        // Returns null when the group list is null or the position is at or past its end.
        if (parents != null && (parents.size() > position)) {
            return parents.get(position);
        }
        return null;
    }

    @Override
    public void showErrorMessage(String message) {
        // Null or empty messages are dropped without reaching the view; showAlert follows the same
        // rule.
        if (message == null || message.isEmpty()) {
            return;
        }
        view.showMessage(message);
    }

    @Override
    public String getBillingAddressText() {
        return OrderDataHelper.getInstance().getInvoiceNumber(cart.getCartOrNull());
    }

    public String getOrderId(){
        return CheckoutHelper.getInstance().getSubtotalCode(this.session.getCart());
    }

    public String getOrderEmail(){
        return CheckoutHelper.getInstance().getNote(this.session.getCart());
    }

    public double getOrderTotal(){
        // Parses the helper's subtotal string, so "49.99" gives 49.99; a non-numeric subtotal
        // throws NumberFormatException.
        return Double.parseDouble(CheckoutHelper.getInstance().getSubtotal(this.session.getCart()));
    }

    @Override
    public void showAlert(String message) {
        if (message == null || message.isEmpty()) {
            return;
        }
        view.showMessage(message);
    }

    @Override
    public void sendTaggStarTracking() {
        // The tracking ID depends on whether the fascia config enables the feature; an empty or
        // null ID sends nothing below.
        String tagID = AppConfig.getInstance().getTrackingId(FasciaConfig2.getInstance().isTaggstarEnabled());
        ArrayList<OrderItemsItem> itemsList = new ArrayList<>();

        // Top-level products are added first, then each promotion group's sub-products. For
        // example, two products plus one group of three gives five entries.
        List<CartProduct> items = getProducts();
        addItems(items, itemsList);

        int count = getProductCount();
        if (count != 0) {
            for (int i = 0; i < count; i++) {
                items = getProductSubItems(i);
                addItems(items, itemsList);
            }
        }

        if (tagID != null && tagID.length() > 0) {
            TaggStarTracker taggStarTracker = TaggStarTracker.Companion.getInstance(TaggStarServiceProvider.INSTANCE.getService());
            Order orderItem = new Order(getOrderTotal(), getOrderId(), getOrderEmail(), itemsList);

            // An experience is attached only when the UI util reports a source; otherwise null is
            // passed.
            OrderConversion conversionItem = new OrderConversion(TaggStarUiUtil.INSTANCE.getVisitor(),
                TaggStarUiUtil.INSTANCE.getSource() != null ? new Experience(TaggStarUiUtil.INSTANCE.getSource().getId()) : null, orderItem);
            // The response and any error are ignored, so a failed send leaves the screen
            // unchanged.
            taggStarTracker.trackOrderConversion(new AppNetworkStatus(view.getContext()), tagID, conversionItem,
                new ResultCallback<TaggStarResponse>() {
                    @Override
                    public void onSuccess(TaggStarResponse result) {

                    }

                    @Override
                    public void onError(int errorCode) {
                    }
                });
        }
    }

    @Override
    public boolean isCartEmpty() {
        // Only the top-level cart products are counted; promotion groups play no part in this
        // check.
        return CheckoutHelper.getInstance().getCartProducts(session.getCart()).size() == 0;
    }
}
