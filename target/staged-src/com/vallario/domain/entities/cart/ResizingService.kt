package com.vallario.domain.entities.cart

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class ResizingService : Cloneable {
    @Expose
    @SerializedName("href")
    var href: String? = null

    @Expose
    @SerializedName("originalURL")
    var originalURL: String? = null

    @Expose
    @SerializedName("properties")
    var properties: Properties? = null

    @Expose
    @SerializedName("ratio")
    var ratio = 0f

    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        val resizingService = super.clone() as ResizingService
        if (properties != null) resizingService.properties = properties!!.clone() as Properties
        return resizingService
    }
}
