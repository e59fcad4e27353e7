/*
 * Drives the main screen by turning startup, splash completion, incoming intents, deep-link
 * requests and permission results into calls on the view and on the cart, account, config, search
 * and navigation services, then reacting to their callbacks. Startup runs initialiseSession, which
 * issues ensureLoggedIn (ending in loadBasket and possibly refreshBasket) and the home page
 * request. loadCustomerAccount fetches nav settings, stores capabilities, handles splash content
 * and, when a nav exists, chains into loadLoyaltyInfo. Two fields carry state between these paths:
 * loadFailed is raised by config failures and checked before any splash image is shown, and
 * basketInfo is built from the nav data. Several network paths show the view's loading state on
 * entry and hide it again from their callbacks.
 */
package com.jd.vallario.ui;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ParseException;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;

import cart.model.Cart2;
import app.callback.ResultCallback;
import app.cart.ActionCallback;
import app.cart.CartManager;
import app.config.AppSettings;
import app.config.ConfigItem;
import app.config.PageList;
import app.config.SplashList;
import app.config.ThirdPartyConfig;
import app.config.VersionUpdate;
import app.content.NavJsonLoader;
import app.customer.SessionManager;
import app.customer.TokenStore;
import app.deeplink.DeepLinkNavigator;
import app.deeplink.ExpandableMenuModel;
import error.HttpErrorInfo;
import app.filters.FilterRule;
import app.nav.NavCache;
import links.DeepLinkParser;
import app.mesh.FasciaConfig2;
import navigation.HomeNavigator;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import app.logging.NetworkStatus2;
import app.product.model.Product2;
import app.data.model.CardCollection;
import app.data.model.Customer2;
import deeplink.DeepLinkRouter;
import search.SearchController;
import config.AppConfig;
import app.config2.ConfigManager;
import app.tracking2.CampaignTracker;
import app.tracking2.EnhancedEcommerceTracker;
import app.tracking2.FirebaseEventTracker;
import app.tracking2.ProductTracker;
import app.util2.AppUtils;

import com.google.gson.Gson;
import com.jd.vallario.ui.splash.SplashContentManagerContract;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.scotts.menswear.R;

