package com.privirio.meshcommercesdk.retrofit.service.LiveSearch;

import app.search.SearchResponse;
import app.search.PhraseList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface LiveSearchService {

    @GET("/{storeName}/{query}")
    Call<SearchResponse> getLiveSearch(@Path("storeName") String storeName, @Path("query") String query);

    @GET("/stores/{storeName}/trendingsearches")
    Call<PhraseList> getTrendingItems(@Path("storeName") String storeName, @Query("channel") String strChannel);
}
