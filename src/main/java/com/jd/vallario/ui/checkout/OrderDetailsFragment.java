/*
 * Implements the order-details View for OrderDetailsPresenter. onCreateView binds the delivery
 * address form and the method, store, billing, payment and totals views, and wires their buttons
 * to presenter calls. onViewCreated then starts the presenter, which calls back into the View
 * methods to show or hide sections. The formDelivery flag decides whether the input getters,
 * fillAddress and the name setters act on the delivery form or the billing form, so callers set it
 * before reading or filling. Fields such as shownAddresses, methods, chosenMethod and
 * paymentMethods keep what was last shown, so later taps can be mapped back to their items.
 */
package com.jd.vallario.ui.checkout;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.customviews.address.BillingAddressView;
import com.jd.vallario.ui.customviews.address.CountySpinnerAdapter;
import com.jd.vallario.ui.customviews.address.ValidAddressCallback;
import com.jd.vallario.ui.customviews.checkout.DeliveryMethodView;
import com.jd.vallario.ui.customviews.checkout.OrderTotalsView;
import com.jd.vallario.ui.customviews.checkout.PaymentTypeView;
import com.jd.vallario.ui.customviews.checkout.StoreDeliveryView;
import com.jd.vallario.ui.list.DeliveryOptionsAdapter;
import com.jd.vallario.ui.list.PaymentTypeAdapter;
import com.jd.vallario.ui.modal.views.ModalActivity;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;
import com.vallario.domain.entities.payment.ideal.IdealPaymentIssuers;
import com.vallario.domain.entities.product.Price;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import app.config.LoyaltyConfig;
import app.data.model.AddressDetails;
import app.data.model.Customer2;
import app.data.model.CustomerAddress;
import app.databinding.DeliveryAddressBinding;
import app.databinding.DeliveryAddressBindingImpl;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.util2.AppUtils;
import cart.model.Cart2;
import cart.model.CartProduct;
import cart.model.DeliveryOption;
import cart.model.PaymentMethod2;
import deliverymethods.DeliveryMethodItem;
import order.FilterGroup;
import order.OrderContext;
import pricing.PriceFormatter;
import store.StoreInfo;

/**
 * The checkout's order-details step that CheckoutActivity shows after the basket and the sign-in: the delivery address
 * (found by postcode, saved, or typed), the delivery country, the delivery method or the store to collect from, the
 * billing address and the payment type; OrderDetailsPresenter drives it and the payment goes on in the checkout.
 */
public class OrderDetailsFragment extends Fragment implements OrderDetailsContract.View {

    /**
     * Set through setPresenter before the view is created; onViewCreated and every listener use it
     * without a null check.
     */
    private OrderDetailsContract.Presenter presenter;
    private DeliveryAddressBinding address;
    private OrderTotalsView totalsView;
    private DeliveryMethodView methodView;
    private StoreDeliveryView storeView;
    private BillingAddressView billingView;
    private PaymentTypeView paymentView;
    private ProgressBar progress;
    private CustomTextView notice;
    private CustomTextView billingSummary;

    /** True while the address form is the delivery one, false while it is the billing one. */
    private boolean formDelivery = true;
    /**
     * Country codes in the same order as the rows of the delivery country spinner, so a spinner
     * position indexes this list.
     */
    private final List<String> countryCodes = new ArrayList<>();
    /**
     * The addresses behind the address spinner's rows; each address sits one row below its index,
     * because row 0 is the prompt.
     */
    private List<CustomerAddress> shownAddresses = new ArrayList<>();
    /**
     * The delivery methods last displayed; the options adapter's positions index this list.
     */
    private List<DeliveryMethodItem> methods = new ArrayList<>();
    private DeliveryOptionsAdapter methodsAdapter;
    /**
     * The method last tapped in the options list. It is read when the methods close, when a
     * delivery day is picked and when the store lookup opens.
     */
    private DeliveryMethodItem chosenMethod;
    /**
     * Set by the address lookup, setPostcode or displayDeliveryMethods, and later sent along with
     * a tapped delivery method.
     */
    private String deliveryPostcode;
    /**
     * Set by showStoreLookup from the chosen method and replaced by showStores; sent to clearStore
     * when a store is tapped.
     */
    private String collectionMethodId;
    /**
     * The list last given to showPaymentOptions; submitPayment receives it.
     */
    private List<PaymentMethod2> paymentMethods = new ArrayList<>();
    private PaymentTypeAdapter paymentAdapter;
    /**
     * Gate for the country spinner listener, kept false while the screen itself changes the
     * adapter or the selection.
     */
    private boolean countryListening;

