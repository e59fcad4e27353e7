/*
 * Presents the social wall by loading chapters from a ChapterRepository into the view. When a
 * chapter is opened, it searches for the chapter's navigation target through the shared
 * SearchController and offers the product's sorted options as filters. Submitted filters are
 * parsed from JSON into product summaries and added to the cart through CartManager. After that,
 * the cached search result and the current cart are shown. Each asynchronous call first turns an
 * indicator on through setLoadingState and turns it off again in its callbacks.
 */
package com.jd.vallario.ui.socialwall;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.vallario.domain.entities.socialwall.Chapter;
import com.vallario.domain.entities.socialwall.Navigation;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import cart.model.Cart2;
import app.callback.ResultCallback;
import app.cart.CartManager;
import catalog.product.ProductRepository2;
import chapters.ChapterDataSource;
import chapters.ChapterRepository;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.ServiceFactory;
import dates.DateUtils;
import app.mesh.FasciaConfig2;
import network.RequestHeaders;
import app.product.model.Product2;
import app.product.model.ProductSummary;
import catalog.query.ProductQuery;
import search.SearchController;
import search.SearchState;
import config.SessionInfo;
import common.AppSettings;

import java.lang.reflect.Type;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;

@Instrumented
public class SocialWallPresenter implements SocialWallContract$Presenter {
    /**
     * Supplies chapters, paging state and reset, and fetches single chapters for the int passed to
     * openChapter and openChapterNavigation.
     */
    private ChapterRepository chapterRepository;
    private final SocialWallContract$View view;
    /**
     * Cart manager used both to add items in submitFilters and to read the current cart for
     * display.
     */
    private CartManager userService;

    public SocialWallPresenter(
            SocialWallContract$View view,
            ChapterRepository chapterRepository,
            CartManager cartManager) {
        this.chapterRepository = chapterRepository;
        this.view = view;
        this.userService = cartManager;
        // Registers this presenter with the view; this is done last so the fields are set before
        // the view can call back.
        view.setPresenter(this);
    }
    /**
     * Runs a search for the navigation target string. On success it turns the product's sorted
     * options into three parallel arrays (name, in-stock flag, SKU) for the view's filter picker.
     * Every path in both callbacks ends by hiding the loading indicator that openChapter turned
     * on.
     */
    private void loadNavigationTarget(Context context, String str) {
        SearchController.getInstance(
                        ProductRepository2.getInstance(
                                context, ServiceFactory.createSessionProvider().hasValidSession(context)), SearchState.getInstance())
                .loadSearchResult(
                        new AppNetworkStatus(context),
                        str,
                        false,
                        new ResultCallback<Product2>() {
                            @Override
                            public void onSuccess(Product2 product) {
                                // A null product and a product with no options are reported as
                                // different errors; neither shows the filter picker.
                                if (product != null) {
                                    int size = product.getSortedOptions().size();
                                    if (size != 0) {
                                        String[] names = new String[size];
                                        String[] skus = new String[size];
                                        boolean[] inStock = new boolean[size];
                                        for (int i = 0; i < size; i++) {
                                            names[i] =
                                                    product.getSortedOptions().get(i).getName();
                                            skus[i] =
                                                    product.getSortedOptions()
                                                            .get(i)
                                                            .getSortedOptionsProduct()
                                                            .getSku();
                                            // An option counts as in stock only when its status
                                            // text equals "IN STOCK" ignoring case; any other
                                            // status gives false.
                                            inStock[i] =
                                                    product.getSortedOptions()
                                                            .get(i)
                                                            .getSortedOptionsProduct()
                                                            .getStockStatus()
                                                            .equalsIgnoreCase("IN STOCK");
                                        }
                                        view.showFilters(names, inStock, skus, product);
                                    } else {
                                        view.showError(getErrorMessage(409));
                                    }
                                } else {
                                    view.showError(getErrorMessage(26));
                                }
                                setLoadingState(false, false);
                            }

                            @Override
                            public void onError(int i) {
                                // Reports the failure and clears the loading indicator, just as
                                // the success path does.
                                view.showError(getErrorMessage(AppSettings.getErrorResId(i)));
                                setLoadingState(false, false);
                            }
                        });
    }
    /**
     * Routes a chapter straight to a screen without any network call. CATEGORY and SEARCH types
     * open search with the target and filters, and PRODUCT opens the product. Any other type, or a
     * chapter with no navigation, does nothing.
     */
    private void navigateChapter(Chapter chapter) {
        Navigation navigation = chapter.getNavigation();
        if (navigation == null) {
            return;
        }
        String navigationTarget = navigation.getNavigationTarget();
        String navigationFilters = null;
        // An empty filter string is passed on as null, so the view sees no filters rather than an
        // empty string.
        if (!navigation.getNavigationFilters().equals("")) {
            navigationFilters = navigation.getNavigationFilters();
        }
        String navigationType = navigation.getNavigationType();
        switch (navigationType) {
            case "CATEGORY":
            case "SEARCH":
                view.openSearch(navigationTarget, navigationFilters);
                break;
            case "PRODUCT":
                view.openProduct(navigationTarget);
                break;
        }
    }
    /**
     * The first flag picks which indicator to drive: true means setRefreshing and false means
     * setLoading. The second flag shows or hides it. For example, loadChapters(true) calls
     * setLoadingState(true, true) and later setLoadingState(true, false).
     */
    private void setLoadingState(boolean z, boolean z2) {
        if (z) {
            this.view.setRefreshing(z2);
        } else {
            this.view.setLoading(z2);
        }
    }

