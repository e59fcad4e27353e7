package com.selviren.mobile.sdk.core.io.osm.configuration

import com.google.gson.annotations.SerializedName

/**
 * The Data class for placement configuration error
 */
data class PlacementConfigError(@SerializedName("error_code") val errorCode: String?, @SerializedName("error_message") val errorMessage: String?)
