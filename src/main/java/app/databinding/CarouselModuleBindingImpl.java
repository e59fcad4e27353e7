/*
 * Keeps a carousel module's two text views in step with a view model's primary and secondary
 * ObservableField<String> values, showing each text only when it is longer than one character.
 * Setting the view model, or a change in either observed field, ORs bits into mDirtyFlags under
 * the instance lock and requests a rebind. executeBindings later snapshots and clears those bits
 * and refreshes only the views whose bits are set. Observed fields live in two local slots, 0 for
 * the primary text and 1 for the secondary, which onFieldChange maps back to flag bits.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import androidx.databinding.adapters.TextViewBindingAdapter;

public class CarouselModuleBindingImpl extends CarouselModuleBinding {

    /**
     * No included layouts, so mapBindings receives null for that argument.
     */
    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to fixed slots in the bindings array: layout to 3, viewpager to 4 and
     * tab_layout to 5. No expression in executeBindings writes to these views.
     */
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.layout, 3);
        viewsWithIds.put(R.id.viewpager, 4);
        viewsWithIds.put(R.id.tab_layout, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * mapBindings walks the inflated tree and fills a six-slot array before the private
     * constructor casts its entries. Slot 0 is the root, and slots 1 and 2 are the text views the
     * bind pass writes to.
     */
    public CarouselModuleBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private CarouselModuleBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observable slots, one per ObservableField read in executeBindings.
        // Array entries are cast in the order of the superclass constructor's parameters, so slot
        // 2 becomes headerTitle and slot 1 subtitleText.
        super(bindingComponent, root, 2
            , (CustomTextView) bindings[2]
            , (FrameLayout) bindings[3]
            , (TabLayout) bindings[5]
            , (CustomTextView) bindings[1]
            , (ViewPager2) bindings[4]
            );
        // Tags on the bound views and on the root are cleared once mapping has used them, so the
        // views carry no leftover tag.
        this.headerTitle.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleText.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // Schedules the first full bind, replacing the all-ones initial flag value with the single
        // invalidate-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // The bits are assigned rather than ORed, because bit 3 on its own already selects every
        // branch through masks 0xd and 0xe.
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    /**
     * Reports pending work while any bit, including invalidate-all, remains set. executeBindings
     * is the only place shown that clears the bits.
     */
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
        // Only variable id 6 is handled, the same id setViewModel passes to notifyPropertyChanged.
        // Any other id leaves state untouched and returns false.
        if (6 == variableId) {
            setViewModel((com.jd.vallario.ui.home.tab.module.carousel.CarouselModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the view model and sets bit 0x4. That bit falls in both masks 0xd and 0xe, so both
     * texts are re-read and re-registered on the next pass. A null view model is accepted: both
     * texts then resolve to null and both views become GONE.
     */
    public void setViewModel(@Nullable com.jd.vallario.ui.home.tab.module.carousel.CarouselModuleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the primary text, 1 for the
        // secondary. Any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeModelTitle((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeModelSubtitle((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModelTitle(ObservableField<String> ModelTitle, int fieldId) {
        // Only fieldId 0, a change to the observable's own value, sets bit 0x1 and returns true to
        // report the change.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeModelSubtitle(ObservableField<String> ModelSubtitle, int fieldId) {
        // The secondary text follows the same rule and sets bit 0x2.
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
        // Copying and clearing the flags in one locked step means a change that arrives while the
        // views are updating sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.jd.vallario.ui.home.tab.module.carousel.CarouselModuleViewModel viewModel = this.viewModel;
        ObservableField<String> viewModelTitle = null;
        java.lang.String viewModelTitleGet = null;
        int viewModelTitleVisibilityViewVISIBLEViewGONE = 0;
        int viewModelTitleLengthInt0 = 0;
        boolean viewModelTitleValue = false;
        boolean viewModelSubtitleValue = false;
        ObservableField<String> viewModelSubtitle = null;
        int viewModelSubtitleVisibilityViewVISIBLEViewGONE = 0;
        int viewModelSubtitleLengthInt0 = 0;
        java.lang.String viewModelSubtitleGet = null;

        // 0xf covers bits 0 to 3; when none of them is set there is nothing to recompute.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd is bits 0, 2 and 3: the primary text changed, the view model changed, or
            // everything is invalid. Example: a primary-text change sets only 0x1, so 0x1 & 0xd is
            // nonzero while 0x1 & 0xe is 0, and only this branch runs.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getPrimaryText()
                        viewModelTitle = viewModel.getPrimaryText();
                    }
                    // Points slot 0 at the field the current view model returns, or at null when
                    // there is no view model, so that later changes to it reach onFieldChange with
                    // id 0.
                    updateRegistration(0, viewModelTitle);


                    if (viewModelTitle != null) {
                        // read viewModel.getPrimaryText().get()
                        viewModelTitleGet = viewModelTitle.get();
                    }


                    // read viewModel.getPrimaryText().get().length()
                    viewModelTitleLengthInt0 = ((viewModelTitleGet) != null) ? viewModelTitleGet.length() : 0;
                    // shown only when longer than one character
                    viewModelTitleValue = viewModelTitleLengthInt0 > 1;
                if((dirtyFlags & 0xdL) != 0) {
                    if(viewModelTitleValue) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // Worked values: null, "" and "A" give lengths 0, 0 and 1, all GONE; "AB"
                    // gives 2 and VISIBLE.
                    viewModelTitleVisibilityViewVISIBLEViewGONE = ((viewModelTitleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0xe is bits 1, 2 and 3, the secondary-text counterpart of 0xd.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getSecondaryText()
                        viewModelSubtitle = viewModel.getSecondaryText();
                    }
                    // Slot 1 matches case 1 in onFieldChange.
                    updateRegistration(1, viewModelSubtitle);


                    if (viewModelSubtitle != null) {
                        // read viewModel.getSecondaryText().get()
                        viewModelSubtitleGet = viewModelSubtitle.get();
                    }


                    // read viewModel.getSecondaryText().get().length()
                    viewModelSubtitleLengthInt0 = ((viewModelSubtitleGet) != null) ? viewModelSubtitleGet.length() : 0;
                    // shown only when longer than one character
                    viewModelSubtitleValue = viewModelSubtitleLengthInt0 > 1;
                if((dirtyFlags & 0xeL) != 0) {
                    if(viewModelSubtitleValue) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    viewModelSubtitleVisibilityViewVISIBLEViewGONE = ((viewModelSubtitleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // Views are written only after every value has been computed. headerTitle takes the
        // secondary text's value and visibility under the same 0xe mask that produced them.
        if ((dirtyFlags & 0xeL) != 0) {

            this.headerTitle.setVisibility(viewModelSubtitleVisibilityViewVISIBLEViewGONE);
            TextViewBindingAdapter.setText(this.headerTitle, viewModelSubtitleGet);
        }
        // subtitleText takes the primary text's value and visibility under mask 0xd.
        if ((dirtyFlags & 0xdL) != 0) {

            TextViewBindingAdapter.setText(this.subtitleText, viewModelTitleGet);
            this.subtitleText.setVisibility(viewModelTitleVisibilityViewVISIBLEViewGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel.getPrimaryText()
        flag 1 (0x2L): viewModel.getSecondaryText()
        flag 2 (0x4L): viewModel
        flag 3 (0x8L): invalidate all
        flags 4-7 (0x10L-0x80L): visibility branches of the two texts
    flag mapping end*/
}
