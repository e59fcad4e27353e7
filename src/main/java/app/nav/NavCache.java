/*
 * Caches the app settings, the page list, the snippet list, nav pages and info pages, fetching any
 * that are missing through NavRemoteSource. Each getter answers from the cache when it can. On a
 * miss while offline it fails with error 1 and does not call the remote source. On a miss while
 * online it fetches, stores the result on success and passes it to the callback. For nav pages,
 * the page list and the snippet list, callers that arrive while a fetch is running are queued, so
 * one remote call answers all of them. clear empties the cached values and drops the singleton.
 */
package app.nav;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import app.logging.NetworkStatus2;

import app.config.AppSettings;
import app.config.ContentPage;
import app.config.NamedBannerSet;
import app.config.PageList;
import app.config.PageReference;
import app.config.SnippetList;

import app.callback.ResultCallback;

/**
 * A singleton to cache the current backed nav object/list
 */

public class NavCache {

    private AppSettings nav;
    private PageList page;
    private SnippetList snippet;
    private boolean navPageLoading;
    /**
     * pageLoading and snippetLoading mark a fetch in progress, so later callers only join the
     * waiter list instead of starting another request.
     */
    private boolean pageLoading;
    private boolean snippetLoading;

    private static NavCache instance = null;

    private NavRemoteSource remote;

    /**
     * Lookups by id and by slug share this map, so an id and a slug with the same text share one
     * entry; infoPages below works the same way.
     */
    private HashMap<String, NamedBannerSet> navPages = new HashMap<>();
    private HashMap<String, ContentPage> infoPages = new HashMap<>();
    /**
     * Per key, the callbacks waiting on a nav page fetch; a key's list exists only while its fetch
     * runs.
     */
    private HashMap<String, List<ResultCallback<NamedBannerSet>>> navPageWaiters = new HashMap<>();
    private List<ResultCallback<PageList>> pageWaiters = new ArrayList<>();
    private List<ResultCallback<SnippetList>> snippetWaiters = new ArrayList<>();

    /**
     * Returns true only when this is the first callback for the key, and that tells the caller to
     * start the fetch. For example, two calls for one key before the reply give list sizes 1 and
     * 2, so only one request is made.
     */
    private boolean addNavPageWaiter(String key, ResultCallback<NamedBannerSet> callback) {
        List<ResultCallback<NamedBannerSet>> waiters = navPageWaiters.get(key);
        if (waiters == null) {
            waiters = new ArrayList<>();
            navPageWaiters.put(key, waiters);
        }
        waiters.add(callback);
        return waiters.size() == 1;
    }

    private NavCache(NavRemoteSource remote) {
        this.remote = remote;
    }

    /**
     * The remote argument is used only when the instance is created; later calls get the existing
     * cache with its first source.
     */
    public static NavCache getInstance(NavRemoteSource remote){
        if (instance == null) {
            instance = new NavCache(remote);
        }
        return instance;
    }

