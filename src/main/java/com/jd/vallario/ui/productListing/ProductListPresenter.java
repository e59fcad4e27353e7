/*
 * Loads and shows product listing data: setters forward paging, sort and filter settings to a
 * search controller, and load methods fetch search pages, product options, cart changes and wish
 * list updates, then push results, messages and progress state back to the view. Loads that turn
 * on a progress indicator turn it off again in both the success and the error callback. All
 * message text comes from the view through getErrorMessage, keyed by integer codes. The only state
 * kept here is currentCategoryId, set by fetchProducts and replaced by submitVariantSelection, and
 * read later by showCategoryHeader, addToBasket and the wish list callback.
 */
package com.jd.vallario.ui.productListing;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jd.vallario.ui.taggstar.TaggStarUiUtil;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import com.vallario.domain.entities.taggstar.CategoryVisit;
import com.vallario.domain.entities.taggstar.Experience;
import com.vallario.domain.entities.taggstar.TaggStarResponse;

import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.NetworkStatus2;
import app.logging.ServiceFactory;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import search.SearchController;

import app.mesh.FasciaConfig2;

import config.AppConfig;
import config.SessionInfo;

import org.json.JSONArray;

import app.cart.CartManager;

import tagg.tracking.TaggStarTracker;

import app.product.model.MediaPath;
import app.product.model.Product2;
import app.product.model.ProductSummary;
import app.product.model.SortedOption;

import app.search2.SearchRepository;
import app.search2.WishListItemsListener;
import app.search2.WishListMessageListener;

import app.model.search.Facet2;
import app.model.search.FacetValue;
import app.model.search.SearchResult;

import app.wishlist.Wishlist2;
import app.wishlist.WishlistRequest;

import app.callback.ResultCallback;

import catalog.query.ProductQuery;

import formatting.ProductFormatter;

import util.DateUtils;

import app.imageviewer.ImageUrlBuilder;

import app.data.model.Customer2;

import cart.model.Cart2;

import app.customer.SessionManager;

@Instrumented
public class ProductListPresenter implements ProductListContract$Presenter {

    private ProductListContract$View view;

    /**
     * Holds query, paging, sort, filter and facet state plus cached results; most setters and
     * getters in this class delegate straight to it.
     */
    private SearchController productModel;

    private SearchRepository listingService;

    private final TaggStarTracker taggStarService;

    private SessionManager userSession;

    /**
     * Used by fetchProducts to add items and to read the current cart for the page count and
     * category header.
     */
    private CartManager searchService;

    /**
     * Id from the latest fetchProducts call or SKU of the latest chosen variant; null after a size
     * that matched no option.
     */
    private String currentCategoryId;

    public ProductListPresenter(ProductListContract$View view, SearchController pageController, SearchRepository listingService, TaggStarTracker taggStarService, SessionManager userSession, CartManager searchService) {
        this.view = view;
        this.productModel = pageController;
        this.listingService = listingService;
        this.taggStarService = taggStarService;
        this.userSession = userSession;
        this.searchService = searchService;
        // Hands this presenter to the view, so the view's calls are routed here once construction
        // finishes.
        view.setPresenter(this);
    }

    @Override
    public void setViewMode(int pageNumber) {
        // The argument is stored as the controller's offset.
        productModel.setOffset(pageNumber);
    }

    @Override
    public void setSortKey(String sortKey) {
        // The argument is stored as the controller's category id.
        productModel.setCategoryId(sortKey);
    }

    @Override
    public void setSearchTerm(String sortKey) {
        // The argument is stored as the controller's sort field.
        productModel.setSortField(sortKey);
    }

