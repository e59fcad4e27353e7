package com.vallario.domain.entities.livesearch

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Representation of each trending item separately.
 */
data class TrendingItem(
        @SerializedName("phrase")
        @Expose
        var keyWord: String? = null)
