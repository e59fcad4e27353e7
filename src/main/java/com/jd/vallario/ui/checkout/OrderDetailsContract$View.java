/*
 * Lists everything the checkout presenter can ask of its screen: rendering the cart, totals,
 * addresses, delivery and collection options, payment methods and order confirmation, switching
 * sections on and off, reporting errors, and reading back what the user typed. Extending BaseView
 * with OrderDetailsContract$Presenter as its type argument ties each implementation to that
 * presenter type. Prices and totals cross this boundary as Strings, and list selections cross it
 * as int positions, so both sides must agree on the order of each shown list.
 */
package com.jd.vallario.ui.checkout;

import app.data.model.CustomerAddress;
import customer.Customer;
import app.data.model.AddressDetails;

import com.jd.vallario.ui.BaseView;

import orderdetails.OrderSection;

import java.util.List;
import java.util.Map;

import app.config.LoyaltyConfig;

import cart.Cart;
import cart.PaymentMethod;

import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers;
import checkoutdata.CheckoutDetails;
import basket.CartItem;

public interface OrderDetailsContract$View extends BaseView<OrderDetailsContract$Presenter> {

    void showDeliveryAddress(CustomerAddress address);

    void showDeliveryCountries(List<String> countries);

    void showCartItems(List<CartItem> items, String subtotal, String deliveryCost, String total);

    void showEmptyCart();

    void showOrderSections(Map<String, List<OrderSection>> sections, String selectedKey);

    void showVoucherError(String message);

    /**
     * Along with getFirstName, getLastName, getPhoneNumber, getPostcode, getHouseNumber and
     * getCompanyName, lets the presenter read current form input on demand rather than having the
     * view push each change.
     */
    String getEmail();

    void showIdealIssuers(IdealPaymentIssuers issuers);

    void showDeliveryAddressSection(boolean visible);

    void showVoucherApplied(String code);

    void showBillingAddressSection(boolean visible);

    void clearAddressForm();

    void showPaymentSection(boolean visible);

    void showDeliveryOptions(boolean visible);

    void openPaymentPage(String url, Map<String, String> params);

    void showVoucherSection(boolean visible);

    void showLoyaltyMessage(String message, LoyaltyConfig config);

    void setPostcode(String postcode);

    /**
     * The selectedPosition indexes into the methods list just passed, and expanded is a separate
     * display flag.
     */
    void showPaymentMethods(List<PaymentMethod> methods, int selectedPosition, boolean expanded);

    /**
     * Returns a list position, the same int form the presenter's selectDeliveryOption accepts.
     */
    int getSelectedDeliveryOption();

    void showDeliveryMethod(String name, String description, String price, int position);

    void showCheckoutDetails(CheckoutDetails details);

    void showLoyaltySection(boolean visible);

    /**
     * Carries the whole payment setup in one call: whether payment is enabled, whether to save the
     * card, the target url and method, whether to redirect, and extra params.
     */
    void configurePayment(boolean enabled, boolean saveCard, String url, String method, boolean redirect, Map<String, String> params);

    void scrollToSection(int position);

    void setPlaceOrderEnabled(boolean enabled);

    void showEmailError(String message);

    void setLoading(boolean loading);

    void showBillingAddress(CustomerAddress address, boolean editable, String title, String subtitle);

    void openThreeDSecure(String url, Map<String, String> params);

    void showAddressLookupError();

    void showGiftCardSection(boolean visible);

    String getPhoneNumber();

    void showCartTotal(String label, Cart cart);

    void editDeliveryAddress(CustomerAddress address);

    void showGuestDetails(boolean visible);

    void showOrderPlaced();

    void hideKeyboard();

    void showCollectionSection(boolean visible);

    void showLoyaltyConfig(LoyaltyConfig config);

    void showSavedAddresses(boolean visible);

    void showDeliveryAddresses(List<CustomerAddress> addresses, boolean selectable);

