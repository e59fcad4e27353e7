/*
 * Holds the five views of a dialog layout (an action button, the root, a title, a message and a
 * footer) and inflates that layout into a new binding. inflate uses the default binding component
 * and delegates to inflateWithComponent. That method inflates
 * R.layout.location_service_dialog_layout with no parent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

public abstract class LocationServiceDialogBinding extends ViewDataBinding {
  public final CustomButton actionButton;

  public final ConstraintLayout rootLayout;

  public final CustomTextView titleView;

  public final CustomTextView messageView;

  public final CustomTextView footerView;

  protected LocationServiceDialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomButton actionButton, ConstraintLayout rootLayout, CustomTextView titleView,
      CustomTextView messageView, CustomTextView footerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.messageView = messageView;
    this.footerView = footerView;
  }

  public static LocationServiceDialogBinding inflate(LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LocationServiceDialogBinding inflateWithComponent(LayoutInflater inflater,
      Object component) {
    // A null parent with attachToParent false returns a detached root. The root's layout_
    // attributes are therefore not applied against any container, and the caller must add
    // getRoot() to a window or view itself.
    return inflateInternal(inflater, R.layout.location_service_dialog_layout, null, false, component);
  }
}
