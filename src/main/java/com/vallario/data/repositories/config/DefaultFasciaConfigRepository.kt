package com.vallario.data.repositories.config

import com.vallario.domain.entities.auth.Credentials
import com.vallario.domain.entities.config.FasciaConfig
import com.vallario.domain.entities.config.InstoreWifi
import com.vallario.domain.entities.config.ReleaseType
import com.vallario.domain.entities.config.Store
import com.vallario.domain.entities.config.password.PasswordConfig
import com.vallario.domain.repositories.FasciaConfigRepository

class DefaultFasciaConfigRepository(
    private val fasciaConfigDataStore: FasciaConfigDataStore,
    private val networkConfiguration: NetworkConfiguration
) : FasciaConfigRepository {

    private lateinit var fasciaConfig: FasciaConfig
    private lateinit var stores: List<Store>

    private var isPredictEnabled = false
    private var loyaltySku: String? = null
    private var store: Store? = null

    companion object {
        private const val DEFAULT_IMAGE_RES_THUMBNAIL_WIDTH_HIGH = 480
        private const val DEFAULT_IMAGE_RES_THUMBNAIL_HEIGHT_HIGH = 480
        private const val DEFAULT_IMAGE_RES_THUMBNAIL_WIDTH_LOW = 200
        private const val DEFAULT_IMAGE_RES_THUMBNAIL_HEIGHT_LOW = 200
    }

    override fun hasCustomLoader(): Boolean = store?.customLoader ?: false

    override fun hasPredictiveAddress(): Boolean =
        if (isPredictEnabled) true else store?.predictiveAddressAvailable ?: false

    override val loyaltyProductSku: String?
        get() = loyaltySku

    override fun setLoyaltyProductSku(sku: String) {
        loyaltySku = sku
    }

    override val selectedStore: Store?
        get() = store

    override fun setPredictiveAddressEnabled(isPredictEnabled: Boolean) {
        this.isPredictEnabled = isPredictEnabled
    }

    override val facebookAppID: String?
        get() = fasciaConfig.facebookAppID

    override val apiKey: String?
        get() = store?.apiKeyOAuth

    override val amazonContentEditorBaseUrl: String?
        get() = networkConfiguration.amazonContentEditorBaseUrl

    override val homeContentEditorBaseUrl: String?
        get() = networkConfiguration.homeContentEditorBaseUrl

    override val appNameForContentEditor: String?
        get() = fasciaConfig.appNameForContentEditor

    override val faceOfJDCampaignName: String?
        get() = store?.faceOfJDCampaignName

    override val faceOfJDAPIKey: String?
        get() = store?.faceOfJDAPIKey

    override val faceOfJDChannel: String?
        get() = store?.faceOfJDChannel

    override val myStylesCampaignName: String?
        get() = store?.myStylesCampaignName

    override val myStylesAPIKey: String?
        get() = store?.myStylesAPIKey

    override val myStylesStoryId: String?
        get() = store?.myStylesStoryId

    override val socialWallAPIKey: String?
        get() = store?.socialWallAPIKey

    override val socialWallCampaignName: String?
        get() = store?.socialWallCampaignName

    override val socialWallStoryId: String?
        get() = store?.socialWallStoryId

    override val socialWallUrl: String?
        get() = networkConfiguration.socialWallUrl

    override val countryCode: String?
        get() = store?.country

    override val userAgent: String?
        get() = networkConfiguration.getUserAgent(storeName!!, channelName!!)

    override val channelName: String?
        get() = if (fasciaConfigDataStore.isTablet()) {
            departmentTablet ?: "android-app-tablet"
        } else {
            departmentPhone ?: "android-app-phone"
        }

    override val mosaicChannelName: String
        get() = if (fasciaConfigDataStore.isTablet()) {
            "android-app-tablet-mosaic"
        } else {
            "android-app-phone-mosaic"
        }

    override val caldetorDataSourceID: String
        get() = store?.caldetorDataSourceID.orEmpty()

    override val rendavoChannelId: String
        get() = selectedStore?.rendavoChannelIdLive ?: ""

    override val restrictedCountries: List<String>?
        get() = store?.restrictedCountries

    override val selectedStoreCode: String?
        get() = fasciaConfigDataStore.getSavedStoreCountryCode(defaultStore)

    override val hosts: List<String>?
        get() = networkConfiguration.hosts

    override fun saveStoreSelection(storeName: String) {
        fasciaConfigDataStore.saveSelectedStoreCountryCode(storeName)
    }

    override val baseUrl: String
        get() = networkConfiguration.getBaseUrl(releaseType, storeName!!)

    override val socialBaseUrl: String
        get() = networkConfiguration.getSocialBaseUrl(releaseType)

    override val rendavoUrl: String
        get() = networkConfiguration.rendavoUrl

    override val oauth2storeCredential: String?
        get() = store?.oAuth2storeCredential

    override val oauth2values: List<String>?
        get() = store?.oAuth2values

    override val credentials: Credentials
        get() = networkConfiguration.getCredential(oauth2values!!, oauth2storeCredential!!)

    override val inStoreWifiSSID: String?
        get() = fasciaConfig.instoreWifi?.ssid

    override val inStoreWifiPassword: String?
        get() = fasciaConfig.instoreWifi?.password

    override val affiliateID: String?
        get() = store?.affiliateID

    override val defaultStore: String?
        get() = fasciaConfig.defaultStore

    override val boldTypeFace: String?
        get() = fasciaConfig.boldFont

    override val typeFace: String?
        get() = fasciaConfig.font

    override val releaseType: ReleaseType
        get() = fasciaConfigDataStore.getReleaseType()

    override val departmentTablet: String?
        get() = store?.departmentChannel?.let { it + "tablet" }

    override val departmentPhone: String?
        get() = store?.departmentChannel?.let { it + "phone" }

    override val micrositeDebugUrl: String?
        get() = store?.micrositeDebugUrl

    override val micrositeLiveUrl: String?
        get() = store?.micrositeLiveUrl

    override val mobileSiteUrl: String?
        get() = store?.mobileSiteUrl

    override val storeName: String?
        get() = store?.store ?: ""

    override val imageResThumbnailWidthHigh: Int
        get() = fasciaConfig.productListingImageHighResWidth
            ?: DEFAULT_IMAGE_RES_THUMBNAIL_WIDTH_HIGH

    override val imageResThumbnailHeightHigh: Int
        get() = fasciaConfig.productListingImageHighResHeight
            ?: DEFAULT_IMAGE_RES_THUMBNAIL_HEIGHT_HIGH

    override val imageResThumbnailWidthLow: Int
        get() = fasciaConfig.productListingImageLowResWidth
            ?: DEFAULT_IMAGE_RES_THUMBNAIL_WIDTH_LOW

    override val imageResThumbnailHeightLow: Int
        get() = fasciaConfig.productListingImageLowResHeight
            ?: DEFAULT_IMAGE_RES_THUMBNAIL_HEIGHT_LOW

    override val allStores: List<Store>
        get() = stores

    override val taggStarUrl: String?
        get() = networkConfiguration.taggStarUrl

    override val instagramURL: String?
        get() = store?.instagramURL

    override fun isApiLoggingEnabled(): Boolean {
        return releaseType != ReleaseType.STORE
    }

    override val passwordConfig: PasswordConfig?
        get() = fasciaConfigDataStore.getPasswordConfig(store)

    override val liveSearchUrl: String?
        get() = networkConfiguration.liveSearchUrl

    override val chromecastId: String?
        get() = fasciaConfig.chromeCastId

    override fun isTaggstarEnabled(): Boolean {
        return store?.taggstarEnabled ?: false
    }

    override fun isGimbalEnabled(): Boolean {
        return store?.gimbalEnabled ?: false
    }

    override fun isNikeConnectedEnabled(): Boolean {
        return store?.nikeConnectedEnabled ?: false
    }

    override fun isCustomerAccountsAvailable(): Boolean {
        return store?.customerAccountsAvailable ?: false
    }

    override fun hasWishlistOnAccount(): Boolean {
        return fasciaConfig.hasWishlistOnAccount
    }

    override fun supportsInternationalDelivery(): Boolean? {
        return store?.internationalDelivery
    }

    override fun isCreateAccountNeedsAddress(): Boolean {
        return fasciaConfig.createAccountNeedsAddress
    }

    override fun isIdealPayEnabled(): Boolean {
        return store?.idealPayEnabled ?: false
    }

    override fun isGooglePayEnabled(): Boolean {
        return store?.googlePayEnabled ?: false
    }

    override fun isNewHomeContentEnabled(): Boolean {
        return fasciaConfig.newHomeContentEnabled
    }

    init {
        fasciaConfig = fasciaConfigDataStore.getConfigurationForFascia()
        stores = fasciaConfig.stores
        val storeCode = fasciaConfigDataStore.getSavedStoreCountryCode(defaultStore)

        storeCode?.let { code ->
            stores.filter { it.country == code }
                .also { if (it.isNotEmpty()) store = it[0] }
        }
    }
}
