/*
 * Binds a brand connection screen layout to a BrandConnectedViewModel, where three Boolean
 * observables on the model (loading, show-not-connected and show-connected) decide which views are
 * visible and which string resources fill the title, description and primary button. Setting the
 * model or changing any watched observable ORs a bit into mDirtyFlags and asks for a rebind.
 * executeBindings then takes and clears those bits under the lock and writes only the affected
 * groups of views. Two ClickHandler instances send taps on linkContainer and continueView back
 * through onClick to the model's disconnect and connect handlers.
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

import com.jd.vallario.ui.customerconnected.BrandConnectedViewModel;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;
import androidx.databinding.adapters.TextViewBindingAdapter;
import callback.ClickHandler;

public class BrandConnectedBinding2 extends BrandConnectedBinding implements ClickHandler.ClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout mConnectedRoot;
    @NonNull
    private final ConstraintLayout mSubRoot;
    @Nullable
    private final View.OnClickListener mOnSecondaryClick;
    @Nullable
    private final View.OnClickListener mOnPrimaryClick;
    // Bits 0-2 mark the observed fields, bit 3 the view model and bit 4 a full rebind.
    private long mDirtyFlags;

    static {
        sIncludes = null;
        // Maps the two views that have ids but no binding tags to slots 10 and 11 of the 12-entry
        // bindings array that the private constructor reads.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.image_connected_background, 10);
        sViewsWithIds.put(R.id.connected_sub_panel, 11);
    }

    public BrandConnectedBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root) {
        // mapBindings walks the view tree once and fills a 12-slot array, so the slot indices must
        // match the casts in the private constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private BrandConnectedBinding2(@NonNull final DataBindingComponent bindingComponent, @NonNull final View root, @NonNull final Object[] bindings) {
        // The 3 passed up is the number of local observable slots, matching the three cases
        // handled in onFieldChange.
        super(bindingComponent, root, 3, null, (CustomButton) bindings[6], (CustomButton) bindings[5], (ConstraintLayout) bindings[11], (ImageView) bindings[10], (CustomTextView) bindings[9], (CustomTextView) bindings[8], (CustomTextView) bindings[3], (CustomTextView) bindings[4], (CustomTextView) bindings[7], (LoadingProgressView) bindings[1]);
        // Starting at -1 marks every bit dirty until invalidateAll below narrows the flags to the
        // full-rebind bit.
        this.mDirtyFlags = -1L;
        // Clearing each view's tag drops the marker that mapBindings matched it by.
        this.secondaryButton.setTag((Object) null);
        this.primaryButton.setTag((Object) null);
        this.mSubRoot = (ConstraintLayout) bindings[2];
        this.mSubRoot.setTag((Object) null);
        this.mConnectedRoot = (ConstraintLayout) bindings[0];
        this.mConnectedRoot.setTag((Object) null);
        this.continueView.setTag((Object) null);
        this.nikeMembershipView.setTag((Object) null);
        this.titleView.setTag((Object) null);
        this.descriptionView.setTag((Object) null);
        this.linkContainer.setTag((Object) null);
        this.loadingView.setTag((Object) null);
        this.setRootTag(root);
        // The ids given to ClickHandler are the sourceId values onClick switches on: 2 reaches
        // onConnectClicked and 1 reaches onDisconnectClicked.
        this.mOnSecondaryClick = new ClickHandler((ClickHandler.ClickCallback) this, 2);
        this.mOnPrimaryClick = new ClickHandler((ClickHandler.ClickCallback) this, 1);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, leaving only bit 0x10, which lies inside both the 0x19 and
            // 0x1E masks that executeBindings tests, so one full pass rewrites every group.
            this.mDirtyFlags = 0x10L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit counts as pending, including one left by a field change that has not
            // been bound yet.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        boolean variableSet = true;
        // Only variable id 6 is accepted; returning false for any other id tells the caller that
        // this binding has no such variable.
        if (6 == variableId) {
            this.setViewModel((BrandConnectedViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable final BrandConnectedViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // Bit 0x8 lies in both the 0x19 and 0x1E masks, so a new model refreshes the loading
            // views and also the text and visibility group.
            this.mDirtyFlags |= 0x8L;
        }
        // Property id 6 is the same id that setVariable accepts.
        this.notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int localFieldId, @Nullable final Object object, final int fieldId) {
        // localFieldId is the slot that executeBindings passes to updateRegistration: 0 for
        // loading, 1 for show-connected and 2 for show-not-connected.
        switch (localFieldId) {
            case 0: {
                return this.onChangeFlag1((ObservableField<Boolean>) object, fieldId);
            }
            case 1: {
                return this.onChangeFlag2((ObservableField<Boolean>) object, fieldId);
            }
            case 2: {
                return this.onChangeFlag4((ObservableField<Boolean>) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeFlag1(final ObservableField<Boolean> observable, final int fieldId) {
        // fieldId 0 means the observable's value itself changed; bit 0x1 falls only inside the
        // 0x19 mask, so just the loading-driven views are redone.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag2(final ObservableField<Boolean> observable, final int fieldId) {
        // Bit 0x2 belongs only to the 0x1E mask, so a show-connected change redoes the text and
        // link-visibility group but not the loading views.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    private boolean onChangeFlag4(final ObservableField<Boolean> observable, final int fieldId) {
        // Bit 0x4 also lies in the 0x1E mask, the group whose values depend on show-not-connected.
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void onClick(final int sourceId, final View callbackArg_0) {
        switch (sourceId) {
            case 1: {
                // The model is read at tap time, so a tap that comes while no model is set does
                // nothing.
                final BrandConnectedViewModel viewModel = this.mViewModel;
                if (viewModel != null) {
                    viewModel.onDisconnectClicked(callbackArg_0);
                }
                break;
            }
            case 2: {
                final BrandConnectedViewModel viewModel2 = this.mViewModel;
                if (viewModel2 != null) {
                    viewModel2.onConnectClicked(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        int loadingViewLoadingVISIBLEJavaLangObjectNullViewVISIBLEGONE = 0;
        boolean booleanValue = false;
        int buttonConnectedTextViewGone = 0;
        boolean showConnected = false;
        int viewGone = 0;
        int connectLinkGone = 0;
        String connectedOtherButton = null;
        String connectedOtherTitle = null;
        String connectedMainButton = null;
        String connectedOtherDesc = null;
        int textViewGone = 0;
        String connectedMainTitle = null;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change that arrives during
            // binding sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final BrandConnectedViewModel viewModel = this.mViewModel;
        if ((0x1FL & dirtyFlags) != 0x0L) {
            if ((dirtyFlags & 0x19L) != 0x0L) {
                // updateRegistration ties slot 0 to the current observable, so later loading
                // changes return through onFieldChange with localFieldId 0.
                final ObservableField<Boolean> observable = (viewModel != null) ? viewModel.getLoading() : null;
                this.updateRegistration(0, observable);
                // safeUnbox turns a null model, a null observable or a null value into false.
                booleanValue = ViewDataBinding.safeUnbox(observable != null ? observable.get() : null);
                if ((dirtyFlags & 0x19L) != 0x0L) {
                    if (booleanValue) {
                        dirtyFlags |= 0x1000L;
                        dirtyFlags |= 0x4000L;
                    } else {
                        dirtyFlags |= 0x800L;
                        dirtyFlags |= 0x2000L;
                    }
                }
                // 8 is View.GONE and 0 is View.VISIBLE: loading true gives viewGone 8 and 0 for
                // the loading view, hiding mSubRoot and showing loadingView.
                viewGone = (booleanValue ? 8 : 0);
                loadingViewLoadingVISIBLEJavaLangObjectNullViewVISIBLEGONE = (booleanValue ? 0 : 8);
            }
            if ((dirtyFlags & 0x1EL) != 0x0L) {
                // The value from getShowNotConnected lands in the local showConnected and later
                // picks the main strings.
                final ObservableField<Boolean> observable2 = (viewModel != null) ? viewModel.getShowNotConnected() : null;
                this.updateRegistration(2, observable2);
                showConnected = ViewDataBinding.safeUnbox(observable2 != null ? observable2.get() : null);
                if ((dirtyFlags & 0x1EL) != 0x0L) {
                    if (showConnected) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x10000L;
                        dirtyFlags |= 0x400000L;
                        dirtyFlags |= 0x4000000L;
                        dirtyFlags |= 0x10000000L;
                    } else {
                        // The false branch sets 0x80, 0x8000, 0x200000, 0x2000000 and 0x8000000,
                        // which together make up the 0xA208080 mask tested next.
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x8000L;
                        dirtyFlags |= 0x200000L;
                        dirtyFlags |= 0x2000000L;
                        dirtyFlags |= 0x8000000L;
                    }
                }
            }
        }
        // getShowConnected is read only when show-not-connected was false in this pass, since
        // otherwise its value reaches no view.
        if ((0xA208080L & dirtyFlags) != 0x0L) {
            final ObservableField<Boolean> observable3 = (viewModel != null) ? viewModel.getShowConnected() : null;
            this.updateRegistration(1, observable3);
            final boolean connectedState = ViewDataBinding.safeUnbox(observable3 != null ? observable3.get() : null);
            if ((dirtyFlags & 0x2000000L) != 0x0L) {
                if (connectedState) {
                    dirtyFlags |= 0x40L;
                } else {
                    dirtyFlags |= 0x20L;
                }
            }
            if ((dirtyFlags & 0x8000L) != 0x0L) {
                if (connectedState) {
                    dirtyFlags |= 0x400L;
                } else {
                    dirtyFlags |= 0x200L;
                }
            }
            if ((dirtyFlags & 0x80L) != 0x0L) {
                if (connectedState) {
                    dirtyFlags |= 0x40000L;
                } else {
                    dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x200000L) != 0x0L) {
                if (connectedState) {
                    dirtyFlags |= 0x100000L;
                } else {
                    dirtyFlags |= 0x80000L;
                }
            }
            if ((dirtyFlags & 0x8000000L) != 0x0L) {
                if (connectedState) {
                    dirtyFlags |= 0x1000000L;
                } else {
                    dirtyFlags |= 0x800000L;
                }
            }
            if ((dirtyFlags & 0x2000000L) != 0x0L) {
                if (connectedState) {
                    connectedOtherButton = this.primaryButton.getResources().getString(R.string.connected_sub_products);
                } else {
                    connectedOtherButton = this.primaryButton.getResources().getString(R.string.connected_continue_nike_membership);
                }
            }
            // With show-not-connected false, the secondary button and link container are hidden
            // only when show-connected is also false.
            if ((dirtyFlags & 0x8000L) != 0x0L && !connectedState) {
                buttonConnectedTextViewGone = 8;
            }
            if ((dirtyFlags & 0x80L) != 0x0L) {
                if (connectedState) {
                    connectedOtherDesc = this.descriptionView.getResources().getString(R.string.connected_sub_descrition);
                } else {
                    connectedOtherDesc = this.descriptionView.getResources().getString(R.string.connected_exclusive_link_nike_membership);
                }
            }
            // connectLinkGone becomes 8 when show-connected is true, which later hides both link
            // text views.
            if ((dirtyFlags & 0x200000L) != 0x0L && connectedState) {
                connectLinkGone = 8;
            }
            if ((dirtyFlags & 0x8000000L) != 0x0L) {
                if (connectedState) {
                    connectedOtherTitle = this.titleView.getResources().getString(R.string.connected_sub_title);
                } else {
                    connectedOtherTitle = this.titleView.getResources().getString(R.string.connected_exclusive_nike_membership);
                }
            }
        }
        // If show-not-connected is true, the main strings are used and the secondary button, link
        // container and both link text views are hidden. If it is false, the values chosen above
        // are used; for example, show-connected true gives textViewGone 8,
        // buttonConnectedTextViewGone 0 and the sub-products button text.
        if ((0x1EL & dirtyFlags) != 0x0L) {
            if (showConnected) {
                connectedOtherDesc = this.descriptionView.getResources().getString(R.string.connected_main_description);
            }
            if (showConnected) {
                buttonConnectedTextViewGone = 8;
            }
            textViewGone = (!showConnected ? connectLinkGone : 8);
            connectedMainButton = showConnected ? this.primaryButton.getResources().getString(R.string.connected_main_button_text) : connectedOtherButton;
            connectedMainTitle = showConnected ? this.titleView.getResources().getString(R.string.connected_main_title) : connectedOtherTitle;
        }
        if ((dirtyFlags & 0x1EL) != 0x0L) {
            // The secondary button and linkContainer share one visibility value, and continueView
            // shares another with the membership text view.
            this.secondaryButton.setVisibility(buttonConnectedTextViewGone);
            TextViewBindingAdapter.setText(this.primaryButton, connectedMainButton);
            this.continueView.setVisibility(textViewGone);
            this.nikeMembershipView.setVisibility(textViewGone);
            TextViewBindingAdapter.setText(this.titleView, connectedMainTitle);
            TextViewBindingAdapter.setText(this.descriptionView, connectedOtherDesc);
            this.linkContainer.setVisibility(buttonConnectedTextViewGone);
        }
        // The loading views are written only when the loading bit, the model bit or the
        // full-rebind bit is dirty.
        if ((dirtyFlags & 0x19L) != 0x0L) {
            this.mSubRoot.setVisibility(viewGone);
            this.loadingView.setVisibility(loadingViewLoadingVISIBLEJavaLangObjectNullViewVISIBLEGONE);
        }
        // Listeners are attached only on a full rebind, because the ClickHandler instances never
        // change and each reads the model at click time.
        if ((dirtyFlags & 0x10L) != 0x0L) {
            this.continueView.setOnClickListener(this.mOnSecondaryClick);
            this.linkContainer.setOnClickListener(this.mOnPrimaryClick);
        }
    }
}