    @Override
    public boolean hasMore() {
        // Paging state lives in the repository; the presenter keeps none of its own.
        return this.chapterRepository.hasMore();
    }

    @Override
    public void openChapter(final Context context, int i) {
        // Shows the loading indicator now. It is hidden below when the chapter has no navigation,
        // or later by loadNavigationTarget's callbacks.
        setLoadingState(false, true);
        this.chapterRepository.getChapter(
                new ChapterDataSource.ChapterCallback() {
                    @Override
                    public void onChapterLoaded(Chapter chapter) {
                        if (chapter.getNavigation() != null) {
                            String navigationTarget =
                                    chapter.getNavigation().getNavigationTarget();
                            loadNavigationTarget(context, navigationTarget);
                        } else {
                            setLoadingState(false, false);
                        }
                    }
                },
                i);
    }

    @Override
    public void loadChapters(final boolean z) {
        // z selects the refreshing indicator over the loading one, and the same choice is used to
        // hide it when the chapters arrive.
        setLoadingState(z, true);
        this.chapterRepository.loadChapters(new ChapterDataSource.ChaptersCallback() {
            @Override
            public void onChaptersLoaded(List<Chapter> list, String str, boolean z2) {
                setLoadingState(z, false);
                view.showChapters(list);
            }
        });
    }

    @Override
    public void openChapterNavigation(int i) {
        final SocialWallPresenter presenter = this;
        this.chapterRepository.getChapter(
                new ChapterDataSource.ChapterCallback() {
                    @Override
                    public void onChapterLoaded(Chapter chapter) {
                        presenter.navigateChapter(chapter);
                    }
                },
                i);
    }

    /**
     * Converts the JSON array of selections to ProductSummary objects and adds them to the cart
     * with quantity "1" and the store's country code. A null array yields a null list, which is
     * passed to toCartGroups as is. On success with a non-null cart, the view gets the cached
     * search result for str together with the CartManager's current cart.
     */
    @Override
    public void submitFilters(
            final Context context, final String str, JSONArray jSONArray, final boolean z) {
        // The TypeToken keeps the List<ProductSummary> element type, which a plain List.class
        // would lose to erasure.
        Type type = new TypeToken<List<ProductSummary>>() {}.getType();
        List<ProductSummary> list =
                jSONArray != null
                        ? (List)
                                GsonInstrumentation.fromJson(
                                        new Gson(),
                                        JSONArrayInstrumentation.toString(jSONArray),
                                        type)
                        : null;
        // Loading indicator on; both callbacks turn it off before showing any result.
        setLoadingState(false, true);
        this.userService.addItem(
                context,
                new AppNetworkStatus(context),
                str,
                "1",
                CheckoutHelper.getInstance().toCartGroups(list),
                null,
                FasciaConfig2.getInstance().getStoreCountryCode(),
                new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cart) {
                        setLoadingState(false, false);
                        if (cart != null) {
                            // Reuses the search controller singleton so the product can be read
                            // from its cache by str without a new search.
                            SearchController searchControllerSync =
                                    SearchController.getInstance(
                                            ProductRepository2.getInstance(
                                                    context,
                                                    ServiceFactory.createSessionProvider().hasValidSession(context)),
                                            SearchState.getInstance());
                            view.showChapterDetails(
                                    searchControllerSync.getCachedResult(str),
                                    userService.getCart());
                        } else {
                            view.showError(getErrorMessage(409));
                        }
                    }

                    @Override
                    public void onError(int i) {
                        setLoadingState(false, false);
                        // Here the error code goes to getErrorMessage directly, which maps it to a
                        // string resource.
                        SocialWallPresenter.this.view.showError(getErrorMessage(i));
                    }
                });
    }

    @Override
    public void start() {
        // The user agent is set on the shared request headers before the first chapter request is
        // made.
        RequestHeaders.setUserAgent(SessionInfo.getInstance().getUserAgent());
        // The first load uses the loading indicator, not the refreshing one.
        loadChapters(false);
    }

    @Override
    public void reset() {
        // Clears repository state only; the list already shown in the view is left untouched.
        this.chapterRepository.reset();
    }

    /**
     * Turns an error code into display text: AppSettings maps the code to a string resource id,
     * and the view resolves that id.
     */
    public String getErrorMessage(int i) {
        return this.view.getString(AppSettings.getErrorResId(i));
    }
}
