package com.vallario.domain.entities.giftcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.cart.Amount

class GiftCards(

    @SerializedName("cardNumber")
    @Expose
    var cardNumber: String? = null,

    @SerializedName("securityNumber")
    @Expose
    var securityNumber: String? = null,

    @SerializedName("currentBalance")
    @Expose
    var currentBalance: Amount? = null
)
