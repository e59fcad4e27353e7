/*
 * Declares the views of the unlink dialog layout as public final fields, plus static methods that
 * inflate that layout. A subclass constructor fills every field once. The inflate methods call
 * ViewDataBinding.inflateInternal, which creates the binding for the layout, and cast the result
 * to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

public abstract class ConnectedUnlinkDialogBinding extends ViewDataBinding {
  @NonNull
  public final CustomButton cancelButton;

  @NonNull
  public final ConstraintLayout parentLayout;

  @NonNull
  public final RecyclerView productRecyclerView;

  @NonNull
  public final CustomButton unlinkButton;

  @NonNull
  public final CustomTextView unlinkDescription;

  @NonNull
  public final CustomTextView unlinkPrivacyPolicy;

  @NonNull
  public final CustomTextView unlinkTitle;

  /**
   * The fields are final and set only here, so each refers to the same view for the binding's
   * lifetime.
   */
  protected ConnectedUnlinkDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton cancelButton, ConstraintLayout parentLayout, RecyclerView productRecyclerView,
      CustomButton unlinkButton, CustomTextView unlinkDescription,
      CustomTextView unlinkPrivacyPolicy, CustomTextView unlinkTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.parentLayout = parentLayout;
    this.productRecyclerView = productRecyclerView;
    this.unlinkButton = unlinkButton;
    this.unlinkDescription = unlinkDescription;
    this.unlinkPrivacyPolicy = unlinkPrivacyPolicy;
    this.unlinkTitle = unlinkTitle;
  }

  @NonNull
  public static ConnectedUnlinkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component held by DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ConnectedUnlinkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and without attaching, so the caller must add the root view itself.
    return (ConnectedUnlinkDialogBinding)ViewDataBinding.inflateInternal(inflater, R.layout.connected_unlink_dialog_layout, null, false, component);
  }
}
