/*
 * Turns a banner's navigation type and target into a screen change. navigateFromBanner reads the
 * type, the target and optional filters from a banner JSON object and hands them to navigate.
 * navigate switches on the type string. Each case calls DeepLinkNavigator for product listings and
 * custom screens, starts an activity with the target as an extra, or replaces the content_frame
 * fragment on the host activity's back stack. Every non-null type, unrecognised ones included,
 * ends with a banner entry tracked under entryName, and getInstance creates one shared instance
 * lazily.
 */
package app.deeplink;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.banners.views.HomePageFragment;
import com.jd.vallario.ui.banners.views.HomePagePresenter;
import com.jd.vallario.ui.banners.views.VideoActivity;
import com.jd.vallario.ui.getthelook.GetTheLookActivity;
import com.jd.vallario.ui.mystyles.MyStylesFragment;
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity;
import com.jd.vallario.ui.webview.WebViewActivity;
import com.jd.vallario.ui.webview.WebViewFragment;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.scotts.menswear.R;

import app.nav.NavCache;
import app.nav.NavRemoteSource;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.logging.ErrorLogger;
import app.caldetor.CaldetorMediaClient;
import app.mesh.FasciaConfig2;
import media.MediaRepository;
import app.logging.ServiceFactory;
import app.tracking2.EnhancedEcommerceTracker;
import app.tracking2.ProductTracker;
import common.AppSettings;

@Instrumented
public class BannerNavigator {

    /**
     * Created on the first getInstance call and reused after that; nothing else in this class
     * assigns it.
     */
    private static BannerNavigator instance;

    protected BannerNavigator() {
        // Exists only to defeat instantiation.
    }

    public static BannerNavigator getInstance() {
        if (instance == null) {
            instance = new BannerNavigator();
        }

        return instance;
    }

    /**
     * A missing "type" or "target" key makes getString throw JSONException, which is logged, and
     * no navigation happens. "filters" becomes null when the key is absent or holds JSON null.
     * Price filters are never passed from here, and the entry name is always "HTML banner".
     */
    public void navigateFromBanner(Context context, JSONObject banner) {
        try {

            navigate(context, banner.getString("type"),
                    banner.getString("target"), "HTML banner",
                    !banner.isNull("filters") ? banner.getJSONObject("filters") : null, null);

        } catch (JSONException e) {
            ErrorLogger.logException(e, true);
        }
    }

