package com.vallario.domain.entities.giftcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.cart.Amount

class GiftCardsApplied(

    @SerializedName("storeID")
    @Expose
    var storeID: String? = null,

    @SerializedName("cardNumber")
    @Expose
    var cardNumber: String? = null,

    @SerializedName("amount")
    @Expose
    var amount: Amount? = null,

    @SerializedName("remainingBalance")
    @Expose
    var remainingBalance: Amount? = null
)
