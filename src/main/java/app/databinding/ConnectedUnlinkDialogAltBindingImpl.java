/*
 * Maps the unlink dialog layout's views into the base class fields and a private root field, with
 * no bound expressions. Nothing is observed, so a rebind pass only clears the dirty flag. The
 * views are located once through the static id table and then simply kept as references.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.scotts.menswear.R;

public class ConnectedUnlinkDialogAltBindingImpl extends ConnectedUnlinkDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each id gets a fixed slot from 1 to 7; slot 0 is the root, so mapBindings is asked for 8
        // slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.parent, 1);
        sViewsWithIds.put(R.id.unlink_title, 2);
        sViewsWithIds.put(R.id.unlink_description, 3);
        sViewsWithIds.put(R.id.product_recycleview, 4);
        sViewsWithIds.put(R.id.unlink_privacy_policy, 5);
        sViewsWithIds.put(R.id.cancel_button, 6);
        sViewsWithIds.put(R.id.unlink_button, 7);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public ConnectedUnlinkDialogAltBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private ConnectedUnlinkDialogAltBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the casts are ordered by the base constructor's parameters, for
        // example slot 6 (cancel_button) first and slot 1 (parent) second.
        super(bindingComponent, root, 0
            , (com.jd.vallario.util.CustomButton) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (com.jd.vallario.util.CustomButton) bindings[7]
            , (com.jd.vallario.util.CustomTextView) bindings[3]
            , (com.jd.vallario.util.CustomTextView) bindings[5]
            , (com.jd.vallario.util.CustomTextView) bindings[2]
            );
        // The root ConstraintLayout is in slot 0 and is kept in this class, not in the base.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // With no expressions, 0x1 is the only flag and just marks a pending pass.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // True only between a rebind request and the next executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // There is nothing to write, so the pass only clears the flag, after which
        // hasPendingBindings reports false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
