/*
 * Holds typed references to the views of the brands list screen: a fast scroller, a recycler view
 * with its index layout manager, a loading view, the root relative layout and a snackbar
 * container. The constructor only stores the objects it is given. The view model sits in a
 * protected field that getViewModel returns and that a subclass is expected to fill through the
 * abstract setViewModel.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.presentation.brands.BrandsListViewModel;
import com.jd.vallario.ui.presentation.brands.IndexLayoutManager;
import com.jd.vallario.ui.presentation.brands.RecyclerViewFastScroller;

public abstract class BrandsListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerViewFastScroller fastScroller;

  @NonNull
  public final IndexLayoutManager indexLayoutManager;

  @NonNull
  public final LoadingProgressView loadingView;

  @NonNull
  public final RecyclerView recViewBrandsList;

  @NonNull
  public final RelativeLayout root;

  public final android.widget.FrameLayout snackbarContainer;

  protected BrandsListViewModel viewModel;

  protected BrandsListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerViewFastScroller fastScroller, IndexLayoutManager indexLayoutManager,
      LoadingProgressView loadingView, RecyclerView recyclerView, RelativeLayout root,
      android.widget.FrameLayout snackbarContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fastScroller = fastScroller;
    this.indexLayoutManager = indexLayoutManager;
    this.loadingView = loadingView;
    this.recViewBrandsList = recyclerView;
    this.root = root;
    this.snackbarContainer = snackbarContainer;
  }

  @Nullable
  public BrandsListViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Declared abstract so each concrete binding decides how a new view model reaches its views.
   * getViewModel only reads the protected field, so an implementation must assign that field for
   * the getter to see the value.
   */
  public abstract void setViewModel(@Nullable BrandsListViewModel viewModel);
}