    void showOrderConfirmation(Cart cart, Customer customer, List<CartItem> items, String orderNumber, String total);

    void updateCart(Cart cart, List<CartItem> items);

    String getFirstName();

    void showAddressForm(boolean visible);

    void showDeliveryMessage(String message);

    /**
     * Resolves an Android string resource id, so the presenter can build user-facing text through
     * the view.
     */
    String getString(int resId);

    String getLastName();

    void showNetworkError();

    /**
     * The applied flag is a boxed Boolean, so callers may pass null as well as true or false.
     */
    void showPromotion(boolean visible, String message, Boolean applied);

    void showDialog(String title, String message, boolean cancelable);

    void showStoreDetails(int position, String name, String address, String postcode, String distance, String openingHours);

    void showPredictiveAddresses(boolean visible);

    void setSelectedPaymentMethod(int position);

    void showMarketingOptIn(boolean visible);

    void showTermsError();

    void showOrderSummary(boolean visible);

    void navigateToCart();

    void setTermsAccepted(boolean accepted);

    void showPhoneError(boolean visible);

    void showSnackbar(String message, boolean indefinite);

    void showStockWarning(String message, int quantity);

    void clearDeliveryOptions();

    void showPaymentError();

    void showPostcodeError(boolean visible);

    void setEmail(String email);

    void showCustomerName(String firstName, String lastName, boolean editable);

    void setBillingSameAsDelivery(boolean same);

    void fillDeliveryAddress(AddressDetails details);

    void showCollectionPoints();

    void updatePlaceOrderButton(boolean visible, boolean enabled);

    String formatPrice(String price);

    void showExpressPayment(boolean visible);

    void fillBillingAddress(AddressDetails details);

    void showAddressSaved();

    void showAddressDeleted();

    void setItemCount(int count);

    /**
     * The position identifies which shown item the message belongs to.
     */
    void showItemError(int position, String message);

    void openAddressSearch();

    void showDeliveryInstructions(boolean visible);

    void showWalletButtons(boolean visible, boolean animate);

    void showSessionExpired();

    void closeScreen();

    void editBillingAddress(CustomerAddress address);

    void showBillingCountries(List<String> countries, boolean enabled);

    void showStoredCards(boolean visible);

    void selectBillingAddress(CustomerAddress address);

    /**
     * The finishOnDismiss flag separates alerts that close the screen when dismissed from those
     * that only go away, unlike showDialog, whose flag is about cancelability.
     */
    void showAlert(String title, String message, boolean finishOnDismiss);

    void showCardForm(boolean visible);

    String getPostcode();

    void showDeliveryOptionsError();

    void showStoresError();

    void hideProgressDialog();

    void showProgressDialog();

    void showIdealSection(boolean visible);

    void refreshView();

    /**
     * Unlike showDeliveryAddresses, this also takes a flag for whether an add button is shown.
     */
    void showBillingAddresses(List<CustomerAddress> addresses, boolean selectable, boolean showAddButton);

    void scrollToTop();

    void showFieldErrors(Map<String, String> errors);

    void updatePaymentMethods(List<PaymentMethod> methods);

    void showLoyaltyError();

    void removeAddress(CustomerAddress address);

    void showDeliveryMethodsLoading(boolean loading);

    String getHouseNumber();

    void showDeliveryOptionSelected(boolean selected, int position);

    void showCustomer(Customer customer);

    void showGiftMessage(boolean visible);

    /**
     * DeliveryMessageFilter has no import, so it resolves to a type in this same package.
     */
    void filterDeliveryMessages(DeliveryMessageFilter filter);

    String getCompanyName();

    void showPaymentMethodSelected(boolean selected, int position);

    void showContactSection(boolean visible);

    /**
     * Each total arrives as its own String alongside the Cart object itself.
     */
    void showOrderTotals(String subtotal, String delivery, String discount, String vat, String total, Cart cart);

    void setVoucherEnabled(boolean enabled);
}
