package com.vallario.domain.entities.payment.laybuy

import com.google.gson.annotations.SerializedName

data class Transaction(
    val date: String,
    @SerializedName("ID")
    val iD: String,
    val type: String
)
