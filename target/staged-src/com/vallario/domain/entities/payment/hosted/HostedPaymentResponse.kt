package com.vallario.domain.entities.payment.hosted

import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.cart.Cart
import com.vallario.domain.entities.order.Order

data class HostedPaymentResponse(
    @SerializedName("amount")
    var amount: Amount? = null,

    @SerializedName("cartID")
    var cartID: String? = null,

    @SerializedName("isCaptured")
    var isIsCaptured: Boolean = false,

    @SerializedName("dateModified")
    var dateModified: String? = null,

    @SerializedName("transactions")
    var transactions: List<TransactionsItem?>? = null,

    @SerializedName("cart")
    var cart: Cart? = null,

    @SerializedName("dateAdded")
    var dateAdded: String? = null,

    @SerializedName("externalReference")
    var externalReference: Any? = null,

    @SerializedName("isPaid")
    var isIsPaid: Boolean = false,

    @SerializedName("receiptText")
    var receiptText: Any? = null,

    @SerializedName("response")
    var response: Response? = null,

    @SerializedName("receiptNo")
    var receiptNo: Any? = null,

    @SerializedName("invoiceClientID")
    var invoiceClientID: Int = 0,

    @SerializedName("invoiceID")
    var invoiceID: String? = null,

    @SerializedName("isOffline")
    var isIsOffline: Boolean = false,

    @SerializedName("ID")
    var iD: String,

    @SerializedName("href")
    var href: String? = null,

    @SerializedName("gateway")
    var gateway: String? = null,

    @SerializedName("status")
    var status: String? = null,

    @SerializedName("order")
    var order: Order? = null
)
