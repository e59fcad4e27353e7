/*
 * Holds direct references to eleven views of one layout and to the view model they show, for a
 * subclass to fill in and bind. The subclass finds the views and passes them to the constructor,
 * which stores each one in a public final field. The subclass also supplies setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.customerconnected.BrandConnectedViewModel;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;

public abstract class BrandConnectedBinding extends ViewDataBinding {
  public final View bottomSpacing;

  public final ConstraintLayout contentLayout;

  public final ImageView backgroundImage;

  public final CustomTextView continueView;

  public final CustomTextView descriptionView;

  public final CustomTextView linkContainer;

  public final LoadingProgressView loadingView;

  public final CustomTextView nikeMembershipView;

  public final CustomButton primaryButton;

  public final CustomButton secondaryButton;

  public final CustomTextView titleView;

  /**
   * Read by the subclass when it evaluates bindings and handles clicks. It is null until
   * setViewModel is first called.
   */
  protected BrandConnectedViewModel mViewModel;

  /**
   * Parameters come in a different order from the field declarations, so a subclass must pass
   * views in this parameter order. Swapping two views of the same type would still compile and
   * would wire the wrong view to each field.
   */
  protected BrandConnectedBinding(Object _bindingComponent, View _root, int _localFieldCount,
        View bottomSpacing, CustomButton secondaryButton, CustomButton primaryButton,
        ConstraintLayout contentLayout, ImageView backgroundImage, CustomTextView continueView,
        CustomTextView nikeMembershipView, CustomTextView titleView, CustomTextView descriptionView,
        CustomTextView linkContainer, LoadingProgressView loadingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomSpacing = bottomSpacing;
    this.secondaryButton = secondaryButton;
    this.primaryButton = primaryButton;
    this.contentLayout = contentLayout;
    this.backgroundImage = backgroundImage;
    this.continueView = continueView;
    this.nikeMembershipView = nikeMembershipView;
    this.titleView = titleView;
    this.descriptionView = descriptionView;
    this.linkContainer = linkContainer;
    this.loadingView = loadingView;
  }

  public abstract void setViewModel(BrandConnectedViewModel viewModel);
}
