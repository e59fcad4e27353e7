/*
 * Fills the checkout layout's view fields from an inflated layout and takes a CheckoutActivity as
 * its single variable, yet binds no expressions: executeBindings only clears the dirty flag. Views
 * are located through the id table into nine slots, with the root at slot 0, and stored through
 * the base constructor.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.vallario.ui.ProgressSpinnerGrey;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

public class CheckoutBinding extends CheckoutBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 1 to 8 are found by id; slot 0 is the root, hence nine slots in mapBindings.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.checkout_drawer_layout, 1);
        sViewsWithIds.put(R.id.coordinatorLayout, 2);
        sViewsWithIds.put(R.id.appBarLayout, 3);
        sViewsWithIds.put(R.id.checkout_toolbar, 4);
        sViewsWithIds.put(R.id.checkout_toolbar_title, 5);
        sViewsWithIds.put(R.id.checkout_content_frame, 6);
        sViewsWithIds.put(R.id.basket_spinner, 7);
        sViewsWithIds.put(R.id.basket_loading_progress, 8);
    }

    private long mDirtyFlags = -1L;

    public CheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private CheckoutBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable slots, so no field change is ever routed to onFieldChange. The root at
        // slot 0 is passed as checkoutFragment.
        super(bindingComponent, root, 0
                , (AppBarLayout) bindings[3]

                , (ProgressSpinnerGrey) bindings[8]
                , (FrameLayout) bindings[7]
                , (FrameLayout) bindings[6]

                , (DrawerLayout) bindings[1]
                , (RelativeLayout) bindings[0]
                , (Toolbar) bindings[4]

                , (CustomTextView) bindings[5]
                , (CoordinatorLayout) bindings[2]

        );
        // Clears the root's layout tag once it is held in a field, then setRootTag records this
        // binding on the root view.
        this.checkoutFragment.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 1 is the only variable accepted; other ids return false.
        if (1 == variableId) {
            setActivity((CheckoutActivity) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the reference without setting a dirty bit or requesting a rebind, since
     * executeBindings reads nothing from it.
     */
    public void setActivity(CheckoutActivity Activity) {
        this.mActivity = Activity;
    }
    @Override
    protected void executeBindings() {
        // Reset all dirty flags
        synchronized(this) {
            // With no expressions to apply, a rebind only zeroes the flags, and hasPendingBindings
            // turns false after the first pass.
            mDirtyFlags = 0;
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the only flag used; any nonzero value keeps hasPendingBindings true.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


}
