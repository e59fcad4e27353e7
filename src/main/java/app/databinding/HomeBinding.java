/*
 * Binds a home screen layout to a HomeViewModel and keeps the loading view's visibility in step
 * with an observable integer from that model. The constructor maps the inflated tree into seven
 * slots. It passes five views to the base class and keeps the root and loading view itself. Three
 * dirty bits drive rebinding: 0x1 when the observed field changes, 0x2 when a new view model is
 * set, and 0x4 on invalidateAll. executeBindings reads and clears them under the lock,
 * re-registers observable slot 0, and applies the visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jd.vallario.ui.customviews.LoadingProgressView;
import com.jd.vallario.ui.home.HomeViewModel;
import com.scotts.menswear.R;

public class HomeBinding extends HomeBaseBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // Each value is the slot in the bindings array that mapBindings fills for that id; slots 0 and
    // 1 are not listed here but are still read by position in the constructor.
    sViewsWithIds.put(R.id.app_bar, 2);
    sViewsWithIds.put(R.id.toolbar_layout, 3);
    sViewsWithIds.put(R.id.banner_image, 4);
    sViewsWithIds.put(R.id.tab_layout, 5);
    sViewsWithIds.put(R.id.view_pager, 6);
  }

  private final CoordinatorLayout rootLayout;

  private final LoadingProgressView loadingView;

  /**
   * All bits start set, so the binding counts as pending until the constructor's invalidateAll
   * replaces this with 0x4.
   */
  private long mDirtyFlags = -1L;

  public HomeBinding(DataBindingComponent bindingComponent, View root) {
    // 7 is the size of the bindings array, covering slots 0 to 6.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
  }

  private HomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // 1 is the number of observable slots; slot 0 holds the loading field registered in
    // executeBindings.
    super(bindingComponent, root, 1
        , (AppBarLayout) bindings[2]
        , (ImageView) bindings[4]
        , (TabLayout) bindings[5]
        , (CollapsingToolbarLayout) bindings[3]
        , (ViewPager2) bindings[6]
        );
    this.rootLayout = (CoordinatorLayout) bindings[0];
    // After mapping, the tag is cleared so it is left unset on the view.
    this.rootLayout.setTag(null);
    this.loadingView = (LoadingProgressView) bindings[1];
    this.loadingView.setTag(null);
    setRootTag(root);
    // Sets only bit 0x4 and schedules the first binding pass.
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // localFieldId is the slot given to updateRegistration; only slot 0 exists here, so any other
    // id reports no change.
    switch (localFieldId) {
      case 0:
        return onChangeViewModelLoading((ObservableField<Integer>)object, fieldId);
    }
    return false;
  }

  private boolean onChangeViewModelLoading(ObservableField<Integer> ViewModelLoading,
      int fieldId) {
    // field id 0 stands for a change of all properties
    if (fieldId == 0) {
      synchronized(this) {
        // A true result reports that a binding changed; bit 0x1 makes the next pass reread the
        // integer.
        mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Only variable id 6 is accepted and routed to setViewModel; false tells the caller this
    // binding has no variable with that id.
    if (6 == variableId) {
      setViewModel((HomeViewModel) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setViewModel(HomeViewModel ViewModel) {
    this.mViewModel = ViewModel;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(6);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    // Flags are copied and cleared under the lock, so a change that arrives during the pass sets
    // fresh bits for another pass instead of being lost.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    HomeViewModel viewModel = mViewModel;
    int progressVisibilityInt0 = 0;
    ObservableField<Integer> viewModelLoading = null;

    // 0x7 covers all three bits, so any change, new model or invalidate rereads the field.
    if ((dirtyFlags & 0x7L) != 0) {



        if (viewModel != null) {
          // read viewModel.progressVisibility
          viewModelLoading = viewModel.getProgressVisibility();
        }
        // Registering on every pass moves the listener in slot 0 to whichever field the current
        // view model returns.
        updateRegistration(0, viewModelLoading);


        // safeUnbox turns a null Integer into 0, so a missing model or empty field yields 0, which
        // is View.VISIBLE.
        progressVisibilityInt0 = ViewDataBinding.safeUnbox(viewModelLoading != null ? viewModelLoading.get() : null);
    }
    if ((dirtyFlags & 0x7L) != 0) {

      // The integer is used directly as a visibility value, so the model is expected to store one
      // of the View visibility constants.
      this.loadingView.setVisibility(progressVisibilityInt0);
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigns instead of OR-ing; 0x4 falls inside mask 0x7, so the next pass rebinds
        // everything.
        mDirtyFlags = 0x4L;
    }
    requestRebind();
  }
}
