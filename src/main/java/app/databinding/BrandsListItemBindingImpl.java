/*
 * Binds one brand row to an item view model: the name from getName goes into the title, the
 * observable text from getSectionLetter into the subtitle, and the observable boolean from
 * getSelected decides whether the subtitle shows. A watched-field change or a new view model ORs a
 * bit into mDirtyFlags (0x1 selected field, 0x2 letter field, 0x4 new model, 0x8 full) and
 * requests a rebind. executeBindings clears those bits and refreshes only the matching views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.presentation.brands.adapter.BrandsListItemViewModel;

public class BrandsListItemBindingImpl extends BrandsListItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Both are null: there are no included layouts and no views mapped by id alone.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;

    public BrandsListItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the row's root layout at 0 and the two text views at 1 and 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private BrandsListItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots, one for each watched field; bindings[2] becomes title and
        // bindings[1] subtitle, following the base constructor's parameter order.
        super(bindingComponent, root, 2
            , (com.jd.vallario.util.CustomTextView) bindings[2]
            , (com.jd.vallario.util.CustomTextView) bindings[1]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.title.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // Starts with the full bit so the first pass writes all three view properties; with no
        // model yet, both texts are null and the subtitle is INVISIBLE.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 6 goes to setItemViewModel; every other id returns false and changes
        // nothing.
        if (6 == variableId) {
            setItemViewModel((BrandsListItemViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemViewModel(@Nullable BrandsListItemViewModel ItemViewModel) {
        this.viewModel = ItemViewModel;
        synchronized(this) {
            // Bit 0x4 is in all three masks, so swapping the model rereads the name, both fields
            // and their registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the getSelected field and slot 1 the getSectionLetter field, in step with
        // the updateRegistration calls in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelVisible((androidx.databinding.ObservableField<java.lang.Boolean>) object, fieldId);
            case 1 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelVisible(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelVisible, int fieldId) {
        // Only property id 0, a change to the whole field value, dirties the binding.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags under the lock lets changes made during this pass set
            // new bits instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelVisibleViewVISIBLEViewINVISIBLE = 0;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelVisible = null;
        boolean viewModelVisibleGet = false;
        java.lang.String viewModelATitle = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        java.lang.String viewModelSubtitleGet = null;
        BrandsListItemViewModel viewModel = this.viewModel;

        if ((dirtyFlags & 0xfL) != 0) {


                // 0xc is only the new-model and full bits: getName is a plain value with no
                // observer, so a name change inside the same model shows only after the model is
                // set again or invalidateAll runs.
                if ((dirtyFlags & 0xcL) != 0) {

                    // read viewModel != null
                    boolean viewModelJavaLangObjectNull = false;
                    // read viewModel.a
                    java.lang.String viewModelATitle_1 = null;


                    viewModelJavaLangObjectNull = (viewModel) != (null);


                    if (viewModelJavaLangObjectNull) {


                        viewModelATitle_1 = viewModel.getName();
                    }
                    viewModelATitle = viewModelATitle_1;
                }


                // 0xd adds the selection bit 0x1; for example a selection change alone gives 0x1,
                // which rereads only this field and skips the name and the letter.
                if ((dirtyFlags & 0xdL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.visible
                            viewModelVisible = viewModel.getSelected();
                        }
                        // Registering every pass follows the current model's field; a null model
                        // or field leaves slot 0 with nothing watched.
                        updateRegistration(0, viewModelVisible);


                        if (viewModelVisible != null) {
                            // read viewModel.visible.get()
                            viewModelVisibleGet = safeUnbox(viewModelVisible.get());
                        }
                    if((dirtyFlags & 0xdL) != 0) {
                        if(viewModelVisibleGet) {
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x10L;
                        }
                    }
                        // read viewModel.visible.get() ? View.VISIBLE : View.INVISIBLE
                    viewModelVisibleViewVISIBLEViewINVISIBLE = ((viewModelVisibleGet) ? (android.view.View.VISIBLE) : (android.view.View.INVISIBLE));
                }
                if ((dirtyFlags & 0xeL) != 0) {


                        if (viewModel != null) {
                            // read viewModel.subtitle
                            viewModelSubtitle = viewModel.getSectionLetter();
                        }
                        updateRegistration(1, viewModelSubtitle);


                        // No unboxing here: a null string is passed as it is to setText.
                        if (viewModelSubtitle != null) {
                            // read viewModel.subtitle.get()
                            viewModelSubtitleGet = viewModelSubtitle.get();
                        }
                }
        }
        // Text and visibility use separate masks, so the subtitle text and its visibility can
        // update independently of each other.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelATitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitleGet);
        }
        // INVISIBLE rather than GONE keeps the subtitle's space in the row when the selection
        // field is false.
        if ((dirtyFlags & 0xdL) != 0) {

            this.subtitle.setVisibility(viewModelVisibleViewVISIBLEViewINVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
