/*
 * Abstract binding that exposes the banner's image and close views as final fields set once by a
 * subclass constructor.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PromoBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerClose;

  @NonNull
  public final ImageView bannerImage;

  protected PromoBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerClose, ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerClose = bannerClose;
    this.bannerImage = bannerImage;
  }
}
