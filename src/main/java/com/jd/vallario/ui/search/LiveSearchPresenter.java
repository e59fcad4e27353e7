/*
 * Drives the live search screen: it fills the view with recent searches, popular phrases, recently
 * viewed products and query suggestions, and adds a chosen product to the basket or to a wishlist
 * group. Lookups go through SearchService, RecentlyViewedRepository and SearchController. Plain
 * adds use CartManager.addItem, while variant adds use SearchRepository, either as a basket query
 * or as a rewritten wishlist. selectedSku and productName are set when an add starts and are read
 * later by asynchronous callbacks and trackBasketAdd, so a second add that starts before the first
 * returns replaces them. Most user text comes from getMessage, which asks the view for a string by
 * id or code.
 */
package com.jd.vallario.ui.search;

import android.content.Context;
import android.text.TextUtils;

import app.callback.ResultCallback;

import app.cart.CartManager;

import catalog.query.ProductQuery;

import app.customer.CustomerClient;
import app.customer.SessionManager;
import app.customer.TokenStore;

import app.data.model.Customer2;

import app.giftcard.GiftCardDelivery;

import app.history.RecentlyViewedRepository;

import app.imageviewer.ImageUrlBuilder;

import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.NetworkStatus2;
import app.logging.ServiceFactory;

import app.mesh.FasciaConfig2;

import app.product.model.MediaPath;
import app.product.model.Product2;
import app.product.model.ProductSummary;
import app.product.model.SortedOption;

import app.search.Phrase;
import app.search.SearchResponse;
import app.search.SearchTerm;

import app.search2.SearchRepository;
import app.search2.WishListMessageListener;

import app.tracking2.EnhancedEcommerceTracker;
import app.tracking2.FirebaseEventTracker;

import app.wishlist.Wishlist2;
import app.wishlist.WishlistRequest;

import cart.model.Cart2;

import com.jd.vallario.ui.BasePresenter;
import com.scotts.menswear.R;

import config.SessionInfo;

import livesearch.SearchService;

import util.DateUtils;

import search.SearchController;

