/*
 * Holds typed references to the views of the activity_nike_connected_web_view layout: a frame
 * layout, an image view, a toolbar and a relative layout. The constructor only stores the views it
 * is given, and the static inflate methods create the layout through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.scotts.menswear.R;

public abstract class NikeConnectedWebViewBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout relativeLayout;

  protected NikeConnectedWebViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout, ImageView imageView, Toolbar toolbar,
      RelativeLayout relativeLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
    this.imageView = imageView;
    this.toolbar = toolbar;
    this.relativeLayout = relativeLayout;
  }

  /**
   * Uses the default binding component from DataBindingUtil.
   */
  @NonNull
  public static NikeConnectedWebViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent and attachToRoot false, so the caller must add the returned root view
   * to a hierarchy itself.
   */
  @Deprecated
  @NonNull
  public static NikeConnectedWebViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (NikeConnectedWebViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_nike_connected_web_view, null, false, component);
  }
}
