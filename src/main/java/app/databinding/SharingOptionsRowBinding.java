/*
 * Abstract binding for a sharing-option row with an icon and a label, plus an optional
 * ShareToStoryViewModel. Its static inflate methods build the row from the sharing_options_row
 * layout and return the binding for it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.banners.views.sharestory.ShareToStoryViewModel;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

public abstract class SharingOptionsRowBinding extends ViewDataBinding {
  public final ImageView icon;

  public final CustomTextView label;

  /**
   * Left for a subclass to assign; this class only declares it.
   */
  protected ShareToStoryViewModel mViewModel;

  protected SharingOptionsRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, CustomTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public static SharingOptionsRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Uses the default binding component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SharingOptionsRowBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object bindingComponent) {
    // inflateInternal inflates sharing_options_row and returns its binding; the cast relies on
    // that layout producing a SharingOptionsRowBinding. When attachToRoot is true, the new row is
    // added to root.
    return (SharingOptionsRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.sharing_options_row, root, attachToRoot, bindingComponent);
  }
}
