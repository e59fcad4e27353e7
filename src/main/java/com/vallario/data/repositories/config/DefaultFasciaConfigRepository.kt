/*
 * Holds the fascia configuration for the app and answers feature, URL and credential queries from
 * it. The constructor's init block loads the config from FasciaConfigDataStore, keeps its store
 * list and picks the first store whose country matches the saved store code. Most getters read
 * that selected store and fall back to null, false or a default when no store matched. URLs, hosts
 * and credentials come from NetworkConfiguration, using values taken from the store or the release
 * type. The predictive address flag and the loyalty SKU are kept in memory only.
 */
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

    /**
     * Both lateinit properties are assigned in init, so any getter called on a constructed
     * instance sees them set.
     */
    private lateinit var fasciaConfig: FasciaConfig
    private lateinit var stores: List<Store>

    /**
     * When set to true through setPredictiveAddressEnabled, this makes hasPredictiveAddress return
     * true whatever the selected store says.
     */
    private var isPredictEnabled = false
    private var loyaltySku: String? = null
    /**
     * Stays null if the saved code matches no store's country. In that case every store-based
     * getter returns its fallback.
     */
    private var store: Store? = null

    companion object {
        /**
         * Used only when the config leaves the matching product listing size null: 480 by 480 for
         * high resolution and 200 by 200 for low.
         */
        private const val DEFAULT_IMAGE_RES_THUMBNAIL_WIDTH_HIGH = 480
        private const val DEFAULT_IMAGE_RES_THUMBNAIL_HEIGHT_HIGH = 480
        private const val DEFAULT_IMAGE_RES_THUMBNAIL_WIDTH_LOW = 200
        private const val DEFAULT_IMAGE_RES_THUMBNAIL_HEIGHT_LOW = 200
    }

    override fun hasCustomLoader(): Boolean = store?.customLoader ?: false

    /**
     * A true override wins. Otherwise the store's flag decides, and the answer is false when no
     * store is selected.
     */
    override fun hasPredictiveAddress(): Boolean =
        if (isPredictEnabled) true else store?.predictiveAddressAvailable ?: false

    override fun getLoyaltyProductSku(): String? = loyaltySku

    override fun setLoyaltyProductSku(sku: String) {
        loyaltySku = sku
    }

    override fun getSelectedStore(): Store? = store

    override fun setPredictiveAddressEnabled(isPredictEnabled: Boolean) {
        this.isPredictEnabled = isPredictEnabled
    }

    override fun getFacebookAppID(): String? = fasciaConfig.facebookAppID

    override fun getApiKey(): String? = store?.apiKeyOAuth

    override fun getAmazonContentEditorBaseUrl(): String? = networkConfiguration.amazonContentEditorBaseUrl

    override fun getHomeContentEditorBaseUrl(): String? = networkConfiguration.homeContentEditorBaseUrl

    override fun getCaldetorBaseUrl(): String? = networkConfiguration.caldetorBaseUrl

    override fun getAppNameForContentEditor(): String? = fasciaConfig.appNameForContentEditor

    override fun getFaceOfJDCampaignName(): String? = store?.faceOfJDCampaignName

    override fun getFaceOfJDAPIKey(): String? = store?.faceOfJDAPIKey

    override fun getFaceOfJDChannel(): String? = store?.faceOfJDChannel

    override fun getMyStylesCampaignName(): String? = store?.myStylesCampaignName

    override fun getMyStylesAPIKey(): String? = store?.myStylesAPIKey

    override fun getMyStylesStoryId(): String? = store?.myStylesStoryId

    override fun getSocialWallAPIKey(): String? = store?.socialWallAPIKey

    override fun getSocialWallCampaignName(): String? = store?.socialWallCampaignName

    override fun getSocialWallStoryId(): String? = store?.socialWallStoryId

    override fun getSocialWallUrl(): String? = networkConfiguration.socialWallUrl

    override fun getCountryCode(): String? = store?.country

    /**
     * Neither !! can throw here: getStoreName turns a missing store into "" and getChannelName
     * always falls back to a literal.
     */
    override fun getUserAgent(): String? = networkConfiguration.getUserAgent(storeName!!, channelName!!)

    /**
     * With a departmentChannel of "dept-", a tablet gets "dept-tablet". With no store or no
     * departmentChannel, the fixed "android-app-tablet" or "android-app-phone" name is used.
     */
    override fun getChannelName(): String? = if (fasciaConfigDataStore.isTablet()) {
            departmentTablet ?: "android-app-tablet"
        } else {
            departmentPhone ?: "android-app-phone"
        }

    override fun getMosaicChannelName(): String = if (fasciaConfigDataStore.isTablet()) {
            "android-app-tablet-mosaic"
        } else {
            "android-app-phone-mosaic"
        }

    override fun getCaldetorDataSourceID(): String = store?.caldetorDataSourceID.orEmpty()

    /**
     * selectedStore reads the same field as store, so this returns "" when no store is selected.
     */
    override fun getRendavoChannelId(): String = selectedStore?.rendavoChannelIdLive ?: ""

    override fun getRestrictedCountries(): List<String>? = store?.restrictedCountries

    /**
     * Passes the config's defaultStore to the data store along with the request, the same call
     * that init uses to choose the store.
     */
    override fun getSelectedStoreCode(): String? = fasciaConfigDataStore.getSavedStoreCountryCode(defaultStore)

    override fun getHosts(): List<String>? = networkConfiguration.hosts

    /**
     * Only persists the code. The in-memory store field is not changed, so the store getters keep
     * their current answers until a new instance runs init.
     */
    override fun saveStoreSelection(storeName: String) {
        fasciaConfigDataStore.saveSelectedStoreCountryCode(storeName)
    }

    /**
     * The base URL depends on both the release type and the store name, which is "" when no store
     * is selected.
     */
    override fun getBaseUrl(): String = networkConfiguration.getBaseUrl(releaseType, storeName!!)

    override fun getSocialBaseUrl(): String = networkConfiguration.getSocialBaseUrl(releaseType)

    override fun getRendavoUrl(): String = networkConfiguration.rendavoUrl

    override fun getOauth2storeCredential(): String? = store?.oAuth2storeCredential

    override fun getOauth2values(): List<String>? = store?.oAuth2values

    /**
     * Needs a selected store with both oAuth2values and oAuth2storeCredential set. If either is
     * null, the !! throws a NullPointerException.
     */
    override fun getCredentials(): Credentials = networkConfiguration.getCredential(oauth2values!!, oauth2storeCredential!!)

    override fun getInStoreWifiSSID(): String? = fasciaConfig.instoreWifi?.ssid

    override fun getInStoreWifiPassword(): String? = fasciaConfig.instoreWifi?.password

    override fun getAffiliateID(): String? = store?.affiliateID

    override fun getDefaultStore(): String? = fasciaConfig.defaultStore

    override fun getBoldTypeFace(): String? = fasciaConfig.boldFont

    override fun getTypeFace(): String? = fasciaConfig.font

    override fun getReleaseType(): ReleaseType = fasciaConfigDataStore.getReleaseType()

    /**
     * The suffix is appended directly, so any separator has to be part of departmentChannel.
     */
    override fun getDepartmentTablet(): String? = store?.departmentChannel?.let { it + "tablet" }

    override fun getDepartmentPhone(): String? = store?.departmentChannel?.let { it + "phone" }

    override fun getMicrositeDebugUrl(): String? = store?.micrositeDebugUrl

    override fun getMicrositeLiveUrl(): String? = store?.micrositeLiveUrl

    override fun getMobileSiteUrl(): String? = store?.mobileSiteUrl

    /**
     * The return type is nullable, but the elvis operator means this always returns a non-null
     * string.
     */
    override fun getStoreName(): String? = store?.store ?: ""

    override fun getImageResThumbnailWidthHigh(): Int = fasciaConfig.productListingImageHighResWidth
            ?: DEFAULT_IMAGE_RES_THUMBNAIL_WIDTH_HIGH

    override fun getImageResThumbnailHeightHigh(): Int = fasciaConfig.productListingImageHighResHeight
            ?: DEFAULT_IMAGE_RES_THUMBNAIL_HEIGHT_HIGH

    override fun getImageResThumbnailWidthLow(): Int = fasciaConfig.productListingImageLowResWidth
            ?: DEFAULT_IMAGE_RES_THUMBNAIL_WIDTH_LOW

    override fun getImageResThumbnailHeightLow(): Int = fasciaConfig.productListingImageLowResHeight
            ?: DEFAULT_IMAGE_RES_THUMBNAIL_HEIGHT_LOW

    override fun getAllStores(): List<Store> = stores

    override fun getTaggStarUrl(): String? = networkConfiguration.taggStarUrl

    override fun getInstagramURL(): String? = store?.instagramURL

    /**
     * Logging is on for every release type except STORE.
     */
    override fun isApiLoggingEnabled(): Boolean {
        return releaseType != ReleaseType.STORE
    }

    /**
     * The store may be null here, and it is passed on to the data store as is.
     */
    override fun getPasswordConfig(): PasswordConfig? = fasciaConfigDataStore.getPasswordConfig(store)

    override fun getLiveSearchUrl(): String? = networkConfiguration.liveSearchUrl

    override fun getChromecastId(): String? = fasciaConfig.chromeCastId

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

    /**
     * Unlike the other store flags, this one keeps null when no store is selected instead of
     * turning it into false.
     */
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

    /**
     * Order matters here. getDefaultStore reads fasciaConfig, so the config must be assigned
     * before getSavedStoreCountryCode is called. The store = null initializer above runs before
     * this block, so the assignment made here is kept.
     */
    init {
        fasciaConfig = fasciaConfigDataStore.getConfigurationForFascia()
        stores = fasciaConfig.stores
        val storeCode = fasciaConfigDataStore.getSavedStoreCountryCode(defaultStore)

        // If several stores share the country code, the first in config order is chosen. If the
        // code is null or matches nothing, store keeps its null value.
        storeCode?.let { code ->
            stores.filter { it.country == code }
                .also { if (it.isNotEmpty()) store = it[0] }
        }
    }
}
