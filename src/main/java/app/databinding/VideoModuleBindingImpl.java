/*
 * Binds a video module's two observable texts to its title and subtitle views, setting each view's
 * text and showing it only when the text has more than one character. In mDirtyFlags, bit 0x1 is
 * the subtitle field from getSecondaryText, 0x2 the title field from getPrimaryText, 0x4 a new
 * view model and 0x8 a full invalidation. executeBindings takes and clears these bits and updates
 * only the view whose inputs changed. The player view is only mapped by id and gets no bound
 * values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.home.tab.module.video.VideoModuleViewModel;
import com.scotts.menswear.R;

public class VideoModuleBindingImpl extends VideoModuleBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Only the player view is found by id, at slot 3; slots 0 to 2 are the container root and
        // the two text views.
        sViewsWithIds.put(R.id.vidoeview, 3);
    }

    public VideoModuleBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private VideoModuleBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed slots; casts follow the base parameter order: slot 2 is title, slot 0 the
        // LinearLayout container, slot 1 subtitle and slot 3 the player view.
        super(bindingComponent, root, 2
            , (com.jd.vallario.util.CustomTextView) bindings[2]
            , (android.widget.LinearLayout) bindings[0]
            , (com.jd.vallario.util.CustomTextView) bindings[1]
            , (com.google.android.exoplayer2.ui.PlayerView) bindings[3]
            );
        this.title.setTag(null);
        this.container.setTag(null);
        this.subtitle.setTag(null);
        setRootTag(root);
        // The full bit 0x8 is in both masks, so the first pass evaluates both texts; with no model
        // they are null, so both views are GONE.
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
        // Only variable id 6 is taken, as the view model; other ids return false.
        if (6 == variableId) {
            setViewModel((VideoModuleViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable VideoModuleViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // 0x4 is in both masks, so a new model rereads both fields and moves both
            // registrations.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the subtitle field and slot 1 the title field, so a subtitle change sets 0x1
        // and a title change 0x2, even though the handlers below are listed title first.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelSubtitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
            case 1 :
                return onChangeViewModelTitle((androidx.databinding.ObservableField<java.lang.String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelTitle(androidx.databinding.ObservableField<java.lang.String> ViewModelTitle, int fieldId) {
        // Only property id 0, a change to the whole field value, marks the title dirty.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelSubtitle(androidx.databinding.ObservableField<java.lang.String> ViewModelSubtitle, int fieldId) {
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
            // Copying and clearing under the lock lets changes made during this pass leave new
            // bits instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelSubtitleGetLengthGreaterThan11VISIBLE8 = 0;
        int viewModelTitleGetLengthGreaterThan11VISIBLE8 = 0;
        androidx.databinding.ObservableField<java.lang.String> viewModelTitle = null;
        boolean viewModelAGetLengthGreaterThan10 = false;
        java.lang.String viewModelTitleGet = null;
        androidx.databinding.ObservableField<java.lang.String> viewModelSubtitle = null;
        boolean viewModelSubtitleGetLengthGreaterThan10 = false;
        java.lang.String viewModelSubtitleGet = null;
        VideoModuleViewModel viewModel = this.viewModel;
        int viewModelTitleGetLengthGreaterThan = 0;
        int viewModelSubtitleGetLengthGreaterThan = 0;

        // 0xd is the subtitle bit 0x1 with the new-model and full bits; a title-only change, 0x2,
        // skips this block.
        if ((dirtyFlags & 0xdL) != 0) {


                if (viewModel != null) {
                    // read viewModel.b
                    viewModelSubtitle = viewModel.getSecondaryText();
                }
                // Registering every pass keeps slot 0 on the current model's subtitle field, or
                // clears it when that field is null.
                updateRegistration(0, viewModelSubtitle);


                // A null field leaves the text null, which the length check counts as 0.
                if (viewModelSubtitle != null) {
                    // read viewModel.b.get()
                    viewModelSubtitleGet = viewModelSubtitle.get();
                }


                // read viewModel.b.get().length(), a missing text counts as empty
                viewModelSubtitleGetLengthGreaterThan = (viewModelSubtitleGet != null) ? (viewModelSubtitleGet).length() : 0;
                // read viewModel.b.get().length() > 1
                viewModelSubtitleGetLengthGreaterThan10 = (viewModelSubtitleGetLengthGreaterThan) > (1);
            // The threshold is more than one character: null gives length 0 and "A" gives 1, both
            // GONE, while "Hi" gives 2 and VISIBLE.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelSubtitleGetLengthGreaterThan10) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.b.get().length() > 1 ? View.VISIBLE : View.GONE
                viewModelSubtitleGetLengthGreaterThan11VISIBLE8 = ((viewModelSubtitleGetLengthGreaterThan10) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // 0xe is the title bit 0x2 with the new-model and full bits; this block applies the same
        // rule to the field from getPrimaryText.
        if ((dirtyFlags & 0xeL) != 0) {


                if (viewModel != null) {
                    // read viewModel.a
                    viewModelTitle = viewModel.getPrimaryText();
                }
                // Slot 1 now follows the current model's title field.
                updateRegistration(1, viewModelTitle);


                if (viewModelTitle != null) {
                    // read viewModel.a.get()
                    viewModelTitleGet = viewModelTitle.get();
                }


                // read viewModel.a.get().length(), a missing text counts as empty
                viewModelTitleGetLengthGreaterThan = (viewModelTitleGet != null) ? (viewModelTitleGet).length() : 0;
                // read viewModel.a.get().length() > 1
                viewModelAGetLengthGreaterThan10 = (viewModelTitleGetLengthGreaterThan) > (1);
            // As with the subtitle, a title of one character or fewer, or a null title, ends up
            // GONE.
            if((dirtyFlags & 0xeL) != 0) {
                if(viewModelAGetLengthGreaterThan10) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read viewModel.a.get().length() > 1 ? View.VISIBLE : View.GONE
                viewModelTitleGetLengthGreaterThan11VISIBLE8 = ((viewModelAGetLengthGreaterThan10) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Text and visibility are applied together for each view; the text is set even when the
        // view is GONE.
        if ((dirtyFlags & 0xeL) != 0) {

            this.title.setVisibility(viewModelTitleGetLengthGreaterThan11VISIBLE8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, viewModelTitleGet);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Runs only for the 0xd bits, so a title change leaves the subtitle untouched.
            this.subtitle.setVisibility(viewModelSubtitleGetLengthGreaterThan11VISIBLE8);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, viewModelSubtitleGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
