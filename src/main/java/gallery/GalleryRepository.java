/*
 * Fetches a product's customer gallery with Retrofit. Each outcome maps to the callback: onSuccess
 * with the body, or onError with a code.
 */
package gallery;

import api.ApiSession;
import app.callback.ResultCallback;
import app.network2.RetrofitFactory;
import config.AppConfig;
import gallerymodel.GalleryResponse;
import productid.ProductIdHelper;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** Customer photos of a product: GET /stores/{store}/products/{sku}/gallery. */
public class GalleryRepository {

    interface GalleryService {
        @GET("/stores/{store}/products/{sku}/gallery")
        Call<GalleryResponse> getMedia(@Path("store") String store, @Path("sku") String sku);
    }

    /**
     * An offline session fails at once with code 1, and no request is made. Otherwise the callback
     * runs once per call: onSuccess with a non-null body, else onError.
     */
    public void getMedia(ApiSession session, String sku, ResultCallback<GalleryResponse> callback) {
        if (!session.isOnline()) {
            callback.onError(1);
            return;
        }
        // The store path segment is the configured search URL, and the SKU is normalized before it
        // goes into the path.
        RetrofitFactory.createDefaultService(GalleryService.class)
                .getMedia(AppConfig.getInstance().getSearchUrl(), ProductIdHelper.normalize(sku))
                .enqueue(new Callback<GalleryResponse>() {
                    @Override
                    public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {
                        if (response.isSuccessful() && response.body() != null) {
                            callback.onSuccess(response.body());
                        } else {
                            // A 404 maps to 29. Any other failing status, or a success with an
                            // empty body, maps to 2; for example, a 200 with no body gives 2.
                            callback.onError(response.code() == 404 ? 29 : 2);
                        }
                    }

                    @Override
                    public void onFailure(Call<GalleryResponse> call, Throwable t) {
                        // Network failures share code 1 with the offline case.
                        callback.onError(1);
                    }
                });
    }
}
