/*
 * Reserves a product size in a store with a Retrofit POST. After an offline check, it sends the
 * SKU, size, store id and email as a JSON body. The HTTP result is mapped onto the callback: the
 * body on success, 27 for a 409, 2 for any other error status, and 1 when offline or when the call
 * fails outright.
 */
package reservation;

import java.util.LinkedHashMap;
import java.util.Map;

import api.ApiRequestContext;
import app.callback.ResultCallback;
import app.network2.RetrofitFactory;
import config.AppConfig;
import productid.ProductIdHelper;
import reservationmodel.Reservation;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

/**
 * Reserve in store: POST /stores/{store}/products/{product}/reservations with the size, the store and the customer's
 * email; a size the store has none of answers 409 (error 27, the size unavailable).
 */
public class ReservationRepository {

    interface ReservationService {
        @POST("/stores/{store}/products/{sku}/reservations")
        Call<Reservation> reserve(@Path("store") String store, @Path("sku") String sku, @Body Map<String, String> body);
    }

    public void reserve(String sizeSku, String sizeName, String storeId, String email, ApiRequestContext context,
            ResultCallback<Reservation> callback) {
        if (!context.isOnline()) {
            callback.onError(1);
            return;
        }
        // A LinkedHashMap keeps the JSON keys in the order they are put.
        Map<String, String> body = new LinkedHashMap<>();
        body.put("SKU", sizeSku);
        body.put("size", sizeName);
        body.put("storeID", storeId);
        body.put("email", email);
        // The path carries ProductIdHelper.normalize(sizeSku), while the body keeps sizeSku
        // unchanged.
        RetrofitFactory.createDefaultService(ReservationService.class)
                .reserve(AppConfig.getInstance().getSearchUrl(), ProductIdHelper.normalize(sizeSku), body)
                .enqueue(new Callback<Reservation>() {
                    @Override
                    public void onResponse(Call<Reservation> call, Response<Reservation> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            // For example, a 409 gives 27, while a 404 or a 500 gives 2.
                            callback.onError(response.code() == 409 ? 27 : 2);
                        }
                    }

                    @Override
                    public void onFailure(Call<Reservation> call, Throwable t) {
                        // A call that fails before any response is reported as 1, the same code as
                        // offline.
                        callback.onError(1);
                    }
                });
    }
}
