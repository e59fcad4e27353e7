package com.vallario.domain.entities.livesearch

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.resizeimage.ResizingService

data class ProductSearch(
    @Expose
    @SerializedName("id")
    val id: String? = null,

    @Expose
    @SerializedName("SKU")
    val sKU: String? = null,

    @Expose
    @SerializedName("name")
    val name: String? = null,

    @Expose
    @SerializedName("thumbnail")
    val thumbnail: Thumbnail? = null,

    @Expose
    @SerializedName("localisedPrice")
    val localisedPrice: LocalisedPrice? = null
) {

    inner class Thumbnail {
        @Expose
        @SerializedName("resizingService")
        var resizingService: ResizingService? = null
    }
}
