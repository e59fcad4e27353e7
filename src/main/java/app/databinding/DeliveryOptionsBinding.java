/*
 * Finds the nineteen views of the delivery-options layout and hands them to
 * DeliveryOptionsBaseBinding. Slot 0 is the root, and the static table fixes slots 1 to 18 for the
 * rest by resource id. It binds no variables or observables, so its rebind pass only clears the
 * dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.customviews.checkout.DeliveryMethodView;
import com.jd.vallario.ui.customviews.checkout.StoreDeliveryView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

public class DeliveryOptionsBinding extends DeliveryOptionsBaseBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Each value is the view's slot in the array from mapBindings. The constructor reads slots
        // by these numbers, so changing one here means changing the matching index there.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.iv_close, 1);
        sViewsWithIds.put(R.id.order_details_store_delivery_card_view, 2);
        sViewsWithIds.put(R.id.order_details_store_delivery_view, 3);
        sViewsWithIds.put(R.id.order_details_delivery_method_card_view, 4);
        sViewsWithIds.put(R.id.order_details_delivery_method_view, 5);
        sViewsWithIds.put(R.id.selection_layout, 6);
        sViewsWithIds.put(R.id.delivery_checkbox_option, 7);
        sViewsWithIds.put(R.id.pickup_checkbox_option, 8);
        sViewsWithIds.put(R.id.layout_delivery, 9);
        sViewsWithIds.put(R.id.tv_delivery_header, 10);
        sViewsWithIds.put(R.id.tv_delivery_subheader, 11);
        sViewsWithIds.put(R.id.layout_cnc, 12);
        sViewsWithIds.put(R.id.tv_cnc_header, 13);
        sViewsWithIds.put(R.id.tv_cnc_subheader, 14);
        sViewsWithIds.put(R.id.view_divider, 15);
        sViewsWithIds.put(R.id.delivery_options_continue_button, 16);
        sViewsWithIds.put(R.id.spinner, 17);
        sViewsWithIds.put(R.id.home_delivery_button, 18);
    }

    public DeliveryOptionsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // 19 slots: the root plus the 18 ids in the table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }

    private DeliveryOptionsBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Example trace: R.id.delivery_options_continue_button is slot 16 and becomes
        // continueButton. R.id.home_delivery_button, slot 18, becomes homeDeliveryButton, and
        // R.id.view_divider, slot 15, becomes the plain View dividerView.
        super(bindingComponent, root, 0, (CheckBox) bindings[7], (CustomButton) bindings[16], (CustomButton) bindings[18], (ImageView) bindings[1], (LinearLayout) bindings[12], (LinearLayout) bindings[9], (ConstraintLayout) bindings[0], (CardView) bindings[4], (DeliveryMethodView) bindings[5], (CardView) bindings[2], (StoreDeliveryView) bindings[3], (CheckBox) bindings[8], (ConstraintLayout) bindings[6], (LoadingProgressView) bindings[17], (CustomTextView) bindings[13], (CustomTextView) bindings[14], (CustomTextView) bindings[10], (CustomTextView) bindings[11], (View) bindings[15]);
        this.mDirtyFlags = -1L;
        // Only the root has its tag cleared; every other view is located through sViewsWithIds.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag this binding uses.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        // Returns true for any id without storing the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // No bound expressions exist, so the pass just clears the flag, after which
        // hasPendingBindings returns false.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
