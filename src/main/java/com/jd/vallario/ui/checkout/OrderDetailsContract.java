/*
 * Declares both sides of the order-details step. OrderDetailsFragment implements View, and its
 * button and spinner listeners call Presenter. The presenter answers by calling View methods that
 * show, hide or fill the address, delivery method, store, billing and payment sections. The view
 * also reads form input back through getters that return the form's trimmed text. Several calls
 * depend on order, such as reading inputs only after the delivery or billing form has been chosen.
 */
package com.jd.vallario.ui.checkout;

import android.content.Context;
import android.os.Bundle;

import com.jd.vallario.ui.BasePresenter;
import com.jd.vallario.ui.BaseView;
import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers;

import java.util.List;
import java.util.Map;

import app.callback.ResultCallback;
import app.config.LoyaltyConfig;
import app.data.model.AddressDetails;
import app.data.model.Customer2;
import app.data.model.CustomerAddress;
import app.logging.NetworkStatus2;
import cart.model.Cart2;
import cart.model.PaymentMethod2;
import checkout.IdealCheckout;
import com.vallario.domain.entities.product.Price;
import cart.model.CartProduct;
import deliverymethods.DeliveryMethodItem;
import order.FilterGroup;
import order.OrderContext;

/**
 * The checkout's order-details step (delivery address, delivery method, billing address and payment) as
 * OrderDetailsPresenter drives it: the View holds what the presenter calls on its view, the Presenter what it overrides.
 */
public interface OrderDetailsContract {

    /**
     * In the fragment shown, the getters read the form selected by its delivery/billing flag, and
     * the void methods change the screen.
     */
    interface View extends BaseView<Presenter> {
        String getResourceString(int resId);
        String getFirstNameInput();
        String getLastNameInput();
        String getAddress1Input();
        String getAddress2Input();
        String getCityInput();
        /**
         * The fragment falls back to the county spinner's choice only when countryCode is "ie" and
         * no county was typed.
         */
        String getCountyInput(String countryCode);
        String getPostcodeInput();
        String getCountyPrompt();
        /**
         * The fragment returns 0 until payment options have been shown.
         */
        int getSelectedPaymentPosition();

        void showProgress(boolean show);
        void showDeliveryProgress(boolean show);
        void showBillingProgress(boolean show);
        void showStoreProgress(boolean show);
        void showPaymentProgress(boolean show);
        void showPaypalProgress(boolean show);
        /**
         * The fragment shows the message both as a dialog and in its notice line.
         */
        void showMessageDialog(String message, boolean cancelable);
        /**
         * Code 59 selects the invalid-postcode message; any other code selects the connectivity
         * message.
         */
        void showNetworkError(int errorCode);
        /**
         * In the fragment this and setSummaryVisible toggle the same totals view, so the later
         * call wins.
         */
        void setOrderSummaryVisible(boolean visible);
        void setSummaryVisible(boolean visible);
        /**
         * The view formats delivery into text; null leaves the delivery price empty.
         */
        void showOrderSummary(List<CartProduct> items, String deliveryName, String total, String subtotal, Price delivery, Cart2 cart);

        /**
         * Opens the postcode step for delivery methods before any address exists and hides the
         * address lookup.
         */
        void showDeliveryAddressForm(String countryCode, Map<String, String> countries);
        void showDeliveryCountryList(Map<String, String> countries);
        void showDeliveryCountryPicker();
        /**
         * A position outside the spinner's range only shows or hides the picker.
         */
        void setDeliveryCountrySelection(boolean visible, int position);
        void showDeliveryCountry(String countryName, String countryCode, boolean delivery);
        void setDeliveryContinueEnabled(boolean enabled);
        void setDeliveryEditVisible(boolean visible);
        void setDeliveryFormVisible(boolean visible);
        void setDeliveryChooserVisible(boolean visible, boolean delivery);
        void showDeliveryAddress(CustomerAddress address);
        void showDeliveryLookup();
        void hideDeliveryForm();
        void hideDeliveryAddress();
        void clearDeliveryForm();
        void expandDeliverySection();

