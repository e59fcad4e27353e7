/*
 * Store content navigation: the nav tree, navigation pages by id or URL slug, info pages by id or
 * slug, the page list, and channel snippets. Every call is scoped by storeName, and most pass
 * channel as a query value.
 */
package com.vallario.data.api.services;

import com.vallario.domain.navigation.InfoPage;
import com.vallario.domain.navigation.Navigation;
import com.vallario.domain.navigation.NavigationPage;
import com.vallario.domain.navigation.Pages;
import com.vallario.domain.navigation.Snippets;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface NavigationService {
    /**
     * Looks up an info page by target id; getInfoPageBySlug returns the same InfoPage type by
     * slug.
     */
    @GET("/stores/{storeName}/pages/{targetId}")
    Object getInfoPage(@Path("storeName") String storeName, @Path("targetId") String targetId, @Query("channel") String channel, Continuation<? super Response<InfoPage>> continuation);

    @GET("/stores/{storeName}/pages/slug/{slugId}")
    Object getInfoPageBySlug(@Path("storeName") String storeName, @Path("slugId") String slugId, @Query("channel") String channel, Continuation<? super Response<InfoPage>> continuation);

    @GET("/stores/{storeName}/nav")
    Object getNav(@Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<Navigation>> continuation);

    /**
     * The fixed expand=bannersets query goes with every call, and Retrofit appends channel after
     * it.
     */
    @GET("/stores/{storeName}/navigationpages/{targetId}?expand=bannersets")
    Object getNavPage(@Path("storeName") String storeName, @Path("targetId") String targetId, @Query("channel") String channel, Continuation<? super Response<NavigationPage>> continuation);

    /**
     * Returns the same NavigationPage type as getNavPage, looked up by slug instead of id, and
     * without the bannersets expansion.
     */
    @GET("/stores/{storeName}/navigationpagesbyurl/{slugId}")
    Object getPageForNavSlug(@Path("storeName") String storeName, @Path("slugId") String slugId, @Query("channel") String channel, Continuation<? super Response<NavigationPage>> continuation);

    @GET("/stores/{storeName}/pages")
    Object getPages(@Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<Pages>> continuation);

    /**
     * Here channel is a path segment, not a query parameter, so it is percent-encoded into the
     * path.
     */
    @GET("/stores/{storeName}/snippets/{channel}?expand=content")
    Object getSnippets(@Path("storeName") String storeName, @Path("channel") String channel, Continuation<? super Response<Snippets>> continuation);
}
