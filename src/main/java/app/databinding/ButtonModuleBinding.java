/*
 * Binds a view model's two observable strings to two text views and shows each text only when it
 * has more than one character. Changes arrive three ways: setViewModel, a set on either observed
 * field through onFieldChange, or invalidateAll. Each one ORs a bit into mDirtyFlags and asks for
 * a rebind. executeBindings then takes and clears those bits under the lock and refreshes only the
 * text whose mask matches, so a change to one field leaves the other view untouched.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import com.jd.vallario.ui.home.tab.module.button.ButtonModuleViewModel;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

public class ButtonModuleBinding extends ButtonModuleBaseBinding {

    /**
     * No included layouts, so mapBindings builds no nested bindings for this layout.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Slot 3 is the only slot filled by view id; slots 0 to 2 are not listed in this table.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout, 3);
    }

    // views
    private final ConstraintLayout mboundView0;
    // flags: 0x1 primary text, 0x2 secondary text, 0x4 view model, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public ButtonModuleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Four slots: the root, the two text views at 1 and 2, and the view with id layout at 3,
        // matching the indices cast in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ButtonModuleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding registers, 0 and 1 in
        // executeBindings. The casts must follow the base constructor's parameter order.
        super(bindingComponent, root, 2
                , (CustomTextView) bindings[2]

                , (LinearLayout) bindings[3]
                , (CustomTextView) bindings[1]

        );
        // Clears the layout tags that located these views once they are held in fields.
        this.secondaryText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.primaryText.setTag(null);
        setRootTag(root);
        // Sets the invalidate-all bit so the first executeBindings fills both texts.
        invalidateAll();
    }
    /**
     * Any set bit means a rebind is still owed; the initial -1 keeps this true even before
     * invalidateAll runs.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    /**
     * Assigns rather than ORs 0x8; because 0x8 lies in both masks 0xd and 0xe, the next pass
     * rereads and rebinds both texts.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }
    /**
     * localFieldId is the slot given to updateRegistration: 0 for the primary field, 1 for the
     * secondary. Returning true tells the framework a rebind is needed; any other slot returns
     * false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onTitleChanged((androidx.databinding.ObservableField) object, fieldId);
            case 1 :
                return onSubtitleChanged((androidx.databinding.ObservableField) object, fieldId);
        }
        return false;
    }
    /**
     * Only fieldId 0, which an ObservableField reports when its value is set, marks the primary
     * bit. Since 0x1 & 0xd is nonzero while 0x1 & 0xe is zero, the next pass updates only the
     * primary view.
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<String> TitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Same rule for the secondary field; bit 0x2 falls only in mask 0xe.
     */
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<String> SubtitleText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Variable id 6 is the only one accepted; any other id returns false so the caller knows this
     * layout has no such variable. A value that is not a ButtonModuleViewModel throws
     * ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((ButtonModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 lies in both masks, so a new model refreshes both texts. notifyPropertyChanged
     * informs observers of this binding, and requestRebind schedules executeBindings.
     */
    public void setViewModel(ButtonModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // Copying and zeroing the flags inside the lock means a field change arriving while this
        // method runs sets fresh bits and gets its own rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ButtonModuleViewModel viewModel = mViewModel;
        String valuePrimaryText = null;
        String valueSecondaryText = null;
        int primaryTextVISIBLEGONE = 0;
        int secondaryTextVISIBLEGONE = 0;
        androidx.databinding.ObservableField<String> primaryText = null;
        androidx.databinding.ObservableField<String> secondaryText = null;

        // 0xf is the union of all four bits; 0xd covers primary, model and invalidate-all, and 0xe
        // covers secondary, model and invalidate-all.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getPrimaryText()
                    primaryText = viewModel.getPrimaryText();
                }
                // Re-registering on every pass keeps slot 0 pointed at the current model's primary
                // field, so a replaced model's old field stops triggering rebinds here.
                updateRegistration(0, primaryText);

                if (primaryText != null) {
                    valuePrimaryText = primaryText.get();
                }

                // the primary text is only shown when it is longer than one character
                boolean booleanViewModelPrimaryTextLengthPrimaryTextVISIBLEGONE =
                        ((valuePrimaryText != null) ? valuePrimaryText.length() : 0) > 1;
                if((dirtyFlags & 0xdL) != 0) {
                    if(booleanViewModelPrimaryTextLengthPrimaryTextVISIBLEGONE) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }

                // Example: null gives length 0 and "A" gives 1, both GONE; "OK" gives 2 and
                // VISIBLE.
                primaryTextVISIBLEGONE = ((booleanViewModelPrimaryTextLengthPrimaryTextVISIBLEGONE) ? (View.VISIBLE) : (View.GONE));
            }
            if ((dirtyFlags & 0xeL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getSecondaryText()
                    secondaryText = viewModel.getSecondaryText();
                }
                // Slot 1 tracks the secondary field the same way slot 0 tracks the primary one.
                updateRegistration(1, secondaryText);

                if (secondaryText != null) {
                    valueSecondaryText = secondaryText.get();
                }

                // the secondary text is only shown when it is longer than one character
                boolean booleanViewModelSecondaryTextLengthSecondaryTextVISIBLEGONE =
                        ((valueSecondaryText != null) ? valueSecondaryText.length() : 0) > 1;
                if((dirtyFlags & 0xeL) != 0) {
                    if(booleanViewModelSecondaryTextLengthSecondaryTextVISIBLEGONE) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }

                secondaryTextVISIBLEGONE = ((booleanViewModelSecondaryTextLengthSecondaryTextVISIBLEGONE) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // Each view is written only under the mask that computed its values, so the unread
        // defaults (null text, visibility 0) never reach a view whose field did not change.
        if ((dirtyFlags & 0xeL) != 0) {
            this.secondaryText.setVisibility(secondaryTextVISIBLEGONE);
            TextViewBindingAdapter.setText(this.secondaryText, valueSecondaryText);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            this.primaryText.setVisibility(primaryTextVISIBLEGONE);
            TextViewBindingAdapter.setText(this.primaryText, valuePrimaryText);
        }
    }
}
