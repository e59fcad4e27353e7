package com.vallario.domain.entities.resizeimage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResizedMainImage(

    @SerializedName("resizingService")
    @Expose
    var resizingService: ResizingService? = null,
    @SerializedName("ID")
    @Expose
    var id: String? = null,
    @SerializedName("altText")
    @Expose
    var altText: String? = null,
    @SerializedName("originalURL")
    @Expose
    var originalURL: String? = null
) : Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        val clone = super.clone() as ResizedMainImage
        if (resizingService != null) clone.resizingService = resizingService?.clone() as ResizingService
        return clone
    }
}
