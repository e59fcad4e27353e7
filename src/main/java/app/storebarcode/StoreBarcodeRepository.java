/*
 * Looks up a shelf barcode by building a fresh StoreBarcodeService for each call and enqueuing it
 * with AppConfig's search URL as the store name. Every outcome, the offline check included, is
 * posted to a Handler on the main looper. So the callback always runs on the main thread, and
 * always after lookupBarcode has returned.
 */
package app.storebarcode;

import android.os.Handler;
import android.os.Looper;

import app.barcode.BarcodeLookupResult;
import app.callback.ResultCallback;
import app.logging.NetworkStatus2;
import app.network2.RetrofitFactory;
import config.AppConfig;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Looks up a barcode scanned in the store (a shelf label) through the in-store barcode service; answers arrive on the main thread. */
public class StoreBarcodeRepository {

    /** The error the in-store screens show when no product has the barcode. */
    static final int ERROR_PRODUCT_NOT_FOUND = 26;
    /**
     * Used both when the device is offline before any call and when the call itself fails.
     */
    static final int ERROR_OFFLINE = 1;

    private static StoreBarcodeRepository instance;
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    public static synchronized StoreBarcodeRepository getInstance() {
        if (instance == null) {
            instance = new StoreBarcodeRepository();
        }
        return instance;
    }

    public void lookupBarcode(String barcode, NetworkStatus2 networkStatus, final ResultCallback<BarcodeLookupResult> callback) {
        if (!networkStatus.isOnline()) {
            // Posted, not called directly, so even this early answer arrives asynchronously like
            // the network ones.
            mainThread.post(() -> callback.onError(ERROR_OFFLINE));
            return;
        }
        StoreBarcodeService service = RetrofitFactory.createDefaultService(StoreBarcodeService.class);
        service.getTripleStickerBarcode(AppConfig.getInstance().getSearchUrl(), barcode).enqueue(new Callback<BarcodeLookupResult>() {
            @Override
            public void onResponse(Call<BarcodeLookupResult> call, Response<BarcodeLookupResult> response) {
                if (response.isSuccessful() && response.body() != null) {
                    final BarcodeLookupResult body = response.body();
                    mainThread.post(() -> callback.onSuccess(body));
                } else {
                    // Any unsuccessful status, such as 500, or an empty body is reported as not
                    // found, not as a server error.
                    mainThread.post(() -> callback.onError(ERROR_PRODUCT_NOT_FOUND));
                }
            }

            @Override
            public void onFailure(Call<BarcodeLookupResult> call, Throwable t) {
                mainThread.post(() -> callback.onError(ERROR_OFFLINE));
            }
        });
    }
}
