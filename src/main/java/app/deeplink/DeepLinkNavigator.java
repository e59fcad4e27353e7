/*
 * Turns deep links, banner taps and menu actions into screen changes. It does this by starting
 * activities with chosen intent flags, by swapping fragments inside MainActivity or
 * BrandsListActivity, or by selecting a tab through a HomeNavigator. External links enter through
 * handleUrl or handleUri, which read type, target, filters and campaign from the query string and
 * pass them to routeByType. routeByType, and dispatchAction for CUSTOM targets, pick one open
 * method per value and ignore unknown values. Banners go through routeBannerAction, which handles
 * most types inline, reuses routeByType for PRODUCT and CUSTOM, and reports every banner tap
 * afterward. The inApp flag decides which launch flags are added, and a non-null campaign is
 * attached as a JSON attribution extra on several intents.
 */
package app.deeplink;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.huawei.hms.hmsscankit.ScanUtil;
import com.jd.vallario.JDApplication;
import com.jd.vallario.faceofjd.FaceJDActivity;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.account.MyAccountActivity;
import com.jd.vallario.ui.banners.views.VideoActivity;
import com.jd.vallario.ui.banners.views.sharestory.ShareStoryBottomSheetDialog;
import com.jd.vallario.ui.barcodereader.InstoreBarcodeScannerActivity;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.ui.customerconnected.BrandConnectedActivity;
import com.jd.vallario.ui.customisation.CustomisationActivity;
import com.jd.vallario.ui.faq.FAQActivity;
import com.jd.vallario.ui.getthelook.GetTheLookActivity;
import com.jd.vallario.ui.giftcards.activity.GiftCardActivity;
import com.jd.vallario.ui.infopage.InfoPageFragment;
import com.jd.vallario.ui.instoremode.InstoreModeActivity;
import com.jd.vallario.ui.jdxunlimited.activity.JDXUnlimitedActivity;
import com.jd.vallario.ui.newsletter.NewsletterActivity;
import com.jd.vallario.ui.orders.OrdersActivity;
import com.jd.vallario.ui.presentation.brands.BrandsListActivity;
import com.jd.vallario.ui.productListing.ProductListFragment;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.settings.SettingsActivity;
import com.jd.vallario.ui.socialwall.SocialWallActivity;
import com.jd.vallario.ui.storelocator.StoreFinderActivity;
import com.jd.vallario.ui.webview.WebViewActivity;
import com.jd.vallario.ui.webview.WebViewFragment;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.privirio.meshcommercesdk.retrofit.model.nav.ShareToStory;
import com.scotts.menswear.R;

