package com.vallario.domain.entities.payment.hoolah

import com.google.gson.annotations.SerializedName

data class HoolahInitResponse(
    val amount: Amount,
    val cart: Cart,
    val cartID: String,
    val dateAdded: String,
    val dateModified: String,
    val externalReference: Any,
    val gateway: String,
    val gatewayReference: String,
    val href: String,
    @SerializedName("ID")
    val iD: String,
    val invoiceClientID: Int,
    val invoiceID: String,
    val isCaptured: Boolean,
    val isOffline: Boolean,
    val isPaid: Boolean,
    val order: Any,
    val receiptNo: Any,
    val receiptText: Any,
    val response: Response,
    val status: String,
    val transactions: List<Transaction>
)
