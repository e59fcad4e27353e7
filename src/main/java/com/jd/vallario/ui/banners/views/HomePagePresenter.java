/*
 * Drives a banner page's view. loadPage turns loading on and works out which page to show. That
 * page is either the given target or, when the target is blank, the first page of type "home" in
 * the nav cache's page list. loadNavPage then fetches that page and joins its banner sets into one
 * list of holders. Each callback that finishes a load turns loading off and shows banners, an
 * empty page or an error. loadCaldetor is independent of the banner load, only touches the view
 * when there are items, and ignores failures.
 */
package com.jd.vallario.ui.banners.views;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback;
import app.config.BannerHolder;
import app.config.BannerSet2;
import app.config.NamedBannerSet;
import app.config.PageList;
import app.config.PageReference;
import app.customer.SessionManager;
import app.inspiration.model.InspirationItem;
import app.logging.NetworkStatus2;
import app.nav.NavCache;
import media.MediaRepository;

/**
 * Loads a banner page of the shop (the home page, the loyalty tab or a navigation page named by its target) and the
 * social images shown under it, and hands them to the page's view.
 */
public class HomePagePresenter {

    /** What a banner page shows. */
    public interface View {
        void setPresenter(HomePagePresenter presenter);

        void setLoading(boolean loading);

        void showBanners(List<BannerHolder> banners);

        void showEmptyPage();

        void showError(int errorCode);

        void showCaldetorItems(List<InspirationItem> items);
    }

    /**
     * Compared ignoring case, so "home", "Home" and "HOME" all mark the home page.
     */
    static final String HOME_PAGE_TYPE = "home";

    private final View view;
    private final NavCache navCache;
    private final MediaRepository mediaRepository;
    private final SessionManager sessionManager;

    public HomePagePresenter(View view, NavCache navCache, MediaRepository mediaRepository, SessionManager sessionManager) {
        this.view = view;
        this.navCache = navCache;
        this.mediaRepository = mediaRepository;
        this.sessionManager = sessionManager;
        // Called last, after every field is set, so the view may start loading through the
        // presenter straight away.
        view.setPresenter(this);
    }

    public NavCache getNavCache() {
        return navCache;
    }

    public MediaRepository getMediaRepository() {
        return mediaRepository;
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public boolean isSignedIn(Context context) {
        // A null session manager counts as signed out instead of throwing.
        return sessionManager != null && sessionManager.hasValidSession(context);
    }

    /** The page of the target (a navigation page id), or the store's home page when there is none. */
    public void loadPage(final NetworkStatus2 networkStatus, String target) {
        view.setLoading(true);
        // A null target and an empty target both fall back to the home page lookup.
        if (target == null || target.isEmpty()) {
            navCache.getPage(networkStatus, new ResultCallback<PageList>() {
                @Override
                public void onSuccess(PageList pageList) {
                    String homeId = homePageId(pageList);
                    // With no home page, loading has to be turned off here, because loadNavPage,
                    // which would otherwise do it, is never reached.
                    if (homeId == null) {
                        view.setLoading(false);
                        view.showEmptyPage();
                    } else {
                        loadNavPage(networkStatus, homeId);
                    }
                }

                @Override
                public void onError(int status) {
                    view.setLoading(false);
                    view.showError(status);
                }
            });
        } else {
            loadNavPage(networkStatus, target);
        }
    }

    public void loadCaldetor(NetworkStatus2 networkStatus) {
        mediaRepository.loadHomeMedia(networkStatus, new ResultCallback<List<InspirationItem>>() {
            @Override
            public void onSuccess(List<InspirationItem> items) {
                // An empty list is not passed on, so whatever social images the view already shows
                // stay as they are.
                if (!items.isEmpty()) {
                    view.showCaldetorItems(items);
                }
            }

            @Override
            public void onError(int status) {
                // the social images are extras of the page: without them the banners still show
            }
        });
    }

    private void loadNavPage(NetworkStatus2 networkStatus, String id) {
        navCache.getNavPage(networkStatus, id, new ResultCallback<NamedBannerSet>() {
            @Override
            public void onSuccess(NamedBannerSet page) {
                view.setLoading(false);
                List<BannerHolder> holders = holdersOf(page);
                // A page whose sets hold no holders at all, or that came back null, shows as empty
                // rather than as an empty banner list.
                if (holders.isEmpty()) {
                    view.showEmptyPage();
                } else {
                    view.showBanners(holders);
                }
            }

            @Override
            public void onError(int status) {
                view.setLoading(false);
                view.showError(status);
            }
        });
    }

    /**
     * Returns the id of the first page whose type matches, or null when the list or its pages are
     * null or nothing matches. For example, pages [(type "category", id "c1"), (type "HOME", id
     * "h7")] give "h7". A null page type never matches, because equalsIgnoreCase(null) is false.
     */
    static String homePageId(PageList pageList) {
        if (pageList == null || pageList.getPages() == null) {
            return null;
        }
        for (PageReference page : pageList.getPages()) {
            if (HOME_PAGE_TYPE.equalsIgnoreCase(page.getPageType())) {
                return page.getId();
            }
        }
        return null;
    }

    /**
     * Always returns a new list and never null. It joins each set's holders in order and skips
     * null sets and null holder lists, so sets [A(h1, h2), null, B(h3)] give [h1, h2, h3].
     */
    static List<BannerHolder> holdersOf(NamedBannerSet page) {
        List<BannerHolder> holders = new ArrayList<>();
        if (page == null || page.getBannerSets() == null) {
            return holders;
        }
        for (BannerSet2 set : page.getBannerSets()) {
            if (set != null && set.getHolders() != null) {
                holders.addAll(set.getHolders());
            }
        }
        return holders;
    }
}
