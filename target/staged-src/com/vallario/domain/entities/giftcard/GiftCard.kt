package com.vallario.domain.entities.giftcard

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.cart.Amount

class GiftCard(

    @SerializedName("cardNumber")
    @Expose
    var cardNumber: String? = null,

    @SerializedName("securityNumber")
    @Expose
    var securityNumber: String? = null,

    @SerializedName("storeID")
    @Expose
    var storeID: String? = null,

    @SerializedName("locale")
    @Expose
    var locale: String? = null,

    @SerializedName("cardStatus")
    @Expose
    var cardStatus: String? = null,

    @SerializedName("cardType")
    @Expose
    var cardType: String? = null,

    @SerializedName("expiryDate")
    @Expose
    var expiryDate: String? = null,

    @SerializedName("issueValue")
    @Expose
    var issueValue: Amount? = null,

    @SerializedName("currentBalance")
    @Expose
    var currentBalance: Amount? = null
)
