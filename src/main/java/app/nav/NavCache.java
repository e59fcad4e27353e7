package app.nav;

import java.util.HashMap;
import java.util.Iterator;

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
    private boolean pageLoading;
    private boolean snippetLoading;

    private static NavCache instance = null;

    private NavRemoteSource remote;

    private HashMap<String, NamedBannerSet> navPages = new HashMap<>();
    private HashMap<String, ContentPage> infoPages = new HashMap<>();

    private NavCache(NavRemoteSource remote) {
        this.remote = remote;
    }

    public static NavCache getInstance(NavRemoteSource remote){
        if (instance == null) {
            instance = new NavCache(remote);
        }
        return instance;
    }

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

    public void getNavPage(NetworkStatus2 networkStatus, String id, ResultCallback<NamedBannerSet> callback) {
            if (navPages.get(id) != null){
                callback.onSuccess(navPages.get(id));
            }else{
                if (networkStatus.isOnline()) {
                    if (!navPageLoading) {
                        navPageLoading = true;
                        remote.fetchNavPage(networkStatus, id, new ResultCallback<NamedBannerSet>() {
                            @Override
                            public void onSuccess(NamedBannerSet result) {
                                navPageLoading = false;
                                navPages.put(id, result);
                                callback.onSuccess(result);
                            }

                            @Override
                            public void onError(int error) {
                                navPageLoading = false;
                                callback.onError(error);
                            }
                        });
                    }
                } else {
                    callback.onError(1);
                }
            }
    }

    public void getPageForNavSlug(NetworkStatus2 networkStatus, String slug, ResultCallback<NamedBannerSet> callback) {
        if (navPages.get(slug) != null){
            callback.onSuccess(navPages.get(slug));
        }else{
            if (networkStatus.isOnline()) {
                if (!navPageLoading) {
                    navPageLoading = true;
                    remote.fetchPageForNavSlug(networkStatus, slug, new ResultCallback<NamedBannerSet>() {
                        @Override
                        public void onSuccess(NamedBannerSet result) {
                            navPageLoading = false;
                            navPages.put(slug, result);
                            callback.onSuccess(result);
                        }

                        @Override
                        public void onError(int error) {
                            navPageLoading = false;
                            callback.onError(error);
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
                if (!pageLoading) {
                    pageLoading = true;
                    remote.fetchPage(networkStatus, new ResultCallback<PageList>() {
                        @Override
                        public void onSuccess(PageList result) {
                            pageLoading = false;
                            page = result;
                            callback.onSuccess(page);
                        }

                        @Override
                        public void onError(int error) {
                            pageLoading = false;
                            callback.onError(error);
                        }
                    });
                }
            } else {
                callback.onError(1);
            }
        }
    }

    public void getSnippet(NetworkStatus2 networkStatus, ResultCallback<SnippetList> callback) {
        if (snippet != null){
            callback.onSuccess(snippet);
        }else{
            if (networkStatus.isOnline()) {
                if (!snippetLoading) {
                    snippetLoading = true;
                    remote.fetchSnippet(networkStatus, new ResultCallback<SnippetList>() {
                        @Override
                        public void onSuccess(SnippetList result) {
                            snippetLoading = false;
                            snippet = result;
                            callback.onSuccess(snippet);
                        }

                        @Override
                        public void onError(int error) {
                            snippetLoading = false;
                            callback.onError(error);
                        }
                    });
                }
            } else {
                callback.onError(1);
            }
        }
    }

    public void clear() {
        nav = null;
        page = null;
        snippet = null;
        instance = null;
        navPages.clear();
        infoPages.clear();
    }
}