    /**
     * A null type does nothing at all, not even tracking. The listing cases hand entryName to
     * ProductTracker as the search query, and the final banner tracking call uses it as its label.
     */
    public void navigate(Context context, String type, String target, String entryName, JSONObject filters, List<ProductFilter> priceFilters) {
        if (type != null) {
            // Only a MainActivity or WebViewActivity host yields a transaction; any other context
            // gives null. The NAV, LINK, IFRAME and myjdstyle branches that replace fragments
            // therefore need one of those two hosts.
            FragmentTransaction fragmentTransaction = context instanceof MainActivity ? ((MainActivity) context).getSupportFragmentManager().beginTransaction()
                    : context instanceof WebViewActivity ? ((WebViewActivity) context).getSupportFragmentManager().beginTransaction() : null;

            switch (type) {
                case "SEARCH": {
                    String filterBy = null;
                    // Filters are passed on as their JSON text; with no filters, filterBy stays
                    // null.
                    if(filters != null) {
                        filterBy = JSONObjectInstrumentation.toString(filters);
                    }
                    // For SEARCH the target goes in the search-term slot and the category argument
                    // is null; CATEGORY below swaps these two.
                    DeepLinkNavigator.getInstance().openProductListing(context, null, filterBy, priceFilters, target, false, null, false, true, null);
                    ProductTracker.getInstance().setSearchQuery(entryName);
                    break;
                }
                case "NAV":
                    HomePageFragment nav = new HomePageFragment();
                    // The presenter is built around the new fragment with the nav cache for the
                    // current store, the media repository and a session provider; this method
                    // keeps no reference to it.
                    new HomePagePresenter(
                        nav,
                            NavCache.getInstance(
                                    NavRemoteSource.getInstance(FasciaConfig2.getInstance().getStoreId())
                            ),
                            MediaRepository.getInstance(CaldetorMediaClient.getInstance()),
                            ServiceFactory.createSessionProvider()
                    );

                    Bundle args = new Bundle();
                    args.putString("target", target);
                    if(filters != null) {
                        args.putString("filter", JSONObjectInstrumentation.toString(filters));
                    }


                    nav.setArguments(args);

                    // addToBackStack lets Back return to the content that was shown before.
                    fragmentTransaction.replace(R.id.content_frame, nav).addToBackStack(null).commit();
                    break;
                case "CATEGORY": {
                    String filterBy = null;
                    if(filters != null) {
                        filterBy = JSONObjectInstrumentation.toString(filters);
                    }
                    DeepLinkNavigator.getInstance().openProductListing(context, target, filterBy, priceFilters, null, false, null, false, true, null);
                    ProductTracker.getInstance().setSearchQuery(entryName);
                    break;
                }
                case "PRODUCTS":
                    // Unlike SEARCH and CATEGORY, PRODUCTS passes neither filters nor price
                    // filters.
                    DeepLinkNavigator.getInstance().openProductListing(context, null, null, null, target, false, null, false, true, null);
                    ProductTracker.getInstance().setSearchQuery(entryName);
                    break;
                case "FRED_HOPPER":
                    String fredHopperUrl = null;
                    try {
                        // The target is form-encoded into a single query parameter. For example, a
                        // target of "a b&c" becomes fredhopper_url=a+b%26c. The listing is opened
                        // with the flag set to true, which the other listing cases leave false.
                        fredHopperUrl = "fredhopper_url=" + URLEncoder.encode(target, "utf-8");
                    } catch (UnsupportedEncodingException e) {
                        // Every Java platform must support UTF-8, so this path is not expected to
                        // run; if it did, a null target would reach the listing.
                        ErrorLogger.logException(e, true);
                    }
                    DeepLinkNavigator.getInstance().openProductListing(context, null, null, null, fredHopperUrl, true, null, false, true, null);
                    ProductTracker.getInstance().setSearchQuery(entryName);
                    break;
                case "PRODUCT": {
                    Intent intent = new Intent(context, ProductDetailActivity.class);
                    // The target is used as the product SKU.
                    intent.putExtra("sku", target);
                    context.startActivity(intent);
                    break;
                }
                case "LINK": {
                    // YouTube links open through an ACTION_VIEW intent only when the YouTube app
                    // is installed; without the app, nothing is opened. Any other URL is shown in
                    // a WebViewFragment with its controls hidden.
                    if (target.contains("youtube.com") || target.contains("youtu.be")) {
                        //Check if app installed
                        if (AppSettings.isPackageInstalled(context, "com.google.android.youtube")) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                        }
                    } else {
                        WebViewFragment webFragment = new WebViewFragment();
                        Bundle arguments = new Bundle();

                        arguments.putBoolean("showControls", false);
                        arguments.putString("target", target);

                        webFragment.setArguments(arguments);

                        fragmentTransaction.replace(R.id.content_frame, webFragment).addToBackStack(null).commit();
                    }
                    break;
                }
                case "IFRAME": {
                    if (target.contains("youtube.com") || target.contains("youtu.be")) {
                        //Check if app installed
                        if (AppSettings.isPackageInstalled(context, "com.google.android.youtube")) {
                            context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(target)));
                        }
                    } else {
                        // On API 21 and above, a target containing "superstar" goes to an external
                        // ACTION_VIEW handler. Every other target, and every target on older
                        // versions, loads in the in-app web view.
                        if (android.os.Build.VERSION.SDK_INT >= 21) {
                            if (target.contains("superstar")) {
                                Intent i = new Intent(Intent.ACTION_VIEW);
                                i.setData(Uri.parse(target));
                                context.startActivity(i);
                            } else {
                                WebViewFragment webFragment = new WebViewFragment();
                                Bundle arguments = new Bundle();

                                arguments.putBoolean("showControls", false);
                                arguments.putString("target", target);

                                webFragment.setArguments(arguments);

                                fragmentTransaction.replace(R.id.content_frame, webFragment).addToBackStack(null).commit();
                            }
                        } else {
                            WebViewFragment webFragment = new WebViewFragment();
                            Bundle arguments = new Bundle();

                            arguments.putBoolean("showControls", false);
                            arguments.putString("target", target);

                            webFragment.setArguments(arguments);

                            fragmentTransaction.replace(R.id.content_frame, webFragment).addToBackStack(null).commit();
                        }
                    }
                    break;
                }
                case "CUSTOM":
                    // Targets are compared after trimming, so " loyalty " still matches. A target
                    // that matches none of these does nothing.
                    if ("faceofjd2017".equals(target.trim())) {
                        DeepLinkNavigator.getInstance().openFaceJd(context, true);
                    } else if ("appstorerate".equals(target.trim())) {
                        DeepLinkNavigator.getInstance().openAppStoreRating(context, true, null);
                    } else if ("myjdstyle".equals(target.trim())) {
                        // The toast branch is reached only below API level 10.
                        if (android.os.Build.VERSION.SDK_INT >= 10) {
                            MyStylesFragment myStylesFragment = new MyStylesFragment();
                            fragmentTransaction.replace(R.id.content_frame, myStylesFragment).addToBackStack(null).commit();
                        } else {
                            Toast.makeText(context, context.getResources().getString(R.string.my_styles_device_not_supported_text), Toast.LENGTH_LONG).show();
                        }
                    } else if ("jdradio".equals(target.trim())) {
                        // This cast requires context to be an Activity.
                        DeepLinkNavigator.getInstance().openJdRadio((Activity) context);
                    }else if (target.trim().equals("loyalty")) {
                        // Loyalty is opened with the application context rather than the caller's
                        // context.
                        DeepLinkNavigator.getInstance().openLoyalty(context.getApplicationContext(), true, null);
                    }
                    break;
                case "INSPIRATION_COLLECTION":
                    Intent intent = new Intent(context, GetTheLookActivity.class);
                    Bundle bundle = new Bundle();
                    // Both ids are written, with the unused one set explicitly to null; the
                    // INSPIRATION case below fills them the other way round.
                    bundle.putString("inspirationID", null);
                    bundle.putString("inspirationCollectionID", target);
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                    break;
                case "INSPIRATION":
                    Intent inspirationIntent = new Intent(context, GetTheLookActivity.class);
                    Bundle bundles = new Bundle();
                    bundles.putString("inspirationID", target);
                    bundles.putString("inspirationCollectionID", null);
                    inspirationIntent.putExtras(bundles);
                    context.startActivity(inspirationIntent);
                    break;
                case "VIDEO":
                    Intent vintent = new Intent(context, VideoActivity.class);
                    // The target is passed as the video URL.
                    vintent.putExtra("url", target);
                    context.startActivity(vintent);
                    break;
                // Unknown types navigate nowhere but still reach the tracking call below.
                default:
                    break;
            }

            //Tracking
            ProductTracker.getInstance().trackStatus(EnhancedEcommerceTracker.EntrySource.BANNER, entryName);
        }
    }

}
