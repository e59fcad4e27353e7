package com.vallario.domain.entities.resizeimage

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Properties(

    @SerializedName("width")
    @Expose
    var width: String? = null,
    @SerializedName("height")
    @Expose
    var height: String? = null
) : Cloneable {
    @Throws(CloneNotSupportedException::class)
    public override fun clone(): Any {
        return super.clone()
    }
}
