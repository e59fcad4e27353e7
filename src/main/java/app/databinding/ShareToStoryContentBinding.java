/*
 * Binds the share-to-story panel to a ShareToStoryViewModel. The title text comes from an
 * observable string. An observable boolean picks a light or dark scheme for three backgrounds and
 * the title colour. Slot 0 watches the text (bit 0x1) and slot 1 the scheme flag (bit 0x2); a new
 * model sets 0x4 and invalidateAll sets 0x8. executeBindings snapshots the bits and recomputes
 * only the affected group: mask 0xd for the text, 0xe for the colours.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.banners.views.sharestory.ShareToStoryViewModel;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

public class ShareToStoryContentBinding extends ShareToStoryBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Only the close icon is found by id, in slot 4; slots 0 to 3 are read by position.
    sViewsWithIds.put(R.id.iv_close, 4);
  }

  private long mDirtyFlags = -1L;

  public ShareToStoryContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private ShareToStoryContentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // 2 is the number of observable slots, used for the share text and the scheme flag.
    super(bindingComponent, root, 2
        , (ImageView) bindings[4]
        , (ConstraintLayout) bindings[1]
        , (ConstraintLayout) bindings[0]
        , (RecyclerView) bindings[3]
        , (CustomTextView) bindings[2]
        );
    this.storyLayout.setTag(null);
    this.rootLayout.setTag(null);
    this.optionsList.setTag(null);
    this.titleText.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0:
        // Slot 0 is the share-text field and slot 1 the lightScheme field, matching the
        // updateRegistration calls in executeBindings.
        return onChangeViewModelShareText((ObservableField<String>)object, fieldId);
      case 1:
        return onChangeViewModelToggle((ObservableField<Boolean>)object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelShareText(ObservableField<String> ViewModelShareText,
      int fieldId) {
    // field id 0 stands for a change of all properties
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  private boolean onChangeViewModelToggle(ObservableField<Boolean> ViewModelToggle,
      int fieldId) {
    // field id 0 stands for a change of all properties
    if (fieldId == 0) {
      synchronized(this) {
        mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (6 == variableId) {
      setViewModel((ShareToStoryViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(ShareToStoryViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      // 0x4 is inside both masks 0xd and 0xe, so a new model refreshes the text and all colours.
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    ObservableField<String> viewModelShareText = null;
    int viewModelLightSchemeViewBackgroundColorViewSchemeBlackViewSchemeWhiteOption1 = 0;
    String viewModelShareTextGet = null;
    boolean viewModelLightSchemeGet = false;
    int viewModelLightSchemeViewBackgroundColorViewSchemeBlackViewSchemeWhiteOption2 = 0;
    ObservableField<Boolean> viewModelToggle = null;
    int viewModelLightSchemeViewBackgroundColorViewSchemeBlackViewSchemeWhiteOption0 = 0;
    ShareToStoryViewModel viewModel = mViewModel;
    int titleTextViewTextColorViewSchemeWhiteViewSchemeBlack = 0;

    // 0xf means any of the four bits is set.
    if ((dirtyFlags & 0xfL) != 0) {

      // 0xd is 0x1, 0x4 or 0x8; a scheme change alone (0x2, and 0x2 & 0xd = 0) skips rereading the
      // text.
      if ((dirtyFlags & 0xdL) != 0) {

        if (viewModel != null) {
          // read ViewModel.shareText
          viewModelShareText = viewModel.getShareText();
        }
        updateRegistration(0, viewModelShareText);

        if (viewModelShareText != null) {
          // read ViewModel.shareText.get()
          viewModelShareTextGet = viewModelShareText.get();
        }
      }
      // 0xe is 0x2, 0x4 or 0x8; a text change alone (0x1 & 0xe = 0) leaves the colours untouched.
      if ((dirtyFlags & 0xeL) != 0) {

        if (viewModel != null) {
          // read ViewModel.lightScheme
          viewModelToggle = viewModel.getLightScheme();
        }
        updateRegistration(1, viewModelToggle);


        // read ViewModel.lightScheme.get()
        viewModelLightSchemeGet = ViewDataBinding.safeUnbox(viewModelToggle != null ? viewModelToggle.get() : null);
      dirtyFlags = ((viewModelLightSchemeGet) ? (dirtyFlags | 0x20L | 0x80L | 0x200L) : (dirtyFlags | 0x10L | 0x40L | 0x100L));
      dirtyFlags = ((viewModelLightSchemeGet) ? (dirtyFlags | 0x800L) : (dirtyFlags | 0x400L));
        // In the light scheme the title uses black text; in the dark scheme it uses white.
        titleTextViewTextColorViewSchemeWhiteViewSchemeBlack = (viewModelLightSchemeGet) ? ViewDataBinding.getColorFromResource(titleText, R.color.black) : ViewDataBinding.getColorFromResource(titleText, R.color.white);
        // Light scheme: the list and root use tablet_fragment_background_colour and storyLayout is
        // white; dark scheme: the list and root are black and storyLayout uses
        // share_story_dark_bg.
        viewModelLightSchemeViewBackgroundColorViewSchemeBlackViewSchemeWhiteOption0 = (viewModelLightSchemeGet) ? ViewDataBinding.getColorFromResource(optionsList, R.color.tablet_fragment_background_colour) : ViewDataBinding.getColorFromResource(optionsList, R.color.black);
        viewModelLightSchemeViewBackgroundColorViewSchemeBlackViewSchemeWhiteOption1 = (viewModelLightSchemeGet) ? ViewDataBinding.getColorFromResource(storyLayout, R.color.white) : ViewDataBinding.getColorFromResource(storyLayout, R.color.share_story_dark_bg);
        viewModelLightSchemeViewBackgroundColorViewSchemeBlackViewSchemeWhiteOption2 = (viewModelLightSchemeGet) ? ViewDataBinding.getColorFromResource(rootLayout, R.color.tablet_fragment_background_colour) : ViewDataBinding.getColorFromResource(rootLayout, R.color.black);
      }
    }
    // Uses the same mask as the computation, so colours are only applied after they are worked
    // out; otherwise the locals would still be 0.
    if ((dirtyFlags & 0xeL) != 0) {

        ViewBindingAdapter.setBackground(this.storyLayout, Converters.convertColorToDrawable(viewModelLightSchemeViewBackgroundColorViewSchemeBlackViewSchemeWhiteOption1));
        ViewBindingAdapter.setBackground(this.rootLayout, Converters.convertColorToDrawable(viewModelLightSchemeViewBackgroundColorViewSchemeBlackViewSchemeWhiteOption2));
        ViewBindingAdapter.setBackground(this.optionsList, Converters.convertColorToDrawable(viewModelLightSchemeViewBackgroundColorViewSchemeBlackViewSchemeWhiteOption0));
      this.titleText.setTextColor(titleTextViewTextColorViewSchemeWhiteViewSchemeBlack);
    }
    if ((dirtyFlags & 0xdL) != 0) {

      // With no model or an empty field, the text passed here is null.
      TextViewBindingAdapter.setText(this.titleText, viewModelShareTextGet);
    }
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
  public void invalidateAll() {
    synchronized(this) {
        // 0x8 sits in both masks, so the next pass rebinds the text and the colours.
        mDirtyFlags = 0x8L;
    }
    requestRebind();
  }
}
