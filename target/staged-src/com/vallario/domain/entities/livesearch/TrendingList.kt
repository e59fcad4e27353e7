package com.vallario.domain.entities.livesearch

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Representation of trending list that is made with [TrendingItem] array.
 */
data class TrendingList(
        @SerializedName("phrases")
        @Expose
        val phrases: List<TrendingItem>? = null)
