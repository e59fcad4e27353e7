/*
 * The billing variant of the address form: after AddressView inflates the shared layout, it adds a
 * BillingAddressTopControlView into address_top_controls and caches the billing controls found
 * anywhere in the tree. Callers drive it through the visibility toggles and listener setters, and
 * the country spinner needs an adapter from setCountryListAdapter before setCountrySpinnerVisible
 * selects a position in it. The same-as-delivery checkbox starts checked. progressView is looked
 * up with the same id the base class uses for its progress container, so setLoadingVisible and
 * setProgressVisible switch the same view.
 */
package com.jd.vallario.ui.customviews.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.core.content.ContextCompat;

import com.jd.vallario.ui.checkout.CountrySelectorListAdapter;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.util.CustomButton;
import com.scotts.menswear.R;

/**
 * Defines an address management control for billing addresses
 */
public class BillingAddressView extends AddressView implements AddressSelector {

    // UI components

    private RelativeLayout postcodeLookupContainer;
    private RelativeLayout addressSpinnerContainer;
    private RelativeLayout sameAsDeliveryContainer;
    private LinearLayout countrySpinnerContainer;
    private Spinner countrySpinner;
    private CustomButton manualButton;
    private CustomButton newButton;
    private CustomButton continueButton;
    private CheckBox sameAsDeliveryCheckBox;
    private LoadingProgressView progressView;

    public BillingAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Runs after super, which has already inflated address_view, so the lookups below can find
        // their views.
        initViews2();
    }

    private void initViews2() {
        // The lookups below use this.findViewById, so they search both the shared form and these
        // added top controls.
        BillingAddressTopControlView topControls = new BillingAddressTopControlView(getContext());
        ViewGroup viewGroup = findViewById(R.id.address_top_controls);
        viewGroup.addView(topControls);

        postcodeLookupContainer = findViewById(R.id.billing_postcode_lookup_container);
        addressSpinnerContainer = findViewById(R.id.billing_address_spinner_container);
        sameAsDeliveryContainer = findViewById(R.id.billing_address_same_as_delivery_container);
        countrySpinnerContainer = findViewById(R.id.billing_chooser_country_spinner_container);
        countrySpinner = findViewById(R.id.billing_chooser_country_spinner);
        manualButton = ((CustomButton) findViewById(R.id.billing_address_manual_button));
        newButton = ((CustomButton) findViewById(R.id.billing_address_new_button));
        // Billing uses large_address_continue_button, an id different from the continue button the
        // delivery view looks up.
        continueButton = ((CustomButton) findViewById(R.id.large_address_continue_button));
        sameAsDeliveryCheckBox = findViewById(R.id.billing_address_same_as_delivery_checkbox);
        progressView = this.findViewById(R.id.address_progress_container);
        // Set before any listener is attached, so this notifies nothing; later
        // setSameAsDeliveryChecked calls notify the registered listener only when the checked
        // state actually changes.
        sameAsDeliveryCheckBox.setChecked(true);
    }

    @Override
    public void setContinueVisible(boolean visible) {
        if (visible) {
            continueButton.setVisibility(VISIBLE);
        } else {
            continueButton.setVisibility(GONE);
        }
    }

    public void setAddressSpinnerVisible(boolean visible) {
        if (visible) {
            addressSpinnerContainer.setVisibility(VISIBLE);
        } else {
            addressSpinnerContainer.setVisibility(GONE);
        }
    }

    public void setLoadingVisible(boolean visible) {
        progressView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * position is an adapter index and is applied only when showing the spinner; hiding it keeps
     * the current selection.
     */
    public void setCountrySpinnerVisible(boolean visible, int position) {
        if (visible) {
            countrySpinnerContainer.setVisibility(VISIBLE);
            countrySpinner.setSelection(position);
        } else {
            countrySpinnerContainer.setVisibility(GONE);
        }
    }

    public void setManualButtonVisible(boolean visible) {
        if (visible) {
            manualButton.setVisibility(VISIBLE);
        } else {
            manualButton.setVisibility(GONE);
        }
    }

    public void setNewButtonVisible(boolean visible) {
        if (visible) {
            newButton.setVisibility(VISIBLE);
        } else {
            newButton.setVisibility(GONE);
        }
    }

    public void setPostcodeLookupVisible(boolean visible) {
        if (visible) {
            postcodeLookupContainer.setVisibility(VISIBLE);
        } else {
            postcodeLookupContainer.setVisibility(GONE);
        }
    }

    public void setSameAsDeliveryVisible(boolean visible) {
        if (visible) {
            sameAsDeliveryContainer.setVisibility(VISIBLE);
        } else {
            sameAsDeliveryContainer.setVisibility(GONE);
        }
    }

    @Override
    public void setContinueButtonClickListener(OnClickListener continueClickListener) {
        continueButton.setOnClickListener(continueClickListener);
    }

    /**
     * Disabling also makes the button unclickable and swaps its background to the disabled colour;
     * setBackgroundColor replaces the layout's background, so enabling has to set primaryCTA back
     * explicitly.
     */
    public void setContinueButtonEnabled(boolean enabled) {
        if (enabled) {
            continueButton.setEnabled(true);
            continueButton.setClickable(true);
            continueButton.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.primaryCTA));
        } else {
            continueButton.setEnabled(false);
            continueButton.setClickable(false);
            continueButton.setBackgroundColor(ContextCompat.getColor(getContext(),R.color.order_details_billing_address_continue_button_background_colour_disabled));
        }
    }

    public void setCountryListAdapter(CountrySelectorListAdapter countryListAdapter) {
        countrySpinner.setAdapter(countryListAdapter);
    }

    /**
     * Registers the listener that the spinner calls when a country entry is selected.
     */
    public void setCountryListSelectedAdapter(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        countrySpinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    public void setManualAddressButtonListener(OnClickListener onClickListener) {
        manualButton.setOnClickListener(onClickListener);
    }

    public void setNewAddressButtonClickListener(OnClickListener onClickListener) {
        newButton.setOnClickListener(onClickListener);
    }

    /**
     * This listener also fires for setSameAsDeliveryChecked calls that change the state, not only
     * for user taps.
     */
    public void setSameAsDeliveryAddressOnCheckListener(CompoundButton.OnCheckedChangeListener onCheckedListener) {
        sameAsDeliveryCheckBox.setOnCheckedChangeListener(onCheckedListener);
    }

    public void setSameAsDeliveryChecked(boolean checked) {
        sameAsDeliveryCheckBox.setChecked(checked);
    }
}
