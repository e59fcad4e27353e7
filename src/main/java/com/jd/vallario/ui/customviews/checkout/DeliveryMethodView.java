/*
 * Hosts the delivery-method section of checkout: the constructor inflates a layout into this
 * frame, caches its main subviews and gives both RecyclerViews a vertical layout manager and a
 * divider decoration. A controller then fills them through the adapter setters, wires listeners,
 * reads inputs through the getters and switches parts on and off with the visibility setters.
 * showClosedSummary collapses the section to a summary of the chosen method and hides the options
 * list, country spinner, postcode lookup and both done buttons. Each visibility setter maps true
 * to VISIBLE and false to GONE, so hidden parts take no layout space.
 */
package com.jd.vallario.ui.customviews.checkout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.checkout.CountrySelectorListAdapter;
import com.jd.vallario.ui.checkout.DeliveryMessageAdapter;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.list.DeliveryOptionsAdapter;
import com.jd.vallario.ui.list.RecyclerItemDecoration;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

public class DeliveryMethodView extends FrameLayout {
    private LinearLayout closedContainer;
    private LoadingProgressView deliveryProgress;
    private Spinner deliveryCountrySpinner;
    private CustomButton deliveryMethodDoneButton;
    private CustomEditText postcodeInput;
    private CustomButton postcodeDoneButton;
    private LinearLayout countrySpinnerContainer;
    private RelativeLayout postcodeLookupContainer;
    private RecyclerView messageRecyclerView;
    private RecyclerView optionsList;

    /**
     * Every cached field is set here, so the public methods rely on delivery_method_view
     * containing each looked-up id with the expected view type.
     */
    public DeliveryMethodView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * Passing this view as the parent attaches the inflated children here. The findViewById calls
     * only succeed after that, and the recycler setup that follows needs the views they return.
     */
    private void initViews() {
        ((LayoutInflater) getContext().getSystemService("layout_inflater")).inflate(R.layout.delivery_method_view, this);

        this.deliveryProgress = (LoadingProgressView) findViewById(R.id.delivery_chooser_progress_container);
        this.countrySpinnerContainer = (LinearLayout) findViewById(R.id.order_details_delivery_chooser_country_spinner_container);
        this.optionsList = findViewById(R.id.delivery_options_list);
        this.closedContainer = (LinearLayout) findViewById(R.id.order_details_delivery_method_closed_container);
        this.messageRecyclerView = (RecyclerView) findViewById(R.id.delivery_message_recycler_view);
        this.deliveryCountrySpinner = (Spinner) findViewById(R.id.order_details_delivery_chooser_country_spinner);
        this.postcodeLookupContainer = (RelativeLayout) findViewById(R.id.order_details_postcode_lookup_container);
        this.postcodeInput = (CustomEditText) findViewById(R.id.order_details_store_lookup_postcode);
        this.postcodeDoneButton = (CustomButton) findViewById(R.id.order_details_store_location_button);
        this.deliveryMethodDoneButton = (CustomButton) findViewById(R.id.order_details_delivery_options_continue_button);

        setupMessageRecycler();
        setupOptionsRecycler();
    }

    /**
     * Only the layout manager and decoration are set here; the adapter arrives later through
     * setDeliveryMessageAdapter.
     */
    private void setupMessageRecycler() {
        RecyclerItemDecoration dividerItemDecoration =
                new RecyclerItemDecoration(getContext());
        this.messageRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        this.messageRecyclerView.setNestedScrollingEnabled(true);
        this.messageRecyclerView.addItemDecoration(dividerItemDecoration);
    }

    private void setupOptionsRecycler() {
        RecyclerItemDecoration dividerItemDecoration =
                new RecyclerItemDecoration(getContext());
        this.optionsList.setLayoutManager(new LinearLayoutManager(getContext()));
        this.optionsList.setNestedScrollingEnabled(true);
        this.optionsList.addItemDecoration(dividerItemDecoration);
    }

    /**
     * Each setter touches one part, so callers combine several calls to move between states;
     * showClosedSummary is the one method here that sets many parts at once.
     */
    public void setCountrySpinnerContainerVisible(boolean visible) {
        if (visible) {
            this.countrySpinnerContainer.setVisibility(VISIBLE);
        } else {
            this.countrySpinnerContainer.setVisibility(GONE);
        }
    }

    /**
     * Setting the adapter also reveals the message list, so callers need no separate visibility
     * call.
     */
    public void setDeliveryMessageAdapter(DeliveryMessageAdapter adapter) {
        this.messageRecyclerView.setAdapter(adapter);
        this.messageRecyclerView.setVisibility(VISIBLE);
    }

