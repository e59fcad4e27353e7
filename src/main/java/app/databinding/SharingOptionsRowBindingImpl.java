/*
 * Generated binding that keeps the label colour in step with a ShareToStoryViewModel. Setting the
 * model or invalidating marks dirty bits, and the base class then schedules executeBindings. That
 * method reads the model's lightScheme observable and registers it as watched field 0, so later
 * changes return through onFieldChange. It then sets the text colour.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.banners.views.sharestory.ShareToStoryViewModel;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

/**
 * Binds {@code sharing_options_row}: one app a story can be shared to (icon and label, set by the adapter); the label
 * follows the story's colour scheme (black on the light scheme, white on the dark one).
 */
public class SharingOptionsRowBindingImpl extends SharingOptionsRowBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout rootLayout;

    public SharingOptionsRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills an array of 3 views: the root layout at index 0,
        // the icon at 1 and the label at 2, which the private constructor casts in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private SharingOptionsRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: one watched field, the lightScheme observable,
        // registered at slot 0 in executeBindings.
        super(bindingComponent, root, 1
            , (ImageView) bindings[1]
            , (CustomTextView) bindings[2]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // Clearing the tags removes the binding markers the layout put on these views, once the
        // views have been found.
        this.rootLayout.setTag(null);
        this.icon.setTag(null);
        this.label.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first executeBindings sets the label colour even before a
        // model is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit. It replaces rather than merges any bits already set;
                // any nonzero value makes executeBindings run its branch.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 5 is the row's view model variable (see SharingOptionViewHolder)
        if (5 == variableId) {
            setViewModel((ShareToStoryViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable ShareToStoryViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x2 marks the model itself as changed; ORing it keeps a pending lightScheme change
            // (0x1).
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelLightScheme((ObservableField<Boolean>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelLightScheme(ObservableField<Boolean> ViewModelLightScheme, int fieldId) {
        // Field id 0 means the observable's whole value changed, so only that case sets bit 0x1;
        // returning true makes the base class rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a change that arrives during
            // binding sets new bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableField<Boolean> viewModelLightScheme = null;
        boolean viewModelLightSchemeGet = false;
        int labelTextColor = 0;
        ShareToStoryViewModel viewModel = mViewModel;

        // 0x7 covers all three bits, so any change re-reads the observable. For example, flags of
        // 0x1 after lightScheme becomes true give a black labelTextColor.
        if ((dirtyFlags & 0x7L) != 0) {

                if (viewModel != null) {
                    // read viewModel.lightScheme
                    viewModelLightScheme = viewModel.getLightScheme();
                }
                // Registering slot 0 moves the listener to the current model's observable, or
                // drops it when the model is null, so an observable from a replaced model no
                // longer updates this row.
                updateRegistration(0, viewModelLightScheme);

                // read viewModel.lightScheme.get()
                viewModelLightSchemeGet = safeUnbox(viewModelLightScheme != null ? viewModelLightScheme.get() : null);
                labelTextColor = (viewModelLightSchemeGet)
                        ? getColorFromResource(label, R.color.black) : getColorFromResource(label, R.color.white);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            this.label.setTextColor(labelTextColor);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
