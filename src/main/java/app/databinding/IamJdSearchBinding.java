/*
 * Connects a search layout without a region filter to its views. Thirteen ids fill slots 1 to 13
 * of a fourteen-slot array, slot 0 holding the root, and the private constructor hands each slot
 * to the base class's fields. An InfiniteScrollFragment is its only variable, and no view
 * expression depends on it, so a rebind only resets the dirty flag.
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

public class IamJdSearchBinding extends IamJdSearchBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Compared with IamJdRegionSearchBinding the slot numbers shift: the filter container
        // takes slot 4 and no region spinner is listed. Each index must match its cast in the
        // private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scrollView, 1);
        sViewsWithIds.put(com.scotts.menswear.R.id.place_holder_banner, 2);
        sViewsWithIds.put(com.scotts.menswear.R.id.search_filter_container, 3);
        sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_filter_container, 4);
        sViewsWithIds.put(com.scotts.menswear.R.id.search_layout, 5);
        sViewsWithIds.put(com.scotts.menswear.R.id.search, 6);
        sViewsWithIds.put(R.id.search_button, 7);
        sViewsWithIds.put(com.scotts.menswear.R.id.talents_spinner, 8);
        sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_entries_container, 9);
        sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_entries_count, 10);
        sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_sort_by, 11);
        sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_profile_gridview, 12);
        sViewsWithIds.put(com.scotts.menswear.R.id.iam_jd_loading_container, 13);
    }

    // views
    private final CoordinatorLayout mboundView0;
    private long mDirtyFlags = -1L;

    public IamJdSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Fourteen slots: the root plus thirteen id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }

    private IamJdSearchBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The third argument is null, so the base field at that position stays null for this
        // layout and any code using it must check for null first.
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[9]
                , (CustomTextView) bindings[10]
                , null

                , (LinearLayout) bindings[4]
                , (ProgressSpinnerGrey) bindings[13]
                , (ExpandableHeightGridView) bindings[12]
                , (Spinner) bindings[11]

                , (ImageView) bindings[2]
                , (NestedScrollView) bindings[1]
                , (CustomEditText) bindings[6]

                , (ImageView) bindings[7]
                , (RelativeLayout) bindings[3]
                , (LinearLayout) bindings[5]
                , (Spinner) bindings[8]

        );
        // Keeps the CoordinatorLayout root from slot 0 and clears its tag before setRootTag
        // records this binding on it.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 3 is recognised; every other id returns false.
        if (3 == variableId) {
            setSearchModel((InfiniteScrollFragment) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the fragment in the inherited mSearchModel; no dirty bit is set and no rebind is
     * requested.
     */
    public void setSearchModel(InfiniteScrollFragment SearchModel) {
        this.mSearchModel = SearchModel;
    }
    @Override
    protected void executeBindings() {
        // Reset all dirty flags
        synchronized(this) {
            // Nothing to bind, so this only marks the binding as up to date.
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
            // Bit 0x2 stands for invalidate-all and is the only flag this binding sets.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The binding registers no observable fields, so nothing can change here.
        return false;
    }


}
