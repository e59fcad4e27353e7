/*
 * Keeps the brands screen's layout in step with its view model. mapBindings resolves tagged and
 * id-mapped views into a nine-slot array, the private constructor hands them to the base binding,
 * and invalidateAll schedules the first pass. Setters and observable callbacks only OR bits into
 * dirtyFlags under the object lock and request a rebind. executeBindings later takes and clears
 * those bits and toggles two views' visibility. The included retry layout is a contained binding
 * that is executed and invalidated together with this one.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.jd.vallario.ui.presentation.brands.BrandsActivityViewModel;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;

/**
 * Databinding for Brands activity
 */
public class BrandsActivityBinding extends BrandsBaseBinding  {

  /**
   * Nine slots match the count handed to mapBindings: slots 0 to 3 come from tagged views in the
   * layout and slots 4 to 8 from viewIdMap below.
   */
  private static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(9);

  static {
    // The view in slot 2 includes the retry layout, and its binding goes into slot 3, which the
    // constructor casts to RetryLayoutBaseBinding.
    includedLayouts.setIncludes(2,
            new String[] {"retry_no_connection_layout"},
            new int[] {3},
            new int[] {R.layout.retry_no_connection_layout});
  }

  /**
   * Maps layout view ids to binding-array slots, so that the constructor can read the app bar,
   * toolbar and title views from slots 4 to 8.
   */
  private static final SparseIntArray viewIdMap = new SparseIntArray();

  static {
    viewIdMap.put(R.id.appBarLayout, 4);
    viewIdMap.put(R.id.brandListToolbar, 5);
    viewIdMap.put(R.id.toolbar_title_container, 6);
    viewIdMap.put(R.id.toolbar_title, 7);
    viewIdMap.put(R.id.toolbar_subtitle, 8);
  }

  // views
  private final CoordinatorLayout coordinatorRoot;

  // dirty flags: 0x1 loading, 0x2 retry layout, 0x4 view model, 0x8 invalidate all
  private long dirtyFlags = -1L;

  /**
   * BrandsActivityBinding
   * @param bindingComponent DataBindingComponent
   * @param root View
   */
  public BrandsActivityBinding(DataBindingComponent bindingComponent, View root)  {
    // Resolves every view in one walk of the tree before delegating, so the private constructor
    // receives a filled array.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, includedLayouts, viewIdMap));
  }

