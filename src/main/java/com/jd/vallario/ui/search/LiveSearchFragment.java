/*
 * Ties one query field to a presenter that onViewCreated builds over the search service, the
 * recently viewed store, analytics, the search repository, a client and a session provider. Each
 * text change is trimmed and routed: two or more characters ask for suggestions and products, and
 * fewer hide the results and reload the start lists. The three visibility setters re-check the
 * current query, so a start-list answer that arrives while results are up doesn't show over them.
 * A single dialog field holds the size picker in use; showDialog replaces it and onDestroyView
 * dismisses it.
 */
package com.jd.vallario.ui.search;

import android.app.AlertDialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.checkout.MainThreadView;
import com.jd.vallario.ui.list.LiveSearchAdapter;
import com.jd.vallario.ui.list.SearchButtonGridAdapter;
import com.jd.vallario.ui.list.SearchRecentlyViewedAdapter;
import com.scotts.menswear.R;

import java.util.ArrayList;
import java.util.List;

import app.deeplink.DeepLinkNavigator;
import app.history.RecentlyViewedRepository;
import app.history.RecentlyViewedStore;
import app.logging.AppNetworkStatus;
import app.logging.NetworkStatus2;
import app.logging.ServiceFactory;
import app.product.model.Product2;
import app.search.SearchTerm;
import app.search2.SearchRepository;
import app.search2.WishListCache;
import app.search2.WishListRemote;
import catalog.query.ProductQuery;
import common.AppSettings;
import livesearch.SearchService;

/**
 * Live search: while a query is typed, keyword and product suggestions from the live-search host; with no query, the
 * searches made on this device and the store's trending searches as buttons, and the recently viewed products (quick
 * buy a size or save one to the wish list). Submitting a query (or a keyword or search button) opens the product list
 * of that search; a product opens its detail. Driven by {@link LiveSearchPresenter}.
 */
