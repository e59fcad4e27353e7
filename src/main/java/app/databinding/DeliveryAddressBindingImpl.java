/*
 * Locates the views of the address form and hands them to the base class without binding any data.
 * There are no variables or observables, so executeBindings only clears the dirty state. Each
 * non-root view is found by resource id through sViewsWithIds, and the array that mapBindings
 * returns is cast slot by slot into the base constructor. The dirty flag still follows the usual
 * cycle: invalidateAll sets it, hasPendingBindings reports it and executeBindings clears it.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.scotts.menswear.R;

public class DeliveryAddressBindingImpl extends DeliveryAddressBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps each of 39 view ids to a slot from 1 to 39 of the 40-entry bindings array. No id is
     * mapped to slot 0, which holds the root CardView.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.delivery_address_spinner_title, 1);
        sViewsWithIds.put(R.id.delivery_address_country_spinner_container, 2);
        sViewsWithIds.put(R.id.delivery_address_country_spinner, 3);
        sViewsWithIds.put(R.id.delivery_postcode_lookup_container, 4);
        sViewsWithIds.put(R.id.delivery_postcode_lookup_extra, 5);
        sViewsWithIds.put(R.id.delivery_postcode_lookup, 6);
        sViewsWithIds.put(R.id.delivery_address_lookup_postcode, 7);
        sViewsWithIds.put(R.id.delivery_address_lookup_button, 8);
        sViewsWithIds.put(R.id.delivery_address_spinner_container, 9);
        sViewsWithIds.put(R.id.delivery_address_spinner_border_container, 10);
        sViewsWithIds.put(R.id.delivery_address_spinner, 11);
        sViewsWithIds.put(R.id.delivery_address_manual_button_container, 12);
        sViewsWithIds.put(R.id.delivery_address_manual_button, 13);
        sViewsWithIds.put(R.id.delivery_address_new_button_container, 14);
        sViewsWithIds.put(R.id.delivery_address_new_button, 15);
        sViewsWithIds.put(R.id.delivery_address_predictive_container, 16);
        sViewsWithIds.put(R.id.delivery_address_predictive_input, 17);
        sViewsWithIds.put(R.id.delivery_address_predictive_input_manual_button, 18);
        sViewsWithIds.put(R.id.order_details_delivery_address_edit_container, 19);
        sViewsWithIds.put(R.id.order_details_delivery_address_first_name, 20);
        sViewsWithIds.put(R.id.order_details_delivery_address_address_last_name, 21);
        sViewsWithIds.put(R.id.order_details_delivery_address_address_1, 22);
        sViewsWithIds.put(R.id.order_details_delivery_address_address_2, 23);
        sViewsWithIds.put(R.id.order_details_delivery_address_town, 24);
        sViewsWithIds.put(R.id.order_details_delivery_address_county, 25);
        sViewsWithIds.put(R.id.customer_create_step2_delivery_address_postcode_container, 26);
        sViewsWithIds.put(R.id.order_details_delivery_address_postcode, 27);
        sViewsWithIds.put(R.id.order_details_delivery_address_clear_button, 28);
        sViewsWithIds.put(R.id.order_details_delivery_address_continue_button, 29);
        sViewsWithIds.put(R.id.order_details_delivery_address_closed_container, 30);
        sViewsWithIds.put(R.id.order_details_delivery_address_name_saved, 31);
        sViewsWithIds.put(R.id.order_details_delivery_address_address_1_saved, 32);
        sViewsWithIds.put(R.id.order_details_delivery_address_address_2_saved, 33);
        sViewsWithIds.put(R.id.order_details_delivery_address_address_town_saved, 34);
        sViewsWithIds.put(R.id.order_details_delivery_address_address_county_saved, 35);
        sViewsWithIds.put(R.id.order_details_delivery_address_address_postcode_saved, 36);
        sViewsWithIds.put(R.id.order_details_delivery_address_address_country_saved, 37);
        sViewsWithIds.put(R.id.order_details_delivery_address_closed_edit_button, 38);
        sViewsWithIds.put(R.id.order_details_delivery_address_progress_container, 39);
    }

    public DeliveryAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 40 is the array size: slot 0 for the root plus the 39 slots mapped above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 40, sIncludes, sViewsWithIds));
    }
    private DeliveryAddressBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base receives 0 observable slots because nothing here is watched. The casts must
        // follow the base constructor's parameter order; for example, slot 26 goes first as
        // postcodeContainer, and slot 0 becomes rootCard.
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[26]
            , (android.widget.Spinner) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.jd.vallario.util.CustomButton) bindings[8]
            , (com.jd.vallario.util.CustomEditText) bindings[7]
            , (com.jd.vallario.util.CustomButton) bindings[13]
            , (android.widget.RelativeLayout) bindings[12]
            , (com.jd.vallario.util.CustomButton) bindings[15]
            , (android.widget.RelativeLayout) bindings[14]
            , (android.widget.LinearLayout) bindings[16]
            , (com.jd.vallario.util.CustomAutoCompleteTextView) bindings[17]
            , (com.jd.vallario.util.CustomButton) bindings[18]
            , (android.widget.Spinner) bindings[11]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.LinearLayout) bindings[9]
            , (com.jd.vallario.util.CustomTextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.RelativeLayout) bindings[5]
            , (com.jd.vallario.util.CustomEditText) bindings[22]
            , (com.jd.vallario.util.CustomTextView) bindings[32]
            , (com.jd.vallario.util.CustomEditText) bindings[23]
            , (com.jd.vallario.util.CustomTextView) bindings[33]
            , (com.jd.vallario.util.CustomTextView) bindings[37]
            , (com.jd.vallario.util.CustomTextView) bindings[35]
            , (com.jd.vallario.util.CustomEditText) bindings[21]
            , (com.jd.vallario.util.CustomTextView) bindings[36]
            , (com.jd.vallario.util.CustomTextView) bindings[34]
            , (com.jd.vallario.util.CustomButton) bindings[28]
            , (android.widget.LinearLayout) bindings[30]
            , (com.jd.vallario.util.CustomButton) bindings[38]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (com.jd.vallario.util.CustomButton) bindings[29]
            , (com.jd.vallario.util.CustomEditText) bindings[25]
            , (android.widget.LinearLayout) bindings[19]
            , (com.jd.vallario.util.CustomEditText) bindings[20]
            , (com.jd.vallario.util.CustomTextView) bindings[31]
            , (com.jd.vallario.util.CustomEditText) bindings[27]
            , (android.widget.FrameLayout) bindings[39]
            , (com.jd.vallario.util.CustomEditText) bindings[24]
            );
        // Only the root's tag is cleared, because every other view was found by id.
        this.rootCard.setTag(null);
        setRootTag(root);
        // Sets the flag to 1 and requests a rebind, so hasPendingBindings is true until the first
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There are no expressions to evaluate, so clearing the flag under the lock is the whole
        // rebind. This ends the pending state that hasPendingBindings reports.
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces any earlier value with 0x1. During construction, this overwrites the
            // all-ones starting value of dirtyFlags.
            dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is ever registered, since the base receives 0 slots, so no field change
        // can request a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    // dirty flag
    private  long dirtyFlags = 0xffffffffffffffffL;
}
