package com.vallario.domain.entities.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResizedMainImage : Cloneable {
    @Expose
    @SerializedName("altText")
    var altText: String? = null

    @Expose
    @SerializedName("ID")
    var id: String? = null

    @Expose
    @SerializedName("originalURL")
    var originalURL: String? = null

    @Expose
    @SerializedName("resizingService")
    var resizingService: ResizingService? = null

    @Throws(CloneNotSupportedException::class)
    override fun clone(): Any {
        val mainImage = super.clone() as ResizedMainImage
        if (resizingService != null) mainImage.resizingService = resizingService!!.clone() as ResizingService
        return mainImage
    }
}
