/*
 * Retrofit endpoints for app-level store settings: the update check for a given app version and
 * the device configuration list, both scoped by store name and channel.
 */
package com.privirio.meshcommercesdk.retrofit.service.Config;

import java.util.List;

import app.config.ConfigItem;
import app.config.VersionUpdate;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ConfigService {

    @GET("/stores/{storeName}/updates")
    Call<VersionUpdate> getLatestVersion(@Path("storeName") String storeName, @Query("version") String version, @Query("channel") String strChannel);

    @GET("/stores/{storeName}/deviceConfigurations")
    Call<List<ConfigItem>> getAppConfiguration(@Path("storeName") String storeName, @Query("channel") String strChannel);
}
