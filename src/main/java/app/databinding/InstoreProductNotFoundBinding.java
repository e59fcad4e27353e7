/*
 * Declares the four views of the in-store product-not-found layout as public final fields and
 * provides static methods that inflate it. A subclass constructor sets every field once. Inflation
 * goes through ViewDataBinding.inflateInternal, and the result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

public abstract class InstoreProductNotFoundBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView cancelButton;

  @NonNull
  public final CustomTextView nextButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CustomTextView permissionDescription;

  protected InstoreProductNotFoundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CustomTextView cancelButton, CustomTextView nextButton,
      ConstraintLayout rootLayout, CustomTextView permissionDescription) {
    // Each field is final and is assigned only in this constructor.
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.nextButton = nextButton;
    this.rootLayout = rootLayout;
    this.permissionDescription = permissionDescription;
  }

  @NonNull
  public static InstoreProductNotFoundBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil, which may be null.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InstoreProductNotFoundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the caller adds the root view to its container itself.
    return (InstoreProductNotFoundBinding)ViewDataBinding.inflateInternal(inflater, R.layout.instore_product_not_found, null, false, component);
  }
}
