/*
 * Updates an image view from two observable strings on an ImageModuleViewModel by passing both to
 * ImageBindingAdapter.bindImage. setViewModel, a set on either field through onFieldChange, and
 * invalidateAll each OR a bit into mDirtyFlags and request a rebind. executeBindings then takes
 * and clears the bits, re-registers both fields and redraws the image, because every bit falls
 * inside its single mask 0xf.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewModel;
import images.ImageBindingAdapter;

public class ImageModuleBinding extends ImageModuleBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * No id table: mapBindings fills both slots from the views' layout tags.
     */
    private static final SparseIntArray sViewsWithIds = null;
    // views
    private final LinearLayout mboundView0;
    // flags: 0x1 secondary text, 0x2 primary text, 0x4 view model, 0x8 invalidate all
    private long mDirtyFlags = -1L;

    public ImageModuleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Two slots: the root LinearLayout at 0 and the image view at 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ImageModuleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for itemSecondaryText and 1 for itemPrimaryText, as registered
        // in executeBindings.
        super(bindingComponent, root, 2
                , (ImageView) bindings[1]

        );
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        // 0x8 lies inside mask 0xf, so invalidation rereads both fields and redraws the image.
        synchronized(this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }
    /**
     * Slot 0 holds itemSecondaryText and slot 1 itemPrimaryText, so onTitleChanged handles the
     * secondary field and onSubtitleChanged the primary one.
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
     * Only fieldId 0, a whole-value set, marks bit 0x1; other ids return false and cause no
     * rebind.
     */
    private boolean onTitleChanged(androidx.databinding.ObservableField<String> ItemPrimaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Marks bit 0x2 under the same fieldId rule.
     */
    private boolean onSubtitleChanged(androidx.databinding.ObservableField<String> ItemSecondaryText, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 6 is the only variable accepted; any other id returns false, and a wrong value type
     * throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (6 == variableId) {
            setViewModel((ImageModuleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Bit 0x4 plus notifyPropertyChanged and requestRebind: the new model's fields are read and
     * registered on the next pass.
     */
    public void setViewModel(ImageModuleViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        // The flags are copied and cleared together under the lock, so a set that lands mid-bind
        // triggers another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final ImageModuleViewModel viewModel = mViewModel;
        String valueSubtitle = null;
        androidx.databinding.ObservableField<String> itemSecondaryText = null;
        androidx.databinding.ObservableField<String> itemPrimaryText = null;
        java.lang.String valueTitle = null;

        // Any of the four bits rebinds everything because one adapter call uses both strings; a
        // change to only one field still resends both.
        if ((dirtyFlags & 0xfL) != 0) {

                if (viewModel != null) {
                    // read viewModel.getItemSecondaryText() and viewModel.getItemPrimaryText()
                    itemSecondaryText = viewModel.getItemSecondaryText();
                    itemPrimaryText = viewModel.getItemPrimaryText();
                }
                // Registration follows the current model's fields; with a null model both fields
                // and both values stay null.
                updateRegistration(0, itemSecondaryText);
                updateRegistration(1, itemPrimaryText);

                if (itemSecondaryText != null) {
                    // read viewModel.getItemSecondaryText().get()
                    valueSubtitle = itemSecondaryText.get();
                }
                if (itemPrimaryText != null) {
                    // read viewModel.getItemPrimaryText().get()
                    valueTitle = itemPrimaryText.get();
                }
        }
        if ((dirtyFlags & 0xfL) != 0) {
            // valueTitle comes from the primary field and valueSubtitle from the secondary one.
            // Example: a set on the secondary field sets 0x1, 0x1 & 0xf is nonzero, and bindImage
            // runs again with both current strings.
            ImageBindingAdapter.bindImage(this.imageView, valueTitle, valueSubtitle);
        }
    }
}