import formatting.ProductFormatter;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class LiveSearchPresenter implements BasePresenter {
    private final LiveSearchContract$View view;
    private final RecentlyViewedRepository productRepository;
    private final SearchRepository basketRepository;
    private final SearchService searchRepository;
    private final SearchController catalogRepository;
    private SessionManager sessionManager;
    private CartManager basketService;
    /**
     * SKU of the add in progress. addVariantToBasket (possibly with null) and addProductsToBasket
     * set it; addItemToBasket, the wishlist callback and trackBasketAdd read it.
     */
    private String selectedSku;
    /**
     * Set only by onProductSelected and used in the success text of addProductsToBasket; if it was
     * never set, string concatenation prints it as null.
     */
    private String productName;

    public LiveSearchPresenter(LiveSearchContract$View view,
                               SearchService searchRepository,
                               RecentlyViewedRepository productRepository,
                               SearchController catalogRepository,
                               SearchRepository basketRepository,
                               CartManager basketService,
                               SessionManager sessionManager) {

        this.view = view;
        this.searchRepository = searchRepository;
        this.productRepository = productRepository;
        this.catalogRepository = catalogRepository;
        this.basketRepository = basketRepository;
        this.basketService = basketService;
        this.sessionManager = sessionManager;

    }

    /**
     * Linear scan that returns the SKU of the first sorted option whose name equals titleName, or
     * null when none matches; for example, options S, M and L with titleName M give M's product
     * SKU.
     */
    private String findSku(Product2 product, String titleName) {
        String sku = null;

        for (SortedOption option : product.getSortedOptions()) {
            if (option.getName().equals(titleName)) {
                sku = option.getSortedOptionsProduct().getSku();
                break;
            }
        }
        return sku;
    }


    private void addItemToBasket(Context context, Product2 product, String sku) {
        // selectedSku fills the first argument and sku the third; when called from
        // addVariantToBasket, both hold the same value.
        ProductQuery query = new ProductQuery(selectedSku, product.getName(), sku,
                product.getPrice().getCurrency(), product.getPrice().getAmount(),
                product.getResizedMainImage(),
                ProductFormatter.getLabel(product), product.getBrandName());
        // If the repository already has this query cached, only message id 19 is shown and nothing
        // is added.
        if (basketRepository.isCached(query)) {
            view.showMessage(getMessage(19));
        } else {
            // The page reload carries message id 34 and true. After it, message id 20 is shown
            // along with a price label dated today in the session's date format.
            basketRepository.reloadPage(context, query,
                    getMessage(34), true);

            view.showMessage(getMessage(20));
            view.showAddedToBasket(selectedSku, query,
                    ProductFormatter.formatPrice(product.getPremiumMemberPrice(),
                            product.getPreviousPrice(),
                            DateUtils.formatDate(sessionManager.getDateFormat(),
                                    Calendar.getInstance().getTime()),
                            product.isDiscounted()));

        }

    }

    public void loadProducts(Context context, boolean online) {
        // Synchronous read; the returned list must not be null, because isEmpty is called on it
        // directly.
        List<Product2> products = productRepository.getRecent(context, online);

        if (!products.isEmpty()) {
            view.showProducts(products);
            view.setProductsVisible(true);
        } else {
            view.setProductsVisible(false);
        }
    }


    /**
     * Asynchronous: popular phrases from SearchService are shown as the suggestion list.
     */
    public void loadSuggestions(NetworkStatus2 networkStatusInfo) {
        searchRepository.loadPopularPhrases(networkStatusInfo, new ResultCallback<List<Phrase>>() {
            @Override
            public void onSuccess(List<Phrase> data) {
                // Each phrase becomes a SearchTerm that carries only its text, in the order
                // received.
                List<SearchTerm> suggestionTerms = new ArrayList<>();

                for (Phrase phrase : data) {
                    SearchTerm term = new SearchTerm();
                    term.setSearchterm(phrase.getPhrase());
                    suggestionTerms.add(term);
                }
                view.showSuggestions(suggestionTerms);
                view.setSuggestionsVisible(true);
            }

            @Override
            public void onError(int code) {
                // A failure only hides the section; no message is shown.
                view.setSuggestionsVisible(false);

            }
        });
    }

    public boolean isFeatureEnabled() {
        // True only when customer data and its connect details exist and the fascia config enables
        // the feature; in that case the customer's connected flag decides the result.
        Customer2 customerData = sessionManager.copyCart();
        if (customerData != null && customerData.getNikeConnectDetails() != null &&
                FasciaConfig2.getInstance(

                ).isNikeConnectedEnabled()) {
            return customerData.getNikeConnectDetails().isConnected();
        } else {
            return false;
        }
    }

    public void setQuery(String query) {
        view.setQuery(query);
    }

    public void addIfOnline(String searchTerm, boolean refresh, NetworkStatus2 networkStatus) {
        // When offline, message id 1 is shown instead of adding; the promotion is cleared in both
        // cases.
        if (networkStatus.isOnline()) {
            view.proceedWithAdd(searchTerm, refresh);
        } else {
            view.showMessage(getMessage(1));
        }
        FirebaseEventTracker.instance.clearPromotion();
    }

    public void onProductSelected(Context context, String fasciaProductId,
                                  String suggestion, Product2 product, boolean refresh) {
        // Stored first so that the later success message from addProductsToBasket can name the
        // product.
        productName = product.getName();
        // Customisation sets are checked before the gift card type, so a customisable gift card
        // gets the options screen; the image URL comes from ImageUrlBuilder at scale 1.0.
        if (product.getCustomisationSets() != null && !product.getCustomisationSets().isEmpty()) {
            ImageUrlBuilder imageUrlBuilder = new ImageUrlBuilder(product.getResizedMainImage(),
                    product.getResizedImages(), context, true, 1.0f);

            view.showProductOptions(fasciaProductId, suggestion, imageUrlBuilder.getImageUrl());


        } else if (product.getProductType() != null && product.getProductType()
                .equals("VIRTUAL_GIFTCARD")) {
            view.showGiftCardOptions(fasciaProductId, suggestion);
        } else {
            // Any other product is added straight away, with no product summaries and no gift card
            // delivery.
            addProductsToBasket(context, fasciaProductId, null, null, refresh);

        }

    }

    public void addVariantToBasket(Context context, int setsPosition, String wishlistId,
                                   Product2 product, String titleName) {
        // selectedSku takes the lookup result before the null check, even when that result is
        // null.
        String sku = findSku(product, titleName);
        selectedSku = sku;

        if (sku != null) {
            if (wishlistId != null) {
                view.setBasketLoading(true);
                // The request lists every SKU already in the group plus the new one; a group
                // holding A and B with C selected, for example, sends A, B, C. findGroup must
                // return a group, because its products are read without a null check.
                Wishlist2 existingWishlist = basketRepository.findGroup(wishlistId);
                WishlistRequest request = new WishlistRequest();

                List<WishlistRequest.ProductEntry> productEntries = new ArrayList<>();
                if (!existingWishlist.getProducts().isEmpty()) {

                    for (int i = 0; i < existingWishlist.getProducts().size(); i++) {
                        WishlistRequest.ProductEntry entry = new WishlistRequest.ProductEntry();
                        WishlistRequest.ProductSku productSku = new WishlistRequest.ProductSku();
                        productSku.setSku(existingWishlist.getProducts().get(i).getProduct().getSku());
                        entry.setProduct(productSku);
                        productEntries.add(entry);
                    }
                }
                WishlistRequest.ProductEntry entry = new WishlistRequest.ProductEntry();
                WishlistRequest.ProductSku productSku = new WishlistRequest.ProductSku();
                productSku.setSku(selectedSku);
                entry.setProduct(productSku);
                productEntries.add(entry);
                request.setProducts(productEntries);
                // This local SessionManager hides the field: it supplies the customer id and,
                // inside the callback, the date format.
                SessionManager sessionManager = SessionManager.getInstance(CustomerClient.getInstance(), TokenStore.getInstance());
                String customerId = sessionManager.getCustomerId(context);
                basketRepository.refreshGroupValues(view.getNetworkInfo(), request,
                        wishlistId, FasciaConfig2.getInstance().getStoreId(),
                        customerId, SessionInfo.getInstance().getSessionId(),
                        new WishListMessageListener() {
                            // Both callbacks stop the basket spinner and clear old messages before
                            // showing the outcome.
                            @Override
                            public void onMessage(String message) {
                                view.setBasketLoading(false);
                                view.clearMessages();
                                view.showMessage(getMessage(20));

                                view.showItemAddedDetail(selectedSku, product,
                                        ProductFormatter.formatPrice(product.getPremiumMemberPrice(),
                                                product.getPreviousPrice(),
                                                DateUtils.formatDate(sessionManager.getDateFormat(),
                                                        Calendar.getInstance().getTime()),
                                                product.isDiscounted()));

                            }

                            @Override
                            public void onError(int code) {
                                view.setBasketLoading(false);
                                view.clearMessages();
                                view.showMessage(getMessage(code));

                            }
                        });
            } else {
                // Without a wishlist id, the variant goes to the basket through addItemToBasket.
                view.clearMessages();
                addItemToBasket(context, product, sku);
            }
        } else {
            // No option matched titleName, so message id 27 is shown.
            view.showMessage(getMessage(27));
        }

    }

    public void trackBasketAdd(Context context) {
        // Tracks only when the product for the SKU is cached and has categories. The last category
        // path is used, or an empty string if it is null or blank, and the quantity is "1".
        Product2 product = catalogRepository.getCachedResult(selectedSku);
        MediaPath path;
        if (product != null && !product.getCategories().isEmpty()) {
            path = product.getCategories().get(product.getCategories().size() - 1);

            String category = "";
            if (path != null && !TextUtils.isEmpty(path.getPath())) {
                category = path.getPath();
            }

            EnhancedEcommerceTracker.getInstance().trackBasketChange(product.getSku(),
                    product.getName(),
                    product.getBrandName(),
                    "1",
                    product.getPrice().getAmount(),
                    category,
                    product.getPrice().getCurrency(),
                    true,
                    false,
                    context);

        }
    }

    @Override
    public void start() {
        view.showSearchView();
    }

    public void addProductsToBasket(final Context context, String sku, List<ProductSummary> products,
                                    GiftCardDelivery giftCardDelivery, boolean refresh) {
        selectedSku = sku;
        view.clearMessages();
        view.setSearchLoading(true);
        view.setSearchLoading(true);
        // One unit is added. products is converted to cart groups and may be null, as it is when
        // called from onProductSelected.
        basketService.addItem(context, view.getNetworkInfo(), sku, "1",
                CheckoutHelper.getInstance().toCartGroups(products), giftCardDelivery, FasciaConfig2.getInstance()
                        .getStoreCountryCode(),
                new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 data) {
                        // On success the count is refreshed, the message is shown, the basket is
                        // opened, and only then is the add tracked, which reads the cached product
                        // for selectedSku.
                        view.setSearchLoading(false);
                        view.updateBasketCount();
                        String message = productName + " " + context.getResources().getString(R.string.search_added_to_basket_text);
                        if (!message.isEmpty()) {
                            view.showMessage(message);
                        }
                        view.navigateToBasket();
                        trackBasketAdd(context);

                    }

                    @Override
                    public void onError(int code) {
                        // On failure the spinner stops and the message for the error code is
                        // shown.
                        view.setSearchLoading(false);
                        view.showMessage(getMessage(code));
                    }
                });
    }

    public void loadStockOptions(final Context context, String skuId, boolean refresh) {
        view.setSearchLoading(true);
        // Uses the view's network info, unlike loadVariantOptions, which builds an
        // AppNetworkStatus from the context.
        catalogRepository.loadSearchResult(view.getNetworkInfo(), skuId, refresh, new ResultCallback<Product2>() {

            @Override
            public void onSuccess(Product2 stockProduct) {
                if (stockProduct != null) {
                    List<SortedOption> sortedOptions = stockProduct.getSortedOptions();

                    if (sortedOptions != null && !sortedOptions.isEmpty()) {
                        int size = sortedOptions.size();

                        // Parallel arrays indexed by option: name, SKU, and an in-stock flag that
                        // is true only for status IN STOCK in any letter case; S with IN STOCK and
                        // M with Out Of Stock, for example, give names S, M and flags true, false.
                        String[] sortedOptionsStr = new String[size];
                        String[] sortedOptionsProductSkuStr = new String[size];
                        boolean[] sortOptionsMap = new boolean[size];

                        for (int i = 0; i < size; i++) {
                            sortedOptionsStr[i] = sortedOptions.get(i).getName();
                            sortedOptionsProductSkuStr[i] = sortedOptions.get(i).getSortedOptionsProduct().getSku();
                            sortOptionsMap[i] = sortedOptions.get(i).getSortedOptionsProduct()
                                    .getStockStatus().equalsIgnoreCase("IN STOCK");
                        }
                        view.showStockDialog(context, sortedOptionsStr, sortOptionsMap
                                , sortedOptionsProductSkuStr, stockProduct);

                    } else {
                        // Empty or missing options give message id 27; a null product gives id 26.
                        view.showMessage(getMessage(27));
                    }

                } else {
                    view.showMessage(getMessage(26));
                }
                // Loading ends here after every success branch.
                view.setSearchLoading(false);

            }

            @Override
            public void onError(int code) {
                view.setSearchLoading(false);
                view.showMessage(getMessage(code));
            }
        });

    }

    public void loadVariantOptions(final Context context, String productSku, boolean refresh) {
        view.setSearchLoading(true);
        // Uses the same lookup as loadStockOptions, but needs only the option names for the choice
        // list.
        catalogRepository.loadSearchResult(new AppNetworkStatus(context), productSku,
                refresh, new ResultCallback<Product2>() {
                    @Override
                    public void onSuccess(Product2 variantProduct) {
                        if (variantProduct != null) {
                            List<SortedOption> sortedOptions = variantProduct.getSortedOptions();

                            if (sortedOptions != null && !sortedOptions.isEmpty()) {
                                int maxSize = variantProduct.getSortedOptions().size();
                                if (maxSize != 0) {
                                    String[] choices = new String[maxSize];
                                    for (int i = 0; i < maxSize; i++) {
                                        choices[i] = variantProduct.getSortedOptions().get(i).getName();
                                    }
                                    view.showVariantChoices(variantProduct, choices);

                                }

                            } else {
                                view.showMessage(getMessage(27));
                            }

                        } else {
                            // A null product here shows message id 2, not 26 as in
                            // loadStockOptions.
                            view.showMessage(getMessage(2));
                        }
                        view.setSearchLoading(false);
                    }

                    @Override
                    public void onError(int code) {
                        view.setSearchLoading(false);
                        view.showMessage(getMessage(code));
                    }
                });


    }

    /**
     * The view turns every numeric id and error code into text.
     */
    public String getMessage(int id) {
        return view.getErrorMessage(id);
    }

    public void loadSuggestionsAndProducts(NetworkStatus2 networkInfo, String query) {

        searchRepository.search(networkInfo, query, new ResultCallback<SearchResponse>() {
            @Override
            public void onSuccess(SearchResponse data) {
                // Keywords and product suggestions are each copied only when present, so either
                // list can come out empty.
                List<SearchTerm> suggestionTerms = new ArrayList<>();
                List<app.search.Product2> products = new ArrayList<>();
                if (data.getSuggestions() != null) {
                    if (data.getSuggestions().getKeywords() != null) {
                        suggestionTerms.addAll(data.getSuggestions().getKeywords());
                    }
                    if (data.getSuggestions().getProducts() != null) {
                        products.addAll(data.getSuggestions().getProducts());
                    }

                }

                // Results are shown only if the view's query is still non-empty when they arrive,
                // so a response that lands after the field was cleared is dropped; an error leaves
                // the view unchanged.
                if (view.getSearchQuery() != null) {
                    if (!view.getSearchQuery().equals("")) {
                        view.showSuggestionsAndProducts(suggestionTerms, products);
                    }

                }

            }

            @Override
            public void onError(int code) {

            }
        });

    }

    public void loadRecentSearches(Context context) {
        // Same pattern as loadProducts: a non-empty list is shown and its section made visible,
        // otherwise the section is hidden.
        List<SearchTerm> recentSearches = searchRepository.getRecentSearches(context);

        if (!recentSearches.isEmpty()) {
            view.showRecentSearches(recentSearches);
            view.setRecentSearchesVisible(true);
        } else {
            view.setRecentSearchesVisible(false);
        }

    }
}
