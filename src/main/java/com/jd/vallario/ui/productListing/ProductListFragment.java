/*
 * Shows a paged two-column product grid and acts as the view its presenter reports back to.
 * onCreateView binds the widgets and a scroll listener that asks for the next page. onViewCreated
 * then builds the adapter and the presenter and calls refreshList, which passes the arguments to
 * the presenter and requests page one. The presenter answers through the ProductListContract$View
 * callbacks, which toggle the progress, error and empty states and refresh the adapter's rows. The
 * loading flag and the sort options are shared between those callbacks, the scroll listener and
 * the sort dialog.
 */
package com.jd.vallario.ui.productListing;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.jd.vallario.ui.checkout.MainThreadView;
import com.jd.vallario.ui.list.WithHeaderOffsetDecoration;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.scotts.menswear.R;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.List;

import app.logging.AppNetworkStatus;
import app.logging.NetworkStatus2;
import app.logging.ServiceFactory;
import app.model.search.Facet2;
import app.model.search.FacetValue;
import app.model.search.SearchResult;
import app.product.model.Product2;
import app.search2.SearchRepository;
import app.search2.WishListCache;
import app.search2.WishListRemote;
import cart.model.Cart2;
import catalog.query.ProductQuery;
import common.AppSettings;
import search.SearchController;
import listing.ProductListListener;
import tagg.tracking.TaggStarTracker;
import wo.TaggStarServiceProvider;

/**
 * Product listing: the products of a category (argument "target", with the "filterList" filters) or of a search
 * ("search", URL-encoded, or "sku=..."), driven by {@link ProductListPresenter} over the legacy core's SearchController,
 * page by page; a search that the backend redirects to one product opens that product. Shows loading, empty and error
 * states, the result count, the sort options of the result, the quick refine chips of its selected facet group, and
 * saves an item (with its size) to the wish list.
 */
public class ProductListFragment extends Fragment implements ProductListContract$View, ProductListListener {

    /**
     * Number of products asked for per page; refreshList hands it to the presenter on every
     * restart.
     */
    private static final int PAGE_SIZE = 24;

