/*
 * Builds the home screen's banner list as a RecyclerView adapter. Each BannerHolder becomes one
 * row whose views are rebuilt from scratch in onBindViewHolder, and an optional image grid row
 * follows the banners once setCaldetorData supplies items. bindBannerRow picks one layout per row:
 * a horizontal scroll strip, a single banner (image, video, HTML or loyalty widget), a paged
 * carousel, or images side by side. Images load through Glide tied to the hosting fragment, and
 * their views are sized from the bitmap's aspect ratio when it arrives. Taps, video touches,
 * carousel callbacks and JavaScript messages from HTML banners all end in openBannerById or
 * navigateFromHtml, which pass each banner to in-app handling or a deep link; the screen width
 * read at bind time is shared by every binder.
 */
package com.jd.vallario.ui.banners.adapters;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.inspiration.model.InspirationItem;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.BitmapImageViewTarget;
import com.bumptech.glide.request.transition.Transition;
import com.jd.vallario.ui.banners.util.DownloadVideoAsync;
import com.jd.vallario.ui.banners.views.HomePageFragment;
import com.jd.vallario.ui.customviews.indicator.CirclePageIndicator;
import com.jd.vallario.ui.customviews.viewpager.ImageViewPager;
import com.jd.vallario.ui.list.CaldetorHomeAdapter;
import com.jd.vallario.ui.list.WithoutHeaderOffsetDecoration;
import com.jd.vallario.util.CustomTextView;
import com.newrelic.agent.android.instrumentation.AsyncTaskInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;
import com.scotts.menswear.R;

import settings.AppSettings;

import app.logging.ServiceFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import app.imageviewer.BitmapTarget;
import app.imageviewer.ImageLoader;
import app.imageviewer.BitmapUtils;
import app.imageviewer.BannerImageAdapter;
import app.imageviewer.AnalyticsImageView;
import app.imageviewer.GlideHelper;

import listeners.AnalyticsTracker;
import listeners.NavigationHandler;

import app.deeplink.DeepLinkNavigator;

import app.customer.SessionManager;

import app.config.Banner2;
import app.config.BannerHolder;

import app.config2.ConfigManager;

import app.tracking2.ProductTracker;

import app.util2.AppUtils;

import dates.DateUtils;

/**
 * Acts both as the list adapter and, through AnalyticsTracker, as the click receiver for the
 * carousels it builds. Each BannerImageAdapter gets this instance and reports taps to
 * onBannerItemClick. No per-row view state is kept here, because every bind rebuilds its row.
 */