  /**
   * onRetryStateChanged
   * @param retry RetryLayoutBaseBinding
   * @param viewModelFieldId int
   * @return boolean
   */
  private boolean onRetryStateChanged(RetryLayoutBaseBinding retry, int viewModelFieldId) {
    // Only field id 0, the id for a change to the whole object, sets bit 0x2; any other id returns
    // false and triggers no rebind.
    if (viewModelFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  /**
   * onLoadingChanged
   * @param loading ObservableField<Boolean>
   * @param viewModelFieldId int
   * @return boolean
   */
  private boolean onLoadingChanged(ObservableField<Boolean> loading, int viewModelFieldId) {
    // The loading observable follows the same rule: field id 0 sets bit 0x1, which executeBindings
    // tests through its 0xd mask.
    if (viewModelFieldId == 0) {
      synchronized(this) {
        dirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }

  /**
   * Marks the bindings dirty when an observed field changes
   * @param localFieldId int
   * @param object Object
   * @param fieldId int
   * @return boolean
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Local id 0 is the loading observable registered in executeBindings and id 1 is cast to the
    // retry binding; unknown ids return false.
    switch (localFieldId) {
      case 0 :
        return onLoadingChanged((ObservableField<Boolean>) object, fieldId);
      case 1 :
        return onRetryStateChanged((RetryLayoutBaseBinding) object, fieldId);
    }
    return false;
  }

  /**
   * setVariable
   * @param variableId int Id of the variable
   * @param variable Object
   * @return boolean
   */
  @Override
  public boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    // Id 6 is the only variable accepted and matches the id notified in setViewModel; any other
    // type passed under that id fails at the cast.
    if (6 == variableId) {
      setViewModel((BrandsActivityViewModel) variable);
    }
    else {
      variableSet = false;
    }

    return variableSet;
  }

  /**
   * setViewModel
   * @param viewModel BrandsActivityViewModel
   */
  @Override
  public void setViewModel(BrandsActivityViewModel viewModel) {
      this.mViewModel = viewModel;
    synchronized(this) {
      // Bit 0x4 makes the next executeBindings read loading again from the new view model.
      dirtyFlags |= 0x4L;
    }

    notifyPropertyChanged(6);
    super.requestRebind();
  }

  /**
   * Applies the pending changes to the views
   */
  @Override
  protected void executeBindings() {
    // variables
    long dirtyFlags;
    ObservableField<Boolean> loading = null;
    boolean isLoading = false;
    Boolean loadingValue = null;
    int contentVisibility = 0;
    int loadingVisibility = 0;
    // Copying and zeroing the flags in one locked block means a change that arrives during this
    // pass sets fresh bits for another pass and is not lost.
    synchronized (this) {
      dirtyFlags = this.dirtyFlags;
      this.dirtyFlags = 0;
    }
    BrandsActivityViewModel viewModel = this.mViewModel;
    // 0xd combines loading (0x1), view model (0x4) and invalidate all (0x8); a change reported
    // only by the retry layout (0x2) skips visibility and just runs the contained binding.
    if ((dirtyFlags & 0xdL) != 0) {

      if (viewModel != null) {
        // read variables
        loading = viewModel.getLoading();
      }
      // Runs even when loading is null, which drops any earlier subscription at id 0; a non-null
      // field is observed so its later changes return through onFieldChange.
      updateRegistration(0, loading);

      if (loading != null) {
        // read variables
        loadingValue = loading.get();
      }
      // safeUnbox turns a null Boolean into false, so a missing view model or loading value shows
      // the content and hides the loading view.
      isLoading = ViewDataBinding.safeUnbox(loadingValue);
      if ((dirtyFlags & 0xdL) != 0) {
        dirtyFlags |= (isLoading) ? 0x20L : 0x10L;
        dirtyFlags |= (isLoading) ? 0x80L : 0x40L;
      }

      // 8 is View.GONE and 0 is View.VISIBLE: while loading, contentFrame is gone and rootLayout
      // shown, and otherwise the reverse.
      if (isLoading) {
        contentVisibility = 8;
      }
      else {
        contentVisibility = 0;
      }

      if (isLoading) {
        loadingVisibility = 0;
      }
      else {
        loadingVisibility = 8;
      }
    }

    if ((dirtyFlags & 0xdL) != 0) {
      this.contentFrame.setVisibility(contentVisibility);
      this.rootLayout.setVisibility(loadingVisibility);

    }
    // The contained retry binding runs on every pass, whatever the flags.
    ViewDataBinding.executeBindingsOn(this.tabLayout);
  }

  /**
   * hasPendingBindings
   * @return boolean if this binding has pending updates
   */
  @Override
  public boolean hasPendingBindings() {
    // Work is pending if any local bit is set or the contained retry binding still has its own.
    synchronized(this) {
      if (dirtyFlags != 0) {
        return true;
      }
    }
    if (this.tabLayout.hasPendingBindings()) {
      return true;
    }

    return false;
  }

  /**
   * invalidateAll
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning rather than OR-ing leaves only bit 0x8, which lies inside the 0xd mask and
      // forces a full recompute.
      dirtyFlags = 0x8L;
    }
    tabLayout.invalidateAll();
    requestRebind();
  }

  /**
   * BrandsActivityBinding
   * @param bindingComponent DataBindingComponent
   * @param root View
   * @param bindings Object[]
   */
  private BrandsActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the count of observed local fields, ids 0 and 1; each cast fixes which slot
        // feeds a base-class view, so slot numbers must match the layout and viewIdMap.
        super(bindingComponent, root, 2
,(AppBarLayout) bindings[4]
,(FrameLayout) bindings[1]
,(Toolbar) bindings[5]
,(RelativeLayout) bindings[2]
, (RetryLayoutBaseBinding) bindings[3]
,(CustomTextView) bindings[8]
,(CustomTextView) bindings[7]
,(LinearLayout) bindings[6]
);

    // initialize components
    this.contentFrame.setTag(null);
    this.coordinatorRoot = (CoordinatorLayout) bindings[0];
    // Clearing the tags removes the markers mapBindings used to locate these views.
    this.coordinatorRoot.setTag(null);
    this.rootLayout.setTag(null);
    // Registers the retry binding as a child so its rebind requests are routed through this
    // binding.
    setContainedBinding(this.tabLayout);

    setRootTag(root);
    // Replaces the initial -1 flags with 0x8 and schedules the first executeBindings.
    invalidateAll();
  }

}
