/*
 * Puts connectivity checks in front of a stock repository. Store-lookup requests become repository
 * calls, and their results go to an optional callback. Both lookups check the network first and
 * report error code 1 when offline. Otherwise they pass the search terms through and forward the
 * success data or error code unchanged. A null callback is allowed and simply receives nothing.
 */
package app.service;

import app.callback.ResultCallback;

import app.logging.NetworkStatus2;

import app.stock.StockRepository;

import com.vallario.domain.entities.stockchecker.LocalStockData;

public class ApiClient {
    private final StockRepository api;
    /**
     * volatile lets the unsynchronized first read in getInstance see a fully built instance
     * published by another thread.
     */
    private static volatile ApiClient instance = null;
    private static final Object lock = new Object();

    private ApiClient(StockRepository api) {
        this.api = api;
    }

    /**
     * Uses double-checked locking: the lock is taken only while no instance exists. The repository
     * from the first call that creates the instance is kept for good.
     */
    public static ApiClient getInstance(StockRepository api) {
        ApiClient result = instance;
        if (result == null) {
            synchronized (lock) {
                result = instance;
                if (result == null) instance = result = new ApiClient(api);
            }
        }
        return result;
    }

    /**
     * Looks up stores near a postcode, address and country within the given radius. synchronized
     * serialises the start of lookups on this shared instance.
     */
    public synchronized void submitPayment(NetworkStatus2 networkStatus,String postCode, String address, String country,Integer radius, ResultCallback<LocalStockData> callback) {
        if (networkStatus.isOnline()) {
            api.fetchLocalStoresByLocation(networkStatus,postCode, address, country,radius, new ResultCallback<LocalStockData>() {
                @Override
                public void onSuccess(LocalStockData data) {
                    if (callback != null) callback.onSuccess(data);
                }

                @Override
                public void onError(int errorCode) {
                    if (callback != null) callback.onError(errorCode);
                }
            });
        } else {
            if (callback != null) callback.onError(1);
        }
    }

    public synchronized void submitRefund(NetworkStatus2 networkStatus,String townOrPostCode, String country,Integer radius, ResultCallback<LocalStockData> callback) {
        if (networkStatus.isOnline()) {
            // Follows the same flow as the location lookup, but searches by a single town or
            // postcode instead of a full address.
            api.fetchLocalStoresByTownOrPostCode(networkStatus,townOrPostCode, country,radius, new ResultCallback<LocalStockData>() {
                @Override
                public void onSuccess(LocalStockData data) {
                    if (callback != null) callback.onSuccess(data);
                }

                @Override
                public void onError(int errorCode) {
                    if (callback != null) callback.onError(errorCode);
                }
            });
        } else {
            if (callback != null) callback.onError(1);
        }
    }

}
