/*
 * Declares the view half of the main screen contract: the display and navigation commands the
 * presenter issues, plus a few queries it reads back for strings, environment, referrer and UI
 * state.
 */
package com.jd.vallario.ui;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.io.File;

import app.config.AppSettings;
import app.config.ThirdPartyConfig;
import app.config.VersionUpdate;
import app.filters.FilterRule;

public interface MainContract$View extends BaseView<MainContract$Presenter> {
    void clearBadges();

    /**
     * The presenter compares this value with release and live; any other value configures neither.
     */
    String getEnvironment();

    String getString2(int resId);

    /**
     * Error callback codes are passed straight into this method as resource ids.
     */
    String getStringById(int resId);

    Uri getReferrer();

    void navigateTo(String target);

    void openInbox(String messageId);

    void openMicrosite(String path);

    void selectMenuItem(int menuItemId);

    void requestCameraPermission();

    void requestLocation();

    void showBasketCount(int count);

    void showTransferPrompt(String target);

    void showManagerScreen();

    void showMessageCentre();

    void showBasketLoaded();

    void showBasketUpdated();

    void hideCartBadge();

    void hideBasketEmpty();

    void showLoading(boolean show);

    void setLoadingState(boolean loading);

    void showError(String message);

    void showPermissionRationale();

    void showToastResource(int resId);

    /**
     * After a denial, false makes the presenter show its own rationale, and true gives a denied
     * toast instead.
     */
    boolean shouldShowPermissionRationale();

    void setAnalyticsKey(String key);

    void showBanner(VersionUpdate versionUpdate);

    void showAccount(AppSettings appSettings);

    void showAppVersion(String baseUrl, String site);

    void showProfile(Context context, String affiliateId, String gaId);

    void showLoyaltyInfo(ThirdPartyConfig thirdPartyConfig);

    void showLoyaltyError(int errorCode);

    void showLoginPrompt();

    void showNotice(String notice);

    void showHomeTabs();

    void showNavigationDrawer();

    void showMenu();

    void showSplashError();

    void hideSplash();

    /**
     * Splash messages arrive here with the list's second entry as the first argument.
     */
    void showSplashMessage(String first, String second);

    void showSplashFile(File file);

    void showSplashContent();

    void showRatingPrompt();

    void showMicrositeError(String message);

    void finishNavigation();

    void showPlpFromExtras(Bundle bundle);

    void showProductDetail(FilterRule filterRule);

    void showStartupComplete();

    void showOffers();

    void showWelcome();

    void showTabBar();

    void hideLoadingOverlay();

    /**
     * This and isSearchVisible must both be false for the rating prompt to appear.
     */
    boolean isTabSelected();

    boolean isSearchVisible();

    void requestLocationAccess();

    void configureReleaseEnv();

    void configureLiveEnv();
}