    /**
     * driverNotes decides the notes block: null hides it, and any other value, including an empty
     * string, shows it with that text. The price line is always hidden here. The view then shows
     * the summary container and hides the five other parts.
     */
    public void showClosedSummary(String name, String description, String driverNotes) {

        // These summary views are looked up on each call rather than cached in fields.
        CustomTextView deliveryMethodName = findViewById(R.id.order_details_delivery_method_closed_name);
        CustomTextView deliveryMethodDescription = (CustomTextView) findViewById(R.id.order_details_delivery_method_closed_description);
        CustomTextView deliveryMethodPrice = (CustomTextView) findViewById(R.id.order_details_delivery_method_closed_price);
        LinearLayout deliveryDrivers = (LinearLayout) findViewById(R.id.order_details_delivery_method_closed_driver_notes);

        if (driverNotes != null) {
            deliveryDrivers.setVisibility(VISIBLE);

            CustomTextView deliveryDriverNotes = (CustomTextView) findViewById(R.id.order_details_delivery_method_closed_driver_notes_description);
            deliveryDriverNotes.setText(driverNotes);
        } else {
            deliveryDrivers.setVisibility(GONE);
        }

        deliveryMethodName.setText(name);
        deliveryMethodDescription.setText(description);
        deliveryMethodPrice.setVisibility(GONE);

        setClosedContainerVisible(true);
        setOptionsListVisible(false);
        setCountrySpinnerContainerVisible(false);
        setPostcodeLookupVisible(false);
        setPostcodeDoneButtonVisible(false);
        setDeliveryMethodDoneButtonVisible(false);
    }

    public void setClosedContainerVisible(boolean visible) {
        if (visible) {
            this.closedContainer.setVisibility(VISIBLE);
        } else {
            this.closedContainer.setVisibility(GONE);
        }
    }

    public Spinner getDeliveryCountrySpinner() {
        return this.deliveryCountrySpinner;
    }

    public CustomButton getDeliveryMethodDoneButton() {
        return this.deliveryMethodDoneButton;
    }

    public RecyclerView getDeliveryOptionsList() {
        return this.optionsList;
    }

    public CustomButton getPostcodeDoneButton() {
        return this.postcodeDoneButton;
    }

    public CustomEditText getPostcodeInput() {
        return this.postcodeInput;
    }

    public void setDeliveryMethodDoneButtonVisible(boolean visible) {
        if (visible) {
            this.deliveryMethodDoneButton.setVisibility(VISIBLE);
        } else {
            this.deliveryMethodDoneButton.setVisibility(GONE);
        }
    }

    public void setOptionsListVisible(boolean visible) {
        if (visible) {
            this.optionsList.setVisibility(VISIBLE);
        } else {
            this.optionsList.setVisibility(GONE);
        }
    }

    public void setPostcodeLookupVisible(boolean visible) {

        if (visible) {
            this.postcodeLookupContainer.setVisibility(VISIBLE);
        } else {
            this.postcodeLookupContainer.setVisibility(GONE);
        }
    }

    public void setPostcodeDoneButtonVisible(boolean visible) {
        if (visible) {
            this.postcodeDoneButton.setVisibility(VISIBLE);
        } else {
            this.postcodeDoneButton.setVisibility(GONE);
        }
    }

    /**
     * position is compared with the index among the RecyclerView's currently attached children,
     * not with an adapter position. For example, position 2 checks the third attached row and
     * unchecks every other attached row. Rows that are not attached are left untouched, and the
     * method returns at the first null child.
     */
    public void setCheckboxSelected(int position) {
        for (int i = 0; i < this.optionsList.getChildCount(); i++) {
            View child = this.optionsList.getChildAt(i);
            if (child == null) {
                return;
            }
            // Every attached row must contain a CheckBox with this id.
            CheckBox checkBox = (CheckBox) child.findViewById(R.id.delivery_option_selected);
            if (i == position) {
                checkBox.setChecked(true);
            } else {
                checkBox.setChecked(false);
            }
        }
    }

    public void setDeliveryCountryAdapter(CountrySelectorListAdapter adapter) {
        this.deliveryCountrySpinner.setAdapter(adapter);
    }

    /**
     * Only the loading view changes here; all other parts keep their current visibility.
     */
    public void setDeliveryMethodProgressIndicator(boolean visible) {
        if (visible) {
            this.deliveryProgress.setVisibility(VISIBLE);
        } else {
            this.deliveryProgress.setVisibility(GONE);
        }
    }

    public void setDeliveryOptionsListAdapter(DeliveryOptionsAdapter adapter) {
        this.optionsList.setAdapter(adapter);
    }

    /**
     * The button is found on each call, and setOnClickListener replaces any listener set on it
     * before.
     */
    public void setDriverNotesEditButtonListener(View.OnClickListener listener) {
        CustomButton driverNotesEditButton = (CustomButton) findViewById(R.id.order_details_delivery_method_closed_driver_notes_edit_button);
        driverNotesEditButton.setOnClickListener(listener);
    }

    public void setEditButtonListener(View.OnClickListener listener) {
        CustomButton editButton = (CustomButton) findViewById(R.id.order_details_delivery_method_closed_edit_button);
        editButton.setOnClickListener(listener);
    }

    /**
     * A null postcode leaves the current input text unchanged rather than clearing it.
     */
    public void setInputPostCode(String postCode) {
        if (this.postcodeInput != null && postCode != null) {
            this.postcodeInput.setText(postCode);
        }
    }

    /**
     * position is an index into the adapter passed to setDeliveryCountryAdapter.
     */
    public void setSeletedDeliveryCountry(int position) {
        this.deliveryCountrySpinner.setSelection(position);
    }
}
