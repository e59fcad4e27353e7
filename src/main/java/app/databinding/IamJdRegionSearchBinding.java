/*
 * Connects a search layout that has a region filter to its views. The id table maps fourteen views
 * to slots 1 to 14, mapBindings fills a fifteen-slot array with the root at slot 0, and the
 * private constructor casts each slot into the base class's fields. The single variable is an
 * InfiniteScrollFragment stored by setSearchModel; executeBindings applies nothing and just clears
 * the dirty flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.scotts.menswear.R;
import com.jd.vallario.ui.ProgressSpinnerGrey;
import com.jd.vallario.ui.customviews.gridview.ExpandableHeightGridView;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import ui.listeners.InfiniteScrollFragment;

public class IamJdRegionSearchBinding extends IamJdSearchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Each slot number must agree with the index cast in the private constructor; changing one
        // without the other hands a view to the wrong field or throws ClassCastException.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(com.scotts.menswear.R.id.place_holder_banner, 2);
        sViewsWithIds.put(com.scotts.menswear.R.id.search_filter_container, 3);
        sViewsWithIds.put(com.scotts.menswear.R.id.search_layout, 4);
        sViewsWithIds.put(com.scotts.menswear.R.id.search, 5);
        sViewsWithIds.put(R.id.search_button, 6);
        sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_filter_container, 7);
        sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_filter_by_region, 8);
        sViewsWithIds.put(com.scotts.menswear.R.id.talents_spinner, 9);
        sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_entries_container, 10);
        sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_entries_count, 11);
        sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_sort_by, 12);
        sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_profile_gridview, 13);
        sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_loading_container, 14);
    }

    // views
    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    public IamJdRegionSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fifteen slots: the root plus fourteen id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }

    private IamJdRegionSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument receives the region spinner from slot 8; IamJdSearchBinding passes
        // null in this position because its id table has no region filter view.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[10]
                , (CustomTextView) bindings[11]
                , (Spinner) bindings[8]

                , (LinearLayout) bindings[7]
                , (ProgressSpinnerGrey) bindings[14]
                , (ExpandableHeightGridView) bindings[13]
                , (Spinner) bindings[12]

                , (ImageView) bindings[2]
                , (NestedScrollView) bindings[1]
                , (CustomEditText) bindings[5]

                , (ImageView) bindings[6]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[4]
                , (Spinner) bindings[9]

        );
        // The CoordinatorLayout root is kept only in this field; clearing its tag and calling
        // setRootTag tie this binding to the root view before the first bind.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable id 3 is the only one accepted; others return false.
        if (3 == variableId) {
            setSearchModel((InfiniteScrollFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Writes the inherited mSearchModel without a dirty bit or rebind, since executeBindings reads
     * nothing from it.
     */
    public void setSearchModel(InfiniteScrollFragment SearchModel) {
        this.mSearchModel = SearchModel;
    }
    @Override
    protected void executeBindings() {
        // Reset all dirty flags
        synchronized(this) {
            // No expressions exist, so a rebind only zeroes the flag.
            mDirtyFlags = 0;
        }

    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x2 is the single flag this binding uses; hasPendingBindings stays true until the
            // next pass.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered, so no change is ever reported here.
        return false;
    }


}