    /**
     * No waiter list is kept here, so simultaneous misses for one id each start their own fetch. A
     * result is cached only on success.
     */
    public void getInfoPage(NetworkStatus2 networkStatus, String id, ResultCallback<ContentPage> callback) {
        if (infoPages.containsKey(id)){
            callback.onSuccess(infoPages.get(id));
        }else{
            if (networkStatus.isOnline()) {
                remote.fetchInfoPage(networkStatus, id, new ResultCallback<ContentPage>() {
                    @Override
                    public void onSuccess(ContentPage result) {
                        infoPages.put(id, result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int error) {
                        callback.onError(error);
                    }
                });
            } else {
                callback.onError(1);
            }
        }
    }

    /**
     * Same as getInfoPage, but fetched by slug and cached under the slug.
     */
    public void getInfoPageBySlug(NetworkStatus2 networkStatus, String slug, ResultCallback<ContentPage> callback) {
        if (infoPages.containsKey(slug)){
            callback.onSuccess(infoPages.get(slug));
        }else{
            if (networkStatus.isOnline()) {
                remote.fetchInfoPageBySlug(networkStatus, slug, new ResultCallback<ContentPage>() {
                    @Override
                    public void onSuccess(ContentPage result) {
                        infoPages.put(slug, result);
                        callback.onSuccess(result);
                    }

                    @Override
                    public void onError(int error) {
                        callback.onError(error);
                    }
                });
            } else {
                callback.onError(1);
            }
        }
    }

    /**
     * Reads only the cached page list, so it returns null until getPage has succeeded. It compares
     * the slug with each reference's page type and returns the id of the first match.
     */
    public String findIdBySlug(String slug){
        if (page != null && page.getPages() != null) {
            for (PageReference reference : page.getPages()){
                if (reference.getPageType() != null && reference.getPageType().equals(slug))    {
                    return reference.getId();
                }
            }
        }
        return null;
    }

    /**
     * Simultaneous misses each start a fetch, and each successful reply overwrites nav.
     */
    public void getNav(NetworkStatus2 networkStatus, ResultCallback<AppSettings> callback) {
        if (nav != null){
            callback.onSuccess(nav);
        }else{
            if (networkStatus.isOnline()) {
                remote.fetchNav(networkStatus, new ResultCallback<AppSettings>() {
                    @Override
                    public void onSuccess(AppSettings result) {
                        nav = result;
                        callback.onSuccess(nav);
                    }

                    @Override
                    public void onError(int error) {
                        callback.onError(error);
                    }
                });
            } else {
                callback.onError(1);
            }
        }
    }

    /**
     * The check is on the stored value, so a null result that was cached counts as a miss and is
     * fetched again.
     */
    public void getNavPage(NetworkStatus2 networkStatus, String id, ResultCallback<NamedBannerSet> callback) {
            if (navPages.get(id) != null){
                callback.onSuccess(navPages.get(id));
            }else{
                if (networkStatus.isOnline()) {
                    // Only the first waiter for this id starts the request; later callers are
                    // answered by the same reply.
                    if (addNavPageWaiter(id, callback)) {
                        navPageLoading = true;
                        remote.fetchNavPage(networkStatus, id, new ResultCallback<NamedBannerSet>() {
                            @Override
                            public void onSuccess(NamedBannerSet result) {
                                navPageLoading = false;
                                navPages.put(id, result);
                                // The key's list is removed before any callback runs, so a call
                                // for the same id made from a callback, such as a retry after an
                                // error, starts a fresh fetch.
                                for (ResultCallback<NamedBannerSet> waiter : navPageWaiters.remove(id)) {
                                    waiter.onSuccess(result);
                                }
                            }

                            @Override
                            public void onError(int error) {
                                navPageLoading = false;
                                for (ResultCallback<NamedBannerSet> waiter : navPageWaiters.remove(id)) {
                                    waiter.onError(error);
                                }
                            }
                        });
                    }
                } else {
                    callback.onError(1);
                }
            }
    }

    /**
     * Same queued flow as getNavPage, keyed and fetched by slug.
     */
    public void getPageForNavSlug(NetworkStatus2 networkStatus, String slug, ResultCallback<NamedBannerSet> callback) {
        if (navPages.get(slug) != null){
            callback.onSuccess(navPages.get(slug));
        }else{
            if (networkStatus.isOnline()) {
                if (addNavPageWaiter(slug, callback)) {
                    navPageLoading = true;
                    remote.fetchPageForNavSlug(networkStatus, slug, new ResultCallback<NamedBannerSet>() {
                        @Override
                        public void onSuccess(NamedBannerSet result) {
                            navPageLoading = false;
                            navPages.put(slug, result);
                            for (ResultCallback<NamedBannerSet> waiter : navPageWaiters.remove(slug)) {
                                waiter.onSuccess(result);
                            }
                        }

                        @Override
                        public void onError(int error) {
                            navPageLoading = false;
                            for (ResultCallback<NamedBannerSet> waiter : navPageWaiters.remove(slug)) {
                                waiter.onError(error);
                            }
                        }
                    });
                }
            } else {
                callback.onError(1);
            }
        }
    }

    public void getPage(NetworkStatus2 networkStatus, ResultCallback<PageList> callback) {
        if (page != null){
            callback.onSuccess(page);
        }else{
            if (networkStatus.isOnline()) {
                // The callback is queued before the loading check, so the caller that starts the
                // fetch is answered by the same loop as those that join later.
                pageWaiters.add(callback);
                if (!pageLoading) {
                    pageLoading = true;
                    remote.fetchPage(networkStatus, new ResultCallback<PageList>() {
                        @Override
                        public void onSuccess(PageList result) {
                            // The flag is cleared and the list is swapped for a new one before the
                            // callbacks run. A callback that calls getPage again therefore adds to
                            // a fresh list rather than the one being looped over, and after an
                            // error it can start a new fetch.
                            pageLoading = false;
                            page = result;
                            List<ResultCallback<PageList>> waiters = pageWaiters;
                            pageWaiters = new ArrayList<>();
                            for (ResultCallback<PageList> waiter : waiters) {
                                waiter.onSuccess(page);
                            }
                        }

                        @Override
                        public void onError(int error) {
                            pageLoading = false;
                            List<ResultCallback<PageList>> waiters = pageWaiters;
                            pageWaiters = new ArrayList<>();
                            for (ResultCallback<PageList> waiter : waiters) {
                                waiter.onError(error);
                            }
                        }
                    });
                }
            } else {
                callback.onError(1);
            }
        }
    }

    /**
     * Same single-fetch, queued flow as getPage, for the snippet list.
     */
    public void getSnippet(NetworkStatus2 networkStatus, ResultCallback<SnippetList> callback) {
        if (snippet != null){
            callback.onSuccess(snippet);
        }else{
            if (networkStatus.isOnline()) {
                snippetWaiters.add(callback);
                if (!snippetLoading) {
                    snippetLoading = true;
                    remote.fetchSnippet(networkStatus, new ResultCallback<SnippetList>() {
                        @Override
                        public void onSuccess(SnippetList result) {
                            snippetLoading = false;
                            snippet = result;
                            List<ResultCallback<SnippetList>> waiters = snippetWaiters;
                            snippetWaiters = new ArrayList<>();
                            for (ResultCallback<SnippetList> waiter : waiters) {
                                waiter.onSuccess(snippet);
                            }
                        }

                        @Override
                        public void onError(int error) {
                            snippetLoading = false;
                            List<ResultCallback<SnippetList>> waiters = snippetWaiters;
                            snippetWaiters = new ArrayList<>();
                            for (ResultCallback<SnippetList> waiter : waiters) {
                                waiter.onError(error);
                            }
                        }
                    });
                }
            } else {
                callback.onError(1);
            }
        }
    }

    /**
     * Nulling the instance makes the next getInstance build a new cache with whatever remote
     * source it is given.
     */
    public void clear() {
        nav = null;
        page = null;
        snippet = null;
        instance = null;
        navPages.clear();
        infoPages.clear();
    }
}
