/*
 * Drives the two-column profile layout from a CampaignEntry and a ProfilePresenter, using the same
 * dirty-bit scheme as the single-column profile binding. The setters set bit 0x1 or 0x2 and
 * request a rebind, executeBindings takes the bits and updates text or listeners, and
 * invalidateAll forces both. Ids map to slots 10 to 24, and the private constructor fills nearly
 * every base-class view, including the column containers. Six nested listener classes each keep
 * the current presenter and route one view's taps to one presenter method.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.campaign.CampaignEntry;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;
import ui.listeners.ProfilePresenter;

/**
 * Data binding for the two-column profile layout
 */
public class ProfileWideBinding extends HomeTabBinding  {

  /**
   * Nothing is included, so every slot holds a plain view.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

  /**
   * Fifteen ids fill slots 10 to 24 and tagged views fill slots 0 to 9, giving the 25 slots passed
   * to mapBindings.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.main_layout, 10);
    viewIdMap.put(R.id.left_layout, 11);
    viewIdMap.put(R.id.left_container, 12);
    viewIdMap.put(R.id.iam_jd_gallery_container, 13);
    viewIdMap.put(R.id.latest_entries_gallery_scroller, 14);
    viewIdMap.put(R.id.iam_jd_social_media_container, 15);
    viewIdMap.put(R.id.right_layout, 16);
    viewIdMap.put(R.id.right_container, 17);
    viewIdMap.put(R.id.right_content_layout, 18);
    viewIdMap.put(R.id.likes_layout, 19);
    viewIdMap.put(R.id.likes_container, 20);
    viewIdMap.put(R.id.imageView, 21);
    viewIdMap.put(R.id.iam_jd_casting_event, 22);
    viewIdMap.put(R.id.share_container, 23);
    viewIdMap.put(R.id.share_button, 24);
  }

  // listeners
  private GalleryClickListener galleryListener;
  /**
   * Each listener field stays null until the first pass with a presenter, then the same object is
   * reused and bound again.
   */
  private VoteClickListener voteListener;
  private CastingClickListener castingListener;
  private SocialClickListener socialListener;
  private VideoClickListener videoListener;
  private ShareClickListener shareListener;

  // dirty flags: 0x1 view model, 0x2 presenter, 0x4 invalidate all
  private long dirtyFlags = -1;

  /**
   * ProfileWideBinding
   * @param bindingComponent DataBindingComponent
   * @param root View
   */
  public ProfileWideBinding(DataBindingComponent bindingComponent, View root) {
    // Resolves every view in one pass over the tree before the private constructor casts the
    // slots.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 25, includedLayouts, viewIdMap));
  }

  /**
   * setVariable
   * @param variableId int variable id
   * @param variable Object 
   * @return boolean
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only ids 4 and 2 are accepted, the same ids the two setters notify; a wrong object type
    // under either id fails at the cast.
    if (4 == variableId) {
      setViewModel((CampaignEntry) variable);
    }
    else if (2 == variableId) {
      setPresenter((ProfilePresenter) variable);
    }
    else {
      variableSet = false;
    }

    return variableSet;
  }

  /**
   * setPresenter
   * @param presenter ProfilePresenter
   */
  @Override
  public void setPresenter(ProfilePresenter presenter) {
    this.presenter = presenter;
    synchronized(this) {
      // 0x2 reattaches the six click listeners on the next pass.
      dirtyFlags |= 0x2L;
    }

    notifyPropertyChanged(2);
    super.requestRebind();
  }

  /**
   * setViewModel
   * @param viewModel CampaignEntry
   */
  @Override
  public void setViewModel(CampaignEntry viewModel) {
    this.viewModel = viewModel;
    synchronized(this) {
      // 0x1 recomputes the three texts and the secondary button's enabled state.
      dirtyFlags |= 0x1L;
    }

    notifyPropertyChanged(4);
    super.requestRebind();
  }

