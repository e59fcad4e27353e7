/*
 * Retrofit declarations for product endpoints, each under the store name path. Retrofit builds the
 * implementation, and each method returns a Call that the caller executes or enqueues. Listings
 * take their filters through a query map, while detail, barcode, spin set and store stock address
 * one product by sku or barcode and add a channel query.
 */
package com.privirio.meshcommercesdk.retrofit.service.product;

import java.util.List;
import java.util.Map;

import app.image.model.ImageAsset;
import app.model.search.SearchResult;
import app.product.model.Product2;
import com.vallario.domain.entities.storestock.StoreAvailabilities;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/** Mesh commerce products (legacy callback API): lists, detail, barcode lookup, spin set images and store stock. */
public interface ProductService {

    /** {@code categoryOrFilters} is the list path below products (e.g. {@code category/men/footwear} or {@code search}). */
    @GET("/stores/{storeName}/products/{categoryOrFilters}")
    Call<SearchResult> getProducts(
            @Path("storeName") String storeName,
            @Path(value = "categoryOrFilters", encoded = true) String categoryOrFilters,
            @QueryMap Map<String, String> options
    );

    /**
     * Used for a listing with no category segment; the options map supplies every query parameter.
     */
    @GET("/stores/{storeName}/products")
    Call<SearchResult> getProductsWithoutCategory(
            @Path("storeName") String storeName,
            @QueryMap Map<String, String> options
    );

    /**
     * The barcode is a plain path segment, so Retrofit URL-encodes it because encoded is left at
     * its default of false.
     */
    @GET("/stores/{storeName}/products/barcode/{barcode}")
    Call<Product2> getBarcode(
            @Path("storeName") String storeName,
            @Path("barcode") String barcode,
            @Query("channel") String channel
    );

    /**
     * The reply is parsed as a list of ImageAsset for the sku's spin set.
     */
    @GET("/stores/{storeName}/products/{sku}/spinset")
    Call<List<ImageAsset>> getImageSpinSet(
            @Path("storeName") String storeName,
            @Path("sku") String sku,
            @Query("channel") String channel
    );

    /**
     * Same path as the spin set without the suffix; channel and every options entry are sent as
     * query parameters.
     */
    @GET("/stores/{storeName}/products/{sku}")
    Call<Product2> getProductDetails(
            @Path("storeName") String storeName,
            @Path("sku") String sku,
            @Query("channel") String channel,
            @QueryMap Map<String, String> options
    );

    /**
     * Both sku and storeId are path segments, so each call asks about one product in one store.
     */
    @GET("/stores/{storeName}/products/{sku}/storeAvailabilities/{storeId}")
    Call<StoreAvailabilities> getStoreStockForProduct(
            @Path("storeName") String storeName,
            @Path("sku") String sku,
            @Path("storeId") String storeId,
            @Query("channel") String channel
    );
}
