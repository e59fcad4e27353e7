/*
 * Holds typed references to an image module's title and subtitle text views and their container.
 * It also keeps a protected ImageModuleViewModel field, which ImageModuleBindingImpl assigns in
 * setViewModel. The constructor only stores the views it receives.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.jd.vallario.ui.home.tab.module.image.ImageModuleViewModel;
import com.jd.vallario.util.CustomTextView;

public abstract class ImageModuleBinding2 extends ViewDataBinding {
  @NonNull
  public final CustomTextView title;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView subtitle;

  protected ImageModuleViewModel viewModel;

  protected ImageModuleBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView title, LinearLayout container, CustomTextView subtitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.subtitle = subtitle;
  }
}
