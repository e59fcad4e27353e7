/*
 * Holds a brand list row's title and subtitle text views and a protected BrandsListItemViewModel
 * field. Its static inflate methods build the brand_list_item layout, and the shorter overload
 * forwards to the longer one with DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.presentation.brands.adapter.BrandsListItemViewModel;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

public abstract class BrandsListItemBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView title;

  @NonNull
  public final CustomTextView subtitle;

  protected BrandsListItemViewModel viewModel;

  protected BrandsListItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView title, CustomTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.subtitle = subtitle;
  }

  @NonNull
  public static BrandsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts the result of inflateInternal to this type. root supplies layout params and, when
   * attachToRoot is true, receives the inflated view, following LayoutInflater's rules.
   */
  @Deprecated
  @NonNull
  public static BrandsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (BrandsListItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.brand_list_item, root, attachToRoot, component);
  }
}