import java.io.File;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class MainActivityPresenter implements MainContract$Presenter {
    private final MainContract$View view;
    /**
     * Raised when the config fetch fails or yields no app config; while it is true,
     * showSplashImage shows nothing. Nothing in this class sets it back to false.
     */
    private boolean loadFailed;
    private final ConfigManager configService;
    private final AppConfig sessionStore;
    private final FasciaConfig2 preferences;
    private final SessionManager accountService;
    private final CartManager basketService;
    private final SearchController searchService;
    private final DeepLinkRouter pushHandler;
    private final DeepLinkParser deepLinkParser;
    private final NavCache apiService;
    private final DeepLinkNavigator navigator;
    private final CampaignTracker trackingService;
    private final ProductTracker analyticsTracker;
    private final SplashContentManagerContract splashManager;
    /**
     * Menu model built from the nav returned by loadCustomerAccount; it is the only place this
     * field is assigned.
     */
    private ExpandableMenuModel basketInfo;

    public MainActivityPresenter(MainContract$View mainView, NavCache apiService, ConfigManager configService, SessionManager accountService, CartManager basketService, AppConfig sessionStore, FasciaConfig2 preferences, DeepLinkNavigator navigator, ProductTracker analyticsTracker, CampaignTracker trackingService, SplashContentManagerContract splashManager, SearchController searchService, DeepLinkParser deepLinkParser, DeepLinkRouter pushHandler) {
        this.view = mainView;
        this.apiService = apiService;
        this.configService = configService;
        this.accountService = accountService;
        this.basketService = basketService;
        // The view receives this presenter before the remaining fields are assigned, so anything
        // setPresenter triggers on the presenter sees those fields as null.
        mainView.setPresenter(this);
        this.sessionStore = sessionStore;
        this.navigator = navigator;
        this.analyticsTracker = analyticsTracker;
        this.preferences = preferences;
        this.trackingService = trackingService;
        this.splashManager = splashManager;
        this.searchService = searchService;
        this.deepLinkParser = deepLinkParser;
        this.pushHandler = pushHandler;
    }

    /**
     * Shared outcome handler for voucher and payment-code requests. On success the view gets the
     * loaded state and a count computed from the current cart. On failure error must be non-null,
     * because its status code picks the message.
     */
    private void handleBasketResult(boolean success, HttpErrorInfo error) {
        if (success) {
            this.view.showBasketLoaded();
            this.view.showBasketCount(CheckoutHelper.getInstance().getCount(this.basketService.getCart()));
            return;
        }
        // Status 1, 2 and 3 map to the completed, expired and generic basket error texts; any
        // other status, for example 404, shows nothing.
        switch (error.getStatusCode()) {
            case 1:
                this.view.showError(this.view.getStringById(R.string.basket_error_completed_text));
                return;
            case 2:
                this.view.showError(this.view.getStringById(R.string.basket_error_expired_text));
                return;
            case 3:
                this.view.showError(this.view.getStringById(R.string.basket_error_error_text));
                return;
            default:
                return;
        }
    }

    /**
     * Requests the page list for the given network status; neither the success nor the error
     * callback changes presenter or view state.
     */
    private void loadHomeContent(NetworkStatus2 error) {
        this.apiService.getPage(error, new ResultCallback<PageList>() {
            @Override
            public void onSuccess(PageList result) {
            }

            @Override
            public void onError(int error) {
            }
        });
    }

    /**
     * Branches are tried in order: a push extra, then the microsite flag, then a link from the
     * jdLink extra or the intent's data URI. Push and microsite intents never reach the link
     * handling below.
     */
    private void handleIntentExtras(Context context, Intent intent, HomeNavigator navigator2) {
        Uri adjustUri;
        // only links handed over in the "jdLink" extra finish the navigation afterwards
        boolean available = false;
        // A push intent without a payload extra is dropped entirely, with no tracking.
        if (intent.hasExtra("push")) {
            if (!intent.hasExtra("payload")) {
                return;
            }
            String payload = intent.getStringExtra("payload");
            trackPushPayload(context, payload);
            try {
                // Invalid JSON or a payload without a tracking field throws JSONException, which
                // is recorded and not rethrown; the payload has already gone to the push handler
                // by then.
                String trackingId = new JSONObject(payload).getString("tracking");
                if (trackingId != null) {
                    this.trackingService.trackPushNotification(trackingId);
                }
            } catch (JSONException e) {
                AppUtils.recordException2(e, true);
            }
        } else if (intent.getBooleanExtra("IS_MICROSITE", false)) {
            // Applies only when there is no push extra; a null or empty path opens nothing.
            String microsite = intent.getStringExtra("IS_MICROSITE_PATH");
            if (microsite != null && !microsite.isEmpty()) {
                this.view.openMicrosite(microsite);
            }
        } else {
            // A jdLink extra takes precedence over the intent's data URI and tags the tracking
            // source before any routing.
            if (intent.hasExtra("jdLink")) {
                adjustUri = Uri.parse(intent.getStringExtra("jdLink"));
                this.trackingService.trackSource("jdx_android");
                available = true;
            } else {
                // For a data URI the referrer is tracked only when one can be resolved; with no
                // data URI, adjustUri stays null and nothing further happens.
                Uri adjustUri2 = intent.getData();
                if (adjustUri2 != null) {
                    Uri referrer = getReferrerUri(intent);
                    if (referrer != null) {
                        this.trackingService.trackReferrer(intent, referrer);
                    }
                    adjustUri = adjustUri2;
                } else {
                    adjustUri = adjustUri2;
                }
            }
            if (adjustUri != null) {
                // Runs before any routing, so the session store has a search URL even when the
                // link itself is ignored.
                ensureReferrerSet();
                // For https URIs an empty path is ignored, a path of /applink goes straight to the
                // navigator, and any other path such as /sale is resolved through NavJsonLoader
                // first.
                if ("https".equals(adjustUri.getScheme())) {
                    if (!"".equals(adjustUri.getPath())) {
                        if ("/applink".equals(adjustUri.getPath())) {
                            this.navigator.handleUri(context, adjustUri, navigator2);
                        } else {
                            // The full URI string is looked up asynchronously; the callback
                            // decides between dispatching the microsite JSON and showing a
                            // microsite error.
                            NavJsonLoader.getInstance().loadNavJson(adjustUri.toString(), (result, id, isMicrosite) -> {
                                handleMicrositeResult(context, result, id, isMicrosite);
                            });
                        }
                    }
                } else if (!"".equals(adjustUri.getPath()) && "/applink".equals(adjustUri.getPath())) {
                    // Non-https URIs are routed only when their path is exactly /applink; every
                    // other path is ignored.
                    this.navigator.handleUri(context, adjustUri, navigator2);
                }
                // Runs for any non-null jdLink URI, even when its scheme or path led to no routing
                // above.
                if (available) {
                    this.view.finishNavigation();
                }
            }
        }
    }

    /**
     * Callback target for NavJsonLoader: a microsite result goes to the push handler with its id
     * and JSON; otherwise the id string is passed to showMicrositeError.
     */
    private void handleMicrositeResult(Context context, JSONObject jsonObject, String s, boolean isMicrosite) {
        if (isMicrosite) {
            handleJsonPush(context, s, jsonObject);
        } else {
            this.view.showMicrositeError(s);
        }
    }

    private void handleJsonPush(Context context, String micrositeId, JSONObject jsonObject) {
        this.pushHandler.dispatch(context, micrositeId, jsonObject);
    }

    /**
     * The raw payload string goes to the push handler before the presenter parses out its tracking
     * field.
     */
    private void trackPushPayload(Context context, String payload) {
        this.pushHandler.handleJsonString(context, payload);
    }

    /**
     * Ends the loading state, then tries the splash image or shows the splash error, then hides
     * the splash and shows the navigation drawer, in that fixed order. With loadAccount true it
     * also starts loadCustomerAccount, timed from the current clock.
     */
    private void loadSplashData(boolean loadAccount, Context context, boolean isGrid, long elapsed, float preloadTimeout) {
        this.view.setLoadingState(false);
        if (this.splashManager.shouldShowSplash(context, elapsed)) {
            showSplashImage(context, isGrid, preloadTimeout);
        } else {
            this.view.showSplashError();
        }
        this.view.hideSplash();
        this.view.showNavigationDrawer();
        ensureReferrerSet();
        if (loadAccount) {
            loadCustomerAccount(context, new AppNetworkStatus(context), System.currentTimeMillis());
        }
    }

    /**
     * Fills the session store's search URL from the stored store id only when none is set, so an
     * existing value is never overwritten.
     */
    private void ensureReferrerSet() {
        if (this.sessionStore.getSearchUrl() == null) {
            this.sessionStore.setSearchUrl(this.preferences.getStoreId());
        }
    }

    /**
     * Nothing is shown while loadFailed is true or when the splash manager returns no file.
     */
    private void showSplashImage(Context context, boolean isGrid, float preloadTimeout) {
        if (!this.loadFailed) {
            File file = this.splashManager.getSplashFile(context, isGrid, preloadTimeout);
            if (file == null) {
                return;
            }
            if (file.exists()) {
                this.view.showSplashFile(file);
            } else {
                // A file reference whose file is missing causes the cached splash files to be
                // deleted and the splash error to be shown instead.
                this.splashManager.deleteSplashFiles(context);
                this.view.showSplashError();
            }
        }
    }

    /**
     * Submits a voucher code; the spinner is shown first and each callback hides it. The result
     * callback hands success or the HTTP error status to handleBasketResult.
     */
    public void submitBasketCode(Context context, String voucher) {
        this.view.showLoading(true);
        this.basketService.fetchVoucherInfo(context, new AppNetworkStatus(context), voucher, new ActionCallback() {
            @Override
            public void onResult(boolean success, HttpErrorInfo error, String resultMessage) {
                MainActivityPresenter.this.view.showLoading(false);
                MainActivityPresenter.this.handleBasketResult(success, error);
            }

            @Override
            public void onMessage(String result) {
                // A plain message only ends the loading state; nothing else is shown.
                MainActivityPresenter.this.view.showLoading(false);
            }

            @Override
            public void onError(int code) {
                MainActivityPresenter.this.view.showLoading(false);
                // The callback's code goes to errorMessage, which uses the code itself as a string
                // resource id.
                MainActivityPresenter.this.view.showError(MainActivityPresenter.this.errorMessage(code));
            }
        });
    }

    /**
     * Fetches config items and, on success, applies the app config held by the config service
     * rather than the returned list.
     */
    public void loadLoyaltyInfo(Context context, NetworkStatus2 error) {
        this.configService.fetchConfigs(error, new ResultCallback<List<ConfigItem>>() {
            @Override
            public void onSuccess(List<ConfigItem> result) {
                if (MainActivityPresenter.this.configService.getAppConfig() != null) {
                    ThirdPartyConfig appConfig = MainActivityPresenter.this.configService.getAppConfig();
                    String gaId = appConfig.getGoogleAnalyticsId();
                    // The GA id is written only when none is stored or the stored one differs: a
                    // stored null or a different id leads to setGaId, an equal id does not.
                    if (MainActivityPresenter.this.preferences.getGaId(context) == null || !MainActivityPresenter.this.preferences.getGaId(context).equals(gaId)) {
                        MainActivityPresenter.this.preferences.setGaId(gaId, context);
                    }
                    // The Facebook application id is shown only when present; the version, profile
                    // and loyalty views get the app config values unconditionally.
                    if (appConfig.getFaceBookApplicationId() != null) {
                        MainActivityPresenter.this.view.showNotice(appConfig.getFaceBookApplicationId());
                    }
                    MainActivityPresenter.this.view.showAppVersion(appConfig.getRedeyeBaseUrl(), appConfig.getRedeyeSite());
                    MainActivityPresenter.this.view.showProfile(context, MainActivityPresenter.this.preferences.getAffiliateId(), gaId);
                    MainActivityPresenter.this.view.showLoyaltyInfo(appConfig);
                    return;
                }
                // A success with no app config counts as a failure and blocks later splash images.
                MainActivityPresenter.this.loadFailed = true;
            }

            @Override
            public void onError(int resultCode) {
                MainActivityPresenter.this.view.showLoyaltyError(resultCode);
                // Errors are shown to the user and also block later splash images through
                // loadFailed.
                MainActivityPresenter.this.loadFailed = true;
            }
        });
    }

    /**
     * Turns a callback code into text by treating the code itself as a string resource id.
     */
    public String errorMessage(int error) {
        return this.view.getStringById(error);
    }

    /**
     * Maps known codes to messages: 1 gives the check-internet text, 30 the landing error and 31
     * the nav error; any other code, for example 42, falls back to the API version error.
     */
    public String errorMessageForCode(int error) {
        switch (error) {
            case 1:
                return this.view.getString2(R.string.check_internet);
            case 30:
                return this.view.getString2(R.string.dialog_landing_error_message);
            case 31:
                return this.view.getString2(R.string.dialog_nav_error_message);
            default:
                return this.view.getString2(R.string.api_version_error);
        }
    }

    /**
     * Checks the loyalty version through the config service; the outcome decides between showing a
     * banner and going on to load the account.
     */
    public void loadBannerInfo(Context context, NetworkStatus2 error, String loyaltyVersion) {
        NetworkStatus2 networkStatus2 = error;
        this.configService.checkBalance(networkStatus2, loyaltyVersion, new ResultCallback<VersionUpdate>() {
            @Override
            public void onSuccess(VersionUpdate result) {
                // A null result means nothing to show, so loading continues straight to
                // loadCustomerAccount; a non-null result is shown as a banner and the account is
                // not loaded from here.
                if (result == null) {
                    MainActivityPresenter.this.loadCustomerAccount(context, error, System.currentTimeMillis());
                    return;
                }
                MainActivityPresenter.this.view.showBanner(result);
            }

            @Override
            public void onError(int resultCode) {
                // Code 73 asks the user to log in; every other code is shown through
                // errorMessageForCode.
                if (resultCode == 73) {
                    MainActivityPresenter.this.view.showLoginPrompt();
                } else {
                    MainActivityPresenter.this.view.showError(MainActivityPresenter.this.errorMessageForCode(resultCode));
                }
            }
        });
    }

    /**
     * Null until loadCustomerAccount has received a nav.
     */
    public ExpandableMenuModel getBasketInfo() {
        return this.basketInfo;
    }

    /**
     * Loads the app settings behind the nav and applies them in order: capabilities, splash
     * content, the nav model with its loyalty follow-up, then the account view. The elapsed value
     * is passed on to the splash manager.
     */
    public void loadCustomerAccount(Context context, NetworkStatus2 error, long elapsed) {
        this.view.showLoading(true);
        this.apiService.getNav(error, new ResultCallback<AppSettings>() {
            @Override
            public void onSuccess(AppSettings account) {
                String prefix;
                // Without capabilities only the URL prefix is reset to empty; the predictive
                // address flag, the loyalty product and the preference file are left unchanged.
                if (account.getCapabilities() != null) {
                    if (account.getCapabilities().getLiveSearch() != null) {
                        prefix = account.getCapabilities().getLiveSearch();
                    } else {
                        prefix = "";
                    }
                    MainActivityPresenter.this.sessionStore.setUrlPrefix(prefix);
                    MainActivityPresenter.this.preferences.setPredictiveAddressAvailable(account.getCapabilities().isAddressPredict());
                    String product = account.getCapabilities().getLoyaltyProduct();
                    MainActivityPresenter.this.preferences.setLoyaltyProduct(product);
                    // Mode 0 opens the private preference file; apply makes the loyalty product
                    // and banner flag visible in memory at once and writes them to disk in the
                    // background.
                    SharedPreferences.Editor editor = context.getSharedPreferences("LoyaltyObjectFile", 0).edit();
                    editor.putString("unlimited", product);
                    editor.putBoolean("showBanners", true);
                    editor.apply();
                } else {
                    MainActivityPresenter.this.sessionStore.setUrlPrefix("");
                }
                SplashList splashScreenList = account.getSplashContent();
                // Null or empty splash content clears the stored splash content; otherwise the
                // splash manager processes it against the elapsed time.
                if (splashScreenList == null || splashScreenList.size() <= 0) {
                    MainActivityPresenter.this.splashManager.clearSplashContent(context);
                } else {
                    List<String> messages = MainActivityPresenter.this.splashManager.processSplashContent(context, splashScreenList, elapsed);
                    if (messages != null) {
                        // A returned list must hold at least two entries; the second entry is
                        // passed as the first argument and the first entry as the second.
                        MainActivityPresenter.this.view.showSplashMessage(messages.get(1), messages.get(0));
                    }
                }
                // Only a nav builds basketInfo and triggers loadLoyaltyInfo; without one the view
                // gets the nav error toast and loyalty info is not fetched from here.
                if (account.getNav() != null) {
                    MainActivityPresenter.this.basketInfo = new ExpandableMenuModel(account.getNav());
                    MainActivityPresenter.this.loadLoyaltyInfo(context, new AppNetworkStatus(context));
                } else {
                    MainActivityPresenter.this.view.showToastResource(R.string.dialog_nav_error_message);
                }
                MainActivityPresenter.this.view.showAccount(account);
                MainActivityPresenter.this.view.showLoading(false);
                // The rating prompt needs the preference flag set, no tab selected and search
                // hidden; if any one of these fails, the prompt is skipped.
                if (MainActivityPresenter.this.preferences.isGimbalEnabled() && !MainActivityPresenter.this.view.isTabSelected() && !MainActivityPresenter.this.view.isSearchVisible()) {
                    MainActivityPresenter.this.view.showRatingPrompt();
                }
            }

            @Override
            public void onError(int error) {
                // The mapped message is shown before the spinner is hidden.
                MainActivityPresenter.this.view.showError(MainActivityPresenter.this.errorMessageForCode(error));
                MainActivityPresenter.this.view.showLoading(false);
            }
        });
    }

    /**
     * On API 22 and above the referrer comes from the view; older versions read the referrer Uri
     * extra, then fall back to parsing the referrer name extra.
     */
    public Uri getReferrerUri(Intent intent) {
        if (Build.VERSION.SDK_INT >= 22) {
            return this.view.getReferrer();
        }
        Uri referrer = (Uri) intent.getExtras().get("android.intent.extra.REFERRER");
        if (referrer != null) {
            return referrer;
        }
        // Consulted only when the Uri extra is absent; a missing name gives null.
        String referrerName = intent.getStringExtra("android.intent.extra.REFERRER_NAME");
        if (referrerName == null) {
            return null;
        }
        // A ParseException is recorded and treated as having no referrer.
        try {
            return Uri.parse(referrerName);
        } catch (ParseException e) {
            AppUtils.recordException2(e, true);
            return null;
        }
    }

    /**
     * With a valid session but no cart cached for the customer id, the customer record is loaded
     * first and the basket only after that succeeds; otherwise the basket loads immediately.
     */
    public void ensureLoggedIn(NetworkStatus2 error, Context context) {
        String customerId = this.accountService.getCustomerId(context);
        if (this.accountService.hasValidSession(context) && this.accountService.findCartById(customerId) == null) {
            this.accountService.loadCart(context, customerId, new ResultCallback<Customer2>() {
                @Override
                public void onSuccess(Customer2 n) {
                    // The card collection request is not awaited: both of its callbacks do
                    // nothing, and the basket load below starts right after the request is issued.
                    MainActivityPresenter.this.accountService.loadCustomer(context, customerId, new ResultCallback<CardCollection>() {
                        @Override
                        public void onSuccess(CardCollection result) {
                        }

                        @Override
                        public void onError(int error) {
                        }
                    }, error, true);
                    MainActivityPresenter.this.loadBasket(context);
                    MainActivityPresenter.this.view.showBasketUpdated();
                }

                @Override
                public void onError(int error) {
                    // A failed load is tracked as an unsuccessful startup login, with the message
                    // text from errorMessage.
                    MainActivityPresenter.this.analyticsTracker.trackSignup(Boolean.FALSE, MainActivityPresenter.this.errorMessage(error), FirebaseEventTracker.LoginSource.STARTUP_LOGIN.getLabel(), null);
                }
            }, error);
        } else {
            loadBasket(context);
        }
    }

    /**
     * When the two request codes match, jsonPayload is treated as a link; otherwise it is used as
     * the search input for a product lookup.
     */
    public void handleDeepLinkRequest(Context context, int requestCode, String path, String jsonPayload, int requestCode2) {
        if (requestCode == requestCode2) {
            if (this.deepLinkParser.isJsonLink(jsonPayload)) {
                // JSON links are deserialized into a FilterRule through the New Relic Gson wrapper
                // and passed to showProductDetail.
                this.view.showProductDetail(GsonInstrumentation.fromJson(new Gson(), jsonPayload, FilterRule.class));
            } else if ("/applink".equals(path)) {
                this.navigator.handleUrl(context, jsonPayload, null);
            } else {
                try {
                    // Parameters other than type, action and target are ignored. Only type cart
                    // with action transfer does anything, and any exception while parsing or
                    // transferring is recorded and swallowed.
                    Map<String, String> params = this.deepLinkParser.parseParams(jsonPayload);
                    String type = params.get("type");
                    String action = params.get("action");
                    String code = params.get("target");
                    if ("cart".equals(type) && "transfer".equals(action)) {
                        String note = CheckoutHelper.getInstance().getNote(this.basketService.getCart());
                        // With no note on the current cart the transfer starts right away; with a
                        // note the user is asked first, and the target code is passed to the
                        // prompt.
                        if (note == null || note.length() <= 0) {
                            transferBasket(context, code);
                        } else {
                            this.view.showTransferPrompt(code);
                        }
                    }
                } catch (Exception e) {
                    AppUtils.recordException2(e, true);
                }
            }
        } else {
            // Product lookup: a product with a non-empty SKU opens its detail page, while an empty
            // SKU and a failed request both show the same error string.
            this.view.showLoading(true);
            this.searchService.loadProducts(new AppNetworkStatus(context), jsonPayload, new ResultCallback<Product2>() {
                @Override
                public void onSuccess(Product2 product) {
                    MainActivityPresenter.this.view.showLoading(false);
                    String sku = product.getSku();
                    if (sku != null && !sku.isEmpty()) {
                        MainActivityPresenter.this.navigator.openProductDetail(context, sku, true, null);
                    } else {
                        MainActivityPresenter.this.view.showError(MainActivityPresenter.this.view.getStringById(76));
                    }
                }

                @Override
                public void onError(int error) {
                    MainActivityPresenter.this.view.showLoading(false);
                    MainActivityPresenter.this.view.showError(MainActivityPresenter.this.view.getStringById(76));
                }
            });
        }
    }

    /**
     * Does nothing without a context. Each known action maps to a single view or navigator step;
     * an unknown action, or a missing one, falls through to handleIntentExtras.
     */
    public void handleNavigationIntent(Context context, Intent intent, HomeNavigator navigator2) {
        if (context != null) {
            // A switch on a null String would throw, so a missing action is routed separately.
            if (intent.getAction() != null) {
                String action = intent.getAction();
                switch (action) {
                    case "com.jd.vallario.managers.ACTION_NAV_MANAGER":
                        this.view.showManagerScreen();
                        return;
                    case "action_message_centre":
                        this.view.showMessageCentre();
                        return;
                    case "action_deep_link_home":
                        this.view.selectMenuItem(R.id.menu_home);
                        return;
                    case "com.urbanairship.VIEW_RICH_PUSH_INBOX":
                        Uri data = intent.getData();
                        // The scheme-specific part of the data URI is handed to the inbox as its
                        // message id; with no data the inbox opens with null.
                        String code = data != null ? data.getSchemeSpecificPart() : null;
                        view.openInbox(code);
                        return;
                    case "android.intent.action.SEARCH":
                        String searchQuery = intent.getStringExtra("query");
                        // Earlier result pages are cleared before the listing opens, and the query
                        // is then tracked as a search entry.
                        this.searchService.clearResultPages();
                        this.navigator.openProductListing(context, null, null, null, searchQuery, false, null, false, true, null);
                        this.analyticsTracker.trackStatus(EnhancedEcommerceTracker.EntrySource.SEARCH, searchQuery);
                        return;
                    case "com.privirio.meshcommercesdk.api.ACTION_DEEP_LINK_NAV":
                        this.view.navigateTo(intent.getStringExtra("target"));
                        return;
                    case "action_deep_link_plp":
                        Bundle extras = intent.getExtras();
                        view.showPlpFromExtras(extras);
                        return;
                    case "action_deep_link_url":
                        this.navigator.openLink(context, intent.getStringExtra("target"));
                        return;
                    case "action_deep_link_wishlist":
                        this.view.selectMenuItem(R.id.menu_wishlist);
                        return;
                    default:
                        handleIntentExtras(context, intent, navigator2);
                        return;
                }
            } else {
                handleIntentExtras(context, intent, navigator2);
            }
        }
    }

    /**
     * A grant result of 0 is PackageManager.PERMISSION_GRANTED and -1 is PERMISSION_DENIED; only
     * the first result of each request is checked.
     */
    public void onPermissionResult(Context context, int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == 2) {
            // Request 2: a grant calls requestCameraPermission; a denial shows the in-app
            // rationale when shouldShowPermissionRationale is false and a denied toast otherwise;
            // empty results do nothing.
            if (grantResults.length == 0 || grantResults[0] != 0) {
                if (grantResults.length != 0 && grantResults[0] == -1) {
                    if (!this.view.shouldShowPermissionRationale()) {
                        this.view.showPermissionRationale();
                    } else {
                        this.view.showToastResource(R.string.permission_denied);
                    }
                }
            } else {
                this.view.requestCameraPermission();
            }
        } else if (requestCode == 6) {
            // Request 6: empty or denied results show the denied toast; a grant continues with
            // requestLocationAccess above API 29 and with requestLocation otherwise.
            if (grantResults.length <= 0 || grantResults[0] != 0) {
                this.view.showToastResource(R.string.permission_denied);
            } else if (Build.VERSION.SDK_INT > 29) {
                this.view.requestLocationAccess();
            } else {
                this.view.requestLocation();
            }
        } else if (requestCode == 7 && grantResults.length > 0 && grantResults[0] == 0) {
            // Request 7 acts only on a grant; denials and any other request code are ignored.
            this.view.requestLocation();
        }
    }

    /**
     * Prepares the view, then issues the login check and the home page request.
     * showStartupComplete runs right after both requests are issued, not from their callbacks.
     */
    public void initialiseSession(Context context) {
        this.view.setAnalyticsKey("YOUR_API_KEY");
        this.view.showNavigationDrawer();
        this.view.clearBadges();
        this.view.hideCartBadge();
        this.view.showOffers();
        if (this.accountService.getCustomerId(context) != null) {
            // The client id is taken from the stored access token only when a customer id is
            // stored.
            this.sessionStore.setClientId(TokenStore.getInstance().getAccessToken(context));
        }
        ensureLoggedIn(new AppNetworkStatus(context), context);
        loadHomeContent(new AppNetworkStatus(context));
        this.view.showStartupComplete();
    }

    public void loadBasket(Context context) {
        // The cart id is stored against the store country code before the note is read from the
        // current cart.
        this.basketService.storeCartId(context, this.preferences.getStoreCountryCode());
        String note = CheckoutHelper.getInstance().getNote(this.basketService.getCart());
        if (note == null || note.isEmpty()) {
            this.view.hideBasketEmpty();
        } else {
            // A non-empty note is used as the cart id for refreshBasket; without one the
            // empty-basket view is hidden and no request is made.
            refreshBasket(context, new AppNetworkStatus(context), note);
        }
    }

    public void refreshBasket(Context context, NetworkStatus2 error, String id) {
        // Cached cart data is cleared before the request, so the count shown afterwards comes only
        // from the newly loaded cart.
        this.basketService.clearCartData();
        this.basketService.loadCart(context, error, false, id, new ResultCallback<Cart2>() {
            @Override
            public void onSuccess(Cart2 cart) {
                // A paid cart is cleared from memory and cache. An unpaid cart with a delivery
                // address and no valid session triggers a fetch whose callbacks do nothing with
                // the outcome.
                if (cart.getPaid()) {
                    MainActivityPresenter.this.basketService.clear();
                    MainActivityPresenter.this.basketService.clearCache(context);
                } else if (!MainActivityPresenter.this.accountService.hasValidSession(context) && cart.getDeliveryAddress() != null) {
                    MainActivityPresenter.this.basketService.fetchCart(context, new AppNetworkStatus(context), new ResultCallback<Cart2>() {
                        @Override
                        public void onSuccess(Cart2 cart) {
                        }

                        @Override
                        public void onError(int error) {
                        }
                    }, cart.getID());
                }
                // Every successful load, paid or not, updates the count and hides the empty-basket
                // view.
                MainActivityPresenter.this.view.showBasketCount(CheckoutHelper.getInstance().getCount(MainActivityPresenter.this.basketService.getCart()));
                MainActivityPresenter.this.view.hideBasketEmpty();
            }

            @Override
            public void onError(int error) {
                MainActivityPresenter.this.view.showError(MainActivityPresenter.this.errorMessage(error));
            }
        });
    }

    /**
     * Transfers a basket by payment code. A result goes to handleBasketResult; a message carries a
     * cart id, so the current basket is cleared, that cart is loaded, and the spinner is hidden
     * once that load finishes.
     */
    public void transferBasket(Context context, String paymentCode) {
        this.view.showLoading(true);
        this.basketService.fetchPaymentInfo(context, new AppNetworkStatus(context), paymentCode, new ActionCallback() {
            @Override
            public void onResult(boolean success, HttpErrorInfo error, String resultMessage) {
                MainActivityPresenter.this.view.showLoading(false);
                MainActivityPresenter.this.handleBasketResult(success, error);
            }

            @Override
            public void onMessage(String id) {
                MainActivityPresenter.this.basketService.clear();
                MainActivityPresenter.this.basketService.loadCart(context, new AppNetworkStatus(context), false, id, new ResultCallback<Cart2>() {
                    @Override
                    public void onSuccess(Cart2 cart) {
                        MainActivityPresenter.this.view.showLoading(false);
                    }

                    @Override
                    public void onError(int error) {
                        MainActivityPresenter.this.view.showLoading(false);
                        MainActivityPresenter.this.view.showError(MainActivityPresenter.this.errorMessage(error));
                    }
                });
            }

            @Override
            public void onError(int error) {
                MainActivityPresenter.this.view.showLoading(false);
                MainActivityPresenter.this.view.showError(MainActivityPresenter.this.errorMessage(error));
            }
        });
    }

    /**
     * A paused splash skips the account load and then shows the splash content; otherwise the
     * loading overlay is hidden first and the account load runs.
     */
    public void onSplashComplete(boolean isPaused, Context context, boolean isGrid, long elapsed, float preloadTimeout) {
        if (isPaused) {
            loadSplashData(false, context, isGrid, elapsed, preloadTimeout);
            this.view.showSplashContent();
            return;
        }
        this.view.hideLoadingOverlay();
        loadSplashData(true, context, isGrid, elapsed, preloadTimeout);
    }

    /**
     * Recomputes the count from the cart already held, without a network request.
     */
    public void refreshBasketView() {
        this.view.showBasketCount(CheckoutHelper.getInstance().getCount(this.basketService.getCart()));
    }

    @Override
    public void start() {
        // Only release and live select an environment configuration; any other value configures
        // neither, and the tab, welcome, menu and tab bar steps run in every case.
        String environment = this.view.getEnvironment();
        if ("release".equals(environment)) {
            this.view.configureReleaseEnv();
        } else if ("live".equals(environment)) {
            this.view.configureLiveEnv();
        }
        this.view.showHomeTabs();
        this.view.showWelcome();
        this.view.showMenu();
        this.view.showTabBar();
    }
}
