package com.privirio.meshcommercesdk.retrofit.service.navigation;

import app.config.AppSettings;
import app.config.ContentPage;
import app.config.NamedBannerSet;
import app.config.PageList;
import app.config.SnippetList;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NavAndHomeService {
    @GET("/stores/{storeName}/nav")
    Call<AppSettings> getNav(@Path("storeName") String storeName,
                                            @Query("channel") String channel);

    @GET("/stores/{storeName}/navigationpages/{targetId}?expand=bannersets")
    Call<NamedBannerSet> getNavPage(@Path("storeName") String storeName,
                                          @Path("targetId") String targetId,
                                          @Query("channelName") String channelName
    );

    @GET("/stores/{storeName}/navigationpagesbyurl/{targetId}")
    Call<NamedBannerSet> getPageForNavSlug(@Path("storeName") String storeName,
                                      @Path("targetId") String targetId,
                                      @Query("channel") String channel
    );


    @GET("/stores/{storeName}/pages")
    Call<PageList> getPage(@Path("storeName") String storeName,
                                        @Query("channel") String channel
    );

    @GET("/stores/{storeName}/pages/{targetId}")
    Call<ContentPage> getInfoPage(@Path("storeName") String storeName,
                           @Path("targetId") String targetId,
                           @Query("channel") String channel
    );

    @GET("/stores/{storeName}/pages/slug/{targetId}")
    Call<ContentPage> getInfoPageBySlug(@Path("storeName") String storeName,
                                  @Path("targetId") String targetId,
                                  @Query("channel") String channel
    );



    @GET("/stores/{storeName}/snippets/{channelName}?expand=content")
    Call<SnippetList> getSnippet(@Path("storeName") String storeName,
                                 @Path("channelName") String channelName
    );


}
