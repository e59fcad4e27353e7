package com.vallario.domain.entities.giftcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GiftCardObject(
        @SerializedName ("cardNumber")
        @Expose
        var giftCardId: String? = null,

        @SerializedName ("pin")
        @Expose
        var pin: String? = null
)
