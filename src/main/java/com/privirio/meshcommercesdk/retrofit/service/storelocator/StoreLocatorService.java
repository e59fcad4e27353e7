/*
 * Retrofit declarations for store location endpoints. Each call takes the store name as a path
 * segment and an open map of query parameters, so filters and paging are left to the caller. The
 * list and search methods send the same request shape.
 */
package com.privirio.meshcommercesdk.retrofit.service.storelocator;

import com.vallario.domain.entities.store.StoreDetails;
import com.vallario.domain.entities.store.Stores;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.QueryMap;

/** Mesh commerce store locations (legacy callback API): list, search, detail by id and by client id. */
public interface StoreLocatorService {

    /**
     * getAllStores and getSearchStore send an identical GET; only the contents of the map the
     * caller supplies tell them apart.
     */
    @GET("/stores/{storeName}/storelocations")
    Call<Stores> getAllStores(
            @Path("storeName") String storeName,
            @QueryMap Map<String, String> queryParams
    );

    /** {@code queryParams} holds the search text under {@code query}. */
    @GET("/stores/{storeName}/storelocations")
    Call<Stores> getSearchStore(
            @Path("storeName") String storeName,
            @QueryMap Map<String, String> queryParams
    );

    /**
     * Looks up by storeId under storelocations, whereas the next method uses the
     * storelocationsbyclientID path with a client id.
     */
    @GET("/stores/{storeName}/storelocations/{storeId}")
    Call<StoreDetails> getStoreDetails(
            @Path("storeName") String storeName,
            @Path("storeId") String storeId,
            @QueryMap Map<String, String> queryParams
    );

    @GET("/stores/{storeName}/storelocationsbyclientID/{clientId}")
    Call<StoreDetails> getStoreDetailsByClientID(
            @Path("storeName") String storeName,
            @Path("clientId") String clientId,
            @QueryMap Map<String, String> queryParams
    );
}