        void showAddressForm(CustomerAddress address, boolean delivery, String deliveryCountryCode, String billingCountryCode);
        /**
         * The list gets a prompt row in front, and found set to false lets the new-address button
         * show.
         */
        void showAddressList(List<CustomerAddress> addresses, boolean found);
        void showAddressLookup();
        void showManualEntry(boolean delivery);
        void showAddressFields(boolean delivery);
        void showCounties(List<String> counties, boolean delivery);
        void showRefineAddress(AddressDetails details);
        void showAddressSelection(AddressDetails details);
        void showAddressSummary(CustomerAddress address);
        void showCollectionAddress(CustomerAddress address);
        /**
         * The first entry is a prompt and is dropped before the rest is listed.
         */
        void displayAddressChooser(List<CustomerAddress> addresses, boolean deliveryMode, boolean delivery);
        void fillAddress(CustomerAddress address);
        void setFirstName(String firstName);
        void setLastName(String lastName);
        void setPostcode(String postcode);
        void setFormEditing(boolean editing);
        void setLookupMode(boolean delivery);
        void setAddressButtonsVisible(boolean visible);
        /**
         * The fragment shows only the message and does not mark the field.
         */
        void showFieldError(String field, String message, boolean delivery);
        /**
         * Shows the address-line hint, then reopens an empty form of the given kind.
         */
        void showAddressLengthError(boolean delivery, boolean generic, String deliveryCountryCode, String billingCountryCode,
                                    boolean deliveryMode, Map<String, String> countries);

        void showBillingSection();
        void showBillingAddressForm(String countryCode, Map<String, String> countries);
        void showBillingAddress(CustomerAddress address);
        void showBillingAddressSummary(boolean visible);
        void showBillingCountry(String countryName, String countryCode, boolean delivery);
        void showBillingLookup();
        void showSameAsDeliveryOption();
        /**
         * The fragment switches to the billing form before asking the presenter to change the
         * country.
         */
        void applySameAsDelivery();
        void hideBillingForm();
        void setBillingTitleVisible(boolean visible);
        void setBillingHeaderVisible(boolean visible);
        void setBillingEditVisible(boolean visible);
        void setBillingFormVisible(boolean visible);
        void setBillingLookupVisible(boolean visible);
        void setBillingSaveVisible(boolean visible);
        void setBillingCancelVisible(boolean visible);
        void setBillingChooserVisible(boolean visible, boolean delivery);
        void setBillingCountrySelection(boolean visible, int position);

        /**
         * Item order sets the adapter positions; deliveryOptionId marks the selected option and
         * postcode is kept for the next tap.
         */
        void displayDeliveryMethods(List<DeliveryMethodItem> methods, String deliveryOptionId, String selectedDeliveryId, String postcode);
        void showDeliveryMethodsSection();
        void setDeliveryMethodsLoading(boolean loading);
        void setDeliveryMethodsVisible(boolean visible);
        void setDeliveryMethodsError(boolean error);
        void highlightDeliveryMethod(int position);
        void closeDeliveryMethods();
        void showDeliveryUnavailable(String methodName);
        /**
         * Keyed by day. Picking a day uses that day's first slot group to build and store a new
         * OrderContext.
         */
        void showDeliveryDateOptions(Map<String, List<FilterGroup>> options, String methodName);
        void showDeliveryDatePicker();
        /**
         * A non-empty list makes the fragment rebuild a filter from the cart's products; the
         * strings themselves are not displayed.
         */
        void showDeliveryFilters(List<String> messages);
        void updateDeliveryMessages(DeliveryMessageFilter filter);
        void showStoreLookup();
        void hideStoreLookup();
        void resetStoreSearch();
        void showStores(String selectedStoreId);
        void setStoresVisible(boolean visible);

        void showPaymentSection();
        void showPaymentMethods(List<PaymentMethod2> methods);
        /**
         * position preselects a row, and giftCardPayment hides the type list.
         */
        void showPaymentOptions(List<PaymentMethod2> methods, int position, boolean giftCardPayment);
        void showGiftCardPayment();
        void setPayButtonEnabled(boolean enabled);
        /**
         * The fragment hands over to the host activity's payment step.
         */
        void startPayment(int paymentMethodCode, String sessionId, String paymentReference, String clientToken,
                          String paymentCategory, String publicKey);
        void startPaymentProcessing();
        void startAfterpayCheckout(String token, String javascriptUrl, String countryCode, int paymentMethodCode);
        void showIdealIssuers(IdealPaymentIssuers issuers);
        void openIdealPayment(String redirectUrl);
        void showPaymentError();
        void showPaymentFailed();
        void showPaymentRetry(int attempts);
        void showRetryDialog(int attempts, String title);
        void showOrderConfirmation(String orderReference, int paymentMethodCode);

        void showAccountError(boolean visible, String message, String email);
        void showOptInDialog(Customer2 customer);
        void updateCustomerDetails(boolean subscribed);
        void showLoyaltyExpiry(String expiry, LoyaltyConfig config);
        void showLoyaltyOffer(LoyaltyConfig config);

