/*
 * Drives the shop-the-look screen. It loads looks and single-look details through the search
 * controller, turns each product's sorted options into parallel label, SKU and in-stock arrays for
 * the view, adds one SKU or a list of SKUs to the cart, saves a chosen option to an existing
 * wishlist or locally, and records basket changes for ecommerce tracking. Shared fields tie these
 * calls together: fetchLooks fills looks, which getItemLabel and addAllToCart index by position.
 * currentLookName and selectedItems are set before a cart add and read after it succeeds by
 * loadNextLook and addLookToCart.
 */
package com.jd.vallario.ui.shopthelook;

import android.content.Context;
import android.text.TextUtils;

import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.scotts.menswear.R;

import app.wishlist.Wishlist2;
import app.wishlist.WishlistRequest;

import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.NetworkStatus2;
import app.logging.ServiceFactory;

import app.tracking2.EnhancedEcommerceTracker;

import app.callback.ResultCallback;

import app.customer.SessionManager;

import app.cart.CartManager;

import app.mesh.FasciaConfig2;

import app.product.model.MediaPath;
import app.product.model.Product2;
import app.product.model.ProductSummary;
import app.product.model.SortedOption;

import app.search2.SearchRepository;
import app.search2.WishListMessageListener;

import app.model.search.SearchResult;

import util.DateUtils;
import formatting.LookFormatter;

import cart.model.Cart2;

import catalog.query.ProductQuery;

import config.SessionInfo;

