/*
 * Resolves data-binding classes for inflated layouts from static tables filled once in the class
 * initialiser. BINDERS maps a layout id to a constructor reference, and LAYOUT_TAGS maps the root
 * tag string layout/<name>_0 back to that id. getDataBinder uses both tables: first to find a
 * binder, then to check that the view's tag names the same layout. getLayoutId reads only the tag
 * table, and convertBrIdToString reads BR_NAMES. add is private and only called from the static
 * block, so the tables do not change after initialisation.
 */
package com.scotts.menswear;

import android.util.SparseArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.HashMap;
import java.util.Map;

import app.databinding.BrandsActivityBinding;
import app.databinding.BrandsListBindingImpl;
import app.databinding.BrandsListItemBindingImpl;
import app.databinding.ButtonModuleBinding;
import app.databinding.CheckoutBinding;
import app.databinding.DeliveryOptionsBinding;
import app.databinding.CarouselModuleBindingImpl;
import app.databinding.ConnectedUnlinkDialogBindingImpl;
import app.databinding.ConnectedWebViewBinding;
import app.databinding.HomeBinding;
import app.databinding.IamJdFragmentBinding;
import app.databinding.IamJdRegionSearchBinding;
import app.databinding.IamJdSearchBinding;
import app.databinding.ImageModuleBinding;
import app.databinding.ImageModuleBindingImpl;
import app.databinding.InstoreProductNotFoundBindingImpl;
import app.databinding.MicrositeWebViewBinding;
import app.databinding.NikeConnectedWebViewBindingImpl;
import app.databinding.RetryViewBinding;
import app.databinding.ShareToStoryContentBinding;
import app.databinding.SharingOptionsRowBindingImpl;
import app.databinding.VideoModuleBindingImpl;

/**
 * Maps each data-binding layout of the app (by its id, and by the tag {@code layout/<name>_0} of its root view) to the
 * binding class of {@code app.databinding} that binds it. A further binding layout is one more {@link #add} line.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /** Creates the binding of an inflated layout. */
    interface Binder {
        /**
         * Matches the (component, root) constructor of each binding class, so a constructor
         * reference such as HomeBinding::new fits.
         */
        ViewDataBinding bind(DataBindingComponent component, View root);
    }

    /**
     * Keyed by layout id; SparseArray.get returns null for any id never added, which getDataBinder
     * treats as a layout it does not bind.
     */
    private static final SparseArray<Binder> BINDERS = new SparseArray<>();
    /**
     * Keyed by the full tag string, for example "layout/fragment_home_0" for
     * R.layout.fragment_home.
     */
    private static final Map<String, Integer> LAYOUT_TAGS = new HashMap<>();
    /**
     * Binding variable names keyed by their numeric id, read only by convertBrIdToString.
     */
    private static final SparseArray<String> BR_NAMES = new SparseArray<>();

    static {
        // Each add writes both tables; adding the same layout id twice keeps the last binder, and
        // reusing a name points its tag at the last id.
        add(R.layout.fragment_home, "fragment_home", HomeBinding::new);
        add(R.layout.view_home_button_module, "view_home_button_module", ButtonModuleBinding::new);
        add(R.layout.view_home_carousel_module, "view_home_carousel_module", CarouselModuleBindingImpl::new);
        add(R.layout.view_home_image_module, "view_home_image_module", ImageModuleBindingImpl::new);
        add(R.layout.view_home_video_module, "view_home_video_module", VideoModuleBindingImpl::new);
        add(R.layout.view_home_carousel_item, "view_home_carousel_item", ImageModuleBinding::new);
        add(R.layout.retry_no_connection_layout, "retry_no_connection_layout", RetryViewBinding::new);
        add(R.layout.microsite_fragment, "microsite_fragment", MicrositeWebViewBinding::new);
        add(R.layout.activity_nike_connected_web_view, "activity_nike_connected_web_view", NikeConnectedWebViewBindingImpl::new);
        add(R.layout.connected_unlink_dialog_layout, "connected_unlink_dialog_layout", ConnectedUnlinkDialogBindingImpl::new);
        add(R.layout.fragment_connected_web_view, "fragment_connected_web_view", ConnectedWebViewBinding::new);
        add(R.layout.instore_product_not_found, "instore_product_not_found", InstoreProductNotFoundBindingImpl::new);
        add(R.layout.share_story_dialog, "share_story_dialog", ShareToStoryContentBinding::new);
        add(R.layout.sharing_options_row, "sharing_options_row", SharingOptionsRowBindingImpl::new);

        add(R.layout.activity_checkout, "activity_checkout", CheckoutBinding::new);
        add(R.layout.fragment_express_payment_dialog, "fragment_express_payment_dialog", DeliveryOptionsBinding::new);
        add(R.layout.fragment_iam_jd, "fragment_iam_jd", IamJdFragmentBinding::new);
        add(R.layout.fragment_iam_jd_search, "fragment_iam_jd_search", IamJdSearchBinding::new);
        add(R.layout.fragment_iam_jd_region_search, "fragment_iam_jd_region_search", IamJdRegionSearchBinding::new);
        add(R.layout.activity_new_brand_list, "activity_new_brand_list", BrandsActivityBinding::new);
        add(R.layout.fragment_new_brands, "fragment_new_brands", BrandsListBindingImpl::new);
        add(R.layout.brand_list_item, "brand_list_item", BrandsListItemBindingImpl::new);

        // binding variable ids the binding classes use
        BR_NAMES.put(0, "_all");
        // Only ids 0 and 6 have names here, so convertBrIdToString returns null for every other
        // id.
        BR_NAMES.put(6, "viewModel");
    }

    /**
     * Only the _0 suffix is registered, so a tag with any other suffix for the same layout is not
     * found.
     */
    private static void add(int layoutId, String layoutName, Binder binder) {
        BINDERS.put(layoutId, binder);
        LAYOUT_TAGS.put("layout/" + layoutName + "_0", layoutId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        // An unregistered layout id gives null rather than an exception, and the view's tag is not
        // examined.
        Binder binder = BINDERS.get(layoutId);
        if (binder == null) {
            return null;
        }
        Object tag = view.getTag();
        // A registered layout whose root view has no tag cannot be checked, so this fails with a
        // RuntimeException.
        if (tag == null) {
            throw new RuntimeException("view must have a tag");
        }
        // The tag is compared by its string form. A tag naming another layout, such as
        // "layout/brand_list_item_0" when layoutId is R.layout.fragment_home, maps to a different
        // id and fails the check.
        Integer tagged = LAYOUT_TAGS.get(tag.toString());
        if (tagged == null || tagged != layoutId) {
            throw new IllegalArgumentException("The tag for " + view.getResources().getResourceEntryName(layoutId)
                    + " is invalid. Received: " + tag);
        }
        // The binding is built on the given root view only after both the lookup and the tag check
        // pass.
        return binder.bind(component, view);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
        // no merge layouts among the binding layouts
        if (views == null || views.length == 0 || BINDERS.get(layoutId) == null) {
            return null;
        }
        // Only the first view is used; it still goes through the same null-binder and tag checks
        // as a single root.
        return getDataBinder(component, views[0], layoutId);
    }

    @Override
    public int getLayoutId(String tag) {
        // 0 is the answer both for a null tag and for an unknown one, while
        // "layout/fragment_home_0" returns R.layout.fragment_home.
        if (tag == null) {
            return 0;
        }
        Integer layoutId = LAYOUT_TAGS.get(tag);
        return layoutId == null ? 0 : layoutId;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // SparseArray.get gives null for an id not put in the static block, for example 3.
        return BR_NAMES.get(localId);
    }
}
