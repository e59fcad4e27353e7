/*
 * Holds the app's network configuration as process-wide mutable fields in one singleton. Callers
 * read those fields directly. initNetworkConstants must run first to fill the core fields: base
 * URLs, channels, OAuth2 key and credentials, user agent, hosts and the logging flag. Three
 * feature-specific init functions each fill their own trio of campaign, key and story-id or
 * channel fields. Any field stays null until its init call runs.
 */
package com.vallario.data.common

import com.vallario.domain.entities.auth.Credentials

object NetworkRequestHelper {

    const val DEPARTMENT_PHONE: String = "phone"
    const val DEPARTMENT_TABLET: String = "tablet"
    const val MESH_API_CHANNEL_PHONE: String = "android-app-phone"
    const val MESH_API_CHANNEL_TABLET: String = "android-app-tablet"
    const val MOSAIC_API_CHANNEL_PHONE: String = "android-app-phone-mosaic"
    const val MOSAIC_API_CHANNEL_TABLET: String = "android-app-tablet-mosaic"
    /**
     * Path template with a {storeName} segment, which nothing in this object fills in.
     */
    const val oauthAPIEndpoint: String = "/oauth2/{storeName}/token"

    /**
     * Stays false until initNetworkConstants overwrites it.
     */
    var isLoggingEnabled: Boolean = false
    var oauth2Credentials: Credentials? = null
    var hosts: List<String>? = null
    var channel: String? = null
    var userAgent: String? = null
    var mosaicChannel: String? = null

    var apiKey: String? = null
    var baseUrl: String? = null
    var socialBaseUrl: String? = null
    /**
     * No init function assigns this, so it must be set directly before it is first read, or Kotlin
     * throws UninitializedPropertyAccessException.
     */
    lateinit var accessToken: String
    var myStylesApiKey: String? = null
    var myStylesCampaignName: String? = null
    var myStylesStoryId: String? = null
    var socialWallApiKey: String? = null
    var socialWallCampaignName: String? = null
    var socialWallStoryId: String? = null
    var faceJDApiChannel: String? = null
    var faceJDApiKey: String? = null
    var faceJDCampaignName: String? = null
    var locale: String? = null

    /**
     * Each argument overwrites its field, so calling this again replaces all nine values rather
     * than merging them.
     */
    fun initNetworkConstants(
        apiBase: String,
        apiChannel: String,
        mosaicApiChannel: String,
        apiOAuth2Key: String,
        authCredentials: Credentials,
        userAgentKey: String,
        hostsList: List<String>,
        isLoggingEnabled: Boolean,
        socialApiBase: String
    ) {
        this.baseUrl = apiBase
        this.channel = apiChannel
        this.apiKey = apiOAuth2Key
        this.oauth2Credentials = authCredentials
        this.userAgent = userAgentKey
        this.hosts = hostsList
        // The parameter has the same name as the property, so the this. prefix is what makes the
        // value reach the object's field.
        this.isLoggingEnabled = isLoggingEnabled
        this.socialBaseUrl = socialApiBase
        this.mosaicChannel = mosaicApiChannel
    }

    fun initMyStylesConstants(campaignName: String, apiKey: String, storyId: String) {
        this.myStylesApiKey = apiKey
        this.myStylesCampaignName = campaignName
        this.myStylesStoryId = storyId
    }

    fun initSocialWallConstants(campaignName: String, apiKey: String, storyId: String) {
        this.socialWallApiKey = apiKey
        this.socialWallCampaignName = campaignName
        this.socialWallStoryId = storyId
    }

    /**
     * Takes an API channel where the other two feature init functions take a story id.
     */
    fun initFaceJDConstants(campaignName: String, apiKey: String, apiChannel: String) {
        this.faceJDCampaignName = campaignName
        this.faceJDApiChannel = apiChannel
        this.faceJDApiKey = apiKey
    }
}
