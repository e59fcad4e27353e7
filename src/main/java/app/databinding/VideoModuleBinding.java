/*
 * Holds typed references to a video module's title and subtitle text views, their container and a
 * PlayerView. It also keeps a protected VideoModuleViewModel field for a subclass to fill. The
 * constructor only stores the views passed to it, and no setter or inflate method is declared
 * here.
 */
package app.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.PlayerView;
import com.jd.vallario.ui.home.tab.module.video.VideoModuleViewModel;
import com.jd.vallario.util.CustomTextView;

public abstract class VideoModuleBinding extends ViewDataBinding {
  @NonNull
  public final CustomTextView title;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final CustomTextView subtitle;

  @NonNull
  public final PlayerView playerView;

  protected VideoModuleViewModel viewModel;

  protected VideoModuleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomTextView title, LinearLayout container, CustomTextView subtitle,
      PlayerView playerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.container = container;
    this.subtitle = subtitle;
    this.playerView = playerView;
  }
}