  /**
   * Applies the pending changes to the views
   */
  @Override
  protected void executeBindings() {
    // variables
    long dirtyFlags;
    int viewModelVoteCount = 0;
    String viewModelLongAnswer2 = null;
    String viewModelAge = null;
    String viewModelName = null;
    boolean viewModelIsValid = false;
    String subtitle = null;
    String caption = null;
    GalleryClickListener galleryClickListener = null;
    VoteClickListener voteClickListener = null;
    CastingClickListener castingClickListener = null;
    SocialClickListener socialClickListener = null;
    VideoClickListener videoClickListener = null;
    ShareClickListener shareClickListener = null;
    synchronized (this) {
      // Reading and zeroing in one locked block leaves setter calls made during this pass for a
      // later pass.
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    CampaignEntry viewModel = this.viewModel;
    ProfilePresenter presenter = this.presenter;
    // Mask 0x5 means the entry changed or everything was invalidated.
    if ((dirtyFlags & 0x5L) != 0) {

      // Without an entry the locals keep their defaults: zero votes, null strings and a disabled
      // secondary button.
      if (viewModel != null) {
        // read variables
        viewModelVoteCount = viewModel.getVoteCount();
        viewModelLongAnswer2 = viewModel.getLongAnswer2();
        viewModelAge = viewModel.getAge();
        viewModelName = viewModel.getName();
        viewModelIsValid = viewModel.isValid();
      }
      if ((dirtyFlags & 0x5L) != 0) {
        dirtyFlags |= viewModelIsValid ? 0x10L : 0x8L;
      }

      String voteText = this.subtitleText.getResources().getString(R.string.iam_jd_profile_vote_count, Integer.valueOf(viewModelVoteCount));
      // Name and age go in that order to the name-age resource, just as the vote count goes in as
      // a boxed Integer.
      String textNameAge = this.captionText.getResources().getString(R.string.iam_jd_profile_name_age, viewModelName, viewModelAge);
      subtitle = String.format(voteText);
      caption = textNameAge;
    }

    // Mask 0x6 means the presenter changed or everything was invalidated; a null presenter leaves
    // all six locals null.
    if ((dirtyFlags & 0x6L) != 0) {
      if (presenter != null) {
        // Each listener is allocated once and then bound to the current presenter on later passes.
        galleryClickListener = (((galleryListener == null) ? (galleryListener = new GalleryClickListener()) : galleryListener).bind(presenter));
        voteClickListener = (((voteListener == null) ? (voteListener = new VoteClickListener()) : voteListener).bind(presenter));
        castingClickListener = (((castingListener == null) ? (castingListener = new CastingClickListener()) : castingListener).bind(presenter));
        socialClickListener = (((socialListener == null) ? (socialListener = new SocialClickListener()) : socialListener).bind(presenter));
        videoClickListener = (((videoListener == null) ? (videoListener = new VideoClickListener()) : videoListener).bind(presenter));
        shareClickListener = (((shareListener == null) ? (shareListener = new ShareClickListener()) : shareListener).bind(presenter));
      }
    }

    if ((dirtyFlags & 0x6L) != 0) {
      // Routing goes by view: left icon to share, right icon to gallery, top image to casting,
      // bottom image to video, primary button to vote, secondary button to social; a null listener
      // clears the handler.
      this.leftIcon.setOnClickListener(shareClickListener);
      this.rightIcon.setOnClickListener(galleryClickListener);
      this.imageTop.setOnClickListener(castingClickListener);
      this.imageBottom.setOnClickListener(videoClickListener);
      this.primaryButton.setOnClickListener(voteClickListener);
      this.secondaryButton.setOnClickListener(socialClickListener);
    }
    if ((dirtyFlags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.subtitleText, subtitle);
      TextViewBindingAdapter.setText(this.captionText, caption);
      TextViewBindingAdapter.setText(this.headingText, viewModelLongAnswer2);
      // Tying the enabled state to isValid blocks social taps for an invalid entry.
      this.secondaryButton.setEnabled(viewModelIsValid);
    }
  }

  /**
   * hasPendingBindings
   * @return boolean if this binding has pending bindings
   */
  @Override
  public boolean hasPendingBindings() {
    // Work is pending only while a local bit is set; there are no contained bindings to ask.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  /**
   * invalidateAll
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // 0x4 falls inside both masks, so the scheduled pass rebuilds text and listeners.
      dirtyFlags = 0x4L;
    }
    requestRebind();
  }

  /**
   * onFieldChange
   * @param index int index
   * @param binderVariable Object 
   * @param localIndex int
   * @return boolean
   */
  @Override
  protected boolean onFieldChange(int index, Object binderVariable, int localIndex) {
    // With a local field count of 0 no observable is registered, so there is nothing to react to.
    return false;
  }

  /**
   * ProfileWideBinding
   * @param bindingComponent DataBindingComponent
   * @param root View
   * @param bindings Object[]
   */
  private ProfileWideBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts must stay in step with the layout slots; the one null leaves a single base-class
        // view empty for this layout.
        super(bindingComponent, root, 0
,(CoordinatorLayout) bindings[0]
,(CustomTextView) bindings[22]
,(ImageView) bindings[3]
,(FrameLayout) bindings[13]
,(ImageView) bindings[1]
,(CustomTextView) bindings[5]
,(CustomTextView) bindings[6]
,(CustomTextView) bindings[7]
,(ImageView) bindings[4]
,(View) bindings[15]
,(ImageView) bindings[2]
,(CustomButton) bindings[8]
, null
,(CustomButton) bindings[9]
,(ImageView) bindings[21]
,(RecyclerView) bindings[14]
,(LinearLayout) bindings[12]
,(LinearLayout) bindings[11]
,(LinearLayout) bindings[20]
,(RelativeLayout) bindings[19]
,(LinearLayout) bindings[10]
,(RelativeLayout) bindings[17]
,(LinearLayout) bindings[18]
,(LinearLayout) bindings[16]
,(CustomTextView) bindings[24]
,(RelativeLayout) bindings[23]
);