public class LiveSearchFragment extends Fragment implements LiveSearchContract$View,
        LiveSearchAdapter.ItemListener, SearchButtonGridAdapter.ItemListener, SearchRecentlyViewedAdapter.SearchRecentlyViewedCallback {

    /**
     * Queries are trimmed before this comparison: "a " counts as one character and keeps the start
     * lists, while "ab" loads suggestions.
     */
    private static final int MIN_QUERY_LENGTH = 2;

    /**
     * Set in onViewCreated, and setPresenter can replace it; only onQueryChanged checks it for
     * null.
     */
    private LiveSearchPresenter presenter;
    private SearchService searchService;
    private EditText queryField;
    private ProgressBar progress;
    private TextView messageText;
    private RecyclerView results;
    private RecyclerView recent;
    private RecyclerView trending;
    private RecyclerView viewed;
    private View recentContainer;
    private View trendingContainer;
    private View viewedContainer;
    /**
     * Only one dialog is kept at a time; showDialog dismisses the previous one before showing a
     * new one.
     */
    private AlertDialog dialog;

    public static LiveSearchFragment newInstance() {
        return new LiveSearchFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_live_search, container, false);
        queryField = view.findViewById(R.id.live_search_query);
        progress = view.findViewById(R.id.live_search_progress);
        messageText = view.findViewById(R.id.live_search_message);
        // list() gives each RecyclerView a vertical linear layout; the next two lines replace that
        // with two-column grids for the recent and trending searches.
        results = list(view, R.id.live_search_results);
        recent = list(view, R.id.live_search_recent);
        trending = list(view, R.id.live_search_trending);
        recent.setLayoutManager(new GridLayoutManager(getContext(), 2));
        trending.setLayoutManager(new GridLayoutManager(getContext(), 2));
        viewed = list(view, R.id.live_search_viewed);
        recentContainer = view.findViewById(R.id.live_search_recent_container);
        trendingContainer = view.findViewById(R.id.live_search_trending_container);
        viewedContainer = view.findViewById(R.id.live_search_viewed_container);
        queryField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                onQueryChanged(s.toString().trim());
            }
        });
        // A soft-keyboard search action arrives with actionId set and possibly a null event. A
        // hardware Enter delivers both down and up events, and only the down event submits, so one
        // press searches once. Returning true consumes the action.
        queryField.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH
                    || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)) {
                submit(queryField.getText().toString().trim());
                return true;
            }
            return false;
        });
        return view;
    }

    private RecyclerView list(View root, int id) {
        RecyclerView list = root.findViewById(id);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        // With nested scrolling off, the list doesn't take part in nested scrolling with its
        // parent.
        list.setNestedScrollingEnabled(false);
        return list;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Context context = requireContext();
        searchService = SearchService.getInstance();
        // The presenter gets MainThreadView's proxy for the contract interface, not this fragment
        // directly.
        presenter = new LiveSearchPresenter(MainThreadView.of(LiveSearchContract$View.class, this), searchService,
                RecentlyViewedRepository.getInstance(RecentlyViewedStore.getInstance()),
                ServiceFactory.createAnalyticsModule(context, false),
                SearchRepository.getInstance(context, WishListCache.getInstance(), WishListRemote.getInstance(context),
                        context.getString(R.string.wish_list_on_device_name)),
                ServiceFactory.createClient(), ServiceFactory.createSessionProvider());
        presenter.start();
        // This runs after start while the query is still empty, so the start lists are requested
        // at once.
        showStartLists();
    }

    @Override
    public void onDestroyView() {
        // A dialog still showing would otherwise outlive the view it was opened from.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroyView();
    }

    @Override
    public void setPresenter(Object presenter) {
        // Any object that isn't a LiveSearchPresenter throws ClassCastException here.
        this.presenter = (LiveSearchPresenter) presenter;
    }

    private void onQueryChanged(String query) {
        // Text changes that come before onViewCreated builds the presenter are ignored.
        if (presenter == null) {
            return;
        }
        if (query.length() >= MIN_QUERY_LENGTH) {
            presenter.loadSuggestionsAndProducts(getNetworkInfo(), query);
        } else {
            // Dropping below the minimum hides the results list and requests the start lists
            // again.
            results.setVisibility(View.GONE);
            showStartLists();
        }
    }

    /** What the screen shows with no query: recent and trending searches, recently viewed products. */
    private void showStartLists() {
        // getNetworkInfo builds a new status object on each call; loadProducts gets only whether
        // the device is online.
        presenter.loadRecentSearches(requireContext());
        presenter.loadSuggestions(getNetworkInfo());
        presenter.loadProducts(requireContext(), getNetworkInfo().isOnline());
    }

    private void submit(String query) {
        // A query that is empty after trimming submits nothing. Typed queries, keywords and search
        // buttons all reach addIfOnline through here with the same false flag.
        if (!TextUtils.isEmpty(query)) {
            presenter.addIfOnline(query, false, getNetworkInfo());
        }
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(queryField.getWindowToken(), 0);
        }
    }

    private void showDialog(String title, String[] items, android.content.DialogInterface.OnClickListener listener) {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        // The dialog is shown at once and kept, so a later showDialog or onDestroyView can dismiss
        // it.
        dialog = new AlertDialog.Builder(requireContext()).setTitle(title).setItems(items, listener).show();
    }

    // LiveSearchAdapter.ItemListener

    @Override
    public void onKeywordClicked(String text) {
        // The term goes to the presenter before it is submitted; the field itself changes only
        // through setQuery.
        presenter.setQuery(text);
        submit(text);
    }

    @Override
    public void onProductClicked(String sku) {
        onViewProduct(sku);
    }

    // SearchButtonGridAdapter.ItemListener

    @Override
    public void onSearchTermClick(String searchTerm, boolean fromRecent) {
        // fromRecent is not used, so recent and trending buttons submit the same way.
        onKeywordClicked(searchTerm);
    }

    // SearchRecentlyViewedAdapter.SearchRecentlyViewedCallback

    @Override
    public void onViewProduct(String code) {
        DeepLinkNavigator.getInstance().openProductDetail(requireContext(), code, true, null);
    }

    @Override
    public void onWishlistClick(String sku) {
        // Wish list and quick buy both pass the context and SKU to the presenter with false, and
        // neither navigates from here.
        presenter.loadVariantOptions(requireContext(), sku, false);
    }

    @Override
    public void onQuickBuyClick(String sku) {
        presenter.loadStockOptions(requireContext(), sku, false);
    }

    // LiveSearchContract$View

    @Override
    public NetworkStatus2 getNetworkInfo() {
        // It uses the application context, but requireContext still throws once the fragment is
        // detached.
        return new AppNetworkStatus(requireContext().getApplicationContext());
    }

    @Override
    public String getSearchQuery() {
        // Returns null before onCreateView, and the trimmed field text after it.
        return queryField != null ? queryField.getText().toString().trim() : null;
    }

    @Override
    public void showSearchView() {
        queryField.requestFocus();
    }

    @Override
    public void setRecentSearchesVisible(boolean visible) {
        // The container shows only while the trimmed query is shorter than two characters; with
        // "sh" typed, even a true from the presenter leaves it hidden. The two setters below
        // follow the same rule.
        recentContainer.setVisibility(visible && getSearchQuery().length() < MIN_QUERY_LENGTH ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setSuggestionsVisible(boolean visible) {
        trendingContainer.setVisibility(visible && getSearchQuery().length() < MIN_QUERY_LENGTH ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setProductsVisible(boolean visible) {
        viewedContainer.setVisibility(visible && getSearchQuery().length() < MIN_QUERY_LENGTH ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showRecentSearches(List<SearchTerm> recentSearches) {
        // The list is copied, so later changes to the presenter's list don't reach the adapter.
        recent.setAdapter(new SearchButtonGridAdapter(new ArrayList<>(recentSearches), this, true));
    }

    @Override
    public void showSuggestions(List<SearchTerm> suggestions) {
        trending.setAdapter(new SearchButtonGridAdapter(new ArrayList<>(suggestions), this, false));
    }

    @Override
    public void showProducts(List<Product2> products) {
        // Quick-buy, wish-list and view taps on these cards come back through the
        // SearchRecentlyViewedCallback methods above.
        viewed.setAdapter(new SearchRecentlyViewedAdapter(requireContext(), getResources().getDisplayMetrics().densityDpi,
                new ArrayList<>(products), this, 4, true));
    }

    /**
     * These products are app.search.Product2, a different type from the imported Product2 used by
     * showProducts. Showing results hides all three start-list containers directly, whatever the
     * query length.
     */
    @Override
    public void showSuggestionsAndProducts(List<SearchTerm> suggestions, List<app.search.Product2> products) {
        results.setAdapter(new LiveSearchAdapter(new ArrayList<>(suggestions), new ArrayList<>(products), requireContext(), this));
        results.setVisibility(View.VISIBLE);
        recentContainer.setVisibility(View.GONE);
        trendingContainer.setVisibility(View.GONE);
        viewedContainer.setVisibility(View.GONE);
    }

    /** A product that is personalised before it goes to the basket: its personalisation screen. */
    @Override
    public void showProductOptions(String onlineSKU, String barcode, String image) {
        DeepLinkNavigator.getInstance().openCustomisation(requireContext(), onlineSKU, barcode, image);
    }

    @Override
    public void showGiftCardOptions(String onlineSKU, String barcode) {
        // Only opens the gift card flow; the SKU and barcode aren't passed on.
        DeepLinkNavigator.getInstance().openBuyGiftCard(requireContext(), true, null);
    }

    /** The sizes of a recently viewed product for quick buy; an out-of-stock size can't be chosen. */
    @Override
    public void showStockDialog(Context context, String[] sortedOptions, boolean[] sortedOptionsStockStatus,
                                String[] sortedOptionsProductSku, Product2 product) {
        // The three arrays are read at the same index, so the stock and SKU arrays must be at
        // least as long as sortedOptions. For example, sizes S and M with stock true and false
        // give the labels S and the out-of-stock string formatted with M. Tapping M shows the
        // message for error code 27 and selects nothing.
        String[] labels = new String[sortedOptions.length];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = sortedOptionsStockStatus[i] ? sortedOptions[i] : getString(R.string.product_list_size_out_of_stock, sortedOptions[i]);
        }
        showDialog(product.getName(), labels, (d, which) -> {
            if (sortedOptionsStockStatus[which]) {
                presenter.onProductSelected(requireContext(), sortedOptionsProductSku[which], sortedOptions[which], product, false);
            } else {
                showMessage(getErrorMessage(27));
            }
        });
    }

    /** The sizes of a product to save to the wish list. */
    @Override
    public void showVariantChoices(Product2 product, String[] choices) {
        // The tapped index and its label go to addVariantToBasket, with null as the third
        // argument.
        showDialog(product.getName(), choices, (d, which) ->
                presenter.addVariantToBasket(requireContext(), which, null, product, choices[which]));
    }

    /** A search is submitted: remembered on the device and its product list opened. */
    @Override
    public void proceedWithAdd(String searchTerm, boolean refresh) {
        // refresh isn't used. The keyboard is hidden and the term is stored through the
        // searchService captured in onViewCreated before the listing opens.
        hideKeyboard();
        searchService.addRecentSearch(requireContext(), searchTerm);
        DeepLinkNavigator.getInstance().openProductListing(requireContext(), null, null, null, searchTerm,
                false, null, true, true, null);
    }

    @Override
    public void setQuery(String query) {
        // setText fires the text watcher, so this also runs onQueryChanged; the cursor is then
        // moved to the end.
        queryField.setText(query);
        queryField.setSelection(queryField.getText().length());
    }

    @Override
    public void showAddedToBasket(String sku, ProductQuery query, String priceLabel) {
        // A null or empty price label gives the plain saved message; otherwise the label is
        // formatted into it.
        Toast.makeText(requireContext(), TextUtils.isEmpty(priceLabel) ? getString(R.string.live_search_saved)
                : getString(R.string.live_search_saved_at, priceLabel), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void navigateToBasket() {
        DeepLinkNavigator.getInstance().openCheckout(requireContext(), true, null);
    }

    @Override
    public void showMessage(String message) {
        messageText.setText(message);
        // A null or empty message hides the text view instead of leaving a blank line.
        messageText.setVisibility(TextUtils.isEmpty(message) ? View.GONE : View.VISIBLE);
    }

    @Override
    public void showItemAddedDetail(String sku, Product2 product, String priceLabel) {
        // Shows the same toast as showAddedToBasket, with no query.
        showAddedToBasket(sku, null, priceLabel);
    }

    @Override
    public void setBasketLoading(boolean loading) {
        // setSearchLoading drives the same progress bar, so whichever of the two is called last
        // decides its visibility.
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void clearMessages() {
        // Hides the message without clearing its text; showMessage sets both.
        messageText.setVisibility(View.GONE);
    }

    @Override
    public void setSearchLoading(boolean loading) {
        progress.setVisibility(loading ? View.VISIBLE : View.GONE);
    }

    /** The basket changed: the host redraws its basket icon. */
    @Override
    public void updateBasketCount() {
        if (getActivity() != null) {
            // Asks the activity to rebuild its options menu; this is skipped when the fragment
            // isn't attached.
            getActivity().invalidateOptionsMenu();
        }
    }

    @Override
    public String getErrorMessage(int code) {
        // Code 34 maps to the on-device wish list name string; every other code goes through
        // AppSettings.getErrorMessageRes.
        if (code == 34) {
            return getString(R.string.wish_list_on_device_name);
        }
        return getString(AppSettings.getErrorMessageRes(code));
    }
}
