/*
 * Holds typed references to a vote-and-share screen's views: text fields, a details area, a
 * publish area with an image and caption, two buttons and their containers. It also keeps two
 * bound variables, a CampaignEntry model and a KeyboardToggleFragment presenter, which subclasses
 * assign through the abstract setters. The constructor only stores the views it receives, in the
 * parameter order that VoteShareBindingImpl relies on when casting its bindings array.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import app.campaign.CampaignEntry;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import ui.listeners.KeyboardToggleFragment;

public abstract class VoteShareBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final CustomButton button;

  @NonNull
  public final CustomEditText editText;

  @NonNull
  public final LinearLayout detailsContainer;

  @NonNull
  public final CustomTextView detailsHeading;

  @NonNull
  public final LinearLayout publishContainer;

  @NonNull
  public final CustomTextView thankYouHeading;

  @NonNull
  public final CustomButton publishButton;

  @NonNull
  public final CustomTextView profileNameAge;

  @NonNull
  public final RelativeLayout publishLayout;

  @NonNull
  public final ImageView publishImage;

  @NonNull
  public final CustomTextView publishSubcaption;

  @NonNull
  public final LinearLayout scrollView;

  /**
   * Supplies the forename and surname that VoteShareBindingImpl formats into profileNameAge.
   */
  protected CampaignEntry model;

  /**
   * Receives onPublishClick calls from the click listener that VoteShareBindingImpl installs on
   * button.
   */
  protected KeyboardToggleFragment presenter;

  protected VoteShareBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout buttonContainer, CustomButton button, CustomEditText editText,
      LinearLayout detailsContainer, CustomTextView detailsHeading, LinearLayout publishContainer,
      CustomTextView thankYouHeading, CustomButton publishButton, CustomTextView profileNameAge,
      RelativeLayout publishLayout, ImageView publishImage, CustomTextView publishSubcaption,
      LinearLayout scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonContainer = buttonContainer;
    this.button = button;
    this.editText = editText;
    this.detailsContainer = detailsContainer;
    this.detailsHeading = detailsHeading;
    this.publishContainer = publishContainer;
    this.thankYouHeading = thankYouHeading;
    this.publishButton = publishButton;
    this.profileNameAge = profileNameAge;
    this.publishLayout = publishLayout;
    this.publishImage = publishImage;
    this.publishSubcaption = publishSubcaption;
    this.scrollView = scrollView;
  }

  /**
   * In VoteShareBindingImpl this sets dirty bit 0x1 and requests a rebind of the name text.
   */
  public abstract void setModel(@Nullable CampaignEntry model);

  /**
   * In VoteShareBindingImpl this sets bit 0x2, which rebinds only the button's click listener.
   */
  public abstract void setPresenter(@Nullable KeyboardToggleFragment presenter);
}
