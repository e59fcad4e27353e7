package com.vallario.domain.entities.giftcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class GiftCardPayload(
    @SerializedName("giftcards")
    @Expose
    var giftCardObjectArrayList: List<GiftCardObject>? = null
)
