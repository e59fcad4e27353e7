/*
 * Fetches store data from the store locator service over Retrofit and hands the results to
 * callbacks asynchronously. One shared instance keeps the channel and site id taken from AppConfig
 * when it is first created. Every request sends that channel as a query value and passes the site
 * id as the first service argument. Each of the four methods builds a query map, enqueues the call
 * and maps outcomes the same way: a successful, non-empty body goes to the success callback; a
 * non-2xx status or empty body gets a fixed code for that endpoint; a thrown failure gets 1 for
 * I/O errors and 2 otherwise.
 */
package store.locator;

import android.content.Context;

import com.vallario.domain.entities.store.UserLocation;
import com.privirio.meshcommercesdk.retrofit.service.storelocator.StoreLocatorService;

import app.logging.NetworkStatus2;
import app.network2.RetrofitFactory;
import app.callback.ResultCallback;
import config.AppConfig;

import com.vallario.domain.entities.store.StoreDetails;
import com.vallario.domain.entities.store.Stores;

import listeners.StoreListCallback;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreLocatorRepository {
    /**
     * Static and assigned in the constructor; because getInstance builds the instance only once,
     * the service is normally created once as well.
     */
    private static StoreLocatorService storeLocatorService;
    private static StoreLocatorRepository instance;
    /**
     * Taken from AppConfig.getSearchUrl and passed as the first argument of every service call.
     */
    private String siteId;
    /**
     * Taken from AppConfig.getLocale and sent as the "channel" query value on every request.
     */
    private String channel;

    private StoreLocatorRepository(AppConfig appConfig) {
        this.channel = appConfig.getLocale();
        this.siteId = appConfig.getSearchUrl();
        storeLocatorService = RetrofitFactory.createDefaultService(StoreLocatorService.class);
    }

    /**
     * Builds the instance on the first call only. Later calls return that instance and ignore
     * their AppConfig, so a changed locale or search URL is not picked up.
     */
    public static StoreLocatorRepository getInstance(AppConfig appConfig) {
        if (instance == null)
            instance = new StoreLocatorRepository(appConfig);
        return instance;
    }

    public void loadAllStores(Context context, NetworkStatus2 networkStatus, boolean isSupportGoogleLocationServiceFeature,
                              boolean isGoogleService, UserLocation userLocation, final StoreListCallback callback) {
        // The map holds only strings, so numbers and booleans are converted first; for example, 0
        // becomes "0" and true becomes "true".
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("from", Integer.toString(0));
        queryMap.put("summary", Boolean.toString(true));
        queryMap.put("titlecase", "country");
        queryMap.put("channel", channel);
        queryMap.put("expand", "storeLocationMediaContents");
        Call<Stores> call = storeLocatorService.getAllStores(siteId, queryMap);
        // enqueue returns at once, and the callback fires later, so no result is available when
        // this method returns.
        call.enqueue(new Callback<Stores>() {
            @Override
            public void onResponse(Call<Stores> call, Response<Stores> response) {
                // A non-2xx status and a 2xx with a missing body or missing store list both report
                // 24, so the callback cannot tell them apart. The three trailing nulls fill the
                // other arguments of onStoresLoaded.
                if (response.isSuccessful()) {
                    Stores storeList = response.body();
                    if (storeList != null && storeList.getStores() != null) {
                        callback.onStoresLoaded(storeList.getStores(), null, null, null);
                    } else {
                        callback.onError(24);
                    }
                } else {
                    callback.onError(24);
                }
            }

            @Override
            public void onFailure(Call<Stores> call, Throwable t) {
                // Retrofit reports network and transport problems as IOException, which gives code
                // 1; any other Throwable gives 2.
                if (t instanceof IOException) {
                    callback.onError(1);
                } else {
                    callback.onError(2);
                }
            }
        });
    }

    public void searchStores(boolean isSupportGoogleLocationServiceFeature, Context context, String searchKey, NetworkStatus2 networkStatus, boolean isGoogleService,
                             UserLocation userLocation, final StoreListCallback callback) {
        Map<String, String> queryMap = new HashMap<>();
        // A null or empty key leaves "query" out, so the request carries only the channel; for
        // example, searchKey "" sends just the channel.
        if (searchKey != null && !searchKey.equals("")) {
            queryMap.put("query", searchKey);
        }
        queryMap.put("channel", channel);
        // Uses the search call rather than getAllStores, so the offset, summary, titlecase and
        // expand values that loadAllStores sends are not part of this request.
        Call<Stores> call = storeLocatorService.getSearchStore(siteId, queryMap);
        call.enqueue(new Callback<Stores>() {
            @Override
            public void onResponse(Call<Stores> call, Response<Stores> response) {
                if (response.isSuccessful()) {
                    Stores storeList = response.body();
                    // Same mapping as loadAllStores: a missing list or a non-2xx status reports
                    // 24.
                    if (storeList != null && storeList.getStores() != null) {
                        callback.onStoresLoaded(storeList.getStores(), null, null, null);
                    } else {
                        callback.onError(24);
                    }
                } else {
                    callback.onError(24);
                }
            }

            @Override
            public void onFailure(Call<Stores> call, Throwable t) {
                if (t instanceof IOException) {
                    callback.onError(1);
                } else {
                    callback.onError(2);
                }
            }
        });
    }

    public void loadStoreDetails(Context context, NetworkStatus2 networkStatus, String storeId, boolean
            isGoogleService, UserLocation userLocation, final ResultCallback<StoreDetails> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("channel", channel);
        queryMap.put("expand", "storeLocationMediaContents");
        // storeId is passed to the service after siteId; a 2xx with no body and a non-2xx status
        // both report 25.
        Call<StoreDetails> call = storeLocatorService.getStoreDetails(siteId, storeId, queryMap);
        call.enqueue(new Callback<StoreDetails>() {
            @Override
            public void onResponse(Call<StoreDetails> call, Response<StoreDetails> response) {
                if (response.isSuccessful()) {
                    StoreDetails storeDetails = response.body();
                    if (storeDetails != null) {
                        callback.onSuccess(storeDetails);
                    } else {
                        callback.onError(25);
                    }
                } else {
                    callback.onError(25);
                }
            }

            @Override
            public void onFailure(Call<StoreDetails> call, Throwable t) {
                // Failures map as in the other methods: IOException gives 1, and any other
                // Throwable gives 2.
                if (t instanceof IOException) {
                    callback.onError(1);
                } else {
                    callback.onError(2);
                }
            }
        });
    }

    public void loadStoreDetailsByClientId(Context context, NetworkStatus2 networkStatus, String storeClientId, final ResultCallback<StoreDetails> callback) {
        Map<String, String> queryMap = new HashMap<>();
        queryMap.put("channel", channel);
        queryMap.put("expand", "storeLocationMediaContents");
        // Same query map and outcome mapping as loadStoreDetails, but the store is looked up by
        // storeClientId through a separate service call.
        Call<StoreDetails> call = storeLocatorService.getStoreDetailsByClientID(siteId, storeClientId, queryMap);
        call.enqueue(new Callback<StoreDetails>() {
            @Override
            public void onResponse(Call<StoreDetails> call, Response<StoreDetails> response) {
                if (response.isSuccessful()) {
                    StoreDetails storeDetails = response.body();
                    if (storeDetails != null) {
                        callback.onSuccess(storeDetails);
                    } else {
                        callback.onError(25);
                    }
                } else {
                    callback.onError(25);
                }
            }

            @Override
            public void onFailure(Call<StoreDetails> call, Throwable t) {
                if (t instanceof IOException) {
                    callback.onError(1);
                } else {
                    callback.onError(2);
                }
            }
        });
    }

}
