package com.vallario.domain.entities.wishlist

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class CreateWishListPayload(

    @SerializedName("label")
    @Expose
    var label: String,

    @SerializedName("public")
    @Expose
    var `public`: Boolean
)
