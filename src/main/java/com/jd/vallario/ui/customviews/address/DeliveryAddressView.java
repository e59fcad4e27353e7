/*
 * The delivery variant of the address form: after AddressView inflates the shared layout, it adds
 * a DeliveryAddressTopControlView into address_top_controls. It caches most controls from inside
 * that child only, while the continue and clear buttons come from the shared layout. The clear
 * button is made visible at construction. Callers show or hide the address spinner, the country
 * spinner, the postcode lookup and the containers around the new and manual buttons, and attach
 * listeners; the country adapter must be set before a position is selected.
 */
package com.jd.vallario.ui.customviews.address;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.jd.vallario.ui.checkout.CountrySelectorListAdapter;
import com.jd.vallario.util.CustomButton;
import com.scotts.menswear.R;

public class DeliveryAddressView extends AddressView implements AddressSelector {

    private LinearLayout addressSpinnerContainer;
    private CustomButton newButton;
    private RelativeLayout newButtonContainer;
    private RelativeLayout manualButtonContainer;
    private CustomButton manualButton;
    private RelativeLayout postcodeLookupContainer;
    private LinearLayout countrySpinnerContainer;
    private Spinner countrySpinner;
    private Button clearButton;
    private CustomButton continueButton;

    public DeliveryAddressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Must follow super so that address_top_controls already exists to receive the top
        // controls.
        initViews3();
    }

    private void initViews3() {
        DeliveryAddressTopControlView topControls = new DeliveryAddressTopControlView(getContext());
        ViewGroup viewGroup = findViewById(R.id.address_top_controls);
        viewGroup.addView(topControls);
        // These lookups are scoped to topControls, so the ids are searched only inside the
        // delivery top-control layout and not across the rest of the form.
        addressSpinnerContainer = topControls.findViewById(R.id.delivery_address_spinner_container);
        newButtonContainer = topControls.findViewById(R.id.delivery_address_new_button_container);
        newButton = topControls.findViewById(R.id.delivery_address_new_button);
        manualButtonContainer = topControls.findViewById(R.id.delivery_address_manual_button_container);
        manualButton = topControls.findViewById(R.id.delivery_address_manual_button);
        postcodeLookupContainer = topControls.findViewById(R.id.delivery_postcode_lookup_container);
        countrySpinnerContainer = topControls.findViewById(R.id.delivery_address_country_spinner_container);
        countrySpinner = topControls.findViewById(R.id.delivery_address_country_spinner);
        // Continue comes from the shared layout's address_continue_button, not the large continue
        // button the billing view uses.
        continueButton = findViewById(R.id.address_continue_button);

        clearButton = findViewById(R.id.address_clear_button);
        // Forced visible here, and nothing in this class hides it again.
        clearButton.setVisibility(VISIBLE);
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

    /**
     * id is passed to setSelection, so it is an adapter position, for example 0 for the first
     * country; hiding the spinner leaves the selection as it was.
     */
    public void setCountrySpinnerVisible(boolean visible, int id) {
        if (visible) {
            countrySpinnerContainer.setVisibility(VISIBLE);
            countrySpinner.setSelection(id);
        } else {
            countrySpinnerContainer.setVisibility(GONE);
        }
    }

    /**
     * Toggles the container rather than the button itself, so the button's own visibility is left
     * unchanged; the new-button toggle below works the same way.
     */
    public void setManualButtonContainerVisible(boolean visible) {
        if (visible) {
            manualButtonContainer.setVisibility(VISIBLE);
        } else {
            manualButtonContainer.setVisibility(GONE);
        }
    }

    public void setNewButtonContainerVisible(boolean visible) {
        if (visible) {
            newButtonContainer.setVisibility(VISIBLE);
        } else {
            newButtonContainer.setVisibility(GONE);
        }
    }

    public void setPostcodeLookupVisible(boolean visible) {
        if (visible) {
            postcodeLookupContainer.setVisibility(VISIBLE);
        } else {
            postcodeLookupContainer.setVisibility(GONE);
        }
    }

    @Override
    public void setContinueButtonClickListener(OnClickListener clickListener) {
        continueButton.setOnClickListener(clickListener);
    }

    public void setCountryListAdapter(CountrySelectorListAdapter countryListAdapter) {
        countrySpinner.setAdapter(countryListAdapter);
    }

    public void setCountryListSelectedAdapter(AdapterView.OnItemSelectedListener onItemSelectedListener) {
        countrySpinner.setOnItemSelectedListener(onItemSelectedListener);
    }

    public void setManualAddressButtonListener(OnClickListener onClickListener) {
        manualButton.setOnClickListener(onClickListener);
    }

    public void setNewAddressButtonListener(OnClickListener onClickListener) {
        newButton.setOnClickListener(onClickListener);
    }

}
