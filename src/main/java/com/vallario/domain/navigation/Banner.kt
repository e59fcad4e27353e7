/*
 * Models a navigation banner read from JSON through Gson, with its media, target and audience
 * flags. Setting contentType copies the matching image or video address into contentURL, and the
 * companion maps raw strings to NavigationType without throwing.
 */
package com.vallario.domain.navigation

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Banner {
    @SerializedName("contentType")
    @Expose
    var contentType: String? = null
        set(contentType) {
            field = contentType
            // The content URL follows the media matching the content type
            if (contentType == "IMAGE") {
                contentURL = image
            } else if (contentType == "VIDEO") {
                contentURL = video
            }
        }

    enum class NavigationType {
        CATEGORY,
        INSPIRATION,
        INSPIRATION_COLLECTION,
        NAV,
        SEARCH,
        FRED_HOPPER,
        PRODUCT,
        PRODUCTS,
        LINK,
        IFRAME,
        CUSTOM,
        VIDEO
    }

    @SerializedName("ID")
    @Expose
    var iD: String? = null
    @SerializedName("image")
    @Expose
    var image: String? = null
    @SerializedName("video")
    @Expose
    var video: String? = null
    var contentURL: String? = null
    @SerializedName("HTMLContent")
    @Expose
    var hTMLContent: String? = null
        private set
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("subType")
    @Expose
    var subType: String? = null
    var filters: List<ProductFilter>? = null

    @SerializedName("navigationType")
    @Expose
    var navigationType: NavigationType? = null
    @SerializedName("navigationTarget")
    @Expose
    var navigationTarget: String? = null
    @SerializedName("href")
    @Expose
    var href: String? = null
    @SerializedName("options")
    @Expose
    var options: Options? = null
    @SerializedName("onlyForPremiumMembers")
    @Expose
    var isOnlyForPremiumMembers: Boolean = false
    @SerializedName("onlyForNonPremiumMembers")
    @Expose
    var isOnlyForNonPremiumMembers: Boolean = false

    /**
     * Since the property's own setter is private, callers outside the class change hTMLContent
     * through this method.
     */
    fun sethTMLContent(hTMLContent: String?) {
        this.hTMLContent = hTMLContent
    }

    companion object {

        /**
         * Returns null for null, or for any name that doesn't exactly match a constant, because
         * valueOf is case-sensitive: "SEARCH" gives SEARCH and "search" gives null.
         */
        fun getNavigationType(navigationType: String?): NavigationType? {
            if (navigationType == null) return null
            return try {
                NavigationType.valueOf(navigationType)
            } catch (e: IllegalArgumentException) {
                null
            }
        }
    }
}
