/*
 * Binds a permission prompt's title, two description texts and next button, found by id, and
 * passes them with the root to LocationServiceDialogBinding. Nothing here observes data or keeps
 * variables, so a rebind only resets the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

public class PermissionBinding extends LocationServiceDialogBinding {

    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 4, with slot 0 the root; the constructor reads them by these numbers.
        sViewsWithIds.put(R.id.permission_title, 1);
        sViewsWithIds.put(R.id.permission_description, 2);
        sViewsWithIds.put(R.id.permission_description_text, 3);
        sViewsWithIds.put(R.id.next_button, 4);
    }

    public PermissionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private PermissionBinding(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // Arguments follow the base constructor's order: button (slot 4), root (0), the two
        // description views (2, 3), then title (1). The slot numbers in the static table must stay
        // in step with these indexes.
        super(bindingComponent, root, 0, (CustomButton) bindings[4], (ConstraintLayout) bindings[0], (CustomTextView) bindings[2], (CustomTextView) bindings[3], (CustomTextView) bindings[1]);
        this.mDirtyFlags = -1L;
        // rootLayout is the inherited field; only the root's tag is cleared here.
        this.rootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0 is the only flag; hasPendingBindings stays true until executeBindings resets
            // it.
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
        // Accepts any id without keeping the value.
        return true;
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