    // initialize components
    this.coordinatorLayout.setTag(null);
    // Clearing tags on the bound views removes the markers used to locate them.
    this.leftIcon.setTag(null);
    this.rightIcon.setTag(null);
    this.subtitleText.setTag(null);
    this.captionText.setTag(null);
    this.headingText.setTag(null);
    this.imageTop.setTag(null);
    this.imageBottom.setTag(null);
    this.primaryButton.setTag(null);
    this.secondaryButton.setTag(null);

    setRootTag(root);
    // Queues the first full pass with bit 0x4.
    invalidateAll();
  }

  /**
   * share click listener
   */
  public static class ShareClickListener implements android.view.View.OnClickListener{
    /**
     * Presenter from the last bind call; onClick uses it without a null check, relying on
     * executeBindings attaching the listener only for a non-null presenter.
     */
    private ProfilePresenter value;

    /**
     * bind
     * @param value ProfilePresenter to bind
     * @return ShareClickListener to bind 
     */
    public ShareClickListener bind(ProfilePresenter value) {
      this.value = value;
      // A null presenter yields null, which clears the click handler when passed on.
      return (value == null) ? null : this;
    }

      /**
       * view on click
       * @param view android.view.View
       */
      @Override
    public void onClick(android.view.View view) {
      // Sends left-icon taps to the presenter's share handler.
      this.value.onShareClick(view);
    }
  }

  /**
   * video click listener
   */
  public static class VideoClickListener implements android.view.View.OnClickListener{
    private ProfilePresenter value;

    /**
     * bind
     * @param value ProfilePresenter to bind
     * @return VideoClickListener to bind
     */
    public VideoClickListener bind(ProfilePresenter value) {
      this.value = value;
      // Same null-in, null-out rule as every bind in this file.
      return (value == null) ? null : this;
    }

      /**
       * view on click
       * @param view android.view.View
       */
    @Override
    public void onClick(android.view.View view) {
      // Sends bottom-image taps to the video handler.
      this.value.onVideoClick(view);
    }
  }

  /**
   * social click listener
   */
  public static class SocialClickListener implements android.view.View.OnClickListener{
    private ProfilePresenter value;

    /**
     * binding
     * @param value ProfilePresenter to bind 
     * @return SocialClickListener to bind
     */
    public SocialClickListener bind(ProfilePresenter value) {
      this.value = value;
      return (value == null) ? null : this;
    }

      /**
       * view on click
       * @param view android.view.View
       */
    @Override
    public void onClick(android.view.View view) {
      // Sends secondary-button taps to the social handler; the button is disabled while the entry
      // is invalid.
      this.value.onSocialClick(view);
    }
  }

  /**
   * casting click listener
   */
  public static class CastingClickListener implements android.view.View.OnClickListener{
    private ProfilePresenter value;

    /**
     * bind
     * @param value ProfilePresenter to bind
     * @return CastingClickListener to bind
     */
    public CastingClickListener bind(ProfilePresenter value) {
      this.value = value;
      return (value == null) ? null : this;
    }

      /**
       * view on click 
       * @param view android.view.View
       */
      @Override
    public void onClick(android.view.View view) {
      // Sends top-image taps to the casting handler.
      this.value.onCastingClick(view);
    }
  }

  /**
   * vote click listener
   */
  public static class VoteClickListener implements android.view.View.OnClickListener{
    private ProfilePresenter value;

    /**
     * bind
     * @param value ProfilePresenter value
     * @return VoteClickListener
     */
    public VoteClickListener bind(ProfilePresenter value) {
      this.value = value;
      return (value == null) ? null : this;
    }

      /**
       * view on click
       * @param view android.view.View
       */
    @Override
    public void onClick(android.view.View view) {
      // Sends primary-button taps to the vote handler.
      this.value.onVoteClick(view);
    }
  }

  /**
   * Gallery click listener
   */
  public static class GalleryClickListener implements android.view.View.OnClickListener{
    private ProfilePresenter value;

    /**
     * Gallery click listener
     * @param value ProfilePresenter to bind
     * @return GalleryClickListener to bind
     */
    public GalleryClickListener bind(ProfilePresenter value) {
      this.value = value;
      return (value == null) ? null : this;
    }

      /**
       * view on click
       * @param view android.view.View
       */
    @Override
    public void onClick(android.view.View view) {
      // Sends right-icon taps to the gallery handler.
      this.value.onGalleryClick(view);
    }
  }
}
