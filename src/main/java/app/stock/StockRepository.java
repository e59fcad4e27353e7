/*
 * Looks up stock in nearby stores for a product, either by coordinates or by a town or post code,
 * and delivers the result through a ResultCallback. One lazily created instance keeps the
 * AppConfig it was first given and a stock service built from RetrofitFactory's default settings,
 * so configure must have run before the first getInstance. Both lookups read the search URL and
 * locale from that session at call time and map outcomes the same way: a body goes to onSuccess,
 * everything else to onError with a numeric code.
 */
package app.stock;

import com.privirio.meshcommercesdk.retrofit.service.stockchecker.StockCheckerService;

import app.logging.NetworkStatus2;

import java.io.IOException;

import app.callback.ResultCallback;

import app.network2.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.vallario.domain.entities.stockchecker.LocalStockData;

import config.AppConfig;

public class StockRepository {

    /**
     * Codes passed to onError: ERROR_CODE_NETWORK for I/O failures, ERROR_CODE_SERVER for HTTP
     * errors, missing bodies and any other failure.
     */
    private static final int ERROR_CODE_NETWORK = 1;
    private static final int ERROR_CODE_SERVER = 2;

    private final AppConfig session;
    private final StockCheckerService stockService;

    // Lazily created shared instance
    private static volatile StockRepository instance = null;
    private static final Object lock = new Object();

    private StockRepository(AppConfig session) {

        this.session = session;

        stockService = RetrofitFactory.createDefaultService(StockCheckerService.class);
    }

    /**
     * Retrofit reports connection and timeout problems as IOException, so those become
     * ERROR_CODE_NETWORK; any other throwable becomes ERROR_CODE_SERVER.
     */
    private int toErrorCode(Throwable t) {
        return (t instanceof IOException) ? ERROR_CODE_NETWORK : ERROR_CODE_SERVER;
    }

    /**
     * Double-checked locking on the volatile field: the fast path returns without locking, and the
     * second read inside the lock stops two threads from each creating an instance. The session
     * argument is used only by the call that creates the instance; later arguments are ignored.
     */
    public static StockRepository getInstance(AppConfig session) {
        StockRepository i = instance;
        if (i != null)  return i;
        synchronized (lock) {
            i = instance;
            if (i == null) {
                i = new StockRepository(session);
                instance = i;
            }
        }
        return i;
    }

    public void fetchLocalStoresByLocation(NetworkStatus2 networkStatus, String productId, String latitude, String longitude,
                                           Integer radius, ResultCallback<LocalStockData> callback) {
        Call<LocalStockData> call = stockService.getLocalStoresByLocation(session.getSearchUrl(), productId, latitude, longitude, radius, session.getLocale());
        call.enqueue(new Callback<LocalStockData>() {
            @Override
            public void onResponse(Call<LocalStockData> call, Response<LocalStockData> response) {

                // A null callback is allowed and the result is then dropped. A successful response
                // with a null body is reported as ERROR_CODE_SERVER, the same as an HTTP error.
                if (!response.isSuccessful()) {
                    if (callback != null) {
                        callback.onError(ERROR_CODE_SERVER);
                    }
                } else {
                    LocalStockData r = response.body();
                    if (r != null) {
                        if (callback != null) {
                            callback.onSuccess(r);
                        }
                    }else {
                        if (callback != null) {
                            callback.onError(ERROR_CODE_SERVER);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LocalStockData> call, Throwable t) {
                if (callback != null) {
                    callback.onError(toErrorCode(t));
                }
            }
        });
    }

    public void fetchLocalStoresByTownOrPostCode(NetworkStatus2 networkStatus, String productId, String postCodeOrTown, Integer radius, ResultCallback<LocalStockData> callback) {
        Call<LocalStockData> call = stockService.getLocalStoresByTownOrPostCode(session.getSearchUrl(), productId, postCodeOrTown, radius, session.getLocale());
        call.enqueue(new Callback<LocalStockData>() {
            @Override
            public void onResponse(Call<LocalStockData> call, Response<LocalStockData> response) {

                if (!response.isSuccessful()) {
                    if (callback != null) {
                        callback.onError(ERROR_CODE_SERVER);
                    }
                } else {
                    LocalStockData r = response.body();
                    if (r != null) {
                        if (callback != null) {
                            callback.onSuccess(r);
                        }
                    }else {
                        if (callback != null) {
                            callback.onError(ERROR_CODE_SERVER);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<LocalStockData> call, Throwable t) {
                if (callback != null) {
                    callback.onError(toErrorCode(t));
                }
            }
        });
    }
}
