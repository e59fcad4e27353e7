/*
 * Fetches a product's offers by SKU and site through a Retrofit service, then reports the body or
 * an error code on the callback. An offline session gets 1 at once, without a request being made.
 */
package offers;

import api.ApiSession;
import app.callback.ResultCallback;
import app.network2.RetrofitFactory;
import config.AppConfig;
import offersmodel.OffersResponse;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** A product's offers on a site: GET /stores/{store}/products/{sku}/offers?siteId=. */
public class OffersRepository {

    interface OffersService {
        /**
         * The path starts with "/", so Retrofit resolves it from the base URL's host root and
         * drops any path the base URL has.
         */
        @GET("/stores/{store}/products/{sku}/offers")
        Call<OffersResponse> getOffers(@Path("store") String store, @Path("sku") String sku, @Query("siteId") String siteId);
    }

    public void getOffers(ApiSession session, String sku, ResultCallback<OffersResponse> callback, String siteId) {
        if (!session.isOnline()) {
            callback.onError(1);
            return;
        }
        // A new Retrofit service is created on every call.
        RetrofitFactory.createDefaultService(OffersService.class)
                .getOffers(AppConfig.getInstance().getSearchUrl(), sku, siteId)
                .enqueue(new Callback<OffersResponse>() {
                    @Override
                    public void onResponse(Call<OffersResponse> call, Response<OffersResponse> response) {
                        // Any successful status passes the body on, even when the body is null.
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            // A 404 reports 29; every other failed status reports 2.
                            callback.onError(response.code() == 404 ? 29 : 2);
                        }
                    }

                    @Override
                    public void onFailure(Call<OffersResponse> call, Throwable t) {
                        // A transport failure reports 1, the same code as offline.
                        callback.onError(1);
                    }
                });
    }
}
