/*
 * Turns each cache request into an asynchronous Retrofit call on one shared NavAndHomeService.
 * Every call sends the search URL from AppConfig and the API version from SessionInfo. A success
 * status hands the response body to onSuccess. A transport failure, and any other status, reports
 * a numeric error code through onError.
 */
package app.nav;

import com.privirio.meshcommercesdk.retrofit.service.navigation.NavAndHomeService;

import app.logging.NetworkStatus2;

import app.config.AppSettings;
import app.config.ContentPage;
import app.config.NamedBannerSet;
import app.config.PageList;
import app.config.SnippetList;

import app.network2.RetrofitFactory;

import app.callback.ResultCallback;

import config.AppConfig;
import config.SessionInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NavRemoteSource {

    private static NavRemoteSource instance = null;

    private AppConfig config;
    /**
     * Static, and created each time getInstance creates a new instance.
     */
    private static NavAndHomeService service;

    private NavRemoteSource() {
        config = AppConfig.getInstance();
    }

    /**
     * Builds the instance and the Retrofit service only when no instance exists; after
     * clearInstance, the next call builds both again.
     */
    public static NavRemoteSource getInstance(String userToken){
        if (instance == null) {
            instance = new NavRemoteSource();
            service = RetrofitFactory.createDefaultService(NavAndHomeService.class);
        }
        return instance;
    }

    /**
     * Fetches one content page by id. isSuccessful means a status from 200 to 299; any other
     * status, or a transport failure, reports error 2.
     */
    public void fetchInfoPage(NetworkStatus2 networkStatus, String id, ResultCallback<ContentPage> callback) {
        service.getInfoPage(config.getSearchUrl(), id, SessionInfo.getInstance().getApiVersion()).enqueue(new Callback<ContentPage>() {
            @Override
            public void onFailure(Call<ContentPage> call, Throwable t)   {
                callback.onError(2);
            }
            @Override
            public void onResponse(Call<ContentPage> call, Response<ContentPage> response) {
                if (response.isSuccessful()){
                    callback.onSuccess(response.body());
                }else{
                    callback.onError(2);
                }
            }
        });
    }

    /**
     * Same as fetchInfoPage, but looked up by slug; the slug is passed in the parameter named id.
     */
    public void fetchInfoPageBySlug(NetworkStatus2 networkStatus, String id, ResultCallback<ContentPage> callback) {
        service.getInfoPageBySlug(config.getSearchUrl(), id, SessionInfo.getInstance().getApiVersion()).enqueue(new Callback<ContentPage>() {
            @Override
            public void onFailure(Call<ContentPage> call, Throwable t)   {
                callback.onError(2);
            }
            @Override
            public void onResponse(Call<ContentPage> call, Response<ContentPage> response) {
                if (response.isSuccessful()){
                    callback.onSuccess(response.body());
                }else{
                    callback.onError(2);
                }
            }
        });
    }

    /**
     * A non-success status reports 31 here instead of 2; a transport failure still reports 2.
     */
    public void fetchNav(NetworkStatus2 networkStatus, ResultCallback<AppSettings> callback) {
        service.getNav(config.getSearchUrl(), SessionInfo.getInstance().getApiVersion()).enqueue(new Callback<AppSettings>() {
            @Override
            public void onFailure(Call<AppSettings> call, Throwable t)   {
                callback.onError(2);
            }
            @Override
            public void onResponse(Call<AppSettings> call, Response<AppSettings> response) {
                if (response.isSuccessful()){
                    callback.onSuccess(response.body());
                }else{
                    callback.onError(31);
                }
            }
        });
    }

    /**
     * Fetches a banner set by id; both failure paths report error 2.
     */
    public void fetchNavPage(NetworkStatus2 networkStatus, String id, ResultCallback<NamedBannerSet> callback) {
        service.getNavPage(config.getSearchUrl(), id, SessionInfo.getInstance().getApiVersion()).enqueue(new Callback<NamedBannerSet>() {
            @Override
            public void onFailure(Call<NamedBannerSet> call, Throwable t)   {
                callback.onError(2);
            }
            @Override
            public void onResponse(Call<NamedBannerSet> call, Response<NamedBannerSet> response) {
                if (response.isSuccessful()){
                    callback.onSuccess(response.body());
                }else{
                    callback.onError(2);
                }
            }
        });
    }

    /**
     * Same as fetchNavPage, keyed by slug.
     */
    public void fetchPageForNavSlug(NetworkStatus2 networkStatus, String slug, ResultCallback<NamedBannerSet> callback) {
        service.getPageForNavSlug(config.getSearchUrl(), slug, SessionInfo.getInstance().getApiVersion()).enqueue(new Callback<NamedBannerSet>() {
            @Override
            public void onFailure(Call<NamedBannerSet> call, Throwable t)   {
                callback.onError(2);
            }
            @Override
            public void onResponse(Call<NamedBannerSet> call, Response<NamedBannerSet> response) {
                if (response.isSuccessful()){
                    callback.onSuccess(response.body());
                }else{
                    callback.onError(2);
                }
            }
        });
    }

    /**
     * Fetches the page list; both failure paths report error 2.
     */
    public void fetchPage(NetworkStatus2 networkStatus, ResultCallback<PageList> callback) {
        service.getPage(config.getSearchUrl(), SessionInfo.getInstance().getApiVersion()).enqueue(new Callback<PageList>() {
            @Override
            public void onFailure(Call<PageList> call, Throwable t)   {
                callback.onError(2);
            }
            @Override
            public void onResponse(Call<PageList> call, Response<PageList> response) {
                if (response.isSuccessful()){
                    callback.onSuccess(response.body());
                }else{
                    callback.onError(2);
                }
            }
        });
    }

    /**
     * Fetches the snippet list; both failure paths report error 2.
     */
    public void fetchSnippet(NetworkStatus2 networkStatus, ResultCallback<SnippetList> callback) {
        service.getSnippet(config.getSearchUrl(), SessionInfo.getInstance().getApiVersion()).enqueue(new Callback<SnippetList>() {
            @Override
            public void onFailure(Call<SnippetList> call, Throwable t)   {
                callback.onError(2);
            }
            @Override
            public void onResponse(Call<SnippetList> call, Response<SnippetList> response) {
                if (response.isSuccessful()){
                    callback.onSuccess(response.body());
                }else{
                    callback.onError(2);
                }
            }
        });
    }


    /**
     * Clears only the instance reference; the static service is replaced when getInstance next
     * builds an instance.
     */
    public void clearInstance(){
        instance = null;
    }
}