        void trackCheckoutProgress(Cart2 cart, List<DeliveryMethodItem> methods);
        void trackPaymentMethod(String methodName, Cart2 cart);
        void trackPurchase(Cart2 cart, Customer2 customer, List<DeliveryMethodItem> methods, String reference, String methodName);
    }

    /**
     * Calls the fragment makes from its lifecycle and listeners; the View methods are the answers.
     */
    interface Presenter extends BasePresenter {
        void loadOrderSummary(Context context);
        /**
         * Receives the saved state after recreation, otherwise the guest-details arguments.
         */
        void restoreState(Context context, Bundle savedInstanceState);
        void selectDeliveryCountry();
        int getDeliveryCountryIndex(String countryCode);
        void loadBillingCountries(Context context);
        void showDeliveryCountries(Context context);
        void loadDeliveryCountries(Context context);
        void addNewAddress(Context context);
        void openBillingAddressForm(Context context);
        /**
         * isDelivery says which form the lookup is for; the delivery lookup button passes true.
         */
        void findAddresses(NetworkStatus2 status, String postcode, boolean isDelivery);
        List<DeliveryMethodItem> getDeliveryMethods();
        void validatePostcode(Context context, String postcode);
        void refreshDeliveryMethods(Context context);
        void saveAddress(Context context, String firstName, String lastName, OrderContext orderContext, String postcode);
        void enterAddressManually();
        void editAddress(CustomerAddress address);
        /**
         * From the spinner, selectedId is the row position, starting at 1 because row 0 is the
         * prompt, and isActionSelect is false.
         */
        void onAddressSelected(Context context, CustomerAddress customerAddress, int selectedId, boolean isActionSelect, OrderContext orderContext);
        void onAddressDetailsLoaded(AddressDetails details);
        void loadDeliveryMessages();
        void filterPaymentMethods(Context context, List<PaymentMethod2> paymentMethods);
        void onEnterManually();
        void openAddressChooser(Context context, List<CustomerAddress> addresses, boolean isDelivery);
        void showBillingAddresses();
        void refreshDeliveryAddress(Context context, OrderContext orderContext);
        void selectDeliveryMethod(Context context, DeliveryMethodItem item, int position, String selectedDeliveryId, OrderContext orderContext);
        /**
         * Called when an option is tapped; the fragment passes its stored postcode as
         * selectedOption.
         */
        void checkDeliveryMethod(DeliveryMethodItem item, Context context, int position, String selectedDeliveryId,
                                 OrderContext orderContext, String selectedOption);
        /**
         * Called when a store is tapped, with the fragment's stored collection id and the store's
         * id.
         */
        void clearStore(Context context, String cartNumber, String countryCode);
        void findStores(NetworkStatus2 status, String storePostcode);
        /**
         * Called on every change of the same-as-delivery tick.
         */
        void onSameAsDeliveryChanged(Context context, boolean isChecked);
        String getSelectedDeliveryId();
        void onBillingCountrySelected(Context context, int position);
        void onDeliveryCountrySelected(int position);
        void onDeliveryCountryChanged(Context context, int position);
        void useDeliveryAsBilling();
        /**
         * The fragment calls this with true before onDeliveryCountryChanged and
         * onDeliveryCountrySelected.
         */
        void setUserChangedCountry(boolean changed);
        String getDeliveryOptionId();
        String getDeliveryMethodName();
        String getDeliveryMethodCode();
        /**
         * Called with null when a new address is to be entered.
         */
        void populateAddressForm(CustomerAddress address, NetworkStatus2 status);
        /**
         * Receives the list last passed to showPaymentOptions.
         */
        void submitPayment(Context context, List<PaymentMethod2> paymentMethodList, OrderContext orderContext);
        void onChangeCountry(Context context, OrderContext orderContext);
        void loadAddressDetails(NetworkStatus2 status, AddressDetails addressDetail);
        void completePaypalPayment(Context context);
        void startIdealPayment(Context context, NetworkStatus2 status, String bic, String userEmail, ResultCallback<IdealCheckout> callback);
        /**
         * The fragment also uses this for Afterpay, with the token as the payment reference.
         */
        void completeHostedPayment(String paymentReference, Context context, NetworkStatus2 status);
        String getDeliveryCountryCode();
        void reopenAddressForm(Context context);
        void showBillingForm();
        void showDeliveryAddresses(Context context);
        /**
         * The fragment reads this on every use; setOrderContext replaces it after a delivery day
         * is picked.
         */
        OrderContext getOrderContext();
        void setOrderContext(OrderContext orderContext);
        void loadLoyalty();
    }
}