@Instrumented
public class HomePageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AnalyticsTracker {
    /**
     * Shared by every Glide request in this class. Resized results are cached on disk as JPEG at
     * quality 60 and decoded as ARGB_8888 with no transform or fade. Hardware bitmap config is
     * disallowed, so the callbacks receive ordinary bitmaps that they wrap in drawables or
     * rescale.
     */
    private static final RequestOptions requestOptions = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE).encodeQuality(60)
            .encodeFormat(Bitmap.CompressFormat.JPEG).format(DecodeFormat.PREFER_ARGB_8888)
            .dontTransform()
            .dontAnimate()
            .disallowHardwareConfig();
    /**
     * Filled on each banner bind in onBindViewHolder. bindPagedBanners reads its density for the
     * indicator padding, so it must be set before any row is bound.
     */
    private DisplayMetrics displayMetrics;
    private final Context context;
    private final Resources resources;
    private final List<BannerHolder> banners;
    /**
     * Folder for downloaded banner videos, one <id>.mp4 file per banner; the constructor creates
     * it when absent.
     */
    private File mediaDirectory;
    /**
     * Receives banners whose destination reports that it is handled in the app.
     */
    private NavigationHandler navigator;
    /** Hosting fragment; also used as the lifecycle owner for image loading. */
    private final Fragment fragment;
    /**
     * Window width in pixels, refreshed together with displayMetrics on each banner bind; every
     * binder sizes its views from it.
     */
    private int screenWidth;
    /**
     * Passed into tracking data on image views and into each carousel adapter.
     */
    private final String screenName;
    /**
     * A non-null list makes getItemCount add the grid row after the banners.
     */
    private List<InspirationItem> caldetorItems;
    private CaldetorHomeAdapter.CaldetorImageListener caldetorListener;
    private final int tabIndex;
    /**
     * Widget type that turns a WIDGET banner into the loyalty card.
     */
    private String loyaltyType = "LOYALTY";
    /**
     * Decides whether the loyalty card shows the sign-in buttons or the member banner image.
     */
    private SessionManager userSession;
    /**
     * Supplies the image shown on the loyalty card for signed-in users.
     */
    private ConfigManager loyaltyInfo;

    /**
     * The activity is kept as the Context, and onBindViewHolder casts it back to Activity to read
     * display metrics.
     */
    public HomePageAdapter(FragmentActivity ctx, final List<BannerHolder> banners, int tabIndex, Resources resources, Fragment fragment,
                           String screenName, NavigationHandler handler, SessionManager userSession, ConfigManager loyaltyInfo) {
        this.context = ctx;
        this.banners = banners;
        this.navigator = handler;
        this.resources = resources;
        this.fragment = fragment;
        this.screenName = screenName;
        this.tabIndex = tabIndex;
        this.userSession = userSession;
        this.loyaltyInfo = loyaltyInfo;
        // Videos go under the app-specific external files directory, in a MyJD subfolder. mkdirs
        // also creates any missing parents, and its result is not checked.
        mediaDirectory = new File(ctx.getExternalFilesDir(null).toString() + File.separator + "MyJD/");
        if (!mediaDirectory.exists()) {
            mediaDirectory.mkdirs();
        }
    }

    /**
     * Looks the tapped banner up again by id; the int is the row index that is used for tracking.
     */
    private void onImageBannerClick(String c, int d, View v) {
        openBannerById(c, d);
    }

    /**
     * Sign-in and register only act when the host is a HomePageFragment; under any other host the
     * tap does nothing.
     */
    private void onSignInClick(View view) {
        if (fragment instanceof HomePageFragment) {
            ((HomePageFragment) fragment).showLogin();
        }
    }

    private void onRegisterClick(View view) {
        if (fragment instanceof HomePageFragment) {
            ((HomePageFragment) fragment).showRegister();
        }
    }

    /**
     * Opens the loyalty screen through the deep-link navigator and is wired only to the member
     * banner image.
     */
    private void onLoyaltyCardClick(View view) {
        DeepLinkNavigator.getInstance().openLoyalty(context, true, null);
    }

    /**
     * Strip items pass the row position here, not their own index inside the strip.
     */
    private void onHorizontalItemClick(String banner, int position, View view) {
        openBannerById(banner, position);
    }

    /**
     * Returns a local file URI when <id>.mp4 exists in mediaDirectory with nonzero length.
     * Otherwise it returns the remote video URL and starts a background download into
     * mediaDirectory, so a later bind of the same banner plays from disk. An empty cached file
     * counts as absent and triggers another download. If an exception is thrown before a URI is
     * assigned, the result is null, which both callers check.
     */
    private Uri getVideoUri(final Banner2 banner) {
        Uri mediaUri = null;
        final File mediaFile =
                new File(mediaDirectory
                        + File.separator
                        + banner.getId()
                        + ".mp4");

        // Check if video exists
        try {
            if (mediaFile.exists() && (int) mediaFile.length() > 0) {
                mediaUri =
                        Uri.fromFile(
                                new File(
                                        mediaDirectory
                                                + File.separator
                                                + banner.getId()
                                                + ".mp4"));
            } else {

                mediaUri = Uri.parse(banner.getVideoUrl());
                // The task takes an empty argument array because the banner and the folder are
                // passed to its constructor.
                AsyncTaskInstrumentation.execute(new DownloadVideoAsync(banner, mediaDirectory), new Banner2[0]);
            }
        } catch (Exception e) {
            AppUtils.recordException(e, true);
        }
        return mediaUri;
    }

    /**
     * Scans every holder's banner list for a banner whose id equals the argument. The break leaves
     * only the inner loop, so later holders are still scanned; with duplicate ids, the match in
     * the last holder that contains the id is used. When nothing matches, the call has no effect.
     */
    private void openBannerById(final String id, final int position) {
        Banner2 matchingBanner = null;

        for (int i = 0; i < banners.size(); i++) {
            final List<Banner2> adjacentBanners = banners.get(i).getBanners();
            for (int j = 0; j < adjacentBanners.size(); j++) {
                final Banner2 b = adjacentBanners.get(j);
                if (b.getId().equals(id)) {
                    matchingBanner = b;
                    break;
                }
            }
        }
        if (matchingBanner != null) {
            List<ProductFilter> p = matchingBanner.getFilters();
            // In-app destinations go to the NavigationHandler. Everything else is routed as a deep
            // link with type, target, title, filters and the share-to-story option, then recorded
            // with a 1-based position, so row 0 is reported as 1.
            if (matchingBanner.getOptions().getDestination() != null &&
                    matchingBanner.getOptions().getDestination().isHandledInApp()) {
                navigator.handleBanner(matchingBanner);
            } else {
                DeepLinkNavigator.getInstance().routeBannerAction(context, matchingBanner.getNavigationType(),
                        matchingBanner.getTarget(), matchingBanner.getTitle(), null, p, matchingBanner.getOptions().getShareToStory());
                ProductTracker.getInstance().trackWishlistAdd(matchingBanner.getTitle(), screenName, matchingBanner.getTarget(), position + 1);
            }
        }
    }

    /**
     * Expects JSON with "type" and "target" strings and an optional "filters" object. isNull is
     * true both for a missing key and for JSON null, so either gives null filters. A missing type
     * or target throws JSONException, which is recorded, and the message is then dropped. The
     * title is fixed to "HTML banner", and no product filters or share option are passed.
     */
    private void navigateFromHtml(JSONObject message) {
        try {
            final Banner2.NavigationType navigationType = Banner2.parseNavigationType(message.getString("type"));
            final String destination = message.getString("target");
            final JSONObject filters = message.isNull("filters") ? null : message.getJSONObject("filters");
            DeepLinkNavigator.getInstance().routeBannerAction(context, navigationType, destination, "HTML banner", filters, null, null);
        } catch (JSONException e) {
            AppUtils.recordException(e, true);
        }
    }

    /**
     * Picks one layout per row. Horizontal holders become a scrolling strip. Otherwise a single
     * banner goes to bindSingleBanner, more banners than itemsPerPage go to the paged carousel,
     * and the rest sit side by side. Example: with itemsPerPage 2, three banners are paged, while
     * two share the width. A null holder or a null banner list binds nothing.
     */
    private void bindBannerRow(BannerViewHolder holder, LinearLayout linearLayout,
                               BannerHolder bannerHolder) {
        if (bannerHolder != null) {
            if (bannerHolder.getBanners() != null) {
                final List<Banner2> adjacentBanners = bannerHolder.getBanners();
                int adjacentPosition;
                LinearLayout pager;
                int imagePosition = 0;
                if (bannerHolder.isHorizontal() && adjacentBanners != null) {
                    bindHorizontalBanners(screenWidth, adjacentBanners,
                            imagePosition, linearLayout);
                } else {
                    // Zero-width placeholder tagged Adjacent0. onBindViewHolder has just emptied
                    // the container, so the placeholder normally goes in at index 0. The binders
                    // below also insert at index 0 (position is 0), which puts their views ahead
                    // of it.
                    pager = new LinearLayout(context);
                    imagePosition = 0;
                    adjacentPosition = imagePosition;
                    pager.setTag("Adjacent" + imagePosition);

                    if (linearLayout.findViewWithTag("Adjacent0") == null) {
                        pager.setLayoutParams(new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT));
                        linearLayout.addView(pager, 0);
                    }

                    if (adjacentBanners.size() == 1) {
                        bindSingleBanner(screenWidth, adjacentBanners.get(0),
                                adjacentPosition, holder);
                    } else if (adjacentBanners.size() > bannerHolder.getItemsPerPage()) {
                        bindPagedBanners(screenWidth, bannerHolder, adjacentBanners,
                                adjacentPosition, holder);
                    } else {
                        bindImageBanners(screenWidth, adjacentBanners,
                                adjacentPosition, holder);
                    }
                }
            }
        }
    }

    /**
     * Splits the width evenly across every banner in the list, hidden ones included, and appends
     * one view per visible image banner. Image views start at zero width and get their real size
     * when the bitmap arrives. Video banners reuse the holder's single VideoView, so with several
     * videos the last one bound is the one configured.
     */
    private void bindImageBanners(final int width, final List<Banner2> adjacentBanners,
                                  final int position, BannerViewHolder holder) {
        for (int i = 0; i < adjacentBanners.size(); i++) {
            final Banner2 banner = adjacentBanners.get(i);
            if (banner != null && AppSettings.isBannerVisible(banner, isDisplayPeriodActive())) {
                // Rounded share of the width; for example, 1080 px across 3 banners gives 360 px
                // per part.
                final int partWidth = Math.round((float) width / adjacentBanners.size());
                if (banner.getType().equals("IMAGE")) {
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.videoView.setVisibility(View.GONE);

                    final AnalyticsImageView shortImageView = new AnalyticsImageView(this.context.getApplicationContext());
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    shortImageView.layout(0, 0, 0, 0);

                    // override(partWidth, 10) only sets the Glide request size. The view's real
                    // height is computed in the callback from the loaded image's aspect ratio, not
                    // from the 10.
                    RequestBuilder<Bitmap> builder = GlideHelper.withFragment(fragment)
                            .asBitmap()
                            .apply(requestOptions)
                            .override(partWidth, 10)
                            .load(banner.getImageUrl());
                    builder.into(new BitmapImageViewTarget(shortImageView) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {

                            // Here we process and draw the image data
                            BitmapDrawable drawable = BitmapUtils.toDrawable(bitmap, HomePageAdapter.this.resources);
                            if (drawable != null) {
                                shortImageView.setTrackingData(banner.getTitle(), screenName,
                                        banner.getTarget(), position);
                                // Keeps the drawable's aspect ratio at the part width: a 720x480
                                // drawable in a 360 px part gives 360 × 0.667 = 240 px.
                                int imageHeight = (int) (Math.round((float) width / adjacentBanners.size())
                                        * ((float) drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth()));

                                // Rows of exactly three get one extra pixel, so the example above
                                // becomes 241 px.
                                if (adjacentBanners.size() == 3) {
                                    imageHeight++;
                                }
                                // params is the same object passed to addView below, so setting
                                // width and height here resizes a view that is already in the
                                // container.
                                params.width = partWidth;
                                params.height = imageHeight;

                                shortImageView.setLayoutParams(params);
                                shortImageView.setImageDrawable(drawable);
                                holder.progressBar.setVisibility(View.GONE);

                                if (shortImageView != null) {
                                    shortImageView.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                                }
                            }
                        }
                    });

                    // The id is captured so that a tap resolves the banner again through
                    // openBannerById when it happens.
                    final String destination = banner.getId();
                    shortImageView.setOnClickListener(view -> onImageBannerTap(destination, position, view));

                    shortImageView.layout(0, 0, 0, 0);
                    // Appended after the placeholder and any earlier parts, so visible images
                    // appear in list order from left to right.
                    holder.container.addView(shortImageView, params);
                } else {
                    // Every type other than IMAGE takes the video path in this layout.
                    final Uri videoUri = getVideoUri(banner);
                    if (videoUri != null)
                        holder.videoView.setVideoPath(videoUri.toString());

                    holder.videoView.setOnErrorListener((mediaPlayer, i1, i2) -> onMediaError(mediaPlayer, i1, i2));
                    LinearLayout.LayoutParams video_params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
                    video_params.width = partWidth;
                    video_params.height = partWidth;
                    holder.videoView.layout(0, 0, 0, 0);
                    setupVideo(holder.videoView, banner, position, holder);
                    holder.videoView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Renders one banner by its type. VIDEO reconfigures the layout's own VideoView, HTML and
     * IMAGE insert a new view at index position of the container, and WIDGET toggles the loyalty
     * card views. Any other type, or a banner hidden by AppSettings, adds nothing. position is 0
     * when called from bindBannerRow.
     */
    private void bindSingleBanner(final int width, final Banner2 banner, final int position, BannerViewHolder holder) {
        if (banner != null) {
            if (!AppSettings.isBannerVisible(banner, isDisplayPeriodActive()))
                return;

            int h;

            final AnalyticsImageView imageView = new AnalyticsImageView(this.context.getApplicationContext());
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
            imageView.layout(0, 0, 0, 0);

            switch (banner.getType()) {
                // The video fills a square of the full width, for example 1080x1080 px, and the
                // loyalty card is hidden.
                case "VIDEO":
                    final Uri videoUri = getVideoUri(banner);
                    if (videoUri != null)
                        holder.videoView.setVideoPath(videoUri.toString());

                    holder.videoView.setOnErrorListener((mediaPlayer, i, i1) -> onVideoError(mediaPlayer, i, i1));
                    params.width = width;
                    h = width;
                    params.height = h;
                    holder.videoView.setLayoutParams(params);
                    setupVideo(holder.videoView, banner, position, holder);
                    holder.videoView.setVisibility(View.VISIBLE);
                    holder.loyaltyLayout.setVisibility(View.GONE);
                    break;
                case "HTML":
                    holder.loyaltyLayout.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.GONE);
                    holder.videoView.setVisibility(View.GONE);
                    // The page gets JavaScript and the "Android" bridge, so its script can send
                    // JSON navigation messages to postNavigateMessage. Caching is off, and each
                    // bind loads the markup from banner.getHtml().
                    final WebView webView = new WebView(this.context);
                    webView.getSettings().setJavaScriptEnabled(true);
                    webView.getSettings().setLoadWithOverviewMode(true);
                    webView.getSettings().setUseWideViewPort(true);
                    webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

                    // Keeps the WebView out of focus handling, both by key and by touch.
                    webView.setFocusable(false);
                    webView.setFocusableInTouchMode(false);
                    webView.addJavascriptInterface(new WebAppInterface(), "Android");
                    webView.loadData(banner.getHtml(), "text/html; charset=utf-8", "UTF-8");
                    params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                    params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    holder.container.addView(webView, position, params);

                    // Remote debugging of web content is switched on only in debuggable builds;
                    // the setting applies to every WebView in the process.
                    if ((context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
                        WebView.setWebContentsDebuggingEnabled(true);
                    }
                    break;
                case "WIDGET":
                    // Only the loyalty widget type is handled; any other widget type leaves the
                    // row's views as they were.
                    if (banner.getWidgetType() != null && banner.getWidgetType().equals(loyaltyType)) {
                        holder.videoView.setVisibility(View.GONE);
                        holder.progressBar.setVisibility(View.GONE);
                        holder.loyaltyLayout.setVisibility(View.VISIBLE);
                        holder.container.setVisibility(View.VISIBLE);
                        // Three states. No valid session shows the sign-in title with login and
                        // register buttons. A valid session whose last session date is not before
                        // now shows the member banner, loading its image only when the config
                        // provides one. Any other case hides the card and removes the container
                        // child at index position.
                        if (!userSession.hasValidSession(this.context)) {
                            holder.bannerImage.setVisibility(View.GONE);
                            holder.loginButton.setVisibility(View.VISIBLE);
                            holder.registerButton.setVisibility(View.VISIBLE);
                            holder.signInTitle.setVisibility(View.VISIBLE);
                            holder.loginButton.setOnClickListener(view -> onSignInClick(view));
                            holder.registerButton.setOnClickListener(view -> onRegisterClick(view));
                        } else if (userSession.getLastSessionDate() != null && userSession.hasValidSession(this.context) &&
                                !DateUtils.isBefore(userSession.getLastSessionDate(), Calendar.getInstance().getTime())) {
                            if (loyaltyInfo.getLoyaltyConfig() != null && loyaltyInfo.getLoyaltyConfig().getLoyalty2ActiveBanner() != null) {
                                holder.bannerImage.setVisibility(View.VISIBLE);
                                ImageLoader.loadContextImage(this.context, loyaltyInfo.getLoyaltyConfig().getLoyalty2ActiveBanner(), holder.bannerImage);
                            }
                            holder.signInTitle.setVisibility(View.GONE);
                            holder.loginButton.setVisibility(View.GONE);
                            holder.registerButton.setVisibility(View.GONE);
                            holder.bannerImage.setOnClickListener(view -> onLoyaltyCardClick(view));
                        } else {
                            holder.loyaltyLayout.setVisibility(View.GONE);
                            holder.container.removeViewAt(position);
                        }
                    }
                    break;
                case "IMAGE":
                    holder.loyaltyLayout.setVisibility(View.GONE);
                    holder.progressBar.setVisibility(View.INVISIBLE);
                    holder.videoView.setVisibility(View.GONE);
                    // The image view starts at zero width. The callback sizes it to the full width
                    // by the bitmap's aspect ratio and rescales the bitmap to exactly that size;
                    // for example, a 540x270 bitmap at 1080 px becomes 1080x540. FIT_XY then draws
                    // it without cropping.
                    GlideHelper.withFragment(fragment)
                            .asBitmap()
                            .apply(requestOptions)
                            .override(width, 10)
                            .load(banner.getImageUrl()).into(new BitmapImageViewTarget(imageView) {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            // Here we process and draw the image data
                            if (bitmap != null) {
                                float aspectRatio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                                params.width = width;
                                params.height = (int) (width * aspectRatio);
                                imageView.setTrackingData(banner.getTitle(), screenName,
                                        banner.getTarget(), position);
                                imageView.setImageDrawable(BitmapUtils.toDrawable(
                                        Bitmap.createScaledBitmap(bitmap, params.width, params.height, false),
                                        HomePageAdapter.this.resources));
                                // Gravity is set on the shared params after addView, so it takes
                                // effect on the next layout, together with the new size.
                                params.gravity = Gravity.CENTER;
                                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                                holder.progressBar.setVisibility(View.GONE);
                            }
                        }
                    });

                    imageView.layout(0, 0, 0, 0);

                    // Inserted at index position, ahead of the placeholder added by bindBannerRow.
                    holder.container.addView(imageView, position, params);

                    final String destination = banner.getId();
                    imageView.setOnClickListener(view -> {
                        onImageBannerClick(destination, position, view);
                    });
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Wraps a horizontal LinearLayout in a scroll view as wide as the screen and inserts it at
     * index position in the row. Each visible banner's image is added to the strip only when its
     * bitmap arrives. Items therefore appear in load-completion order, not list order, and an
     * image that never loads leaves its banner out.
     */
    private void bindHorizontalBanners(int width, final List<Banner2> adjacentBanners, final
    int position, LinearLayout linearLayout) {
        final HorizontalScrollView scrollView = new HorizontalScrollView(this.context);
        LinearLayout.LayoutParams scrollParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        final LinearLayout subContainer = new LinearLayout(this.context);
        subContainer.setOrientation(LinearLayout.HORIZONTAL);
        LinearLayout.LayoutParams containerParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        scrollView.setHorizontalScrollBarEnabled(false);
        subContainer.setLayoutParams(containerParams);
        scrollView.addView(subContainer);

        if (adjacentBanners != null) {
            for (int i = 0; i < adjacentBanners.size(); i++) {
                final Banner2 parentImageBanner = adjacentBanners.get(i);
                if (parentImageBanner != null) {
                    if (!AppSettings.isBannerVisible(parentImageBanner, isDisplayPeriodActive()))
                        continue;
                    final AnalyticsImageView imageView = new AnalyticsImageView(this.context.getApplicationContext());
                    GlideHelper.withFragment(this.fragment)
                            .asBitmap()
                            .apply(requestOptions)
                            .load(parentImageBanner.getImageUrl()).into(new BitmapTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            if (bitmap != null) {
                                // The item is twice the bitmap's pixel size: a 200x100 bitmap
                                // becomes a 400x200 px item.
                                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(0, 0);
                                int h = bitmap.getHeight();
                                int w = bitmap.getWidth();
                                imageView.setTrackingData(parentImageBanner.getTitle(), screenName,
                                        parentImageBanner.getTarget(), position);
                                imageView.setImageDrawable(BitmapUtils.toDrawable(bitmap, HomePageAdapter.this.resources));
                                params.height = h * 2;
                                params.width = w * 2;
                                imageView.setLayoutParams(params);
                                subContainer.addView(imageView);
                            }
                        }
                    });

                    final String destination = parentImageBanner.getId();
                    // Every strip item reports the same row position for tracking.
                    imageView.setOnClickListener(view -> onHorizontalItemClick(destination, position, view));
                }
            }
        }
        linearLayout.addView(scrollView, position, scrollParams);
    }

    /**
     * Builds a ViewPager carousel from the visible banners only; BannerImageAdapter groups them
     * itemsPerPage to a page and reports taps to onBannerItemClick. Nothing is added when the list
     * is null or itemsPerPage is 0, which also keeps the divisions below from dividing by zero.
     */
    private void bindPagedBanners(int width, final BannerHolder parentBanner,
                                  final List<Banner2> parentImageBanners, final int position, BannerViewHolder holder) {
        if (parentImageBanners != null && parentBanner.getItemsPerPage() != 0) {
            List<String> adjacentImages = new ArrayList<>();
            List<Banner2> adjacentBanners = new ArrayList<>();
            for (int i = 0; i < parentImageBanners.size(); i++) {
                final Banner2 parentImageBanner = parentImageBanners.get(i);
                if (parentImageBanner != null) {
                    if (!AppSettings.isBannerVisible(parentImageBanner, isDisplayPeriodActive()))
                        continue;
                    adjacentImages.add(parentImageBanner.getImageUrl());
                    adjacentBanners.add(parentImageBanners.get(i));
                }
            }

            final RelativeLayout pagerLayout = new RelativeLayout(this.context.getApplicationContext());
            final ImageViewPager pager = new ImageViewPager(this.context.getApplicationContext(), null);

            final BannerImageAdapter pagerAdapter = new BannerImageAdapter(
                    this.fragment, this, adjacentImages, null, adjacentBanners,
                    parentBanner.getItemsPerPage(), false, position, this.screenName, width);

            pager.setAdapter(pagerAdapter);
            pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                @Override
                public void onPageScrollStateChanged(int state) {
                    // At the start of each drag the pager adapter reports a data change, so the
                    // ViewPager queries its pages again.
                    if (pagerAdapter != null) {

                        if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                            pagerAdapter.notifyDataSetChanged();
                        }
                    }
                }

                @Override
                public void onPageScrolled(int i, float v, int i1) {
                }

                @Override
                public void onPageSelected(int i) {
                }
            });
            pagerLayout.addView(pager);

            final RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

            // Integer division: 5 visible banners at 2 per page give 2 pages and an indicator,
            // while 3 banners at 2 per page give 1 page and no indicator.
            final int pageCount = adjacentImages.size() / parentBanner.getItemsPerPage();
            if (pageCount > 1) {
                final CirclePageIndicator indicator = new CirclePageIndicator(this.context.getApplicationContext());
                indicator.setViewPager(pager);
                // 10 dp of padding around the dots, for example 30 px at density 3.
                int indicatorPadding = (int) (10 * this.displayMetrics.density);
                indicator.setPadding(indicatorPadding, indicatorPadding, indicatorPadding, indicatorPadding);
                pagerLayout.addView(indicator, layoutParams);
            }
            // Inserted at index position, ahead of the placeholder added by bindBannerRow.
            holder.container.addView(pagerLayout, position);

            // The pager height comes from the first banner in the unfiltered list: width times
            // that image's aspect ratio, divided by itemsPerPage. Example: at 1080 px, a 1000x500
            // image gives 540 px, then 270 px at 2 per page.
            GlideHelper.withFragment(this.fragment)
                    .asBitmap()
                    .apply(requestOptions)
                    .load(parentImageBanners.get(0).getImageUrl()).into(new BitmapTarget<Bitmap>(width, 10) {
                @Override
                public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                    if (bitmap != null) {
                        // The cast holds because addView(pager) on a RelativeLayout gave the pager
                        // RelativeLayout layout params.
                        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) pager.getLayoutParams();
                        int maxItems = parentBanner.getItemsPerPage();
                        float aspectRatio = (float) bitmap.getHeight() / (float) bitmap.getWidth();
                        params.width = width;
                        params.height = (int) (width * aspectRatio);
                        params.height = (params.height / maxItems);
                        pager.setLayoutParams(params);
                    }
                }
            });
        }
    }

    // Playback errors are swallowed so no error dialog is shown
    private static boolean onVideoError(MediaPlayer mediaPlayer, int i, int i1) {
        return true;
    }

    /**
     * Attaches playback controls when the banner asks for them. Otherwise, if the banner has a
     * navigation type, a touch that ends on the view opens the banner; that listener returns true
     * for every event, so the VideoView receives none of them. The spinner is shown until playback
     * reports rendering.
     */
    private void setupVideo(VideoView videoView, final Banner2 banner, int position,
                            BannerViewHolder holder) {
        if (banner.getOptions().getShowVideoControls()) {
            MediaController controller = new MediaController(context.getApplicationContext());
            controller.setAnchorView(videoView);
            controller.setMediaPlayer(videoView);
            videoView.setMediaController(controller);
            videoView.requestFocus();
        } else if (banner.getNavigationType() != null) {
            videoView.setOnTouchListener(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View view, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_UP) {
                        openBannerById(banner.getId(), position);
                    }
                    return true;
                }
            });
        }

        holder.progressBar.setVisibility(View.VISIBLE);


        videoView.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                // Looping, playback and muting are applied in onPrepared, once the MediaPlayer has
                // been prepared.
                if (banner.getOptions().getLoop()) {
                    mediaPlayer.setLooping(true);
                }
                videoView.start();
                // Disable audio
                mediaPlayer.setVolume(0, 0);

                // Buffering start shows the spinner, and the first rendered frame or buffering end
                // hides it. Other info codes return false and keep their default handling.
                mediaPlayer.setOnInfoListener((mediaPlayer1, what, extra) -> {
                    switch (what) {
                        case MediaPlayer.MEDIA_INFO_BUFFERING_START:
                            holder.progressBar.setVisibility(View.VISIBLE);
                            return true;
                        case MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START:
                        case MediaPlayer.MEDIA_INFO_BUFFERING_END:
                            holder.progressBar.setVisibility(View.GONE);
                            return true;
                    }
                    return false;
                });
            }
        });

        // On a VideoView that is not prepared yet, start records the request, and playback begins
        // once preparation finishes.
        if (banner.getOptions().getAutoPlayVideo()) {
            try {
                videoView.start();
            } catch (Exception e) {
                AppUtils.recordException(e, true);
            }
        }
    }

    /**
     * Same handling as onVideoError, used for videos in multi-banner rows. Returning true also
     * means the VideoView does not call a completion listener after the error.
     */
    private static boolean onMediaError(MediaPlayer mediaPlayer, int i, int i1) {
        return true;
    }

    /**
     * True when the session provider's last session date is before the current time. It is
     * computed again for each banner and passed to AppSettings.isBannerVisible.
     */
    private boolean isDisplayPeriodActive() {
        final Date now = Calendar.getInstance().getTime();
        return DateUtils.isBefore(
                ServiceFactory.createSessionProvider().getLastSessionDate(),
                now);
    }

    /**
     * Tap handler for side-by-side images; it follows the same path as onImageBannerClick.
     */
    private void onImageBannerTap(String c, int d, View v) {
        openBannerById(c, d);
    }

    /**
     * A non-null list adds the grid row after the banners. notifyDataSetChanged rebinds every row,
     * which also rebuilds every banner row's views and image loads.
     */
    public void setCaldetorData(List<InspirationItem> items, CaldetorHomeAdapter
            .CaldetorImageListener listener) {
        caldetorItems = items;
        caldetorListener = listener;
        notifyDataSetChanged();
    }

    /**
     * For example, 4 banners plus grid data give 5 rows, with the grid at position 4.
     */
    @Override
    public int getItemCount() {
        if (caldetorItems != null) {
            return banners.size() + 1;
        } else {
            return banners.size();
        }
    }

    /**
     * Each banner row gets its own view type equal to its position, so RecyclerView only reuses a
     * holder for that same position. 100 marks the grid row at position banners.size().
     */
    @Override
    public int getItemViewType(int position) {
        if (position == banners.size()) {
            return 100;
        } else {
            return position;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
        if (holder.getItemViewType() == 100) {
            ((CaldetorViewHolder) holder).bindCaldetorFeed();
        } else {
            // Metrics are read again on each bind, so the width follows the current window size.
            this.displayMetrics = new DisplayMetrics();
            ((Activity) this.context).getWindowManager().getDefaultDisplay().getMetrics(this.displayMetrics);
            this.screenWidth = this.displayMetrics.widthPixels;
            final int screenHeight = displayMetrics.heightPixels;
            BannerViewHolder viewHolder = (BannerViewHolder) holder;
            viewHolder.container.removeAllViews(); // bound again (the social images came): the row's banners once
            // Because the container is emptied first, every bind repeats all view creation and
            // image loads for the row.
            bindBannerRow(viewHolder, viewHolder.container, banners.get(i));
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;
        // Every type other than 100 uses the banner row layout.
        if (viewType != 100) {
            final View childView = LayoutInflater.from(this.context)
                    .inflate(R.layout.homebanner_childview, parent, false);
            holder = new BannerViewHolder(childView);
        } else {
            final View view = LayoutInflater.from(this.context).inflate(R.layout.view_caldetor, parent, false);
            holder = new CaldetorViewHolder(view);
        }
        return holder;
    }

    /**
     * The position doubles as the item id, matching the stable ids forced on below.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Ignores the argument and always turns stable ids on.
     */
    @Override
    public void setHasStableIds(boolean hasStableIds) {
        super.setHasStableIds(true);
    }

    /**
     * Called by BannerImageAdapter for carousel taps. The item's own index is not used; the row's
     * parentPosition is tracked instead, and a null id is ignored.
     */
    @Override
    public void onBannerItemClick(int position, String bannerId, int parentPosition) {
        if (bannerId != null) {
            openBannerById(bannerId, parentPosition);
        }
    }

    /**
     * Holds the trailing grid of inspiration items, whose link button asks the listener to update
     * its list.
     */
    public class CaldetorViewHolder extends RecyclerView.ViewHolder {
        private final RecyclerView recyclerView;

        public CaldetorViewHolder(View itemView) {
            super(itemView);
            recyclerView = (RecyclerView) itemView.findViewById(R.id.caldetor_recyclerview);
            final CustomTextView openInstagram = (CustomTextView) itemView.findViewById(R.id.instagram_open_link);
            openInstagram.setOnClickListener(view -> onInstagramClick(view));
        }

        /**
         * Without a listener the tap does nothing.
         */
        private void onInstagramClick(final View view) {
            if (caldetorListener != null) {
                caldetorListener.onListUpdated();
            }
        }

        /**
         * Creates a new CaldetorHomeAdapter on each bind, with the current items and listener,
         * laid out in a 2-column grid.
         */
        public void bindCaldetorFeed() {
            CaldetorHomeAdapter adapter = new CaldetorHomeAdapter(context,
                    context.getResources().getDisplayMetrics().densityDpi, caldetorItems, caldetorListener);
            recyclerView.setLayoutManager(new GridLayoutManager(context, 2));
            final WithoutHeaderOffsetDecoration itemDecoration = new WithoutHeaderOffsetDecoration(AppSettings
            .dpToPx(10));
            // The 10 dp spacing decoration is added only once. A rebound holder keeps its
            // RecyclerView, and adding the decoration again would stack the spacing.
            if (recyclerView.getItemDecorationCount() == 0) {
                recyclerView.addItemDecoration(itemDecoration);
            }
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * View references from homebanner_childview. container receives every view built at bind time,
     * while the VideoView, spinner and loyalty card are fixed parts of the layout that the binders
     * only show, hide or reconfigure.
     */
    public class BannerViewHolder extends RecyclerView.ViewHolder {
        private final LinearLayout container;
        private final VideoView videoView;
        private final ProgressBar progressBar;
        private final ConstraintLayout loyaltyLayout;
        private final TextView loginButton;
        private final TextView signInTitle;
        private final TextView registerButton;
        private final ImageView bannerImage;

        public BannerViewHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.linearlayout_banner);
            videoView = itemView.findViewById(R.id.videoview_banner);
            progressBar = itemView.findViewById(R.id.progressbar_banner);
            loyaltyLayout = itemView.findViewById(R.id.loyalty_banner_layout);
            loginButton = itemView.findViewById(R.id.login_jdx_btn);
            signInTitle = itemView.findViewById(R.id.sign_in_title);
            registerButton = itemView.findViewById(R.id.register_jdx_btn);
            bannerImage = itemView.findViewById(R.id.jdx_banner_image);
        }
    }

    public class WebAppInterface {

        /**
         * Parses the string as JSON and hands it to navigateFromHtml; a string that is not valid
         * JSON is recorded and dropped.
         */
        @JavascriptInterface
        public void postNavigateMessage(final String message) {
            try {
                JSONObject object = new JSONObject(message);
                navigateFromHtml(object);
            } catch (JSONException e) {
                AppUtils.recordException(e, true);
            }
        }
    }

}