    private ProductListContract$Presenter presenter;
    private SearchController searchController;
    private TextView title;
    private TextView resultCount;
    private RecyclerView quickRefine;
    private TextView sortButton;
    private ImageView headerImage;
    private ProgressBar progress;
    private TextView emptyView;
    private View errorContainer;
    private TextView errorText;
    private View retryButton;
    private RecyclerView recyclerView;
    private ProductListAdapter adapter;
    private TaggStarTracker taggStarTracker;
    private AlertDialog dialog;
    /**
     * Replaced as a whole by showFacets. While empty, the sort button stays hidden and tapping it
     * does nothing.
     */
    private List<FacetValue> sortOptions = new ArrayList<>();
    /**
     * Set by loadPage, setFilterBadge and setRefreshing, and cleared by hideLoading and
     * showMessage. The scroll listener asks for no further page while it is true, so one fling
     * can't start several appends.
     */
    private boolean loading;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_product_list, container, false);
        title = view.findViewById(R.id.product_list_title);
        resultCount = view.findViewById(R.id.product_list_result_count);
        quickRefine = view.findViewById(R.id.product_list_quick_refine);
        // The quick refine chips scroll sideways in a single row.
        quickRefine.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        sortButton = view.findViewById(R.id.product_list_sort_button);
        sortButton.setOnClickListener(v -> showSortOptions());
        headerImage = view.findViewById(R.id.product_list_header_image);
        progress = view.findViewById(R.id.progressSpinner);
        emptyView = view.findViewById(R.id.product_list_empty);
        errorContainer = view.findViewById(R.id.product_list_error_container);
        errorText = view.findViewById(R.id.product_list_error_text);
        retryButton = view.findViewById(R.id.product_list_retry_button);
        // Retry starts again from the first page rather than appending.
        retryButton.setOnClickListener(v -> loadPage(false));
        recyclerView = view.findViewById(R.id.product_recycleview);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 2);
        // Rows of adapter view type 0 take both grid columns and every other row takes one, so
        // products sit two to a row. The lookup reads the adapter, which is only set in
        // onViewCreated, before the first layout.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return adapter.getItemViewType(position) == 0 ? 2 : 1;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        // The 10 dp gap is turned into pixels for the current screen density.
        recyclerView.addItemDecoration(new WithHeaderOffsetDecoration(AppSettings.dpToPx(10)));
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView rv, int dx, int dy) {
                // The next page is asked for only while scrolling down, with no load running, when
                // the presenter reports a further page and the last visible row is within four of
                // the end. For example, with 25 rows (the banner row plus 24 products) it fires
                // once row 21 is visible.
                if (dy > 0 && !loading && presenter != null && adapter != null && presenter.hasNextPage()
                        && layoutManager.findLastVisibleItemPosition() >= adapter.getItemCount() - 4) {
                    loadPage(true);
                }
            }
        });
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        // The same controller goes to the presenter and is reset by each refreshList.
        searchController = ServiceFactory.createAnalyticsModule(context, false);
        TaggStarServiceProvider.INSTANCE.init(context);
        taggStarTracker = TaggStarTracker.Companion.getInstance(TaggStarServiceProvider.INSTANCE.getService());
        // The adapter starts with no products, gets the "target" argument and the screen density,
        // and sends clicks back to this fragment as its ProductListListener.
        adapter = new ProductListAdapter((AppCompatActivity) requireActivity(), new ArrayList<>(), getArguments() != null
                ? getArguments().getString("target") : null, this, getResources().getDisplayMetrics().densityDpi,
                taggStarTracker, true, null);
        recyclerView.setAdapter(adapter);
        // The presenter gets the fragment wrapped by MainThreadView as its view; setPresenter can
        // replace it later.
        presenter = new ProductListPresenter(MainThreadView.of(ProductListContract$View.class, this), searchController,
                SearchRepository.getInstance(context, WishListCache.getInstance(), WishListRemote.getInstance(context),
                        context.getString(R.string.wish_list_on_device_name)),
                taggStarTracker, ServiceFactory.createSessionProvider(), ServiceFactory.createClient());
        // Runs here because the presenter and the view both exist by now; an earlier call returns
        // without doing anything.
        refreshList();
    }

    @Override
    public void onDestroyView() {
        // Any open sort or size dialog is closed before the view goes.
        dismissDialog();
        super.onDestroyView();
    }

    @Override
    public void setPresenter(ProductListContract$Presenter presenter) {
        this.presenter = presenter;
    }

    /** Starts the list again from the arguments (a new search of the brands screen sets new ones). */
    public void refreshList() {
        // A call before the view or presenter exists is ignored; onViewCreated calls it again
        // later.
        if (presenter == null || getView() == null) {
            return;
        }
        Bundle args = getArguments() != null ? getArguments() : new Bundle();
        String target = args.getString("target");
        String search = args.getString("search");
        List<ProductFilter> filters = args.getParcelableArrayList("filterList");

        // The controller is reset before the new sort key, term and filters are set.
        searchController.clearState();
        presenter.setPageSize(PAGE_SIZE);
        // The view mode goes back to 0, as it also does after a sort or refine choice.
        presenter.setViewMode(0);
        presenter.setSortKey(target);
        // The search is URL-decoded, "sku=" lookups included, before it reaches the presenter.
        presenter.setSearchTerm(search != null ? decode(search) : null);
        presenter.setFilters(filters != null ? filters : new ArrayList<>());

        String userSearch = args.getString("userSearch");
        // The "userSearch" argument comes first, then the decoded search unless it is a "sku="
        // lookup. For example, "red%20shirt" gives "red shirt", while "sku=123" gives an empty
        // title that stays hidden until showFilters or showBreadcrumb fills it.
        title.setText(userSearch != null ? userSearch : search != null && !search.startsWith("sku=") ? decode(search) : "");
        title.setVisibility(TextUtils.isEmpty(title.getText()) ? View.GONE : View.VISIBLE);
        // The header parts stay hidden until the presenter reports the new result.
        resultCount.setVisibility(View.GONE);
        quickRefine.setVisibility(View.GONE);
        sortButton.setVisibility(View.GONE);
        loadPage(false);
    }

    /**
     * Returns the text unchanged when it holds a malformed escape, for which URLDecoder throws
     * IllegalArgumentException; for example, "100%" comes back as "100%".
     */
    private static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    /**
     * When appending is false the presenter starts from the first page; when true it adds the next
     * one. The loading flag is set before the request so the scroll listener holds off, and any
     * old error or empty message is hidden.
     */
    private void loadPage(boolean appending) {
        loading = true;
        errorContainer.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        presenter.fetchProductPage(requireContext(), getImageLoader(), appending, true);
    }

    private void showSortOptions() {
        // Nothing can be chosen until showFacets has supplied the options.
        if (sortOptions.isEmpty()) {
            return;
        }
        String[] names = new String[sortOptions.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = sortOptions.get(i).getDisplayName();
        }
        // The presenter is cast to ProductListPresenter to find which option is currently chosen;
        // the dialog shows that one as checked.
        int selected = ((ProductListPresenter) presenter).findSelectedIndex(sortOptions);
        // Only one dialog is held in the field, so any open one is closed first.
        dismissDialog();
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(R.string.product_list_sort_title)
                .setSingleChoiceItems(names, selected, (d, which) -> {
                    // A choice closes the dialog, tells the presenter the index, resets the view
                    // mode and reloads from page one.
                    d.dismiss();
                    presenter.selectSort(which);
                    presenter.setViewMode(0);
                    loadPage(false);
                })
                .show();
    }

    private void openProduct(String sku) {
        Intent intent = new Intent(getContext(), ProductDetailActivity.class);
        intent.putExtra(ProductDetailActivity.EXTRA_SKU, sku);
        startActivity(intent);
    }

    private boolean hasProducts() {
        // The adapter counts its banner row, so a count of 1 still means no products.
        return adapter != null && adapter.getItemCount() > 1;
    }

    // ProductListListener

    @Override
    public void onProductClicked(int position, Product2 product) {
        // The presenter decides what to open; the product detail comes back through addToCart.
        presenter.openProduct(position, product, null);
    }

    /** Quick buy: the sizes of the product in stock, the chosen one added to the basket. */
    @Override
    public void onQuickBuyClicked(Context context, int position, String sku) {
        presenter.loadVariantOptions(context, sku, false);
    }

    @Override
    public void onWishlistClicked(int position, String sku) {
        // The presenter looks up the sizes of the product at this position before anything is
        // saved.
        presenter.loadSizeOptions(requireContext(), position, sku, false);
    }

    private void toast(String message) {
        // No toast is shown once the fragment is detached or when the message is empty.
        if (getContext() != null && !TextUtils.isEmpty(message)) {
            Toast.makeText(getContext(), message, Toast.LENGTH_SHORT).show();
        }
    }

    // ProductListContract$View

    /** The presenter hands over the product to show: opens its detail (a redirected search has no product yet). */
    @Override
    public void addToCart(String sku, int position, Product2 product) {
        // Nothing opens once the fragment is detached from its activity.
        if (getActivity() == null) {
            return;
        }
        // The product's own SKU is preferred; the passed SKU is the fallback, and when both are
        // empty nothing opens.
        String productSku = product != null ? product.getSku() : sku;
        if (!TextUtils.isEmpty(productSku)) {
            openProduct(productSku);
        }
    }

    @Override
    public void clearFilters() {
        dismissDialog();
    }

    @Override
    public void closeScreen() {
        if (getActivity() == null) {
            return;
        }
        // Pops this fragment's back stack when it has entries; otherwise the whole activity
        // finishes.
        if (getParentFragmentManager().getBackStackEntryCount() > 0) {
            getParentFragmentManager().popBackStack();
        } else {
            requireActivity().finish();
        }
    }

    @Override
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The field is cleared even when the dialog was already closed, so later checks see no
        // dialog.
        dialog = null;
    }

    @Override
    public void dismissProgress() {
        progress.setVisibility(View.GONE);
    }

    @Override
    public NetworkStatus2 getImageLoader() {
        // A new AppNetworkStatus is built on the application context for each call.
        return new AppNetworkStatus(requireContext().getApplicationContext());
    }

    /** The text of an error or status code the presenter reports. */
    @Override
    public String getSortLabel(int index) {
        // Returns "" when detached, because getString needs a context. Codes 1, 19, 20, 26, 27 and
        // 34 have their own strings and any other code gets the general error; showSizePicker uses
        // code 27 itself.
        if (getContext() == null) {
            return "";
        }
        switch (index) {
            case 1:
                return getString(R.string.product_list_error_offline);
            case 19:
                return getString(R.string.product_list_already_saved);
            case 20:
                return getString(R.string.product_list_saved);
            case 26:
                return getString(R.string.product_list_empty);
            case 27:
                return getString(R.string.product_list_size_unavailable);
            case 34:
                return getString(R.string.wish_list_on_device_name);
            default:
                return getString(R.string.product_list_error);
        }
    }

    @Override
    public void hideKeyboard() {
        if (getActivity() == null || getView() == null) {
            return;
        }
        // Hides the soft keyboard shown for this fragment's window.
        InputMethodManager imm = (InputMethodManager) requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(getView().getWindowToken(), 0);
        }
    }

    @Override
    public void hideLoading() {
        // Clearing the flag lets scroll paging start again.
        loading = false;
        progress.setVisibility(View.GONE);
    }

    @Override
    public void resetScroll() {
        recyclerView.scrollToPosition(0);
    }

    /** Sizes of a product to save: the chosen one goes to the wish list on the device. */
    @Override
    public void selectVariant(Product2 product, int position, String[] options) {
        // A choice sends the chosen label, options[which], to the presenter together with the
        // product and its list position.
        if (getContext() == null) {
            return;
        }
        dismissDialog();
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(product.getName())
                .setItems(options, (d, which) -> presenter.submitVariantSelection(requireContext(), position, null, product, options[which]))
                .show();
    }

    /** The offline banner: shown when the first page can't be loaded without a connection. */
    @Override
    public void setBannerVisible(boolean visible) {
        if (visible) {
            // The text is set only when showing, so hiding leaves the container's last text in
            // place.
            errorText.setText(R.string.product_list_error_offline);
        }
        errorContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** The indicator of a further page being appended. */
    @Override
    public void setFilterBadge(boolean visible) {
        // The loading flag follows the indicator, so no scroll append starts while it shows.
        loading = visible;
        progress.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setFilterVisible(boolean visible) {
        resultCount.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Whether the list can be loaded again by hand (the retry button). */
    @Override
    public void setPullToRefresh(boolean enabled) {
        retryButton.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setRefreshing(boolean refreshing) {
        loading = refreshing;
        progress.setVisibility(refreshing ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSortEnabled(boolean enabled) {
        // The button needs both the presenter's permission and a non-empty option list, so
        // showFacets has to come before setSortEnabled(true) for it to appear.
        sortButton.setVisibility(enabled && !sortOptions.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /** A wish list is being updated: the list waits. */
    @Override
    public void setSwipeEnabled(boolean enabled) {
        progress.setVisibility(enabled ? View.VISIBLE : View.GONE);
        // The list is disabled for as long as the progress indicator shows.
        recyclerView.setEnabled(!enabled);
    }

    /** The quick refine group of the result as chips: a chip tapped (on or off) applies the filters and reloads the list. */
    @Override
    public void showBanners(Facet2 facet) {
        // Chips are shown only when the facet has values; otherwise the adapter is removed and the
        // row hidden.
        boolean chips = facet.getValues() != null && !facet.getValues().isEmpty();
        quickRefine.setAdapter(chips ? new QuickRefineAdapter(requireContext(), facet, () -> {
            // The presenter applies the chip filters, the view mode is reset and the list reloads
            // from page one.
            presenter.applyFilters();
            presenter.setViewMode(0);
            loadPage(false);
        }) : null);
        quickRefine.setVisibility(chips ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showBreadcrumb(String titleText, String subtitle, String imageUrl) {
        // With a subtitle the title reads, for example, "Men / Shirts"; with none it is the title
        // alone, and an empty result hides it.
        title.setText(TextUtils.isEmpty(subtitle) ? titleText : titleText + " / " + subtitle);
        title.setVisibility(TextUtils.isEmpty(title.getText()) ? View.GONE : View.VISIBLE);
        if (!TextUtils.isEmpty(imageUrl)) {
            headerImage.setVisibility(View.VISIBLE);
            // Glide loads the image into the header and ties the request to that view.
            Glide.with(headerImage).load(imageUrl).into(headerImage);
        } else {
            headerImage.setVisibility(View.GONE);
        }
    }

    /** A new search starts: the old results go. */
    @Override
    public void showEmptyView() {
        adapter.clearItems();
        resultCount.setVisibility(View.GONE);
    }

    @Override
    public void showError() {
        errorText.setText(R.string.product_list_error);
        errorContainer.setVisibility(View.VISIBLE);
    }

    /** The sort options of the result. */
    @Override
    public void showFacets(List<FacetValue> facetValues) {
        sortOptions = facetValues != null ? new ArrayList<>(facetValues) : new ArrayList<>();
    }

    /** The loaded result: its name (when the list has no title yet) and all its products so far. */
    @Override
    public void showFilters(SearchResult searchResult) {
        // The result's name fills only an empty title, so a search term or breadcrumb already
        // shown is kept.
        if (TextUtils.isEmpty(title.getText()) && searchResult.getName() != null) {
            title.setText(searchResult.getName());
            title.setVisibility(View.VISIBLE);
        }
        List<Product2> products = searchResult.getProducts();
        // The result holds every product loaded so far. When it has fewer than the adapter's
        // product rows (item count minus the banner row), it is a new, shorter result and the old
        // rows are cleared first. For example, 24 products against 49 rows clear the list, while
        // 72 against 49 (page 3 after page 2) keep it.
        if (products.size() < adapter.getItemCount() - 1) {
            adapter.clearItems();
        }
        adapter.updateItems(products, searchResult.getProductListingBanners());
        // the adapter counts its banner row first: rebind all rows rather than the range it reports inserted
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(View.GONE);
    }

    @Override
    public void showLoading() {
        progress.setVisibility(View.VISIBLE);
    }

    /** A message of the presenter: in place of the list when there is nothing to show, else as a toast. */
    @Override
    public void showMessage(String message) {
        // A message ends the current load, so paging may resume.
        loading = false;
        // With only the banner row or an empty adapter, the message replaces the list; otherwise
        // products stay and the message shows as a toast.
        if (!hasProducts()) {
            emptyView.setText(message);
            emptyView.setVisibility(View.VISIBLE);
        } else {
            toast(message);
        }
    }

    /** The number of items in the basket after an item was added. */
    @Override
    public void showPageNumber(int page) {
        // The number is used both to pick the plural form and as the value shown.
        toast(getResources().getQuantityString(R.plurals.product_list_basket_count, page, page));
    }

    /** The first products of the result, shown at once (the rest of the list stays as it is). */
    @Override
    public void showProducts(List<Product2> products) {
        // Row 0 is the banner row, so rows 1 to products.size() are rebound and nothing after them
        // changes.
        adapter.notifyItemRangeChanged(1, products.size());
    }

    @Override
    public void showProgressVisible(boolean visible) {
        recyclerView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showProductOptions(Product2 product, String option, Cart2 cart) {
        // The size is added in brackets when there is one, for example "Shirt (M)"; otherwise only
        // the name is shown.
        toast(getString(R.string.product_list_added_to_basket, TextUtils.isEmpty(option) ? product.getName() : product.getName() + " (" + option + ")"));
    }

    /** One product changed (e.g. saved to a wish list), or all when no position is known. */
    @Override
    public void showResultCount(int count) {
        // A position from 1 to the last row rebinds that row alone. Zero (the banner row), a
        // negative value or a value past the end rebinds every row.
        if (count > 0 && count < adapter.getItemCount()) {
            adapter.notifyItemChanged(count);
        } else {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showSizePicker(String[] sizes, boolean[] available, String[] skus, Product2 product) {
        if (getContext() == null) {
            return;
        }
        // The sizes, available and skus arrays are read by the same index and must be the same
        // length. A size that is out of stock is labelled with the out-of-stock string.
        String[] labels = new String[sizes.length];
        for (int i = 0; i < sizes.length; i++) {
            labels[i] = available[i] ? sizes[i] : getString(R.string.product_list_size_out_of_stock, sizes[i]);
        }
        dismissDialog();
        dialog = new AlertDialog.Builder(requireContext())
                .setTitle(product.getName())
                .setItems(labels, (d, which) -> {
                    // An available size is fetched by its own SKU; an unavailable one only shows
                    // the code 27 text.
                    if (available[which]) {
                        presenter.fetchProducts(requireContext(), skus[which], null, false, null);
                    } else {
                        toast(getSortLabel(27));
                    }
                })
                .show();
    }

    /** The header of the result: how many products the search or category found. */
    @Override
    public void showSnackbar(String message, int duration) {
        // The count shown is the duration argument, formatted into the result-count string; the
        // message is not used.
        resultCount.setText(getString(R.string.product_list_result_count, duration));
    }

    /** An item saved to the wish list on the device, at the price shown. */
    @Override
    public void showSortDialog(ProductQuery savedItem, String price) {
        // Without a price the plain "saved" text is shown; with one, the "saved at" text with that
        // price.
        toast(TextUtils.isEmpty(price) ? getString(R.string.product_list_saved) : getString(R.string.product_list_saved_at, price));
    }

    /** An item saved to a customer's wish list. */
    @Override
    public void showVariantPicker(String titleText, Product2 product, String sku) {
        toast(getString(R.string.product_list_saved_item, product.getName()));
    }

    /** Social-proof messages arrived for these products. */
    @Override
    public void updateItemCount(int count, int total) {
        // Rows are shifted by one for the banner row: count 0 with total 24 rebinds rows 1 to 24.
        adapter.notifyItemRangeChanged(count + 1, total);
    }
}
