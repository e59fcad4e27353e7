package com.vallario.domain.entities.payment.ideal

import com.google.gson.annotations.SerializedName
import com.vallario.domain.entities.cart.Cart
import com.vallario.domain.entities.order.Order
import com.vallario.domain.entities.payment.hosted.Amount
import com.vallario.domain.entities.payment.hosted.Response
import com.vallario.domain.entities.payment.hosted.TransactionsItem

data class IdealInitPaymentResponse(

    @field:SerializedName("amount")
    var amount: Amount? = null,
    @field:SerializedName("cartID")
    var cartID: String? = null,
    @field:SerializedName("isCaptured")
    var isIsCaptured: Boolean = false,
    @field:SerializedName("dateModified")
    var dateModified: String? = null,
    @field:SerializedName("transactions")
    var transactions: List<TransactionsItem>? = null,
    @field:SerializedName("cart")
    var cart: Cart? = null,
    @field:SerializedName("dateAdded")
    var dateAdded: String? = null,
    @field:SerializedName("externalReference")
    var externalReference: Any? = null,
    @field:SerializedName("isPaid")
    var isIsPaid: Boolean = false,
    @field:SerializedName("receiptText")
    var receiptText: Any? = null,
    @field:SerializedName("response")
    var response: Response? = null,
    @field:SerializedName("receiptNo")
    var receiptNo: Any? = null,
    @field:SerializedName("invoiceClientID")
    var invoiceClientID: Int = 0,
    @field:SerializedName("invoiceID")
    var invoiceID: String? = null,
    @field:SerializedName("isOffline")
    var isIsOffline: Boolean = false,
    @field:SerializedName("ID")
    var iD: String,
    @field:SerializedName("href")
    var href: String? = null,
    @field:SerializedName("gateway")
    var gateway: String? = null,
    @field:SerializedName("status")
    var status: String? = null,
    @field:SerializedName("order")
    var order: Order? = null
)
