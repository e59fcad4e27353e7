package com.vallario.domain.entities.socialwall

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Image(
    @SerializedName("ID")
    @Expose
    var iD: String? = null,
    @SerializedName("imageURL")
    @Expose
    var imageURL: String? = null,
    @SerializedName("resizedImageURL")
    @Expose
    var resizedImageURL: String? = null,
    @SerializedName("URL")
    @Expose
    var uRL: String? = null
)
