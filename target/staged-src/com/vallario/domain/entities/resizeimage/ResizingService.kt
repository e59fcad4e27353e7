package com.vallario.domain.entities.resizeimage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class ResizingService(

    @SerializedName("href")
    @Expose
    var href: String? = null,
    @SerializedName("originalURL")
    @Expose
    var originalURL: String? = null,
    @SerializedName("properties")
    @Expose
    var properties: Properties? = null,
    @SerializedName("ratio")
    @Expose
    var ratio: Float = 0.0f
) : Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        val clone = super.clone() as ResizingService
        if (properties != null) clone.properties = properties?.clone() as Properties
        return clone
    }
}
