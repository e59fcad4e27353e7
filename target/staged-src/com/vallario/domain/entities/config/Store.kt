package com.vallario.domain.entities.config

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Store(
    @SerializedName("OAuth2storeCredential") @Expose val oAuth2storeCredential: String,
    @SerializedName("OAuth2values") @Expose val oAuth2values: List<String>,
    @SerializedName("affiliateID") @Expose val affiliateID: String,
    @SerializedName("apiKey") @Expose val apiKey: String,
    @SerializedName("apiKeyOAuth") @Expose val apiKeyOAuth: String,
    @SerializedName("bottomNavType") @Expose val bottomNavType: String,
    @SerializedName("country") @Expose val country: String,
    @SerializedName("caldetorDataSourceID") @Expose val caldetorDataSourceID: String,
    @SerializedName("customerAccountsAvailable") @Expose val customerAccountsAvailable: Boolean,
    @SerializedName("faceOfJDAPIKey") @Expose val faceOfJDAPIKey: String,
    @SerializedName("faceOfJDCampaignName") @Expose val faceOfJDCampaignName: String,
    @SerializedName("faceOfJDChannel") @Expose val faceOfJDChannel: String,
    @SerializedName("gimbalEnabled") @Expose val gimbalEnabled: Boolean,
    @SerializedName("googlePayEnabled") @Expose val googlePayEnabled: Boolean,
    @SerializedName("idealPayEnabled") @Expose val idealPayEnabled: Boolean,
    @SerializedName("instagramURL") @Expose val instagramURL: String,
    @SerializedName("internationalDelivery") @Expose val internationalDelivery: Boolean,
    @SerializedName("messageCentreEnabled") @Expose val messageCentreEnabled: Boolean,
    @SerializedName("mobileSiteUrl") @Expose val mobileSiteUrl: String,
    @SerializedName("rendavoChannelIdLive") @Expose val rendavoChannelIdLive: String,
    @SerializedName("rendavoChannelIdUAT") @Expose val rendavoChannelIdUAT: String,
    @SerializedName("myStylesAPIKey") @Expose val myStylesAPIKey: String,
    @SerializedName("myStylesCampaignName") @Expose val myStylesCampaignName: String,
    @SerializedName("myStylesStoryId") @Expose val myStylesStoryId: String,
    @SerializedName("nikeConnectedEnabled") @Expose val nikeConnectedEnabled: Boolean,
    @SerializedName("passwordConfig") @Expose val passwordConfig: String?,
    @SerializedName("predictiveAddressAvailable") @Expose val predictiveAddressAvailable: Boolean,
    @SerializedName("restrictedCountries") @Expose val restrictedCountries: List<String>?,
    @SerializedName("socialWallAPIKey") @Expose val socialWallAPIKey: String,
    @SerializedName("socialWallCampaignName") @Expose val socialWallCampaignName: String,
    @SerializedName("socialWallStoryId") @Expose val socialWallStoryId: String,
    @SerializedName("store") @Expose val store: String,
    @SerializedName("taggstarEnabled") @Expose val taggstarEnabled: Boolean,
    @SerializedName("departmentChannel") @Expose val departmentChannel: String?,
    @SerializedName("customLoader") @Expose val customLoader: Boolean?,
    @SerializedName("micrositeDebugUrl") @Expose val micrositeDebugUrl: String?,
    @SerializedName("micrositeLiveUrl") @Expose val micrositeLiveUrl: String?
)
