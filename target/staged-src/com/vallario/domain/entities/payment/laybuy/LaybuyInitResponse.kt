package com.vallario.domain.entities.payment.laybuy

import com.google.gson.annotations.SerializedName

data class LaybuyInitResponse(
    val amount: Amount,
    val cartID: String,
    val dateAdded: String,
    val dateModified: String,
    val gateway: String,
    val href: String,
    @SerializedName("ID")
    val iD: String,
    val invoiceID: String,
    val isOffline: String,
    val isPaid: String,
    val order: String,
    val token: String,
    val checkoutRedirectURL: String,
    val receiptNo: String,
    val receiptText: String,
    val response: Response,
    val status: String,
    val tokenExpiry: String,
    val transactions: List<Transaction>
)
