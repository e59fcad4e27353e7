/*
 * Attaches the two buttons of the campaign screen to click handlers on an IamJdViewModel. The
 * constructor maps eleven slots and hands the views to IamJdBinding. It registers no observables,
 * so only setViewModel (bit 0x1) and invalidateAll (bit 0x2) trigger rebinding. executeBindings
 * points two cached listener objects at the current model and sets them on enterNowButton and
 * joinCampaignButton. With a null model it sets null listeners instead.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.scotts.menswear.R;
import com.jd.vallario.ui.customviews.gridview.ExpandableHeightGridView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;

import ui.listeners.IamJdViewModel;

public class IamJdFragmentBinding extends IamJdBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Slots 3 to 10 are found by id; slots 0 to 2 (root and both buttons) are read from the array
    // by position.
    sViewsWithIds.put(R.id.scrollView, 3);
    sViewsWithIds.put(com.scotts.menswear.R.id.place_holder_banner, 4);
    sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_enter_now_container, 5);
    sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_got_talent, 6);
    sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_join_campaign, 7);
    sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_profile_container, 8);
    sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_profile_container_title, 9);
    sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_profile_gridview, 10);
  }

  /**
   * All bits set until the constructor's invalidateAll assigns 0x2.
   */
  private long mDirtyFlags = -1L;

  /**
   * Created on the first pass with a non-null model and reused on later passes instead of being
   * allocated each time.
   */
  private EnterNowClickListener mEnterNowListener;

  private JoinCampaignClickListener mJoinCampaignListener;

  public IamJdFragmentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
  }

  private IamJdFragmentBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // textFirst and textSecond receive null because no slot is mapped for them.
    super(bindingComponent, root, 0
        , (CoordinatorLayout) bindings[0]
        , (CustomButton) bindings[1]
        , (RelativeLayout) bindings[5]
        , (CustomTextView) bindings[6]
        , (CustomTextView) bindings[7]
        , null
        , null
        , (RelativeLayout) bindings[8]
        , (RelativeLayout) bindings[9]
        , (ExpandableHeightGridView) bindings[10]
        , (CustomButton) bindings[2]
        , (ImageView) bindings[4]
        , (NestedScrollView) bindings[3]
        );
    this.coordinatorRoot.setTag(null);
    this.enterNowButton.setTag(null);
    this.joinCampaignButton.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable slots are registered, so field changes never mark this binding dirty.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only id 2 is handled; any other id returns false.
    if (2 == variableId) {
      setViewModel((IamJdViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(IamJdViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    EnterNowClickListener viewModelEnterNowListener = null;
    JoinCampaignClickListener viewModelJoinCampaignListener = null;
    IamJdViewModel viewModel = mViewModel;

    // 0x3 covers both the model-changed and invalidate bits.
    if ((dirtyFlags & 0x3L) != 0) {





        // With a null model both locals stay null, which clears the click listeners below; the
        // cached objects keep their old model but are detached.
        if (viewModel != null) {
          // read ViewModel::onEnterNowClick
          viewModelEnterNowListener = ((mEnterNowListener == null) ? (mEnterNowListener = new EnterNowClickListener()) : mEnterNowListener).setViewModel(viewModel);
          // read ViewModel::onJoinCampaignClick
          viewModelJoinCampaignListener = ((mJoinCampaignListener == null) ? (mJoinCampaignListener = new JoinCampaignClickListener()) : mJoinCampaignListener).setViewModel(viewModel);
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      // A null argument removes any listener set earlier.
      this.enterNowButton.setOnClickListener(viewModelEnterNowListener);
      this.joinCampaignButton.setOnClickListener(viewModelJoinCampaignListener);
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
        // 0x2 lies inside mask 0x3, so the next pass reattaches both listeners.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }
  // Listener Stub Implementations
  public static class EnterNowClickListener implements View.OnClickListener{
    private IamJdViewModel value;
    /**
     * Returning null for a null model lets executeBindings attach no listener rather than one that
     * forwards to nothing.
     */
    public EnterNowClickListener setViewModel(IamJdViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      // Forwards the click to the model stored by the last non-null setViewModel call.
      this.value.onEnterNowClick(view);
    }
  }
  public static class JoinCampaignClickListener implements View.OnClickListener{
    private IamJdViewModel value;
    public JoinCampaignClickListener setViewModel(IamJdViewModel value) {
      this.value = value;
      return value == null ? null : this;
    }

    @Override
    public void onClick(View view) {
      this.value.onJoinCampaignClick(view);
    }
  }
}
