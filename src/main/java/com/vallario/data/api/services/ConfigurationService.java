/*
 * Reads a store's device configuration list and the update information for a given version, both
 * scoped to a channel.
 */
package com.vallario.data.api.services;

import com.vallario.domain.entities.config.ConfigurationsItem;
import com.vallario.domain.entities.config.version.VersionUpdate;

import java.util.List;

import kotlin.coroutines.Continuation;
import retrofit2.Response;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ConfigurationService {
    @GET("/stores/{storeName}/deviceConfigurations")
    Object getAppConfiguration(@Path("storeName") String storeName, @Query("channel") String channel, Continuation<? super Response<List<ConfigurationsItem>>> continuation);

    /**
     * The caller's version string goes out as a query value, and the reply is returned as a
     * VersionUpdate wrapped in the Response.
     */
    @GET("/stores/{storeName}/updates")
    Object getLatestVersion(@Path("storeName") String storeName, @Query("version") String version, @Query("channel") String channel, Continuation<? super Response<VersionUpdate>> continuation);
}
