package com.vallario.domain.entities.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Configuration(
    @Expose
    @SerializedName("AffiliateCode")
    val affiliateCode: String?,
    @Expose
    @SerializedName("BarcodeServiceURL")
    val barcodeServiceURL: String?,
    @Expose
    @SerializedName("BeaconDBSyncVersion")
    val beaconDBSyncVersion: String?,
    @Expose
    @SerializedName("BeaconLoggingEnabled")
    val beaconLoggingEnabled: String?,
    @Expose
    @SerializedName("BeaconNotificationTimeout")
    val beaconNotificationTimeout: String?,
    @Expose
    @SerializedName("CaldetorDatasourceId")
    val caldetorDatasourceId: String?,
    @Expose
    @SerializedName("EnsightenConfig")
    val ensightenConfig: String?,
    @Expose
    @SerializedName("FacebookApplicationId")
    val facebookApplicationId: String?,
    @Expose
    @SerializedName("GoogleAnalyticsID")
    val googleAnalyticsID: String?,
    @Expose
    @SerializedName("RendavoChannel")
    val rendavoChannel: String?,
    @Expose
    @SerializedName("RedEyeBaseURL")
    val redEyeBaseURL: String?,
    @Expose
    @SerializedName("RedEyeSite")
    val redEyeSite: String?,
    @Expose
    @SerializedName("ReturnPortalURL")
    val returnPortalURL: String?,

    @Expose
    @SerializedName("TaggStarSiteKey")
    val taggStarSiteKey: String?,
    @Expose
    @SerializedName("active")
    val active: Active?,
    @Expose
    @SerializedName("enable")
    val enable: String?,
    @Expose
    @SerializedName("enabled")
    val enabled: Boolean?,
    @Expose
    @SerializedName("inactive")
    val inactive: Inactive?,
    @Expose
    @SerializedName("loyalty2ActiveBanner")
    val loyalty2ActiveBanner: String?,
    @Expose
    @SerializedName("loyalty2Banner")
    val loyalty2Banner: String?,
    @Expose
    @SerializedName("loyalty2Popup")
    val loyalty2Popup: String?,
    @Expose
    @SerializedName("loyaltyProduct")
    val loyaltyProduct: String?,
    @Expose
    @SerializedName("loyaltyText")
    val loyaltyText: String?,
    @Expose
    @SerializedName("physicalPLU")
    val physicalPLU: String?,
    @Expose
    @SerializedName("testactive")
    val testactive: String?,
    @Expose
    @SerializedName("virtualPLU")
    val virtualPLU: String?
)
