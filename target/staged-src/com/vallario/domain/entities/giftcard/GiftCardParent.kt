package com.vallario.domain.entities.giftcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.cart.Amount

class GiftCardParent(

    @SerializedName("giftcardsSubtotal")
    @Expose
    var giftcardsSubtotal: Amount? = null,

    @SerializedName("getBalanceToPay")
    @Expose
    var basketTotal: Amount? = null,

    @SerializedName("giftcards")
    @Expose
    var giftcards: List<GiftCards>? = null,

    @SerializedName("giftcardsApplied")
    @Expose
    var giftcardsApplied: List<GiftCardsApplied>? = null
)
