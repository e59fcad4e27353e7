/*
 * Abstract binding for a share-to-story panel that exposes its views and the ShareToStoryViewModel
 * bound to them. ShareToStoryContentBinding supplies the views from its mapped slots and
 * implements setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.banners.views.sharestory.ShareToStoryViewModel;
import com.jd.vallario.util.CustomTextView;

public abstract class ShareToStoryBinding extends ViewDataBinding {
  public final ImageView ivClose;

  public final ConstraintLayout storyLayout;

  public final ConstraintLayout rootLayout;

  public final RecyclerView optionsList;

  public final CustomTextView titleText;

  /**
   * Assigned by the subclass's setViewModel and read during its binding pass.
   */
  protected ShareToStoryViewModel mViewModel;

  protected ShareToStoryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivClose, ConstraintLayout storyLayout, ConstraintLayout rootLayout,
      RecyclerView optionsList, CustomTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.storyLayout = storyLayout;
    this.rootLayout = rootLayout;
    this.optionsList = optionsList;
    this.titleText = titleText;
  }

  public abstract void setViewModel(ShareToStoryViewModel viewModel);

  /**
   * Returns the model last passed to setViewModel, or null before any call.
   */
  public ShareToStoryViewModel getViewModel() {
    return mViewModel;
  }
}
