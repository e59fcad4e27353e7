package instore

/**
 * In-store mode state that the analytics read: the store the shopper is in, once location is allowed.
 */
object SizeLookup {

    /** The id of the store the shopper is in; null when not in a store. */
    @JvmStatic
    var storeId: String? = null

    /** Whether the shopper let the app use their location (in-store mode). */
    @JvmStatic
    var locationEnabled: Boolean = false

    /**
     * Java callers use these functions; they read the same values as storeId and locationEnabled.
     */
    @JvmStatic
    fun isLocationEnabled(): Boolean = locationEnabled

    @JvmStatic
    fun storeLocation(): String? = storeId
}