import search.SearchController;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ShopTheLookPresenter implements ShopTheLookContract$Presenter {

    /**
     * Every cart add and every tracked basket change uses a quantity of one, sent as the string
     * "1".
     */
    private static final int    QUANTITY_ONE         = 1;

    private ShopTheLookContract$View view;
    private SearchController         lookRepository;
    private SearchRepository         lookService;
    private SessionManager           userSession;
    private final CartManager        cartService;
    private       ArrayList<String>  filterNames;

    /**
     * Holds the SKU being added or saved. createLook, saveLookToWishlist and loadNextLook set it;
     * tracking, the local save and the wishlist reply read it.
     */
    private       String       currentLookName;
    /**
     * Holds the products from the last successful fetchLooks and stays null until then, so
     * getItemLabel and addAllToCart need a fetch first.
     */
    private       List<Product2> looks;
    /**
     * Holds the SKUs collected by addAllToCart; loadNextLook walks them after a successful cart
     * add.
     */
    private       List<String> selectedItems;

    public ShopTheLookPresenter(ShopTheLookContract$View view, SearchController lookRepository, SearchRepository lookService,
                                SessionManager userSession, CartManager cartService, ArrayList<String> filterNames) {
        this.view = view;
        this.lookRepository = lookRepository;
        this.lookService = lookService;
        this.userSession = userSession;
        this.cartService = cartService;
        this.filterNames = filterNames;
        // Registers with the view at once, so the view has its presenter before start runs.
        view.setPresenter(this);
    }

    /**
     * Returns the SKU of the first option whose name equals optionName exactly, or null when none
     * matches; with options named "S" and "M", asking for "M" returns the M option's SKU.
     */
    private String findOptionValue(Product2 product, String optionName) {
        for (SortedOption option : product.getSortedOptions()) {
            if (option.getName().equals(optionName)) {
                return option.getSortedOptionsProduct().getSku();
            }
        }
        return null;
    }

    /**
     * Runs after a successful cart add. When addAllToCart has stored items, it points
     * currentLookName at each SKU in turn and tracks it, so three SKUs give three tracked changes
     * and leave currentLookName on the last one. Otherwise it tracks only the single
     * currentLookName. selectedItems keeps its value afterwards, so a later createLook success
     * walks that list as well.
     */
    private void loadNextLook() {
        if (selectedItems != null && !selectedItems.isEmpty()) {
            for (String itemCode : selectedItems) {
                currentLookName = itemCode;
                addLookToCart();
            }
        } else {
            addLookToCart();
        }
    }

    /**
     * Builds a query from the current SKU and the product's data. If the service already holds
     * that query, it shows message 19 and stops. Otherwise it passes the query to reloadPage with
     * message 34, shows message 20, and opens the saved look with a details string that includes
     * today's date in the session's format.
     */
    private void saveLookLocally(final Product2 product, final String styleLabel) {
        ProductQuery productQuery = new ProductQuery(
            currentLookName,
            product.getName(),
            styleLabel,
            product.getPrice().getCurrency(),
            product.getPrice().getAmount(),
            product.getResizedMainImage(),
            LookFormatter.getSizeLabel(product),
            product.getBrandName()
        );
        if (lookService.isCached(productQuery)) {
            view.showError(getMessage(19));
        } else {
            lookService.reloadPage(view.getContext(), productQuery, getMessage(34), true);
            view.showError(getMessage(20));
            view.openSavedLook(
                productQuery,
                LookFormatter.formatLookDetails(
                    product.getPremiumMemberPrice(),
                    product.getPreviousPrice(),
                    DateUtils.formatDate(ServiceFactory.createSessionProvider().getDateFormat(), Calendar.getInstance().getTime()),
                    product.isDiscounted()
                )
            );
        }
    }

    /**
     * Drops the search controller, the wishlist service and the session. After this, addLookToCart
     * returns without tracking, while the fetch, load and save methods still need these fields
     * set.
     */
    public void release() {
        lookRepository = null;
        lookService = null;
        userSession = null;
    }

    /**
     * Joins the filter names with commas, with no spaces and no trailing comma: ["red", "blue"]
     * gives "red,blue", and an empty list gives "".
     */
    public String joinFilterNames() {
        StringBuilder sb = new StringBuilder();
        for (int idx = 0; idx < filterNames.size(); idx++) {
            sb.append(filterNames.get(idx));
            if (idx < filterNames.size() - 1) {
                sb.append(",");
            }
        }
        return sb.toString();
    }

    /**
     * Passes the id straight to the view's getString, so error codes arriving in callbacks are
     * looked up there as message ids too.
     */
    public String getMessage(int messageId) {
        return view.getString(messageId);
    }

    /**
     * This method does not turn loading on; the callbacks only turn it off. On success the list is
     * stored in looks before it is shown, so later calls by index match what the view displays.
     */
    public void fetchLooks(NetworkStatus2 networkStatus, List<String> identifiers) {
        lookRepository.loadFilterState(networkStatus, new ResultCallback<SearchResult>() {
            @Override
            public void onSuccess(SearchResult result) {
                view.setLoading(false);
                looks = result.getProducts();
                view.showLooks(result.getProducts());
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showError(getMessage(errorCode));
            }
        });
    }

    /**
     * Rebuilds the option arrays for the look at styleIndex. It returns the SKU at optionIndex
     * when that option's stock status is "IN STOCK" (any case), and the out-of-stock string
     * otherwise. It returns null when the option list is null or empty. With options [S in stock,
     * M out], index 0 gives S's SKU and index 1 gives the out-of-stock text.
     */
    public String getItemLabel(int styleIndex, int optionIndex) {
        String selectionLabel = null;
        List<SortedOption> selectionOptions = looks.get(styleIndex).getSortedOptions();
        if (selectionOptions != null) {
            int optionCount = selectionOptions.size();
            if (!selectionOptions.isEmpty()) {
                String[] optionLabels = new String[optionCount];
                String[] optionValues = new String[optionCount];
                boolean[] availability = new boolean[optionCount];
                for (int idx = 0; idx < optionCount; idx++) {
                    optionLabels[idx] = selectionOptions.get(idx).getName();
                    optionValues[idx] = selectionOptions.get(idx).getSortedOptionsProduct().getSku();
                    availability[idx] = selectionOptions.get(idx).getSortedOptionsProduct().getStockStatus().equalsIgnoreCase("IN STOCK");
                }
                // An optionIndex outside the option list throws ArrayIndexOutOfBoundsException
                // here.
                if (availability[optionIndex]) {
                    selectionLabel = optionValues[optionIndex];
                } else {
                    selectionLabel = view.getContext().getString(R.string.item_out_of_stock);
                }
            }
        }
        return selectionLabel;
    }

    public void showMessage(String text) {
        view.showMessage(text);
    }

    /**
     * Collects one SKU per loaded look, using that look's stored quantity minus one as the option
     * index, so a quantity of 1 picks the first option. If any look yields null or the
     * out-of-stock text, it names that product, counting from 1, and adds nothing. Needs looks
     * loaded and ShopTheLookHelper initialised to at least looks.size().
     */
    public void addAllToCart(Context context) {
        final List<String> orderLines = new ArrayList<>();
        ShopTheLookHelper shopHelper = ShopTheLookHelper.getInstance();
        for (int idx = 0; idx < looks.size(); idx++) {
            String productSku = getItemLabel(idx, shopHelper.getQuantity(idx) - 1);
            if (productSku == null || productSku.equals(view.getContext().getString(R.string.item_out_of_stock))) {
                view.showError("Product " + (idx + 1) + " is Out of Stock");
                return;
            }
            orderLines.add(productSku);
        }
        // Stored before the request so that loadNextLook can track each SKU once the add succeeds.
        selectedItems = orderLines;
        // Whether the session is valid is forwarded as the last flag.
        boolean userHasPromo = ServiceFactory.createSessionProvider().hasValidSession(view.getContext());
        addItemsToCart(context, orderLines, null, userHasPromo);
    }

    /**
     * Fetches one product. When it has options, the view gets parallel arrays of option names,
     * availability and SKUs. A null product shows message 26, and a product without options shows
     * message 27. Loading is cleared after every outcome.
     */
    public void loadLookItems(final String productSku, boolean useRemote) {
        view.setLoading(true);
        lookRepository.loadSearchResult(view.getNetworkInfo(), productSku, useRemote, new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 product) {
                if (product != null) {
                    List<SortedOption> selectionOptions = product.getSortedOptions();
                    int optionCount = selectionOptions.size();
                    if (optionCount == 0) {
                        view.showError(getMessage(27));
                    } else {
                        String[] optionLabels = new String[optionCount];
                        String[] optionValues = new String[optionCount];
                        boolean[] availability = new boolean[optionCount];
                        for (int idx = 0; idx < optionCount; idx++) {
                            optionLabels[idx] = selectionOptions.get(idx).getName();
                            optionValues[idx] = selectionOptions.get(idx).getSortedOptionsProduct().getSku();
                            // Only a status equal to "IN STOCK", ignoring case, counts as
                            // available; any other status does not.
                            availability[idx] = selectionOptions.get(idx).getSortedOptionsProduct().getStockStatus().equalsIgnoreCase("IN STOCK");
                        }
                        view.showItemChoices(optionLabels, availability, optionValues, product);
                    }
                } else {
                    view.showError(getMessage(26));
                }
                view.setLoading(false);
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showError(getMessage(errorCode));
            }
        });
    }

    /**
     * First resolves the chosen option to a SKU, and shows message 27 when no option matches. With
     * a wishlist id, it resends every SKU already in that wishlist plus the new one in a single
     * request. Without an id, it saves the look locally instead.
     */
    public void saveLookToWishlist(final int styleIndex, final String existingWishlistId, final Product2 product, final String selectedOptionName) {
        currentLookName = findOptionValue(product, selectedOptionName);
        if (currentLookName != null) {
            if (existingWishlistId != null) {
                view.setSaveInProgress(true);
                Wishlist2 collection = lookService.findGroup(existingWishlistId);
                WishlistRequest request = new WishlistRequest();
                List<WishlistRequest.ProductEntry> productEntries = new ArrayList<>();
                if (!collection.getProducts().isEmpty()) {
                    for (int idx = 0; idx < collection.getProducts().size(); idx++) {
                        WishlistRequest.ProductEntry entry = new WishlistRequest.ProductEntry();
                        WishlistRequest.ProductSku sku = new WishlistRequest.ProductSku();
                        sku.setSku(
                            collection.getProducts().get(idx)
                                .getProduct().getSku()
                        );
                        entry.setProduct(sku);
                        productEntries.add(entry);
                    }
                }
                WishlistRequest.ProductEntry newEntry = new WishlistRequest.ProductEntry();
                WishlistRequest.ProductSku newSku = new WishlistRequest.ProductSku();
                newSku.setSku(currentLookName);
                newEntry.setProduct(newSku);
                productEntries.add(newEntry);
                request.setProducts(productEntries);
                // Kept in a final local so the listener still has the session's date format even
                // if release has nulled the field by the time the reply arrives.
                final SessionManager session = userSession;
                lookService.refreshGroupValues(view.getNetworkInfo(), request, existingWishlistId,
                    FasciaConfig2.getInstance().getStoreId(),
                    userSession.getCustomerId(view.getContext()),
                    SessionInfo.getInstance().getApiVersion(),
                    new WishListMessageListener() {
                        @Override
                        public void onMessage(String message) {
                            view.setSaveInProgress(false);
                            view.clearState();
                            view.showError(getMessage(20));
                            // currentLookName is read when the reply arrives, so a call that
                            // changes it while the request is pending changes what is shown.
                            if (currentLookName != null) {
                                view.showLookSaved(
                                    currentLookName,
                                    product,
                                    LookFormatter.formatLookDetails(
                                        product.getPremiumMemberPrice(),
                                        product.getPreviousPrice(),
                                        DateUtils.formatDate(
                                            session.getDateFormat(),
                                            Calendar.getInstance().getTime()
                                        ),
                                        product.isDiscounted()
                                    )
                                );
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            view.setSaveInProgress(false);
                            view.clearState();
                            view.showError(getMessage(errorCode));
                        }
                    }
                );
            } else {
                view.clearState();
                saveLookLocally(product, selectedOptionName);
            }
        } else {
            view.showError(getMessage(27));
        }
    }

    /**
     * Reports a basket change of one unit for the cached product that matches currentLookName; it
     * does not itself add anything to the cart. Nothing is tracked when the repository has been
     * released, the product is not cached, or it has no categories.
     */
    public void addLookToCart() {
        if (lookRepository == null) {
            return;
        }
        Product2 catalogItem = lookRepository.getCachedResult(currentLookName);
        if (catalogItem != null && !catalogItem.getCategories().isEmpty()) {
            // Uses the last category's path as the tracking category, or "" when that category is
            // null or its path is empty; categories [Men, Men/Jackets] give "Men/Jackets".
            int lastCategoryIndex = catalogItem.getCategories().size() - 1;
            MediaPath category = catalogItem.getCategories().get(lastCategoryIndex);
            String categoryLabel = "";
            if (category != null && !TextUtils.isEmpty(category.getPath())) {
                categoryLabel = category.getPath();
            }
            EnhancedEcommerceTracker.getInstance().trackBasketChange(
                catalogItem.getSku(),
                catalogItem.getName(),
                catalogItem.getBrandName(),
                String.valueOf(QUANTITY_ONE),
                catalogItem.getPrice().getAmount(),
                categoryLabel,
                catalogItem.getPrice().getCurrency(),
                true,
                false,
                view.getContext()
            );
        }
    }

    /**
     * Only stores the sort field, paging and filters on the repository; no request is sent here.
     */
    public void applyFilters(String searchTerm, int offset, int limit, List<ProductFilter> selectedFilters) {
        lookRepository.setSortField(searchTerm);
        lookRepository.setOffset(offset);
        lookRepository.setPageSize(limit);
        lookRepository.setDefaultFilters(selectedFilters);
    }

    @Override
    public void start() {
        // The view sets up its widgets before it is asked to load looks.
        view.initViews();
        view.loadLooks();
    }

    /**
     * Adds one unit of a single SKU with its related items, remembering the SKU in currentLookName
     * for tracking after success. When offline it shows message 1 and sends no request. On error,
     * code 987 refreshes the cart count from the cart held by cartService, 409 shows nothing, and
     * any other code shows message 2.
     */
    public void createLook(Context context, String productSku, List<ProductSummary> relatedItems, boolean meshCharged) {
        currentLookName = productSku;
        view.clearState();
        if (view.getNetworkInfo().isOnline()) {
            view.setLoading(true);
            cartService.addItem(
                context,
                new AppNetworkStatus(context),
                productSku,
                String.valueOf(QUANTITY_ONE),
                CheckoutHelper.getInstance().toCartGroups(relatedItems),
                null,
                FasciaConfig2.getInstance().getStoreCountryCode(),
                new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cart) {
                        view.setLoading(false);
                        view.showLookAddedSuccess();
                        loadNextLook();
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.setLoading(false);
                        String errorText = "";
                        switch (errorCode) {
                            case 987:
                                view.setCartCount(CheckoutHelper.getInstance().countItems(cartService.getCart()));
                                break;

                            case 409:
                                getMessage(409);
                                break;

                            default:
                                errorText = getMessage(2);
                        }
                        if (!errorText.isEmpty()) {
                            view.showError(errorText);
                        }
                    }
                }
            );
        } else {
            view.showError(getMessage(1));
        }
    }

    /**
     * Works like loadLookItems, but builds its own network status from the view's context, clears
     * loading before checking the result, sends only the option names, and shows message 2 for a
     * null product.
     */
    public void loadLookDetails(String productSku, boolean useRemote) {
        view.setLoading(true);
        lookRepository.loadSearchResult(new AppNetworkStatus(view.getContext()), productSku, useRemote, new ResultCallback<Product2>() {
            @Override
            public void onSuccess(Product2 product) {
                view.setLoading(false);
                if (product != null) {
                    int optionCount = product.getSortedOptions().size();
                    if (optionCount == 0) {
                        view.showError(getMessage(27));
                    } else {
                        String[] optionLabels = new String[optionCount];
                        for (int idx = 0; idx < optionCount; idx++) {
                            optionLabels[idx] = product.getSortedOptions().get(idx).getName();
                        }
                        view.showLookItems(product, optionLabels);
                    }
                } else {
                    view.showError(getMessage(2));
                }
            }

            @Override
            public void onError(int errorCode) {
                view.setLoading(false);
                view.showError(getMessage(errorCode));
            }
        });
    }

    /**
     * Adds every SKU in orderLines, one unit each, in a single request. Errors are handled as in
     * createLook, and on success loadNextLook tracks the SKUs kept in selectedItems.
     */
    public void addItemsToCart(Context context, List<String> orderLines, List<ProductSummary> relatedItems, boolean meshCharged) {
        view.clearState();
        if (view.getNetworkInfo().isOnline()) {
            view.setLoading(true);
            cartService.addItems(
                context,
                new AppNetworkStatus(context),
                orderLines,
                String.valueOf(QUANTITY_ONE),
                CheckoutHelper.getInstance().toCartGroups(relatedItems),
                null,
                FasciaConfig2.getInstance().getStoreCountryCode(),
                new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cart) {
                        view.setLoading(false);
                        view.showLookAddedSuccess();
                        loadNextLook();
                    }

                    @Override
                    public void onError(int errorCode) {
                        view.setLoading(false);
                        String errorText = "";
                        switch (errorCode) {
                            case 987:
                                view.setCartCount(CheckoutHelper.getInstance().countItems(cartService.getCart()));
                                break;

                            case 409:
                                getMessage(409);
                                break;

                            default:
                                errorText = getMessage(2);
                        }
                        if (!errorText.isEmpty()) {
                            view.showError(errorText);
                        }
                    }
                }
            );
        } else {
            view.showError(getMessage(1));
        }
    }
}
