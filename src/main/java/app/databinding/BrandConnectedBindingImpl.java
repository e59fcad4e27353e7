/*
 * Binds a brand-connection screen layout to its view model: three observable Boolean fields
 * (loading, showConnected, showNotConnected) pick the title, description and primary-button text
 * from string resources and show or hide the scroll content, loading view, link and continue
 * views. Each change sets a bit in mDirtyFlags through setViewModel, invalidateAll or
 * onFieldChange and asks for a rebind. executeBindings later takes and clears those bits and
 * updates only the views whose inputs changed. showNotConnected wins over showConnected, which is
 * read only when showNotConnected is false. Taps on continueView and linkContainer come back
 * through onClick with ids 1 and 2 and go to the view model when one is set.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;
import com.scotts.menswear.R;

public class BrandConnectedBindingImpl extends BrandConnectedBinding implements ClickHandler.ClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * Maps the views that have ids but no binding expressions to their slots in the bindings
     * array: 10, 11 and 12 match the background image, sub panel and bottom spacing arguments
     * passed to the superclass constructor.
     */
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        sViewsWithIds.put(R.id.image_connected_background, 10);
        sViewsWithIds.put(R.id.connected_sub_panel, 11);
        sViewsWithIds.put(R.id.bottom_spacing, 12);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Scroll container that holds the main content; it is hidden while loading is true, and the
     * loading view is shown in its place.
     */
    private final androidx.core.widget.NestedScrollView mboundView2;
    // listeners
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Both listeners are ClickHandler instances that route back into onClick with their numeric
     * id, so one method serves both views.
     */
    private final android.view.View.OnClickListener mCallback2;

    public BrandConnectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Collects the 13 views (indices 0 to 12) of the inflated layout into the bindings array
        // that the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private BrandConnectedBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observable slots this binding registers, which must match the ids
        // 0, 1 and 2 used in updateRegistration and onFieldChange.
        super(bindingComponent, root, 3
            , (android.view.View) bindings[12]
            , (com.jd.vallario.util.CustomButton) bindings[6]
            , (com.jd.vallario.util.CustomButton) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[10]
            , (com.jd.vallario.util.CustomTextView) bindings[9]
            , (com.jd.vallario.util.CustomTextView) bindings[8]
            , (com.jd.vallario.util.CustomTextView) bindings[3]
            , (com.jd.vallario.util.CustomTextView) bindings[4]
            , (com.jd.vallario.util.CustomTextView) bindings[7]
            , (com.jd.vallario.ui.customviews.LoadingProgressView) bindings[1]
            );
        // Clears the tags that mapBindings used to find each bound view, so that the tags are free
        // for other use.
        this.secondaryButton.setTag(null);
        this.primaryButton.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (androidx.core.widget.NestedScrollView) bindings[2];
        this.mboundView2.setTag(null);
        this.continueView.setTag(null);
        this.nikeMembershipView.setTag(null);
        this.titleView.setTag(null);
        this.descriptionView.setTag(null);
        this.linkContainer.setTag(null);
        this.loadingView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new ClickHandler(this, 1);
        mCallback2 = new ClickHandler(this, 2);
        // Sets the all-views bit so the first executeBindings fills every text and visibility and
        // attaches the click listeners.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the pending bits under the lock, so a change that arrives during this
        // pass sets fresh bits and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelShowConnectedButtonText = null;
        java.lang.String viewModelShowConnectedDescriptionText = null;
        java.lang.String viewModelShowConnectedTitleText = null;
        java.lang.String buttonText = null;
        java.lang.String descriptionText = null;
        java.lang.String titleText = null;
        int scrollVisibility = 0;
        int loadingVisibility = 0;
        int viewModelShowConnectedLinkVisibility = 0;
        int viewModelShowConnectedContinueVisibility = 0;
        int linkVisibility = 0;
        int continueVisibility = 0;
        com.jd.vallario.ui.customerconnected.BrandConnectedViewModel viewModel = mViewModel;
        boolean viewModelLoadingBoolean = false;
        boolean viewModelShowNotConnectedBoolean = false;
        boolean viewModelShowConnectedBoolean = false;
        java.lang.Boolean viewModelLoadingGet = null;
        java.lang.Boolean viewModelShowNotConnectedGet = null;
        java.lang.Boolean viewModelShowConnectedGet = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelLoading = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowConnected = null;
        androidx.databinding.ObservableField<java.lang.Boolean> viewModelShowNotConnected = null;

        // Bits 0x1 to 0x10 mark the causes: 0x1 loading changed, 0x2 showConnected changed, 0x4
        // showNotConnected changed, 0x8 new view model, 0x10 full invalidate.
        if ((dirtyFlags & 0x1fL) != 0) {


            // 0x19 covers loading, a new view model or a full invalidate, the only causes that can
            // change the loading-dependent views.
            if ((dirtyFlags & 0x19L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.loading
                        viewModelLoading = viewModel.getLoading();
                    }
                    updateRegistration(0, viewModelLoading);


                    if (viewModelLoading != null) {
                        // read viewModel.loading.get()
                        viewModelLoadingGet = viewModelLoading.get();
                    }
                    // safeUnbox turns a null view model, field or value into false, so with no
                    // view model the content is visible and the loading view is hidden.
                    viewModelLoadingBoolean = ViewDataBinding.safeUnbox(viewModelLoadingGet);
                if((dirtyFlags & 0x19L) != 0) {
                    if(viewModelLoadingBoolean) {
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                    else {
                            dirtyFlags |= 0x800L;
                            dirtyFlags |= 0x2000L;
                    }
                }


                    // read viewModel.loading.get() ? View.GONE : View.VISIBLE
                    scrollVisibility = ((viewModelLoadingBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                    // read viewModel.loading.get() ? View.VISIBLE : View.GONE
                    loadingVisibility = ((viewModelLoadingBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // 0x1e includes the showConnected bit 0x2 as well, because the texts and visibilities
            // chosen here fall back to showConnected values when showNotConnected is false.
            if ((dirtyFlags & 0x1eL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.showNotConnected
                        viewModelShowNotConnected = viewModel.getShowNotConnected();
                    }
                    // Registering the field in slot 2 makes its later changes reach
                    // onViewModelShowNotConnected, which sets bit 0x4.
                    updateRegistration(2, viewModelShowNotConnected);


                    if (viewModelShowNotConnected != null) {
                        // read viewModel.showNotConnected.get()
                        viewModelShowNotConnectedGet = viewModelShowNotConnected.get();
                    }
                    viewModelShowNotConnectedBoolean = ViewDataBinding.safeUnbox(viewModelShowNotConnectedGet);
                // When showNotConnected is false, the set bits 0x80, 0x8000, 0x200000, 0x2000000
                // and 0x8000000 ask for the description, link visibility, continue visibility,
                // button text and title to be taken from showConnected below.
                if((dirtyFlags & 0x1eL) != 0) {
                    if(viewModelShowNotConnectedBoolean) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x10000L;
                            dirtyFlags |= 0x400000L;
                            dirtyFlags |= 0x4000000L;
                            dirtyFlags |= 0x10000000L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x8000L;
                            dirtyFlags |= 0x200000L;
                            dirtyFlags |= 0x2000000L;
                            dirtyFlags |= 0x8000000L;
                    }
                }
            }
        }
        // 0xa208080 is the union of the five bits set when showNotConnected is false, so
        // showConnected is read and registered only in that case.
        if ((dirtyFlags & 0xa208080L) != 0) {



                if (viewModel != null) {
                    // read viewModel.showConnected
                    viewModelShowConnected = viewModel.getShowConnected();
                }
                updateRegistration(1, viewModelShowConnected);


                if (viewModelShowConnected != null) {
                    // read viewModel.showConnected.get()
                    viewModelShowConnectedGet = viewModelShowConnected.get();
                }
                // A null showConnected counts as false: link hidden, continue shown, and the
                // membership texts chosen.
                viewModelShowConnectedBoolean = ViewDataBinding.safeUnbox(viewModelShowConnectedGet);
            if((dirtyFlags & 0x2000000L) != 0) {
                if(viewModelShowConnectedBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x8000L) != 0) {
                if(viewModelShowConnectedBoolean) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
            if((dirtyFlags & 0x80L) != 0) {
                if(viewModelShowConnectedBoolean) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if((dirtyFlags & 0x200000L) != 0) {
                if(viewModelShowConnectedBoolean) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }
            }
            if((dirtyFlags & 0x8000000L) != 0) {
                if(viewModelShowConnectedBoolean) {
                        dirtyFlags |= 0x1000000L;
                }
                else {
                        dirtyFlags |= 0x800000L;
                }
            }


            // Each block below runs only if its bit was set above; for example, with
            // showNotConnected false, bit 0x2000000 is set and showConnected true selects
            // connected_sub_products as the button text.
            if((dirtyFlags & 0x2000000L) != 0) {
                viewModelShowConnectedButtonText = primaryButton.getResources().getString((viewModelShowConnectedBoolean) ? R.string.connected_sub_products : R.string.connected_continue_nike_membership);
            }


            if((dirtyFlags & 0x8000L) != 0) {

                    // read viewModel.showConnected.get() ? View.VISIBLE : View.GONE
                    viewModelShowConnectedLinkVisibility = ((viewModelShowConnectedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

            if((dirtyFlags & 0x80L) != 0) {
                viewModelShowConnectedDescriptionText = (viewModelShowConnectedBoolean) ? descriptionView.getResources().getString(R.string.connected_sub_descrition) : descriptionView.getResources().getString(R.string.connected_exclusive_link_nike_membership);
            }


            if((dirtyFlags & 0x200000L) != 0) {

                    // read viewModel.showConnected.get() ? View.GONE : View.VISIBLE
                    viewModelShowConnectedContinueVisibility = ((viewModelShowConnectedBoolean) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }

            if((dirtyFlags & 0x8000000L) != 0) {
                viewModelShowConnectedTitleText = (viewModelShowConnectedBoolean) ? titleView.getResources().getString(R.string.connected_sub_title) : titleView.getResources().getString(R.string.connected_exclusive_nike_membership);
            }
        }
        // Combines the two flags: showNotConnected true gives the main title, description and
        // button text with link and continue hidden; otherwise the showConnected results are used,
        // e.g. showConnected true gives link VISIBLE and continue GONE.
        if ((dirtyFlags & 0x1eL) != 0) {

                // read viewModel.showNotConnected.get() ? main description : the showConnected description
                descriptionText = ((viewModelShowNotConnectedBoolean) ? (descriptionView.getResources().getString(R.string.connected_main_description)) : (viewModelShowConnectedDescriptionText));
                // read viewModel.showNotConnected.get() ? View.GONE : the showConnected link visibility
                linkVisibility = ((viewModelShowNotConnectedBoolean) ? (android.view.View.GONE) : (viewModelShowConnectedLinkVisibility));
                // read viewModel.showNotConnected.get() ? View.GONE : the showConnected continue visibility
                continueVisibility = ((viewModelShowNotConnectedBoolean) ? (android.view.View.GONE) : (viewModelShowConnectedContinueVisibility));
                buttonText = ((viewModelShowNotConnectedBoolean) ? (primaryButton.getResources().getString(R.string.connected_main_button_text)) : (viewModelShowConnectedButtonText));
                titleText = ((viewModelShowNotConnectedBoolean) ? (titleView.getResources().getString(R.string.connected_main_title)) : (viewModelShowConnectedTitleText));
        }

        // Writes the combined values whenever the showNotConnected group was dirty; both
        // visibility values are each applied to two views.
        if ((dirtyFlags & 0x1eL) != 0) {

            this.secondaryButton.setVisibility(linkVisibility);
            TextViewBindingAdapter.setText(this.primaryButton, buttonText);
            this.continueView.setVisibility(continueVisibility);
            // Shown and hidden together with continueView, using the same value.
            this.nikeMembershipView.setVisibility(continueVisibility);
            TextViewBindingAdapter.setText(this.titleView, titleText);
            TextViewBindingAdapter.setText(this.descriptionView, descriptionText);
            this.linkContainer.setVisibility(linkVisibility);
        }
        // The loading view and the scroll content always get opposite visibilities.
        if ((dirtyFlags & 0x19L) != 0) {

            this.mboundView2.setVisibility(scrollVisibility);
            this.loadingView.setVisibility(loadingVisibility);
        }
        // Listeners are attached only on a full invalidate, which the constructor triggers, since
        // they never depend on view model data.
        if ((dirtyFlags & 0x10L) != 0) {

            this.continueView.setOnClickListener(mCallback1);
            this.linkContainer.setOnClickListener(mCallback2);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including a pending view model or field change, counts as a pending
            // binding.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces all pending bits with only 0x10, which executeBindings treats as dirty for
            // every group because each group mask contains it.
            mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 loading, 1 showConnected, 2
        // showNotConnected; other slots report no change.
        switch (localFieldId) {
            case 0 :
                return onViewModelLoading(((androidx.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
            case 1 :
                return onViewModelShowConnected(((androidx.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
            case 2 :
                return onViewModelShowNotConnected(((androidx.databinding.ObservableField<java.lang.Boolean>) object), fieldId);
        }
        return false;
    }
    private boolean onViewModelLoading(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelLoading, int fieldId) {
        // Only fieldId 0 marks the loading bit and returns true; other field ids leave the flags
        // untouched and return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelShowConnected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowConnected, int fieldId) {
        // Sets bit 0x2, which is in mask 0x1e, so the texts and visibilities are recomputed on the
        // next pass.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onViewModelShowNotConnected(androidx.databinding.ObservableField<java.lang.Boolean> ViewModelShowNotConnected, int fieldId) {
        // Sets bit 0x4, which is part of mask 0x1e, so the next pass recomputes every value that
        // depends on showNotConnected.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Variable id 6 is the only one accepted; any other id returns false and leaves the
        // binding unchanged.
        if (6 == variableId) {
            setViewModel((com.jd.vallario.ui.customerconnected.BrandConnectedViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(com.jd.vallario.ui.customerconnected.BrandConnectedViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x8 lies in both group masks 0x19 and 0x1e, so a new view model recomputes every
            // text and visibility and re-registers the three fields of the new model.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(6);
        // Asks for a rebind right away; the bits already set decide which views executeBindings
        // updates.
        super.requestRebind();
    }

    @Override
    public final void onClick(int sourceId, android.view.View callbackArg_0) {
        // The view model is read once into a local so that the null check and the call use the
        // same reference even if setViewModel runs meanwhile.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.jd.vallario.ui.customerconnected.BrandConnectedViewModel viewModel = mViewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no view model set, the tap does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onConnectClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;
                // viewModel
                com.jd.vallario.ui.customerconnected.BrandConnectedViewModel viewModel = mViewModel;



                // As in case 1, a tap is dropped when no view model is set.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onDisconnectClicked(callbackArg_0);
                }
                break;
            }
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