import common.AppSettings;
import app.logging.ServiceFactory;
import app.catalog.CategoryNode;
import app.tracking2.CampaignTracker;
import app.tracking2.ProductTracker;
import app.tracking2.EnhancedEcommerceTracker;
import search.SearchController;
import search.SearchState;
import app.config.Banner2;
import app.mesh.FasciaConfig2;
import app.mesh.FeatureFlags;
import catalog.product.ProductRepository2;
import app.config2.ConfigManager;
import app.config3.AppConfigRepository2;
import app.util2.AppUtils;
import navigation.HomeNavigator;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class DeepLinkNavigator {
    /**
     * Shared instance, created by getInstance on the first call and returned on every later call.
     */
    private static DeepLinkNavigator instance;
    /**
     * Tracker taken once when the navigator is built. openProductListing records each listing's
     * search query here, while the other methods call ProductTracker.getInstance() directly.
     */
    private final ProductTracker historyStore = ProductTracker.getInstance();

    /**
     * Kept non-public so that callers go through getInstance.
     */
    protected DeepLinkNavigator() {
    }

    /**
     * Shows the share-to-story bottom sheet with the payload stored as the "shareToStory"
     * argument. The context must be a FragmentActivity, because the cast to it supplies the
     * fragment manager that hosts the dialog.
     */
    private void showShareStoryDialog(Context context, ShareToStory shareToStory) {
        ShareStoryBottomSheetDialog shareStoryBottomSheetDialog = new ShareStoryBottomSheetDialog();
        Bundle args = new Bundle();
        args.putParcelable("shareToStory", shareToStory);
        shareStoryBottomSheetDialog.setArguments(args);
        shareStoryBottomSheetDialog.show(((FragmentActivity) context).getSupportFragmentManager(), shareStoryBottomSheetDialog.getTag());
    }

    /**
     * Central switch for link types; a null type and any unrecognized type do nothing. The same
     * target string means different things by type: an order id for ORDERTRACKER, a search phrase
     * for SEARCH and PRODUCTS, a category for CATEGORY, an action word for CUSTOM, a URL for LINK,
     * IFRAME and VIDEO, and a SKU for PRODUCT. Filters reach only SEARCH, CATEGORY and CUSTOM, and
     * homeNavigator and shareToStory are used only on the CUSTOM path.
     */
    public void routeByType(Context context, String type, String target, String filters, boolean inApp, HomeNavigator homeNavigator, String campaign, ShareToStory shareToStory) {
        if (type != null) {
            switch (type) {
                case "ORDERTRACKER":
                    openOrderTracker(context, inApp, target);
                    return;
                case "SEARCH":
                    // SEARCH sends the filters along with the search text, while PRODUCTS below
                    // sends the text alone.
                    openProductListing(context, null, filters, null, target, false, null, false, inApp, campaign);
                    return;
                case "PRODUCTS":
                    openProductListing(context, null, null, null, target, false, null, false, inApp, campaign);
                    return;
                case "NAV":
                    openNavDeepLink(context, target, inApp, campaign);
                    return;
                case "LINK":
                // IFRAME shares the LINK handling here; only routeBannerAction treats the two
                // differently.
                case "IFRAME":
                    openLink(context, target);
                    return;
                case "CATEGORY":
                    openProductListing(context, target, filters, null, null, false, null, false, inApp, campaign);
                    return;
                case "CUSTOM":
                    dispatchAction(context, target, inApp, homeNavigator, campaign, shareToStory, filters);
                    return;
                case "VIDEO":
                    openVideo(context, target);
                    return;
                case "PRODUCT":
                    openProductDetail(context, target, inApp, campaign);
                    return;
                default:
                    return;
            }
        }
    }

    /**
     * Adds the flags named below and starts the intent. openVideo and openMainWithAction use it,
     * so those screens open the same way whether or not the caller is inside the app.
     */
    private void startNewTaskActivity(Context context, Intent intent) {
        // FLAG_ACTIVITY_NEW_TASK | FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(335544320);
        context.startActivity(intent);
    }

    /**
     * Attaches campaign attribution as a JSON string under the "af" extra. Nothing is added when
     * either argument is null, so callers can pass a missing campaign. For campaign "spring", the
     * extra holds a JSON object with fixed pid and is_retargeting values and c set to spring.
     */
    private void addAttributionExtras(Intent intent, String campaign) {
        if (intent != null && campaign != null) {
            JSONObject attribution = new JSONObject();
            try {
                attribution.put("pid", "urbanairship_int");
                attribution.put("is_retargeting", "true");
                attribution.put("c", campaign);
                intent.putExtra("af", JSONObjectInstrumentation.toString(attribution));
            } catch (JSONException e) {
                AppUtils.recordException2(e, true);
            }
        }
    }

    public static DeepLinkNavigator getInstance() {
        if (instance == null) {
            instance = new DeepLinkNavigator();
        }
        return instance;
    }

    /**
     * Handles CUSTOM targets, where the target is an action word. A null action becomes the empty
     * string, so the switch never sees null; that value and any unknown word reach the default
     * case and do nothing. Some words switch a tab through homeNavigator first and start an
     * activity only when that is not possible.
     */
    private void dispatchAction(Context context, String action, boolean inApp, HomeNavigator homeNavigator, String campaign, ShareToStory shareToStory, String filters) {
        switch (action == null ? "" : action) {
            case "socialwall":
                openSocialWall(context, inApp);
                return;
            case "ordertracker":
                // Passes the action word itself as the order id. openOrderTracker ignores that
                // exact value, so no orderId extra is set.
                openOrderTracker(context, inApp, action);
                return;
            case "jdradio":
                // The cast requires the context to be an AppCompatActivity.
                openJdRadio((AppCompatActivity) context);
                return;
            case "sizelaunchesapp":
                openSizeLaunchApp(context);
                return;
            case "basket":
                openCheckout(context, inApp, campaign);
                return;
            case "brands":
                openBrands(context, inApp, campaign);
                return;
            case "storefinder":
                openStoreFinder(context, inApp, campaign);
                return;
            case "wishlist":
                // Switches to the wishlist tab when a navigator exists and offers that menu item.
                // Otherwise MainActivity is opened on the wishlist action.
                if (homeNavigator != null && homeNavigator.isMenuItemAvailable(R.id.menu_wishlist)) {
                    homeNavigator.selectMenuItem(R.id.menu_wishlist);
                    return;
                } else {
                    openWishlist(context, inApp, campaign);
                    return;
                }
            case "messages":
                openMessages(context, inApp, campaign);
                return;
            case "buygiftcard":
                openBuyGiftCard(context, inApp, campaign);
                return;
            case "balancechecker":
                openBalanceChecker(context, inApp, campaign);
                return;
            case "accountmanager":
                // Unless the bottom navigation type is "more", the account screen is a tab: it is
                // selected when a navigator is present, and nothing happens without one. Only the
                // "more" layout starts MyAccountActivity as a separate activity.
                if (!"more".equals(FasciaConfig2.getInstance().getBottomNavType())) {
                    if (homeNavigator != null) {
                        homeNavigator.selectMenuItem(R.id.menu_account);
                        return;
                    }
                    return;
                }
                Intent intent = new Intent(context, MyAccountActivity.class);
                intent.addFlags(268435456);
                context.startActivity(intent);
                return;
            case "faq":
                openFaq(context, campaign);
                return;
            case "home":
                // With a navigator, the home tab is selected in place; without one, openHome
                // starts MainActivity on the home action.
                if (homeNavigator != null) {
                    homeNavigator.selectMenuItem(R.id.menu_home);
                    return;
                } else {
                    openHome(context, inApp);
                    return;
                }
            case "nike":
                // Opens the brand-connected screen with the fixed parameter string "RunAction".
                openBrandConnected(context, "RunAction");
                return;
            case "loyalty":
                openLoyalty(context, inApp, campaign);
                return;
            case "barcodescanner":
                // The cast requires an AppCompatActivity, which the scanner needs for its
                // permission request and result.
                startBarcodeScan((AppCompatActivity) context, campaign);
                return;
            case "sharetostory":
                // The dialog appears only for a non-null payload that reports itself valid; any
                // other payload drops the action silently.
                if (shareToStory != null && shareToStory.isValid()) {
                    showShareStoryDialog(context, shareToStory);
                    return;
                }
                return;
            case "faceofjd2017":
                openFaceJd(context, inApp);
                return;
            case "appstorerate":
                openAppStoreRating(context, inApp, campaign);
                return;
            case "joinnewsletter":
                openNewsletter(context, inApp, campaign);
                return;
            case "settings":
                openSettings(context, inApp);
                return;
            case "recommendapp":
                recommendApp(context, inApp, campaign);
                return;
            case "instoremode":
                // The only custom action that receives the filters string, which reaches
                // InstoreModeActivity as KEY_FILTERS.
                openInstoreMode(context, inApp, filters);
                return;
            default:
                return;
        }
    }

    /**
     * The extra launch flag is added only when the link came from outside the app. The store
     * finder, gift card, newsletter, brands, face, settings, instore mode and order tracker
     * openers follow the same inApp pattern.
     */
    public void openSocialWall(Context context, boolean inApp) {
        Intent intent = new Intent(context, SocialWallActivity.class);
        if (!inApp) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Plays the URL in VideoActivity, always through startNewTaskActivity, whatever inApp would
     * say.
     */
    public void openVideo(Context context, String url) {
        Intent intent = new Intent(context, VideoActivity.class);
        intent.putExtra("url", url);
        startNewTaskActivity(context, intent);
    }

    /**
     * Picks a handler by checking the URL text in this order: YouTube links, then links containing
     * "superstar", then http or https pages, then anything else. The order matters: a YouTube URL
     * that also contains "superstar" takes only the first branch. The url must be non-null, since
     * contains is called on it straight away.
     */
    public void openLink(Context context, String url) {
        if (url.contains("youtube.com") || url.contains("youtu.be")) {
            // YouTube links open only when the YouTube app is installed; otherwise the call does
            // nothing.
            if (AppSettings.isAppInstalled(context, "com.google.android.youtube")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                intent.addFlags(335544320);
                context.startActivity(intent);
            }
        } else if (url.contains("superstar")) {
            Intent intent2 = new Intent("android.intent.action.VIEW");
            intent2.setData(Uri.parse(url));
            intent2.addFlags(335544320);
            context.startActivity(intent2);
        } else if (url.startsWith("https://") || url.startsWith("http://")) {
            // Inside MainActivity, the page is shown as an embedded WebViewFragment without
            // controls. Any other context starts WebViewActivity with the same three values as
            // extras.
            if (context instanceof MainActivity) {
                WebViewFragment webViewFragment = new WebViewFragment();
                Bundle bundle = new Bundle();
                bundle.putBoolean("showControls", false);
                bundle.putString("target", url);
                bundle.putBoolean("isFromBanners", true);
                webViewFragment.setArguments(bundle);
                ((MainActivity) context).showWebViewFragment(webViewFragment);
                return;
            }
            Intent intent3 = new Intent(context, WebViewActivity.class);
            intent3.setAction("webViewFromBanners");
            intent3.putExtra("showControls", false);
            intent3.putExtra("target", url);
            intent3.putExtra("isFromBanners", true);
            intent3.addFlags(335544320);
            context.startActivity(intent3);
        } else {
            // Any other string is handed to MainActivity as the target of the deep-link URL
            // action.
            openMainWithAction(context, null, url, null, "action_deep_link_url");
        }
    }

    /**
     * Opens MainActivity on the wishlist action. External links use the new-task and clear-top
     * pair noted in startNewTaskActivity, while in-app calls add 67108864 alone.
     */
    public void openWishlist(Context context, boolean inApp, String campaign) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("action_deep_link_wishlist");
        if (!inApp) {
            intent.addFlags(335544320);
        } else {
            intent.addFlags(67108864);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the store listing through a VIEW intent. A null context makes the call do nothing.
     */
    public void openAppStoreRating(Context context, boolean inApp, String campaign) {
        if (context != null) {
            Intent intent = new Intent("android.intent.action.VIEW");
            intent.setData(Uri.parse("http://play.google.com/store/apps/details?id=YOUR_APP_ID"));
            if (!inApp) {
                intent.addFlags(268435456);
            }
            context.startActivity(intent);
        }
    }

    /**
     * Routes a tapped banner by its navigation type. Every non-null type, including any the switch
     * does not list, ends with a BANNER status event that carries trackingName; a null type does
     * nothing at all. Listing routes pass skipLaunch true, so a context that is neither
     * MainActivity nor BrandsListActivity shows nothing. Intents started here carry no launch
     * flags, unlike those from openLink.
     */
    public void routeBannerAction(Context context, Banner2.NavigationType navigationType, String target, String trackingName, JSONObject filters, List<ProductFilter> filterList, ShareToStory shareToStory) {
        if (navigationType != null) {
            switch (navigationType) {
                case CATEGORY:
                    // The JSON filters are turned back into a string because openProductListing
                    // parses them itself. filterList is used only when filters is null.
                    openProductListing(context, target, filters != null ? JSONObjectInstrumentation.toString(filters) : null, filterList, null, false, null, false, true, null);
                    // Recorded after openProductListing, which also sets a search query, so
                    // trackingName is written last.
                    ProductTracker.getInstance().setSearchQuery(trackingName);
                    break;
                case INSPIRATION:
                    Intent intent = new Intent(context, GetTheLookActivity.class);
                    Bundle bundle = new Bundle();
                    // Only one of the two ids carries the target; the other key is present with a
                    // null value.
                    bundle.putString("inspirationID", target);
                    bundle.putString("inspirationCollectionID", null);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case INSPIRATION_COLLECTION:
                    Intent intent2 = new Intent(context, GetTheLookActivity.class);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("inspirationID", null);
                    bundle2.putString("inspirationCollectionID", target);
                    intent2.putExtras(bundle2);
                    context.startActivity(intent2);
                    break;
                // Requires a MainActivity context. Missing filters become an empty string here
                // rather than null, and 3 is passed to openNavigation unchanged.
                case NAV:
                    ((MainActivity) context).openNavigation(target, filters != null ? JSONObjectInstrumentation.toString(filters) : "", 3);
                    break;
                case SEARCH:
                    openProductListing(context, null, filters != null ? JSONObjectInstrumentation.toString(filters) : null, filterList, target, false, null, false, true, null);
                    ProductTracker.getInstance().setSearchQuery(trackingName);
                    break;
                case PRODUCT:
                    // Reuses routeByType with inApp true and no campaign, so the product opens
                    // through openProductDetail.
                    routeByType(context, "PRODUCT", target, null, true, null, null, shareToStory);
                    break;
                case PRODUCTS:
                    openProductListing(context, null, null, null, target, false, null, false, true, null);
                    ProductTracker.getInstance().setSearchQuery(trackingName);
                    break;
                // The target is URL-encoded, prefixed with fredhopper_url=, and passed as a search
                // with controls disabled, so openProductListing uses it without encoding it again
                // and stores controlsEnabled false. For a target of "a b", the search becomes
                // fredhopper_url=a+b. If encoding throws, the search stays null.
                case FRED_HOPPER:
                    String fredHopperSearch = null;
                    try {
                        fredHopperSearch = "fredhopper_url=" + URLEncoder.encode(target, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        AppUtils.recordException2(e, true);
                    }
                    openProductListing(context, null, null, null, fredHopperSearch, true, null, false, true, null);
                    ProductTracker.getInstance().setSearchQuery(trackingName);
                    break;
                case CUSTOM:
                    routeByType(context, "CUSTOM", target, null, true, null, null, shareToStory);
                    break;
                // LINK opens a YouTube URL only when the app is installed and otherwise does
                // nothing. Every other URL becomes a web page, embedded in MainActivity or opened
                // in WebViewActivity elsewhere; unlike openLink, there is no "superstar" or scheme
                // check.
                case LINK:
                    if (target.contains("youtube.com") || target.contains("youtu.be")) {
                        if (AppSettings.isAppInstalled(context, "com.google.android.youtube")) {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(target)));
                        }
                        break;
                    } else if (context instanceof MainActivity) {
                        WebViewFragment webViewFragment = new WebViewFragment();
                        Bundle bundle3 = new Bundle();
                        bundle3.putBoolean("showControls", false);
                        bundle3.putString("target", target);
                        bundle3.putBoolean("isFromBanners", true);
                        webViewFragment.setArguments(bundle3);
                        ((MainActivity) context).showWebViewFragment(webViewFragment);
                        break;
                    } else {
                        Intent intent3 = new Intent(context, WebViewActivity.class);
                        intent3.setAction("webViewFromBanners");
                        intent3.putExtra("showControls", false);
                        intent3.putExtra("target", target);
                        intent3.putExtra("isFromBanners", true);
                        context.startActivity(intent3);
                        break;
                    }
                // IFRAME differs from LINK in two ways: a YouTube URL without the app falls back
                // to WebViewActivity, and "superstar" URLs go to an external VIEW handler.
                case IFRAME:
                    if (target.contains("youtube.com") || target.contains("youtu.be")) {
                        if (AppSettings.isAppInstalled((MainActivity) context, "com.google.android.youtube")) {
                            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(target)));
                            break;
                        } else {
                            Intent intent4 = new Intent(context, WebViewActivity.class);
                            intent4.setAction("webViewFromBanners");
                            intent4.putExtra("showControls", false);
                            intent4.putExtra("target", target);
                            intent4.putExtra("isFromBanners", true);
                            context.startActivity(intent4);
                            break;
                        }
                    } else if (target.contains("superstar")) {
                        Intent intent5 = new Intent("android.intent.action.VIEW");
                        intent5.setData(Uri.parse(target));
                        context.startActivity(intent5);
                        break;
                    } else if (context instanceof MainActivity) {
                        WebViewFragment webViewFragment2 = new WebViewFragment();
                        Bundle bundle4 = new Bundle();
                        bundle4.putBoolean("showControls", false);
                        bundle4.putString("target", target);
                        bundle4.putBoolean("isFromBanners", true);
                        webViewFragment2.setArguments(bundle4);
                        ((MainActivity) context).showWebViewFragment(webViewFragment2);
                        break;
                    } else {
                        Intent intent6 = new Intent(context, WebViewActivity.class);
                        intent6.setAction("webViewFromBanners");
                        intent6.putExtra("showControls", false);
                        intent6.putExtra("target", target);
                        intent6.putExtra("isFromBanners", true);
                        context.startActivity(intent6);
                        break;
                    }
                // Unlike openVideo, this start adds no launch flags.
                case VIDEO:
                    Intent intent7 = new Intent(context, VideoActivity.class);
                    intent7.putExtra("url", target);
                    context.startActivity(intent7);
                    break;
            }
            // Runs after every case, so each banner tap is reported once, whichever screen it
            // opened.
            ProductTracker.getInstance().trackStatus(EnhancedEcommerceTracker.EntrySource.BANNER, trackingName);
        }
    }

    /**
     * Routes the link as external, with inApp false, then reports the full URI string to
     * CampaignTracker. Target, filters and campaign pass through Uri.decode, while type is used as
     * read. Tracking runs after routing, including when the type matched nothing.
     */
    public void handleUri(Context context, Uri uri, HomeNavigator homeNavigator) {
        routeByType(context, uri.getQueryParameter("type"), Uri.decode(uri.getQueryParameter("target")), Uri.decode(uri.getQueryParameter("filters")), false, homeNavigator, Uri.decode(uri.getQueryParameter("utm_campaign")), null);
        CampaignTracker.getInstance().trackDeepLink(uri.toString());
    }

    /**
     * Parses the URL string and hands the result to handleUri.
     */
    public void handleUrl(Context context, String url, HomeNavigator homeNavigator) {
        handleUri(context, Uri.parse(url), homeNavigator);
    }

    /**
     * Opens a share chooser whose subject and body are formatted with the app name; the store link
     * is appended to the body after a space.
     */
    public void recommendApp(Context context, boolean inApp, String campaign) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.setType("text/plain");
        intent.putExtra("android.intent.extra.SUBJECT", context.getResources().getString(R.string.recommend_subject, context.getResources().getString(com.scotts.menswear.R.string.app_name)));
        intent.putExtra("android.intent.extra.TEXT", context.getResources().getString(R.string.recommend_body, context.getResources().getString(com.scotts.menswear.R.string.app_name)) + " http://play.google.com/store/apps/details?id=YOUR_APP_ID");
        context.startActivity(Intent.createChooser(intent, context.getResources().getString(R.string.recommend_intent_title)));
    }

    /**
     * Opens checkout. In-app calls add 67108864 alone, while external links use the new-task and
     * clear-top pair.
     */
    public void openCheckout(Context context, boolean inApp, String campaign) {
        Intent intent = new Intent(context, CheckoutActivity.class);
        if (inApp) {
            intent.addFlags(67108864);
        } else {
            intent.addFlags(335544320);
        }
        context.startActivity(intent);
    }

    /**
     * Brings up MainActivity on the navigation-manager action. setFlags replaces any flags already
     * on the intent.
     */
    public void openNavManager(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.jd.vallario.managers.ACTION_NAV_MANAGER");
        intent.setFlags(603979776);
        context.startActivity(intent);
    }

    /**
     * Opens a menu entry in two ways at once. It starts MainActivity with the entry's position,
     * type, target and filters as extras. It also builds the entry's fragment from
     * expandableMenuModel and, when a homeNavigator is given, shows it directly. Filters are
     * serialized with Gson only for node type 1; other types send null filters.
     */
    public void openNavigationPosition(Context context, int position, CategoryNode categoryNode, HomeNavigator homeNavigator, ExpandableMenuModel expandableMenuModel) {
        String target = categoryNode.getTarget();
        List filterList = categoryNode.getFilterList() != null ? categoryNode.getFilterList() : null;
        String filters = categoryNode.getType() == 1 ? new Gson().toJson(categoryNode.getFilters()) : null;
        Fragment createFragment = expandableMenuModel.createFragment(position);
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.jd.vallario.managers.ACTION_NAV_MANAGER");
        intent.setFlags(603979776);
        intent.putExtra("position", position);
        intent.putExtra("type", categoryNode.getType());
        intent.putExtra("tag", "");
        intent.putExtra("target", target);
        intent.putExtra("filters", filters);
        intent.putParcelableArrayListExtra("filterList", (ArrayList) filterList);
        intent.putExtra("searchString", (String) null);
        context.startActivity(intent);
        // Arguments are set only for WebViewFragment and InfoPageFragment; other fragment types
        // keep what createFragment gave them.
        applyFragmentArguments(createFragment, "", target, filters, null);
        if (homeNavigator != null) {
            homeNavigator.showFragment(createFragment);
        }
    }

    /**
     * Opens product detail for a SKU. An application context or an external link gets 268435456
     * alone, while an in-app call from any other context gets 603979776. setFlags replaces flags
     * rather than adding them. Campaign attribution is attached when a campaign is present.
     */
    public void openProductDetail(Context context, String sku, boolean inApp, String campaign) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        if ((context instanceof JDApplication) || !inApp) {
            intent.setFlags(268435456);
        } else {
            intent.setFlags(603979776);
        }
        intent.putExtra("sku", sku);
        addAttributionExtras(intent, campaign);
        context.startActivity(intent);
    }

    /**
     * Builds a product listing from a category target, filters or a search phrase and shows it in
     * the host available. The bundle gets filterList (except when filters is exactly "{}"), plus
     * search, keyword, userSearch and webUrl when they apply. MainActivity shows the fragment in
     * place and BrandsListActivity shows it as a brand list. Any other context starts MainActivity
     * on the listing action unless skipLaunch is true.
     */
    public void openProductListing(Context context, String target, String filters, List<ProductFilter> filterList, String search, boolean disableControls, String webUrl, boolean isUserSearch, boolean skipLaunch, String campaign) {
        Bundle bundle = new Bundle();
        // The repository is obtained with the current session's validity, read at call time.
        SearchController searchController = SearchController.getInstance(ProductRepository2.getInstance(context, ServiceFactory.createSessionProvider().hasValidSession(context)), SearchState.getInstance());
        // Clearing state and cached result pages first keeps the new listing from inheriting the
        // previous search.
        searchController.clearState();
        searchController.clearResultPages();
        if (target != null) {
            bundle.putString("target", target);
        }
        // A filters string takes priority: when it is given, filterList is ignored.
        if (filters != null) {
            // An empty JSON object "{}" skips parsing, leaves filterList out of the bundle
            // entirely and records only the target as the query.
            if (!filters.equals("{}")) {
                ArrayList parsedFilters = new ArrayList<>();
                try {
                    // Each top-level key becomes one ProductFilter with that key and its string
                    // value; for example, {"colour":"red"} gives key colour and value red. If
                    // parsing fails, the filters read before the error are kept, and the partial
                    // list is still stored.
                    JSONObject filtersJson = new JSONObject(filters);
                    Iterator<String> keys = filtersJson.keys();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        String value = filtersJson.getString(key);
                        parsedFilters.add(new ProductFilter(null, key, null, value, false));
                    }
                } catch (JSONException e) {
                    AppUtils.recordException2(e, true);
                }
                bundle.putParcelableArrayList("filterList", parsedFilters);
                // The query joins the target and the raw filters string with a slash, for example
                // mens/{"colour":"red"}.
                String query = target + "/" + filters;
                this.historyStore.setSearchQuery(query);
            } else {
                this.historyStore.setSearchQuery(target);
            }
        } else if (filterList != null) {
            bundle.putParcelableArrayList("filterList", (ArrayList) filterList);
            String query = target + "/" + GsonInstrumentation.toJson(new Gson(), filterList);
            this.historyStore.setSearchQuery(query);
        } else {
            // With neither filters nor a list, an empty filterList is still put in the bundle.
            this.historyStore.setSearchQuery(target);
            bundle.putParcelableArrayList("filterList", new ArrayList<>());
        }
        String searchQuery = null;
        // With controls enabled, a search phrase is URL-encoded unless it already holds "sku=",
        // and each + is swapped for %20: "red shoes" becomes red+shoes, then red%20shoes. With
        // controls disabled, the search is used raw, and controlsEnabled false is stored.
        if (!disableControls) {
            if (search != null) {
                if (!search.contains("sku=")) {
                    String encoded = search;
                    try {
                        encoded = URLEncoder.encode(search, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        AppUtils.recordException2(e, true);
                    }
                    searchQuery = encoded.replace("+", "%20");
                    Objects.equals(searchQuery, "");
                } else {
                    searchQuery = search;
                }
                // The search value replaces the query recorded by the filter branches above.
                this.historyStore.setSearchQuery(searchQuery);
            }
        } else {
            bundle.putBoolean("controlsEnabled", false);
            searchQuery = search;
        }
        // The same value goes under both search and keyword. userSearch keeps the unencoded input
        // and is set only when isUserSearch is true.
        if (searchQuery != null) {
            bundle.putString("search", searchQuery);
            bundle.putString("keyword", searchQuery);
            if (isUserSearch) {
                bundle.putString("userSearch", search);
            }
        }
        if (webUrl != null) {
            bundle.putString("webUrl", webUrl);
        }
        ProductListFragment productListFragment = new ProductListFragment();
        productListFragment.setArguments(bundle);
        if (context instanceof MainActivity) {
            ((MainActivity) context).showProductListFragment(productListFragment);
        } else if (context instanceof BrandsListActivity) {
            // In the brand list, search is overwritten with the filters string and brandname is
            // set. Both writes go into the bundle set just above.
            productListFragment.getArguments().putString("search", filters);
            productListFragment.getArguments().putBoolean("brandname", true);
            ((BrandsListActivity) context).showProductList(productListFragment);
        } else if (!skipLaunch) {
            Intent intent = new Intent(context, MainActivity.class);
            intent.setAction("action_deep_link_plp");
            intent.setFlags(268435456);
            intent.putExtras(bundle);
            addAttributionExtras(intent, campaign);
            context.startActivity(intent);
        }
    }

    public void openStoreFinder(Context context, boolean inApp, String campaign) {
        Intent intent = new Intent(context, StoreFinderActivity.class);
        if (!inApp) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Adds attribution from the URI's utm_campaign parameter; nothing is added when that parameter
     * is absent.
     */
    public void attachCampaignFromUri(Intent intent, Uri uri) {
        addAttributionExtras(intent, Uri.decode(uri.getQueryParameter("utm_campaign")));
    }

    /**
     * Starts GiftCardActivity, the same screen openBuyGiftCard starts, with no extras.
     */
    public void openBalanceChecker(Context context, boolean inApp, String campaign) {
        Intent intent = new Intent(context, GiftCardActivity.class);
        if (!inApp) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    public void openBuyGiftCard(Context context, boolean inApp, String campaign) {
        Intent intent = new Intent(context, GiftCardActivity.class);
        if (!inApp) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Sets arguments on a WebViewFragment or InfoPageFragment and leaves any other fragment
     * untouched. For those two types, a new bundle always replaces the old arguments, and that
     * bundle is empty when target is null. The name argument reaches only InfoPageFragment.
     */
    public void applyFragmentArguments(Fragment fragment, String tag, String target, String name, String searchString) {
        if (fragment instanceof WebViewFragment) {
            Bundle bundle = new Bundle();
            if (target != null) {
                bundle.putBoolean("showControls", true);
                bundle.putString("target", target);
            }
            fragment.setArguments(bundle);
        } else if (fragment instanceof InfoPageFragment) {
            Bundle bundle2 = new Bundle();
            if (target != null) {
                bundle2.putString("target", target);
                bundle2.putString("name", name);
            }
            fragment.setArguments(bundle2);
        }
    }

    public void openNewsletter(Context context, boolean inApp, String campaign) {
        Intent intent = new Intent(context, NewsletterActivity.class);
        if (!inApp) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Opens MainActivity on the navigation deep-link action with the target and attribution. The
     * flag set depends on inApp, and setFlags replaces any existing flags.
     */
    public void openNavDeepLink(Context context, String target, boolean inApp, String campaign) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("com.privirio.meshcommercesdk.api.ACTION_DEEP_LINK_NAV");
        if (inApp) {
            intent.setFlags(603979776);
        } else {
            intent.setFlags(872415232);
        }
        intent.putExtra("target", target);
        addAttributionExtras(intent, campaign);
        context.startActivity(intent);
    }

    /**
     * Always starts with 268435456, whoever the caller is.
     */
    public void openBrandConnected(Context context, String params) {
        Intent intent = new Intent(context, BrandConnectedActivity.class);
        intent.setFlags(268435456);
        intent.putExtra("params", params);
        context.startActivity(intent);
    }

    public void openBrands(Context context, boolean inApp, String campaign) {
        Intent intent = new Intent(context, BrandsListActivity.class);
        if (!inApp) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * When the camera permission check returns 0, starts the in-store scanner for request code 5.
     * Otherwise it asks for the camera permission with request code 2 and starts nothing; this
     * method does not retry after the answer.
     */
    public void openInstoreScanner(AppCompatActivity activity) {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
            activity.startActivityForResult(new Intent(activity, InstoreBarcodeScannerActivity.class), 5);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 2);
        }
    }

    /**
     * Starts customisation for request code 678 with sku, size and image. The context must be an
     * AppCompatActivity because of the cast.
     */
    public void openCustomisation(Context context, String sku, String size, String image) {
        Intent intent = new Intent(context, CustomisationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("sku", sku);
        bundle.putString("size", size);
        bundle.putString("image", image);
        intent.putExtras(bundle);
        ((AppCompatActivity) context).startActivityForResult(intent, 678);
    }

    /**
     * Adds both flags unconditionally, so the FAQ opens the same way from every caller.
     */
    public void openFaq(Context context, String campaign) {
        Intent intent = new Intent(context, FAQActivity.class);
        intent.addFlags(67108864);
        intent.addFlags(268435456);
        context.startActivity(intent);
    }

    public void openFaceJd(Context context, boolean inApp) {
        Intent intent = new Intent(context, FaceJDActivity.class);
        if (!inApp) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Uses the same permission check as openInstoreScanner, but the scan runs through
     * ScanUtil.startScan with request code 5 and no options.
     */
    public void startBarcodeScan(AppCompatActivity activity, String campaign) {
        if (ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA") == 0) {
            ScanUtil.startScan(activity, 5, null);
        } else {
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.CAMERA"}, 2);
        }
    }

    /**
     * Opens MainActivity on the home action: the new-task and clear-top pair for external links,
     * and 67108864 alone in-app.
     */
    public void openHome(Context context, boolean inApp) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.setAction("action_deep_link_home");
        if (!inApp) {
            intent.addFlags(335544320);
        } else {
            intent.addFlags(67108864);
        }
        context.startActivity(intent);
    }

    /**
     * Forwards the filters string unchanged as KEY_FILTERS, including when it is null.
     */
    public void openInstoreMode(Context context, boolean inApp, String filters) {
        Intent intent = new Intent(context, InstoreModeActivity.class);
        intent.putExtra("KEY_FILTERS", filters);
        if (!inApp) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Opens the loyalty screen only when the content editor v2 flag is on and a loyalty config
     * exists; otherwise the call does nothing.
     */
    public void openLoyalty(Context context, boolean inApp, String campaign) {
        if (FeatureFlags.getInstance().isContentEditorV2() && ConfigManager.getInstance(AppConfigRepository2.getInstance()).getLoyaltyConfig() != null) {
            Intent intent = new Intent(context, JDXUnlimitedActivity.class);
            if (!inApp) {
                intent.addFlags(268435456);
            } else {
                intent.addFlags(67108864);
            }
            context.startActivity(intent);
        }
    }

    public void openJdRadio(Activity activity) {
    }

    /**
     * Starts MainActivity with the given action through startNewTaskActivity. Type and filters are
     * added only when non-null, while target is always put, even when it is null.
     */
    public void openMainWithAction(Context context, String type, String target, String filters, String action) {
        Intent intent = new Intent(context, MainActivity.class);
        if (type != null) {
            intent.putExtra("type", type);
        }
        intent.putExtra("target", target);
        if (filters != null) {
            intent.putExtra("filters", filters);
        }
        intent.setAction(action);
        startNewTaskActivity(context, intent);
    }

    /**
     * In-app calls open the message centre only when the context is MainActivity and otherwise do
     * nothing. External calls start MainActivity on the message centre action with attribution.
     */
    public void openMessages(Context context, boolean inApp, String campaign) {
        if (inApp) {
            if (context instanceof MainActivity) {
                ((MainActivity) context).openMessageCentre(null);
            }
        } else {
            Intent intent = new Intent(context, MainActivity.class);
            intent.addFlags(268435456);
            intent.setAction("action_message_centre");
            addAttributionExtras(intent, campaign);
            context.startActivity(intent);
        }
    }

    /**
     * Opens the orders screen and adds orderId only for a real id. Null and the literal
     * "ordertracker", which dispatchAction passes, are left out.
     */
    public void openOrderTracker(Context context, boolean inApp, String orderId) {
        Intent intent = new Intent(context, OrdersActivity.class);
        if (!inApp) {
            intent.addFlags(268435456);
        }
        if (orderId != null && !"ordertracker".equals(orderId)) {
            intent.putExtra("orderId", orderId);
        }
        context.startActivity(intent);
    }

    /**
     * Opens product detail with a KEY_SOURCE extra. Unlike openProductDetail, it sets no flags and
     * adds no attribution.
     */
    public void openProductDetailWithSource(Context context, String sku, String source) {
        Intent intent = new Intent(context, ProductDetailActivity.class);
        intent.putExtra("sku", sku);
        intent.putExtra("KEY_SOURCE", source);
        context.startActivity(intent);
    }

    public void openSettings(Context context, boolean inApp) {
        Intent intent = new Intent(context, SettingsActivity.class);
        if (!inApp) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    /**
     * Launches the companion app when a launch intent for it exists. Otherwise it opens the store
     * page through a market URI, and if no app handles that, through the web store URL.
     */
    public void openSizeLaunchApp(Context context) {
        Intent launchIntentForPackage = context.getPackageManager().getLaunchIntentForPackage("COMPANION_APP_ID");
        if (launchIntentForPackage != null) {
            context.startActivity(launchIntentForPackage);
            return;
        }
        try {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=COMPANION_APP_ID")));
        } catch (ActivityNotFoundException e) {
            context.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=COMPANION_APP_ID")));
        }
    }
}
