/*
 * Abstract holder for the views of a campaign screen layout and the IamJdViewModel bound to them.
 * It exposes the views as public final fields. A subclass constructor finds the views and passes
 * them in, then sets the model through setViewModel. A subclass may pass null for a view it does
 * not map, as IamJdFragmentBinding does for textFirst and textSecond, so callers need to check
 * those fields before use.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.customviews.gridview.ExpandableHeightGridView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;

import ui.listeners.IamJdViewModel;

public abstract class IamJdBinding extends ViewDataBinding {
  public final CoordinatorLayout coordinatorRoot;

  public final CustomButton enterNowButton;

  public final RelativeLayout enterNowContainer;

  public final CustomTextView gotTalentText;

  public final CustomTextView joinCampaignText;

  public final CustomTextView textFirst;

  public final CustomTextView textSecond;

  public final RelativeLayout profileContainer;

  public final RelativeLayout profileTitleContainer;

  public final ExpandableHeightGridView profileGridView;

  public final CustomButton joinCampaignButton;

  public final ImageView placeHolderBanner;

  public final NestedScrollView scrollView;

  /**
   * Written by the subclass's setViewModel and read in its executeBindings; this class offers no
   * getter for it.
   */
  protected IamJdViewModel mViewModel;

  protected IamJdBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CoordinatorLayout coordinatorRoot, CustomButton enterNowButton,
      RelativeLayout enterNowContainer, CustomTextView gotTalentText,
      CustomTextView joinCampaignText, CustomTextView textFirst, CustomTextView textSecond,
      RelativeLayout profileContainer, RelativeLayout profileTitleContainer,
      ExpandableHeightGridView profileGridView, CustomButton joinCampaignButton,
      ImageView placeHolderBanner, NestedScrollView scrollView) {
    // _localFieldCount is the number of observable slots the subclass will register;
    // IamJdFragmentBinding passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.coordinatorRoot = coordinatorRoot;
    this.enterNowButton = enterNowButton;
    this.enterNowContainer = enterNowContainer;
    this.gotTalentText = gotTalentText;
    this.joinCampaignText = joinCampaignText;
    this.textFirst = textFirst;
    this.textSecond = textSecond;
    this.profileContainer = profileContainer;
    this.profileTitleContainer = profileTitleContainer;
    this.profileGridView = profileGridView;
    this.joinCampaignButton = joinCampaignButton;
    this.placeHolderBanner = placeHolderBanner;
    this.scrollView = scrollView;
  }

  /**
   * Implementations store the model, mark it dirty and request a rebind.
   */
  public abstract void setViewModel(IamJdViewModel viewModel);
}
