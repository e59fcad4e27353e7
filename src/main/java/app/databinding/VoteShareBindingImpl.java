/*
 * Binds a vote-and-share layout to a CampaignEntry model and a KeyboardToggleFragment presenter.
 * The model's forename and surname fill a formatted string in profileNameAge, and the presenter
 * receives clicks on button. Each setter ORs a bit into mDirtyFlags and requests a rebind;
 * executeBindings snapshots and clears the bits and updates only what changed. No observables are
 * registered, so changes inside the model appear only after setModel is called again.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.campaign.CampaignEntry;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;
import ui.listeners.KeyboardToggleFragment;

public class VoteShareBindingImpl extends VoteShareBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final SparseIntArray viewsWithIds;
    static {
        // Eleven id-mapped views take slots 3 to 13. Slots 1 and 2, the two bound views, and slot
        // 0, the root, complete the 14-entry array.
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.iam_jd_vote_share_header, 3);
        viewsWithIds.put(R.id.iam_jd_vote_share_heading_thankyou, 4);
        viewsWithIds.put(R.id.iam_jd_vote_share_scroll_view, 5);
        viewsWithIds.put(R.id.iam_jd_vote_share_details_container, 6);
        viewsWithIds.put(R.id.iam_jd_vote_share_details_heading, 7);
        viewsWithIds.put(R.id.iam_jd_vote_share_details, 8);
        viewsWithIds.put(R.id.iam_jd_vote_share_publish_container, 9);
        viewsWithIds.put(R.id.iam_jd_vote_share_publish_image, 10);
        viewsWithIds.put(R.id.iam_jd_vote_share_publish_subcaption, 11);
        viewsWithIds.put(R.id.iam_jd_vote_share_button_container, 12);
        viewsWithIds.put(R.id.iam_jd_vote_share_publish_button, 13);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private PublishClickListener mPresenterOnPublishClickAndroidViewViewOnClickListener;

    public VoteShareBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, includes, viewsWithIds));
    }
    private VoteShareBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, so each cast slot must line up with
        // it; for example, slot 2 becomes button and slot 13 becomes publishButton.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[12]
            , (CustomButton) bindings[2]
            , (CustomEditText) bindings[8]
            , (LinearLayout) bindings[6]
            , (CustomTextView) bindings[7]
            , (LinearLayout) bindings[3]
            , (CustomTextView) bindings[4]
            , (CustomButton) bindings[13]
            , (CustomTextView) bindings[1]
            , (RelativeLayout) bindings[9]
            , (ImageView) bindings[10]
            , (CustomTextView) bindings[11]
            , (LinearLayout) bindings[5]
            );
        // Only the two bound views and the root have their tags cleared.
        this.button.setTag(null);
        this.profileNameAge.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 satisfies both masks 0x5 and 0x6, forcing both the name text and the click
                // listener to be recomputed.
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
        // Id 4 goes to the model and id 2 to the presenter, the same ids each setter passes to
        // notifyPropertyChanged. Any other id returns false.
        if (4 == variableId) {
            setModel((CampaignEntry) variable);
        }
        else if (2 == variableId) {
            setPresenter((KeyboardToggleFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable CampaignEntry Model) {
        this.model = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setPresenter(@Nullable KeyboardToggleFragment Presenter) {
        this.presenter = Presenter;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and reset under one lock, so a setter called during this pass
        // schedules another one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CampaignEntry model = this.model;
        KeyboardToggleFragment presenter = this.presenter;
        PublishClickListener presenterOnPublishClickAndroidViewViewOnClickListener = null;

        java.lang.String profileNameAgeAndroidStringIamJdProfileNameAgeModelGetForenameModelGetSurname = null;
        // Example: after setModel alone the flags are 0x1; 0x1 & 0x5 is nonzero and 0x1 & 0x6 is
        // 0, so only the name is rebuilt.
        if ((dirtyFlags & 0x5L) != 0) {
            java.lang.String modelForename = null;
            java.lang.String modelSurname = null;
            // A null model leaves both names null, and they are still passed as format arguments.
            if (model != null) {
                modelForename = model.getForename();
                modelSurname = model.getSurname();
            }
            // The format string is read through profileNameAge's own resources, with forename and
            // surname as its arguments.
            profileNameAgeAndroidStringIamJdProfileNameAgeModelGetForenameModelGetSurname = profileNameAge.getResources().getString(R.string.iam_jd_profile_name_age, modelForename, modelSurname);
        }
        // With a null presenter the listener variable stays null.
        if ((dirtyFlags & 0x6L) != 0 && presenter != null) {
            // reuse one listener instance and point it at the current presenter
            PublishClickListener listener = mPresenterOnPublishClickAndroidViewViewOnClickListener;
            // The listener is created on first need and kept in a field, so later binds retarget
            // the same object instead of allocating a new one.
            if (listener == null) {
                listener = new PublishClickListener();
                mPresenterOnPublishClickAndroidViewViewOnClickListener = listener;
            }
            presenterOnPublishClickAndroidViewViewOnClickListener = listener.withPresenter(presenter);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Runs for any presenter change or full invalidation, so a null presenter installs a
            // null listener and removes click handling from button.
            this.button.setOnClickListener(presenterOnPublishClickAndroidViewViewOnClickListener);
        }
        // Text is applied last, and only on passes whose bits include model or invalidate-all.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.profileNameAge, profileNameAgeAndroidStringIamJdProfileNameAgeModelGetForenameModelGetSurname);
        }
    }
    // Listener Stub Implementations
    public static class PublishClickListener implements android.view.View.OnClickListener{
        /**
         * The presenter that onClick forwards to, replaced on each bind through withPresenter.
         */
        private KeyboardToggleFragment value;
        /**
         * Returns this for a non-null presenter and null otherwise, so the result can go straight
         * to setOnClickListener.
         */
        public PublishClickListener withPresenter(KeyboardToggleFragment value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Forwards the clicked view to the presenter's onPublishClick.
            this.value.onPublishClick(arg0);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): presenter
        flag 2 (0x4L): invalidate all
    flag mapping end*/
}