    @Override
    public void loadSizeOptions(Context context, int position, String sku, boolean forceLoad) {
        // The spinner stays on for the whole load; onSuccess turns it off after every branch, and
        // onError turns it off before showing the message.
        view.setRefreshing(true);
        productModel.loadSearchResult(new AppNetworkStatus(context), sku, forceLoad,
                new ResultCallback<Product2>() {

                    @Override
                    public void onSuccess(Product2 response) {
                        if (response != null) {
                            // A null product shows message 2; a product with a missing or empty
                            // option list shows message 27.
                            if (response.getSortedOptions() != null && !response.getSortedOptions().isEmpty()) {
                                int optionCount = response.getSortedOptions().size();

                                // Cannot be zero after the isEmpty check above, so this branch
                                // always runs.
                                if (0 != optionCount) {
                                    String optionNames[] = new String[optionCount];

                                    // Names are taken in list order and passed with the list
                                    // position, e.g. options S, M, L give ["S", "M", "L"].
                                    for (int i = 0; i < optionCount; i++) {
                                        optionNames[i] = response.getSortedOptions().get(i).getName();
                                    }

                                    view.selectVariant(response, position, optionNames);
                                }
                            } else {
                                view.showMessage(getErrorMessage(27));
                            }
                        } else {
                            view.showMessage(getErrorMessage(2));
                        }
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onError(int code) {
                        view.setRefreshing(false);
                        view.showMessage(getErrorMessage(code));
                    }
                });
    }

    @Override
    public void loadVariantOptions(Context context, String sku, boolean forceLoad) {
        view.setRefreshing(true);
        // Unlike loadSizeOptions, the network status passed here is the view's image loader.
        productModel.loadSearchResult(view.getImageLoader(),
                sku, forceLoad, new ResultCallback<Product2>() {

                    @Override
                    public void onSuccess(Product2 response) {
                        if (response != null) {
                            // Builds three parallel arrays with one slot per option, e.g. options
                            // S (IN STOCK) and M (OUT OF STOCK) give labels [S, M], values [their
                            // SKUs] and inStock [true, false].
                            if (response.getSortedOptions() != null && !response.getSortedOptions().isEmpty()) {
                                int optionCount = response.getSortedOptions().size();
                                String pickerLabels[] = new String[optionCount];
                                String pickerValues[] = new String[optionCount];
                                boolean inStock[] = new boolean[optionCount];

                                for (int i = 0; i < optionCount; i++) {
                                    pickerLabels[i] = response.getSortedOptions().get(i).getName();
                                    pickerValues[i] = response.getSortedOptions().get(i).getSortedOptionsProduct().getSku();
                                    // The match ignores case, so "In Stock" also counts; every
                                    // option is expected to carry a product and a stock status.
                                    inStock[i] = response.getSortedOptions().get(i).getSortedOptionsProduct().getStockStatus().equalsIgnoreCase("IN STOCK");
                                }

                                view.showSizePicker(pickerLabels, inStock, pickerValues, response);
                            } else {
                                view.showMessage(getErrorMessage(27));
                            }
                        } else {
                            // A null product shows message 26 here, not the 2 used by
                            // loadSizeOptions.
                            view.showMessage(getErrorMessage(26));
                        }
                        view.setRefreshing(false);
                    }

                    @Override
                    public void onError(int code) {
                        view.setRefreshing(false);
                        view.showMessage(getErrorMessage(code));
                    }
                });
    }

    @Override
    public void applyFilters() {
        productModel.applyFilters();
    }

    @Override
    public void selectSort(int sortPosition) {
        productModel.selectSort(sortPosition);
    }

    @Override
    public void clearResults() {
        // Also used by fetchProductPage before every full, non-appending load.
        productModel.clearResultPages();
        view.showEmptyView();
    }

    @Override
    public void checkStoreAvailability(Context context, String id, String token, String currentStoreName, String nextStoreName, boolean confirmAction) {
        // All arguments pass straight to the listing service's loadFacets; errors are ignored.
        listingService.loadFacets(new AppNetworkStatus(context), context, id, token, currentStoreName,
                nextStoreName, confirmAction, new WishListItemsListener() {
                    @Override
                    public void onItemsLoaded(List<Wishlist2> wishlists) {
                        // The loaded wish lists are not read; the view only receives -1 as the
                        // result count.
                        view.showResultCount(-1);
                    }

                    @Override
                    public void onError(int error) {

                    }
                });
    }

    @Override
    public List<ProductFilter> getSelectedFilters() {
        return productModel.getFilters();
    }

    @Override
    public String getErrorMessage(int code) {
        // Every message code in this class, whether a literal or one from an error callback,
        // resolves through the view's getSortLabel.
        return view.getSortLabel(code);
    }

    @Override
    public String getSortKey() {
        // Returns the controller's current query string.
        return productModel.getQuery();
    }

    @Override
    public int getTotalCount() {
        return productModel.getTotalCount();
    }

    @Override
    public void fetchProducts(Context listingService, String categoryId, JSONArray categories, boolean confirmCategory, String confirmationText) {
        // Stored before the call so showCategoryHeader, run on success, looks up the cached
        // product for this id.
        currentCategoryId = categoryId;

        view.clearFilters();
        view.setRefreshing(true);

        Type resultType = new TypeToken<List<ProductSummary>>() {
        }.getType();
        // The JSON array is serialised back to text and parsed by Gson into ProductSummary
        // objects; null categories give a null list, which is passed on to toCartGroups.
        List<ProductSummary> productMap = categories != null ? (List<ProductSummary>) new Gson().fromJson(categories.toString(), resultType) : null;

        // The Context parameter, named listingService here, is the first argument; the literal "1"
        // and a null are also sent.
        searchService.addItem(listingService, view.getImageLoader(), categoryId, "1",
                CheckoutHelper.getInstance().toCartGroups(productMap), null,
                confirmationText, new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cart) {
                        view.setRefreshing(false);
                        view.showLoading();
                        view.resetScroll();
                        // The number shown is counted from the cart now held by the cart manager,
                        // not from the callback's Cart2.
                        view.showPageNumber(CheckoutHelper.getInstance().getCount(searchService.getCart()));
                        showCategoryHeader();
                    }

                    @Override
                    public void onError(int code) {
                        view.setRefreshing(false);
                        view.showMessage(getErrorMessage(code));
                    }
                });
    }

    @Override
    public int getCurrentPage() {
        // The current page is the controller's sort index, the same value setPageNumber writes.
        return productModel.getSortIndex();
    }

    @Override
    public void fetchProductPage(Context context, NetworkStatus2 imageLoader, boolean appending, final boolean isMainPage) {

        // Appending loads use the filter badge as progress and full loads use the refresh spinner,
        // both through showProgress.
        showProgress(appending, true);

        if (!appending) {
            // A full load empties earlier pages first, so new results are not shown after stale
            // rows.
            clearResults();
        }

        productModel.loadFilterState(imageLoader, new ResultCallback<SearchResult>() {

            @Override
            public void onSuccess(SearchResult response) {

                // A redirect result skips all list rendering; if it carries a non-empty SKU, the
                // view is asked to open it with position -1 and no product.
                if (!response.isRedirect()) {

                    if (!response.getProducts().isEmpty()) {
                        int newCount = response.getNewProductCount();
                        // Index of the first newly fetched product, e.g. 30 products with 10 new
                        // gives 20; when the new count exceeds the list size the result is
                        // negative and is clamped to 0.
                        int startIndex = response.getProducts().size() - newCount;
                        startIndex = startIndex > 0 ? startIndex : 0;

                        // Only products from startIndex onward are sent for tracking, so earlier
                        // pages are not reported again.
                        sendTaggStarEvent(response, context, startIndex, newCount);

                        view.showSnackbar(productModel.getQuery(), productModel.getTotalCount());

                        view.showFilters(response);
                        view.showFacets(productModel.getSortOptions());

                        view.setFilterVisible(true);

                        showProgress(appending, false);

                        view.showProgressVisible(true);
                        view.setBannerVisible(false);

                        if (isMainPage) {
                            // With fewer than 5 products all are shown here, otherwise only the
                            // first; showPreviewProducts then shows up to 5, so 8 products show 1
                            // and then 5.
                            int loadSize = response.getProducts().size() < 5 ? response.getProducts().size() : 1;
                            view.showProducts(response.getProducts().subList(0, loadSize));
                            showPreviewProducts(response.getProducts());
                        }
                    } else {
                        view.showSnackbar(productModel.getQuery(), productModel.getTotalCount());
                        view.showFacets(productModel.getSortOptions());
                        view.setFilterVisible(true);

                        // An empty result shows message 26 and hides the progress view, but leaves
                        // the filters visible.
                        view.showMessage(view.getSortLabel(26));

                        showProgress(appending, false);

                        view.showProgressVisible(false);
                    }

                    // Runs for empty and non-empty results alike, so the sort control always
                    // matches the controller's selected facet group.
                    refreshFacets();

                } else {

                    if (response.getSku() != null && !response.getSku().equals("")) {
                        view.addToCart(response.getSku(), -1, null);
                    }

                    showProgress(appending, false);
                }

                // Runs after every successful load, redirects included.
                view.hideKeyboard();
            }

            @Override
            public void onError(int code) {

                showProgress(appending, false);

                // Code 1 on a full load switches the screen to a banner state with sort, filter
                // and pull-to-refresh disabled; any other code, or code 1 while appending, just
                // shows its message.
                if (code == 1 && !appending) {
                    view.showProgressVisible(false);
                    view.setBannerVisible(true);
                    view.setSortEnabled(false);
                    view.setFilterVisible(false);
                    view.setPullToRefresh(false);
                } else {
                    view.showMessage(getErrorMessage(code));
                }
            }
        });
    }

    private void refreshFacets() {

        // Sort is enabled only while a facet group is selected, and that group is also shown as
        // banners.
        if (productModel.getSelectedFacetGroup() != null) {
            view.showBanners(productModel.getSelectedFacetGroup());
            view.setSortEnabled(true);
        } else {
            view.setSortEnabled(false);
        }
    }

    @Override
    public Facet2 getFacetGroup() {
        return productModel.getSelectedFacetGroup();
    }

    private void showPreviewProducts(List<Product2> products) {

        // Caps the preview at 5, e.g. 3 products show 3 and 12 show 5.
        int previewCount = products.size() < 5 ? products.size() : 5;

        view.showProducts(products.subList(0, previewCount));
    }

    private void sendTaggStarEvent(final SearchResult response, final Context context, final int startIndex, final int productCount) {

        // Tracking is sent only when a tracking id exists for the current flag, a context was
        // given and a tracker was injected; otherwise this method does nothing.
        if (AppConfig.getInstance().getTrackingId(FasciaConfig2.getInstance()
                .isTaggstarEnabled()) != null && context != null && taggStarService != null) {
            List<String> skuList = new ArrayList<>();
            List<Product2> products = response.getProducts();

            // Collects SKUs from startIndex to the end of the list; startIndex equal to the size
            // gives an empty list.
            for (int i = startIndex; i < products.size(); i++) {
                skuList.add(products.get(i).getSku());
            }

            String location = response.getPath();

            // The result path gets a leading slash, e.g. "mens/shoes" becomes "/mens/shoes"; a
            // null or empty path becomes "/".
            if (location != null && location.length() > 0) {
                location = "/" + location;
            } else {
                location = "/";
            }

            // The experience is built only when a source is set, otherwise null is passed with the
            // visitor, location and SKUs.
            CategoryVisit visit = new CategoryVisit(TaggStarUiUtil.INSTANCE.getSource() != null ? new Experience(TaggStarUiUtil.INSTANCE.getSource().getId()) : null, TaggStarUiUtil.INSTANCE.getVisitor(), location, skuList);

            taggStarService.trackCategoryVisit(new AppNetworkStatus(context), AppConfig.getInstance().getTrackingId(FasciaConfig2.getInstance().isTaggstarEnabled()), visit, new ResultCallback<TaggStarResponse>() {
                @Override
                public void onSuccess(TaggStarResponse taggStarResponse) {

                    // Only a success flag equal to Boolean.TRUE updates the view's item range; a
                    // null result, null flag or false leaves it as it was.
                    if (taggStarResponse.getResult() != null && Boolean.TRUE.equals(taggStarResponse.getResult().getSuccess())) {
                        view.updateItemCount(startIndex, productCount);
                    }
                }

                // Tracking failures are ignored and change nothing on screen.
                @Override
                public void onError(int code) {

                }
            });
        }
    }

    @Override
    public boolean hasNextPage() {
        // Returns the controller's isLoaded flag as the next-page answer.
        return productModel.isLoaded();
    }

    private void showCategoryHeader() {

        // Reads the product cached under currentCategoryId; nothing is shown when none is cached
        // or it has no categories.
        Product2 product = productModel.getCachedResult(currentCategoryId);
        if (product != null && !product.getCategories().isEmpty()) {

            String categoryTitle = "";
            // The last category in the list supplies the title; if it is null or its path is
            // empty, an empty title is passed.
            MediaPath categoryName = product.getCategories().get(product.getCategories().size() - 1);

            if (categoryName != null) {
                if (!TextUtils.isEmpty(categoryName.getPath())) {
                    categoryTitle = categoryName.getPath();
                }
            }
            view.showProductOptions(product, categoryTitle, searchService.getCart());
        }
    }

    // Toggles the indicator for appended pages or for a full reload
    private void showProgress(boolean appending, boolean isVisible) {
        if (appending) {
            view.setFilterBadge(isVisible);
        } else {
            view.setRefreshing(isVisible);
        }
    }

    @Override
    public boolean isFeatureEnabled() {

        // Returns false when there is no session data or no details object; otherwise the details'
        // enabled flag decides.
        Customer2 sessionData = userSession.copyCart();
        return sessionData != null && sessionData.getNikeConnectDetails() != null
                ? sessionData.getNikeConnectDetails().isEnabled() : false;
    }

    @Override
    public void openProduct(int position, Product2 item, String user) {
        // Reuses the view's addToCart with the item's SKU, its list position and the product
        // itself.
        view.addToCart(item.getSku(), position, item);
    }

    @Override
    public void showProductInfo(Context context, String categoryId, String user, Product2 productModel, boolean imageLoader) {

        // With a non-empty main image URL the view gets a built image URL at scale 1.0; otherwise
        // filters are cleared and fetchProducts runs with no categories and the store country code
        // as its last text argument.
        if (productModel.getResizedMainImage() != null && !TextUtils.isEmpty(productModel.getResizedMainImage().getOriginalUrl())) {

            ImageUrlBuilder mainImage = new ImageUrlBuilder(productModel.getResizedMainImage(), productModel.getResizedImages(),
                    context, true, 1.0f);

            view.showBreadcrumb(categoryId, user, mainImage.build());
        } else {
            view.clearFilters();
            fetchProducts(context, categoryId, null, imageLoader, FasciaConfig2.getInstance().getStoreCountryCode());
        }
    }

    private void addToBasket(final Context context, final Product2 productModel, String size) {

        // Built from currentCategoryId and product fields, so the product must have a price;
        // submitVariantSelection sets that id to the chosen SKU just before calling here.
        ProductQuery cartItem = new ProductQuery(currentCategoryId, productModel.getName(), size,
                productModel.getPrice().getCurrency(), productModel.getPrice().getAmount(),
                productModel.getResizedMainImage(), ProductFormatter.getLabel(productModel),
                productModel.getBrandName());

        // If the listing service already holds this entry, only message 19 is shown and nothing is
        // sent.
        boolean userLogged = listingService.isCached(cartItem);

        if (userLogged) {
            view.showMessage(getErrorMessage(19));
        } else {
            // Otherwise the entry is sent with message 34 as its text, message 20 is shown and a
            // dialog opens with the price formatted against today's date in the session's date
            // format.
            listingService.reloadPage(context, cartItem, getErrorMessage(34), true);
            view.showMessage(getErrorMessage(20));
            view.showSortDialog(cartItem, ProductFormatter.formatPrice(productModel.getPremiumMemberPrice(),
                    productModel.getPreviousPrice(), DateUtils.formatDate(userSession.getDateFormat(),
                            Calendar.getInstance().getTime()), productModel.isDiscounted()));
        }
    }

    @Override
    public void submitVariantSelection(Context imageLoader, final int index, String groupId, final Product2 item, String size) {
        // The chosen size name is mapped to an option SKU, and that SKU replaces currentCategoryId
        // even when it is null.
        String code = findOptionValue(item, size);

        currentCategoryId = code;

        if (code != null) {

            // With a group the chosen SKU is added to that wish list, otherwise straight to the basket
            if (groupId != null) {

                // Swipe is enabled while the wish list update runs and disabled again in both
                // callbacks.
                view.setSwipeEnabled(true);

                // The group must exist in the listing service; its current products are copied
                // into the request ahead of the new SKU.
                Wishlist2 wishList = listingService.findGroup(groupId);

                WishlistRequest wishListRequest = new WishlistRequest();
                WishlistRequest.ProductEntry productEntry;
                WishlistRequest.ProductSku productSku;
                List<WishlistRequest.ProductEntry> productEntries = new ArrayList<WishlistRequest.ProductEntry>();


                if (!wishList.getProducts().isEmpty()) {


                    // Existing SKUs are copied in order and the chosen SKU is appended, so the
                    // request lists the whole group, e.g. A and B plus chosen C sends [A, B, C]; a
                    // SKU already present is not filtered out.
                    for (int i = 0; i < wishList.getProducts().size(); i++) {

                        productEntry = new WishlistRequest.ProductEntry();
                        productSku = new WishlistRequest.ProductSku();
                        productSku.setSku(wishList.getProducts().get(i).getProduct().getSku());
                        productEntry.setProduct(productSku);
                        productEntries.add(productEntry);
                    }
                }

                productEntry = new WishlistRequest.ProductEntry();
                productSku = new WishlistRequest.ProductSku();
                productSku.setSku(code);
                productEntry.setProduct(productSku);
                productEntries.add(productEntry);
                wishListRequest.setProducts(productEntries);

                listingService.refreshGroupValues(view.getImageLoader(), wishListRequest, groupId,
                        FasciaConfig2.getInstance().getStoreId(), userSession.getCustomerId(imageLoader), SessionInfo.getInstance().getApiVersion(),
                        new WishListMessageListener() {
                            @Override
                            public void onMessage(String message) {

                                view.setSwipeEnabled(false);
                                view.clearFilters();

                                view.showMessage(getErrorMessage(20));

                                // currentCategoryId is read when the message arrives, so another
                                // selection made before then changes which SKU is shown.
                                if (currentCategoryId != null) {
                                    view.showVariantPicker(currentCategoryId, item, ProductFormatter.formatPrice(item.getPremiumMemberPrice(), item.getPreviousPrice(),
                                            DateUtils.formatDate(userSession.getDateFormat(), Calendar.getInstance().getTime()), item.isDiscounted()));
                                }

                                // The list index given to this method is passed back to the view.
                                view.showResultCount(index);
                            }

                            @Override
                            public void onError(int code) {
                                view.setSwipeEnabled(false);
                                view.clearFilters();

                                view.showMessage(getErrorMessage(code));
                            }
                        });
            } else {

                view.clearFilters();

                // Without a group the item goes through addToBasket, which may show message 19
                // instead of adding.
                addToBasket(imageLoader, item, size);

                view.showResultCount(index);
            }
        } else {
            // A size with no matching option shows message 27 and sends nothing.
            view.showMessage(getErrorMessage(27));
        }
    }

    private String findOptionValue(final Product2 product, final String optionName) {

        // Exact, case-sensitive match on the option name; the first match wins and null is
        // returned when none matches.
        for (SortedOption option : product.getSortedOptions()) {
            if (option.getName().equals(optionName)) {
                return option.getSortedOptionsProduct().getSku();
            }
        }
        return null;
    }

    @Override
    public void setPageNumber(int pageNumber) {
        productModel.setSortIndex(pageNumber);
    }

    @Override
    public void setFilters(List<ProductFilter> filters) {
        productModel.setDefaultFilters(filters);
    }

    @Override
    public void setPageSize(int pageSize) {
        productModel.setPageSize(pageSize);
    }

    /**
     * Returns the index of the first selected value, or 0 when none is selected or the list is
     * empty, so no selection looks the same as selecting the first value.
     */
    public int findSelectedIndex(List<FacetValue> items) {

        for (FacetValue item : items) {
            if (item.isSelected()) {
                // indexOf finds by equals, so if an earlier value equals the selected one, that
                // earlier index is returned.
                return items.indexOf(item);
            }
        }

        return 0;
    }

    @Override
    public void start() {

        // Makes only view calls, with no loads, in this fixed order.
        view.dismissDialog();
        view.hideLoading();
        view.showError();
        view.dismissProgress();
        view.closeScreen();
    }
}
