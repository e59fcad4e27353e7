package app.tryonrequest;

import app.tryon.TryonResponse;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** The Mesh try-on requests of a shopper in a store. */
public interface TryonRequestService {

    /**
     * Store location and user go as query parameters, e.g. ?storeLocationID=12&userID=7; Retrofit
     * leaves out a null one.
     */
    @GET("/stores/{storeName}/tryonRequests")
    Call<TryonResponse> getTryonRequests(@Path("storeName") String storeName,
                                         @Query("storeLocationID") String storeLocationId,
                                         @Query("userID") String userId);
}
