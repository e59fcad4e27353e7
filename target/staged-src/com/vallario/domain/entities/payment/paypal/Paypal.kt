package com.vallario.domain.entities.payment.paypal

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Paypal(

    @SerializedName("PayPalCheckoutRedirectURL")
    @Expose
    var payPalCheckoutRedirectURL: String? = null,

    @SerializedName("ID")
    @Expose
    val iD: String,

    @SerializedName("cartID")
    @Expose
    val cartID: String
)