    /** A guest's details (the keys OrderDetailsPresenter.restoreState reads) as the arguments; null for a signed-in customer. */
    public static OrderDetailsFragment newInstance(@Nullable Bundle guestDetails) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        // Null arguments are allowed; restoreState then gets no guest details on first creation.
        fragment.setArguments(guestDetails);
        return fragment;
    }

    @Override
    public void setPresenter(OrderDetailsContract.Presenter presenter) {
        this.presenter = presenter;
    }

    private CheckoutActivity host() {
        // Throws if the fragment is detached, and throws ClassCastException if the host is not a
        // CheckoutActivity.
        return (CheckoutActivity) requireActivity();
    }

    private OrderContext orderContext() {
        // Read fresh on every use, so a context set by showDeliveryDateOptions reaches later
        // calls.
        return presenter.getOrderContext();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_order_details, container, false);
        // The binding is built over the included delivery-address layout inside root, so its
        // fields are views of this screen.
        address = new DeliveryAddressBindingImpl(null, root.findViewById(R.id.order_details_delivery_address));
        totalsView = root.findViewById(R.id.order_details_totals);
        methodView = root.findViewById(R.id.order_details_delivery_method_view);
        storeView = root.findViewById(R.id.order_details_store_delivery_view);
        billingView = root.findViewById(R.id.order_details_billing_address_view);
        paymentView = root.findViewById(R.id.order_details_payment_type_view);
        progress = root.findViewById(R.id.order_details_progress);
        notice = root.findViewById(R.id.order_details_notice);
        billingSummary = root.findViewById(R.id.order_details_billing_summary);

        address.addressLookupButton.setOnClickListener(v -> {
            // Stored so the postcode can later go with a tapped delivery method; true tells
            // findAddresses this is the delivery form.
            deliveryPostcode = text(address.lookupPostcode);
            presenter.findAddresses(new AppNetworkStatus(requireContext()), deliveryPostcode, true);
        });
        address.manualButton.setOnClickListener(v -> {
            // onEnterManually runs before enterAddressManually; the predictive-input button below
            // calls only the latter.
            presenter.onEnterManually();
            presenter.enterAddressManually();
        });
        address.predictiveInputManualButton.setOnClickListener(v -> presenter.enterAddressManually());
        address.newButton.setOnClickListener(v -> presenter.addNewAddress(requireContext()));
        address.clearButton.setOnClickListener(v -> clearDeliveryForm());
        address.continueButton.setOnClickListener(v -> {
            // Set before saving so the input getters read the delivery form's fields.
            formDelivery = true;
            saveCheckedAddress();
        });
        address.closedEditButton.setOnClickListener(v -> presenter.showDeliveryAddresses(requireContext()));
        address.countrySaved.setOnClickListener(v -> presenter.showDeliveryCountries(requireContext()));
        address.addressSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // the first row is the "select an address" prompt
                if (position > 0 && position <= shownAddresses.size()) {
                    // Example: rows [prompt, A, B]; tapping position 2 sends
                    // shownAddresses.get(1), which is B, with 2 as the selected id. Position 0 and
                    // positions past the list are ignored.
                    presenter.onAddressSelected(requireContext(), shownAddresses.get(position - 1), position, false, orderContext());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        address.countrySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (!countryListening) {
                    return;
                }
                // The presenter learns the change came from the user before the two country
                // handlers run.
                presenter.setUserChangedCountry(true);
                presenter.onDeliveryCountryChanged(requireContext(), position);
                presenter.onDeliveryCountrySelected(position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });

        methodView.getPostcodeDoneButton().setOnClickListener(v ->
                presenter.validatePostcode(requireContext(), text(methodView.getPostcodeInput())));
        storeView.setStoreDeliveryLocationButtonListener(v -> presenter.findStores(new AppNetworkStatus(requireContext()),
                storeView.getStoreDeliveryLocationInputText()));
        storeView.setStoresForCollectionClickListener((parent, view, position, id) -> {
            StoreInfo store = storeView.getStoreAt(position);
            showStoreProgress(true);
            // Progress shows at once; the presenter gets the id stored by showStoreLookup or
            // showStores and the tapped store's id.
            presenter.clearStore(requireContext(), collectionMethodId, store.getId());
        });

        billingView.setSameAsDeliveryAddressOnCheckListener((button, checked) ->
                presenter.onSameAsDeliveryChanged(requireContext(), checked));
        billingView.setContinueButtonClickListener(v -> {
            // With same-as-delivery ticked the billing form is not read; the delivery address is
            // reused instead.
            if (((android.widget.CheckBox) billingView.findViewById(R.id.billing_address_same_as_delivery_checkbox)).isChecked()) {
                presenter.useDeliveryAsBilling();
            } else {
                // Cleared so saveCheckedAddress and its getters read the billing form.
                formDelivery = false;
                saveCheckedAddress();
            }
        });
        billingView.setManualAddressButtonListener(v -> presenter.enterAddressManually());
        billingView.setNewAddressButtonClickListener(v -> presenter.showBillingForm());

        paymentView.setPaymentContinueButtonClickListener(v ->
                presenter.submitPayment(requireContext(), paymentMethods, orderContext()));
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The presenter starts and loads the summary, messages and loyalty before the saved or
        // guest state is restored.
        presenter.start();
        presenter.loadOrderSummary(requireContext());
        presenter.loadDeliveryMessages();
        presenter.loadLoyalty();
        // After recreation the saved bundle is used, which also holds the arguments copied in
        // onSaveInstanceState; on first creation the guest arguments are used.
        presenter.restoreState(requireContext(), savedInstanceState != null ? savedInstanceState : getArguments());
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        if (getArguments() != null) {
            // Copies the guest details into the saved state so restoreState still finds them after
            // recreation.
            outState.putAll(getArguments());
        }
    }

    private static String text(android.widget.TextView view) {
        // A null text reads as "" and any text is trimmed, so "  AB1 2CD " becomes "AB1 2CD".
        return view.getText() == null ? "" : view.getText().toString().trim();
    }

    private CustomEditText formField(int deliveryId, int billingId) {
        // Each id pair names the same field in the two forms; formDelivery picks one, and the cast
        // expects a CustomEditText there.
        return formDelivery ? (CustomEditText) address.getRoot().findViewById(deliveryId) : (CustomEditText) billingView.findViewById(billingId);
    }

    /** Checks the form in use by AddressView's rules; the presenter saves the address or shows why it is refused. */
    private void saveCheckedAddress() {
        // The country code is read once, before validation, and captured by the callback.
        String countryCode = presenter.getDeliveryCountryCode();
        ValidAddressCallback save = (message, field) ->
                presenter.saveAddress(requireContext(), message, field, orderContext(), countryCode);
        if (formDelivery) {
            // The delivery branch passes every field read from the delivery form; the billing
            // branch passes only the callback, null and the country code.
            billingView.validate(save, getFirstNameInput(), getLastNameInput(), getAddress1Input(), getAddress2Input(),
                    getCityInput(), getCountyInput(countryCode), getPostcodeInput(), countryCode);
        } else {
            billingView.validate(save, null, countryCode);
        }
    }

    /** The county list of the delivery or the billing form (Ireland's counties). */
    private Spinner countySpinner(boolean delivery) {
        // Both forms use the same county spinner id, so the root that is searched decides which
        // spinner is found.
        return (delivery ? address.getRoot() : billingView).findViewById(R.id.address_input_county_spinner);
    }

    /** Shows the form's county list, or its typed county. */
    private void showCountyList(boolean delivery, boolean list) {
        visible(countySpinner(delivery), list);
        // The typed county field is shown exactly when the list is hidden, and the reverse.
        visible(delivery ? address.county : billingView.findViewById(R.id.address_input_county), !list);
    }

    private static void visible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    private static String line(CustomerAddress a) {
        // String.valueOf turns a null first line into "null"; town and postcode are added only
        // when non-empty. Example: "1 High St", "Leeds", "" gives "1 High St, Leeds".
        StringBuilder sb = new StringBuilder(String.valueOf(a.getAddress1()));
        if (!TextUtils.isEmpty(a.getTown())) sb.append(", ").append(a.getTown());
        if (!TextUtils.isEmpty(a.getPostcode())) sb.append(", ").append(a.getPostcode());
        return sb.toString();
    }

    // --- reading the screen ---

    @Override
    public String getResourceString(int resId) {
        return getString(resId);
    }

    @Override
    public String getFirstNameInput() {
        return text(formField(R.id.order_details_delivery_address_first_name, R.id.address_input_first_name));
    }

    @Override
    public String getLastNameInput() {
        return text(formField(R.id.order_details_delivery_address_address_last_name, R.id.address_input_last_name));
    }

    @Override
    public String getAddress1Input() {
        return text(formField(R.id.order_details_delivery_address_address_1, R.id.address_input_address_1));
    }

    @Override
    public String getAddress2Input() {
        return text(formField(R.id.order_details_delivery_address_address_2, R.id.address_input_address_2));
    }

    @Override
    public String getCityInput() {
        return text(formField(R.id.order_details_delivery_address_town, R.id.address_input_town));
    }

    @Override
    public String getCountyInput(String countryCode) {
        // Reads whichever form formDelivery selects, like the other getters.
        String county = text(formField(R.id.order_details_delivery_address_county, R.id.address_input_county));
        Spinner counties = countySpinner(formDelivery);
        // the typed county, else the one picked from Ireland's list (its first row is the prompt)
        if (county.isEmpty() && "ie".equals(countryCode) && counties.getSelectedItemPosition() > 0) {
            county = String.valueOf(counties.getSelectedItem());
        }
        return county;
    }

    @Override
    public String getPostcodeInput() {
        return text(formField(R.id.order_details_delivery_address_postcode, R.id.address_input_postcode));
    }

    @Override
    public String getCountyPrompt() {
        return getString(R.string.order_details_county_prompt);
    }

    @Override
    public int getSelectedPaymentPosition() {
        // 0 until payment options have been shown.
        return paymentAdapter != null ? paymentAdapter.getSelectedPosition() : 0;
    }

    // --- progress and messages ---

    @Override
    public void showProgress(boolean show) {
        // showPaymentProgress, showPaypalProgress and startPaymentProcessing drive this same bar,
        // so a hide from any of them hides it for all.
        visible(progress, show);
    }

    @Override
    public void showDeliveryProgress(boolean show) {
        visible(address.progressContainer, show);
    }

    @Override
    public void showBillingProgress(boolean show) {
        billingView.setProgressVisible(show);
    }

    @Override
    public void showStoreProgress(boolean show) {
        storeView.setStoreDeliveryProgressIndicator(show);
    }

    @Override
    public void showPaymentProgress(boolean show) {
        visible(progress, show);
    }

    @Override
    public void showPaypalProgress(boolean show) {
        visible(progress, show);
    }

    @Override
    public void showMessageDialog(String message, boolean cancelable) {
        showNotice(message);
        // The message stays in the notice line after the dialog is dismissed; OK only closes the
        // dialog.
        new AlertDialog.Builder(requireContext()).setMessage(message).setCancelable(cancelable)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    private void showNotice(String message) {
        notice.setText(message);
        // An empty or null message hides the notice.
        visible(notice, !TextUtils.isEmpty(message));
    }

    @Override
    public void showNetworkError(int errorCode) {
        // Code 59 selects the invalid-postcode text and any other code the connectivity text; both
        // dialogs are cancelable.
        showMessageDialog(getString(errorCode == 59 ? R.string.order_details_postcode_invalid_text : R.string.check_internet), true);
    }

    @Override
    public void setOrderSummaryVisible(boolean visible) {
        // Same view as setSummaryVisible, so the two calls override each other.
        visible(totalsView, visible);
    }

    @Override
    public void setSummaryVisible(boolean visible) {
        visible(totalsView, visible);
    }

    @Override
    public void showOrderSummary(List<CartProduct> items, String deliveryName, String total, String subtotal, Price delivery, Cart2 cart) {
        // With no delivery Price the delivery line gets a null price; otherwise the price is
        // formatted in the device's default locale.
        String deliveryPrice = delivery == null ? null
                : PriceFormatter.format(requireContext(), delivery.getAmount(), delivery.getCurrency(), true, Locale.getDefault());
        totalsView.updateTotals(subtotal, deliveryName, deliveryPrice, null, total, cart);
    }

    // --- the delivery address ---

    private void setCountries(Map<String, String> countries, String selectedCode) {
        // A null map leaves the spinner and countryCodes as they were.
        if (countries == null) {
            return;
        }
        countryCodes.clear();
        countryCodes.addAll(countries.values());
        countryListening = false;
        // Names (keys) and codes (values) come from the same map, so spinner row i matches
        // countryCodes index i.
        address.countrySpinner.setAdapter(new CountrySelectorListAdapter(requireContext(), new ArrayList<>(countries.keySet())));
        int index = -1;
        for (int i = 0; i < countryCodes.size(); i++) {
            // The match ignores case and the last match wins. Example: codes [gb, ie] with "IE"
            // give index 1. A null or unknown code leaves index at -1 and the selection unchanged.
            if (countryCodes.get(i).equalsIgnoreCase(selectedCode)) index = i;
        }
        if (index >= 0) {
            address.countrySpinner.setSelection(index, false);
        }
        // Re-enabled only after the spinner's queued work runs, so selection callbacks caused by
        // the new adapter or setSelection are not reported to the presenter as user changes.
        address.countrySpinner.post(() -> countryListening = true);
        visible(address.countrySpinnerContainer, true);
    }

    @Override
    public void showDeliveryAddressForm(String countryCode, Map<String, String> countries) {
        formDelivery = true;
        // formDelivery is set first so the getters read this form.
        setCountries(countries, countryCode);
        // no address yet: the delivery methods for a postcode come first (validatePostcode), then the address,
        // which OrderDetailsPresenter.selectAddress takes once the cart has a delivery method
        visible(address.postcodeLookupContainer, false);
        visible(address.manualButtonContainer, false);
        visible(address.closedContainer, false);
        visible(methodView, true);
        methodView.setClosedContainerVisible(false);
        methodView.setOptionsListVisible(false);
        methodView.setCountrySpinnerContainerVisible(false);
        methodView.setDeliveryMethodDoneButtonVisible(false);
        methodView.setPostcodeLookupVisible(true);
        methodView.setPostcodeDoneButtonVisible(true);
    }

    /** Whether a delivery address (or the collection store's) is shown, for the billing to copy. */
    private boolean deliveryAddressShown() {
        // isShown is false if the view or any of its ancestors is not visible.
        return address.closedContainer.isShown() || storeView.findViewById(R.id.order_details_store_delivery_closed_container).isShown();
    }

    @Override
    public void showDeliveryCountryList(Map<String, String> countries) {
        // Selects the presenter's current delivery country in the rebuilt list.
        setCountries(countries, presenter.getDeliveryCountryCode());
    }

    @Override
    public void showDeliveryCountryPicker() {
        visible(address.countrySpinnerContainer, true);
    }

    @Override
    public void setDeliveryCountrySelection(boolean visible, int position) {
        visible(address.countrySpinnerContainer, visible);
        // An out-of-range position only shows or hides the container; a valid one is selected
        // without reaching the presenter.
        if (visible && position >= 0 && position < address.countrySpinner.getCount()) {
            countryListening = false;
            address.countrySpinner.setSelection(position, false);
            address.countrySpinner.post(() -> countryListening = true);
        }
    }

    @Override
    public void showDeliveryCountry(String countryName, String countryCode, boolean delivery) {
        address.countrySaved.setText(countryName);
    }

    @Override
    public void setDeliveryContinueEnabled(boolean enabled) {
        address.continueButton.setEnabled(enabled);
        // One flag enables both the address Continue button and the delivery method Done button.
        methodView.getDeliveryMethodDoneButton().setEnabled(enabled);
    }

    @Override
    public void setDeliveryEditVisible(boolean visible) {
        visible(address.editContainer, visible);
    }

    @Override
    public void setDeliveryFormVisible(boolean visible) {
        visible(address.editContainer, visible);
    }

    @Override
    public void setDeliveryChooserVisible(boolean visible, boolean delivery) {
        visible(address.addressSpinnerContainer, visible);
    }

    @Override
    public void showDeliveryAddress(CustomerAddress customerAddress) {
        formDelivery = true;
        // fillAddress writes the address lines, town, county and postcode but not the names.
        fillAddress(customerAddress);
        visible(address.editContainer, true);
    }

    @Override
    public void showDeliveryLookup() {
        visible(address.postcodeLookupContainer, true);
    }

    @Override
    public void hideDeliveryForm() {
        visible(address.editContainer, false);
        visible(address.postcodeLookupContainer, false);
        visible(address.addressSpinnerContainer, false);
        visible(address.manualButtonContainer, false);
    }

    @Override
    public void hideDeliveryAddress() {
        visible(address.getRoot(), false);
    }

    @Override
    public void clearDeliveryForm() {
        // Only the delivery form is cleared, whatever formDelivery holds.
        for (CustomEditText field : new CustomEditText[]{address.firstName, address.lastName, address.address1Input,
                address.address2Input, address.town, address.county, address.postcode}) {
            field.setText("");
        }
    }

    @Override
    public void expandDeliverySection() {
        visible(address.getRoot(), true);
        visible(address.editContainer, true);
    }

    @Override
    public void showAddressForm(CustomerAddress customerAddress, boolean delivery, String deliveryCountryCode, String billingCountryCode) {
        // This also switches the getters and fillAddress to the chosen form before the presenter
        // populates it.
        formDelivery = delivery;
        if (delivery) {
            visible(address.getRoot(), true);
            visible(address.editContainer, true);
            visible(address.closedContainer, false);
            // a new address: its postcode can be looked up above the form
            visible(address.postcodeLookupContainer, customerAddress == null);
        } else {
            // the billing part goes with a delivery address, which its same-as-delivery Continue copies
            visible(billingView, deliveryAddressShown());
            billingView.setClosedContainerVisible(false);
            billingView.setContinueVisible(true);
        }
        // The address is passed on as is, including null for a new address.
        presenter.populateAddressForm(customerAddress, new AppNetworkStatus(requireContext()));
    }

    @Override
    public void showAddressList(List<CustomerAddress> addresses, boolean found) {
        // Copied, so later changes to the caller's list cannot shift the row-to-address mapping;
        // null leaves only the prompt row.
        shownAddresses = addresses != null ? new ArrayList<>(addresses) : new ArrayList<>();
        List<String> rows = new ArrayList<>();
        rows.add(getString(R.string.order_details_address_chooser_select_text));
        for (CustomerAddress a : shownAddresses) {
            rows.add(line(a));
        }
        address.addressSpinner.setAdapter(new ArrayAdapter<>(requireContext(), android.R.layout.simple_spinner_item, rows));
        visible(address.getRoot(), true);
        visible(address.addressSpinnerContainer, true);
        // The new-address button shows only when the lookup found nothing.
        visible(address.newButtonContainer, !found);
    }

    @Override
    public void showAddressLookup() {
        // For billing the whole billing view is shown.
        visible(formDelivery ? address.postcodeLookupContainer : billingView, true);
    }

    @Override
    public void showManualEntry(boolean delivery) {
        // For delivery the edit container opens; for billing the closed summary is hidden.
        if (delivery) visible(address.editContainer, true); else billingView.setClosedContainerVisible(false);
    }

    @Override
    public void showAddressFields(boolean delivery) {
        // Shows the typed county and hides the list before opening the form.
        showCountyList(delivery, false);
        showManualEntry(delivery);
    }

    @Override
    public void showCounties(List<String> counties, boolean delivery) {
        // the county is picked from the list; the first entry is the prompt
        countySpinner(delivery).setAdapter(new CountySpinnerAdapter(requireContext(), counties));
        showCountyList(delivery, true);
        showManualEntry(delivery);
    }

    @Override
    public void showRefineAddress(AddressDetails details) {
        visible(address.predictiveContainer, true);
        address.predictiveInput.setText(details.getAddressString());
    }

    @Override
    public void showAddressSelection(AddressDetails details) {
        presenter.loadAddressDetails(new AppNetworkStatus(requireContext()), details);
    }

    @Override
    public void showAddressSummary(CustomerAddress customerAddress) {
        if (customerAddress == null) {
            return;
        }
        // the presenter shows the delivery address first, then the billing one: the form in use and the cart tell which
        boolean deliveryShown = address.closedContainer.getVisibility() == View.VISIBLE;
        CustomerAddress cartDelivery = CheckoutHelper.getInstance().getCustomer(host().getCart());
        // Example: on the first call no summary is shown, so the address goes to delivery. Once
        // the delivery summary shows, it stays delivery only while the delivery form is in use and
        // the cart has no customer address or the same one.
        boolean delivery = !deliveryShown || (formDelivery && (cartDelivery == null || cartDelivery.equals(customerAddress)));
        // If the delivery summary already shows this first line and no billing summary exists yet,
        // the address is treated as the billing one.
        if (delivery && deliveryShown && TextUtils.equals(address.address1Saved.getText(), customerAddress.getAddress1())
                && billingSummary.getVisibility() != View.VISIBLE) {
            delivery = false;
        }
        if (delivery) {
            // Fills the delivery summary, then collapses the form, lookup, chooser and manual
            // buttons.
            address.nameSaved.setText(customerAddress.getFirstName() + " " + customerAddress.getLastName());
            address.address1Saved.setText(customerAddress.getAddress1());
            address.address2Saved.setText(customerAddress.getAddress2());
            address.townSaved.setText(customerAddress.getTown());
            address.countySaved.setText(customerAddress.getCounty());
            address.postcodeSaved.setText(customerAddress.getPostcode());
            address.countrySaved.setText(customerAddress.getCountry());
            visible(address.getRoot(), true);
            visible(address.closedContainer, true);
            visible(address.editContainer, false);
            visible(address.postcodeLookupContainer, false);
            visible(address.addressSpinnerContainer, false);
            visible(address.manualButtonContainer, false);
        } else {
            // The billing side gets only a one-line summary built by line().
            showBillingSection();
            billingView.setClosedContainerVisible(true);
            billingSummary.setText(getString(R.string.order_details_billing_summary_text, line(customerAddress)));
            visible(billingSummary, true);
        }
    }

    @Override
    public void showCollectionAddress(CustomerAddress customerAddress) {
        // A null address is ignored.
        if (customerAddress != null) {
            storeView.showSavedAddress(customerAddress);
        }
    }

    /**
     * Expects at least one entry, since subList throws on an empty list. The rest goes to
     * showAddressList with found false, which shows the new-address button.
     */
    @Override
    public void displayAddressChooser(List<CustomerAddress> addresses, boolean deliveryMode, boolean delivery) {
        // the first entry is the chooser's prompt
        showAddressList(addresses.subList(1, addresses.size()), false);
    }

    @Override
    public void fillAddress(CustomerAddress a) {
        // Names are left alone, because setFirstName and setLastName fill those; a null address
        // throws here.
        formField(R.id.order_details_delivery_address_address_1, R.id.address_input_address_1).setText(a.getAddress1());
        formField(R.id.order_details_delivery_address_address_2, R.id.address_input_address_2).setText(a.getAddress2());
        formField(R.id.order_details_delivery_address_town, R.id.address_input_town).setText(a.getTown());
        formField(R.id.order_details_delivery_address_county, R.id.address_input_county).setText(a.getCounty());
        formField(R.id.order_details_delivery_address_postcode, R.id.address_input_postcode).setText(a.getPostcode());
    }

    @Override
    public void setFirstName(String firstName) {
        formField(R.id.order_details_delivery_address_first_name, R.id.address_input_first_name).setText(firstName);
    }

    @Override
    public void setLastName(String lastName) {
        formField(R.id.order_details_delivery_address_address_last_name, R.id.address_input_last_name).setText(lastName);
    }

    @Override
    public void setPostcode(String postcode) {
        // Goes to the stored postcode and the delivery method view's input, not to either address
        // form.
        deliveryPostcode = postcode;
        methodView.setInputPostCode(postcode);
    }

    @Override
    public void setFormEditing(boolean editing) {
        // Only the delivery Continue button follows this flag.
        address.continueButton.setEnabled(editing);
    }

    @Override
    public void setLookupMode(boolean delivery) {
        // Only switches which form the getters and fill methods use; nothing is shown or hidden.
        formDelivery = delivery;
    }

    @Override
    public void setAddressButtonsVisible(boolean visible) {
        visible(address.manualButtonContainer, visible);
    }

    @Override
    public void showFieldError(String field, String message, boolean delivery) {
        // Only the message is shown; the field itself is not marked.
        showNotice(message);
    }

    @Override
    public void showAddressLengthError(boolean delivery, boolean generic, String deliveryCountryCode, String billingCountryCode,
                                       boolean deliveryMode, Map<String, String> countries) {
        // Shows the address-line hint as the notice, then reopens an empty form of the same kind.
        showNotice(getString(R.string.order_details_address_1_hint));
        showAddressForm(null, delivery, deliveryCountryCode, billingCountryCode);
    }

    // --- the billing address ---

    @Override
    public void showBillingSection() {
        visible(billingView, true);
    }

    @Override
    public void showBillingAddressForm(String countryCode, Map<String, String> countries) {
        // Opens the billing form with the presenter's delivery country and this billing code; the
        // countries map is not used.
        showAddressForm(null, false, presenter.getDeliveryCountryCode(), countryCode);
    }

    @Override
    public void showBillingAddress(CustomerAddress customerAddress) {
        // Set before filling, so fillAddress writes into billingView.
        formDelivery = false;
        showBillingSection();
        fillAddress(customerAddress);
    }

    @Override
    public void showBillingAddressSummary(boolean visible) {
        billingView.setClosedContainerVisible(visible);
    }

    @Override
    public void showBillingCountry(String countryName, String countryCode, boolean delivery) {
        showBillingSection();
    }

    @Override
    public void showBillingLookup() {
        billingView.setPostcodeLookupVisible(true);
    }

    @Override
    public void showSameAsDeliveryOption() {
        showBillingSection();
        billingView.setSameAsDeliveryVisible(true);
        billingView.setContinueVisible(true);
    }

    @Override
    public void applySameAsDelivery() {
        formDelivery = false;
        // formDelivery switches to billing first, so form reads that follow use the billing
        // fields.
        presenter.onChangeCountry(requireContext(), orderContext());
    }

    @Override
    public void hideBillingForm() {
        billingView.setContinueVisible(false);
    }

    @Override
    public void setBillingTitleVisible(boolean visible) {
        showBillingSection();
    }

    @Override
    public void setBillingHeaderVisible(boolean visible) {
        billingView.setSameAsDeliveryVisible(visible);
    }

    @Override
    public void setBillingEditVisible(boolean visible) {
        billingView.setContinueVisible(visible);
    }

    @Override
    public void setBillingFormVisible(boolean visible) {
        // Inverse: showing the form hides the billing summary.
        billingView.setClosedContainerVisible(!visible);
    }

    @Override
    public void setBillingLookupVisible(boolean visible) {
        billingView.setPostcodeLookupVisible(visible);
    }

    @Override
    public void setBillingSaveVisible(boolean visible) {
        billingView.setContinueVisible(visible);
    }

    @Override
    public void setBillingCancelVisible(boolean visible) {
        // The cancel flag drives the billing new-address button.
        billingView.setNewButtonVisible(visible);
    }

    @Override
    public void setBillingChooserVisible(boolean visible, boolean delivery) {
        billingView.setAddressSpinnerVisible(visible);
    }

    @Override
    public void setBillingCountrySelection(boolean visible, int position) {
        billingView.setCountrySpinnerVisible(visible, position);
    }

    // --- delivery methods and stores ---

    @Override
    public void displayDeliveryMethods(List<DeliveryMethodItem> items, String deliveryOptionId, String selectedDeliveryId, String postcode) {
        // Null becomes an empty list, so the adapter and the position lookups still work.
        methods = items != null ? items : new ArrayList<>();
        deliveryPostcode = postcode;
        // One option per item in the same order, so an adapter position also indexes methods.
        List<DeliveryOption> options = new ArrayList<>();
        for (DeliveryMethodItem item : methods) {
            options.add(item.getOption());
        }
        methodsAdapter = new DeliveryOptionsAdapter(options, deliveryOptionId, position -> {
            chosenMethod = methods.get(position);
            // The stored postcode goes in as the selectedOption argument, with the presenter's
            // selected delivery id and the current context.
            presenter.checkDeliveryMethod(chosenMethod, requireContext(), position, presenter.getSelectedDeliveryId(),
                    orderContext(), deliveryPostcode);
        }, postcode);
        methodView.setDeliveryOptionsListAdapter(methodsAdapter);
        methodView.setClosedContainerVisible(false);
        methodView.setOptionsListVisible(true);
        visible(methodView, true);
    }

    @Override
    public void showDeliveryMethodsSection() {
        visible(methodView, true);
        methodView.setOptionsListVisible(true);
    }

    @Override
    public void setDeliveryMethodsLoading(boolean loading) {
        methodView.setDeliveryMethodProgressIndicator(loading);
    }

    @Override
    public void setDeliveryMethodsVisible(boolean visible) {
        methodView.setOptionsListVisible(visible);
    }

    @Override
    public void setDeliveryMethodsError(boolean error) {
        if (error) showNotice(getString(R.string.delivery_options_method_error_description_text));
    }

    @Override
    public void highlightDeliveryMethod(int position) {
        if (methodsAdapter != null) {
            methodsAdapter.setSelectedPosition(position);
            // Redraws the list after the selection moves.
            methodsAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void closeDeliveryMethods() {
        if (chosenMethod != null) {
            // Skipped when no method has been tapped; the store view is hidden either way.
            methodView.showClosedSummary(chosenMethod.getName(), chosenMethod.getOption().getDeliveryMethodDescription(), null);
        }
        visible(storeView, false);
    }

    @Override
    public void showDeliveryUnavailable(String methodName) {
        showMessageDialog(getString(R.string.order_details_delivery_unavailable_text, methodName), true);
    }

    @Override
    public void showDeliveryDateOptions(Map<String, List<FilterGroup>> options, String methodName) {
        // Day rows follow the map's key order, so which indexes days.
        List<String> days = new ArrayList<>(options.keySet());
        new AlertDialog.Builder(requireContext()).setTitle(methodName)
                .setItems(days.toArray(new String[0]), (dialog, which) -> {
                    // Uses the first slot group of the picked day; an empty group list throws, and
                    // chosenMethod must already be set.
                    FilterGroup slot = options.get(days.get(which)).get(0);
                    presenter.setOrderContext(new OrderContext(chosenMethod.getId(), slot.getDate(),
                            new OrderContext.Slot(slot.getStartTime(), slot.getEndTime())));
                    // The new context is stored first and read back through orderContext() for the
                    // address refresh.
                    presenter.refreshDeliveryAddress(requireContext(), orderContext());
                }).show();
    }

    @Override
    public void showDeliveryDatePicker() {
        showNotice(getString(R.string.order_details_nominated_delivery_select_day));
    }

    @Override
    public void showDeliveryFilters(List<String> messages) {
        if (messages != null && !messages.isEmpty()) {
            // The list only decides whether anything is shown; the filter is built fresh from the
            // cart's products.
            updateDeliveryMessages(new DeliveryMessageFilter(CheckoutHelper.getInstance().getCartProducts(host().getCart())));
        }
    }

    @Override
    public void updateDeliveryMessages(DeliveryMessageFilter filter) {
        // A new adapter each time, holding the filter's messages as they are now.
        methodView.setDeliveryMessageAdapter(new DeliveryMessageAdapter(filter));
    }

    @Override
    public void showStoreLookup() {
        // Null when no method has been tapped yet.
        collectionMethodId = chosenMethod != null ? chosenMethod.getId() : null;
        visible(storeView, true);
        storeView.setPostcodeLookupVisible(true);
        storeView.setClosedContainerVisible(false);
    }

    @Override
    public void hideStoreLookup() {
        visible(storeView, false);
    }

    @Override
    public void resetStoreSearch() {
        storeView.getPostcodeInput().setText("");
        storeView.setStoresListContainerVisible(false);
    }

    @Override
    public void showStores(String selectedStoreId) {
        // Replaces the method id with the given store id, which a store tap then sends.
        collectionMethodId = selectedStoreId;
        storeView.loadStores();
        storeView.setStoresListContainerVisible(true);
    }

    @Override
    public void setStoresVisible(boolean visible) {
        storeView.setStoresListContainerVisible(visible);
    }

    // --- payment ---

    @Override
    public void showPaymentSection() {
        visible(paymentView, true);
    }

    @Override
    public void showPaymentMethods(List<PaymentMethod2> methodList) {
        presenter.filterPaymentMethods(requireContext(), methodList);
    }

    @Override
    public void showPaymentOptions(List<PaymentMethod2> methodList, int position, boolean giftCardPayment) {
        paymentMethods = methodList;
        // position is the preselected row; getSelectedPaymentPosition reads this adapter from here
        // on.
        paymentAdapter = new PaymentTypeAdapter(methodList, position);
        paymentView.setPaymentTypeAdapter(paymentAdapter);
        // A gift card payment hides the type list but keeps Continue enabled.
        paymentView.setPayamentTypeVisibility(!giftCardPayment);
        paymentView.setContinueButtonEnabled(true);
        visible(paymentView, true);
    }

    @Override
    public void showGiftCardPayment() {
        paymentView.setPayamentTypeVisibility(false);
        paymentView.setContinueButtonEnabled(true);
        visible(paymentView, true);
    }

    @Override
    public void setPayButtonEnabled(boolean enabled) {
        paymentView.setContinueButtonEnabled(enabled);
    }

    @Override
    public void startPayment(int paymentMethodCode, String sessionId, String paymentReference, String clientToken,
                             String paymentCategory, String publicKey) {
        // the payment itself (the card on the hosted page) is the checkout's next step
        host().openPayment();
    }

    @Override
    public void startPaymentProcessing() {
        visible(progress, true);
    }

    @Override
    public void startAfterpayCheckout(String token, String javascriptUrl, String countryCode, int paymentMethodCode) {
        visible(progress, false);
        showNotice(getString(R.string.order_details_afterpay_started_text, token));
        // The Afterpay token is passed as the payment reference for completing the hosted payment.
        presenter.completeHostedPayment(token, requireContext(), new AppNetworkStatus(requireContext()));
    }

    @Override
    public void showIdealIssuers(IdealPaymentIssuers issuers) {
        showNotice(getString(R.string.order_details_ideal_issuers_text));
    }

    @Override
    public void openIdealPayment(String redirectUrl) {
        startActivity(ModalActivity.newIntent(requireContext(), redirectUrl));
    }

    @Override
    public void showPaymentError() {
        visible(progress, false);
        // Both error calls end the same way: the bar is hidden and the host shows its failure
        // screen with no message.
        host().showPaymentFailed(null);
    }

    @Override
    public void showPaymentFailed() {
        visible(progress, false);
        host().showPaymentFailed(null);
    }

    @Override
    public void showPaymentRetry(int attempts) {
        // Both retry calls show the same text, whatever the attempt count.
        showMessageDialog(getString(R.string.order_details_retry_text), true);
    }

    @Override
    public void showRetryDialog(int attempts, String title) {
        showMessageDialog(getString(R.string.order_details_retry_text), true);
    }

    @Override
    public void showOrderConfirmation(String orderReference, int paymentMethodCode) {
        host().showOrderPlaced(orderReference);
    }

    // --- the customer ---

    @Override
    public void showAccountError(boolean visible, String message, String email) {
        showNotice(message);
    }

    @Override
    public void showOptInDialog(Customer2 customer) {
        // A plain notice with only an OK button; nothing is sent back to the presenter.
        new AlertDialog.Builder(requireContext()).setMessage(R.string.order_details_opt_in_text)
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @Override
    public void updateCustomerDetails(boolean subscribed) {
        AppUtils.logDebug("checkout: customer subscribed " + subscribed);
    }

    @Override
    public void showLoyaltyExpiry(String expiry, LoyaltyConfig config) {
        showNotice(getString(R.string.order_details_loyalty_expiry_text, expiry));
    }

    @Override
    public void showLoyaltyOffer(LoyaltyConfig config) {
        showNotice(getString(R.string.order_details_loyalty_offer_text));
    }

    // --- tracking ---

    @Override
    public void trackCheckoutProgress(Cart2 cart, List<DeliveryMethodItem> methodList) {
        // Only this tracking call reaches TrackingEvents; the payment and purchase calls below
        // just write debug logs.
        tracking.TrackingEvents.trackDeliveryOptions(cart, methodList);
    }

    @Override
    public void trackPaymentMethod(String methodName, Cart2 cart) {
        AppUtils.logDebug("checkout: payment method " + methodName + " for cart " + CheckoutHelper.getInstance().getNote(cart));
    }

    @Override
    public void trackPurchase(Cart2 cart, Customer2 customer, List<DeliveryMethodItem> methodList, String reference, String methodName) {
        AppUtils.logDebug("checkout: order " + reference + " paid by " + methodName);
    }
}
