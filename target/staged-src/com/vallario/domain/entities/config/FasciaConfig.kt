package com.vallario.domain.entities.config

/*
This is a fascia specific config.
*/
data class FasciaConfig(val androidPayStoreName: String,
                        val boldFont: String?,
                        val chromeCastId: String,
                        val createAccountNeedsAddress: Boolean,
                        val defaultStore: String?,
                        val facebookAppID: String,
                        val fascia: String,
                        val font: String?,
                        val forceLocaleToStore: List<ForceLocaleToStore>,
                        val instoreWifi: InstoreWifi?,
                        val newHomeContentEnabled: Boolean,
                        val productListingImageHighResHeight: Int?,
                        val productListingImageHighResWidth: Int?,
                        val productListingImageLowResHeight: Int?,
                        val productListingImageLowResWidth: Int?,
                        val hasWishlistOnAccount: Boolean,
                        val stores: List<Store>,
                        val appNameForContentEditor: String?)
