/*
 * Two Retrofit lookups of the same localstock endpoint that differ only in how the place is given:
 * coordinates as latitude and longitude strings, or free text as location.
 */
package com.privirio.meshcommercesdk.retrofit.service.stockchecker;

import com.vallario.domain.entities.stockchecker.LocalStockData;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Stock of one product (PLU) in the stores near a place (legacy callback API). */
public interface StockCheckerService {

    /**
     * limit is an Integer, so passing null leaves it out of the query, because Retrofit skips null
     * query values.
     */
    @GET("/stores/{storeName}/products/{plu}/localstock")
    Call<LocalStockData> getLocalStoresByLocation(
            @Path("storeName") String storeName,
            @Path("plu") String plu,
            @Query("latitude") String latitude,
            @Query("longitude") String longitude,
            @Query("limit") Integer limit,
            @Query("channel") String channel
    );

    /**
     * Same path as the coordinate lookup; only the query parameters differ, with location
     * replacing latitude and longitude.
     */
    @GET("/stores/{storeName}/products/{plu}/localstock")
    Call<LocalStockData> getLocalStoresByTownOrPostCode(
            @Path("storeName") String storeName,
            @Path("plu") String plu,
            @Query("location") String location,
            @Query("limit") Integer limit,
            @Query("channel") String channel
    );
}
