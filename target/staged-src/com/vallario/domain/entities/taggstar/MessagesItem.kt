package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class MessagesItem(
        @SerializedName("code")
        val code: String? = null,
        @SerializedName("data")
        val data: String? = null,
        @SerializedName("category")
        val category: String? = null,
        @SerializedName("message")
        val message: String? = null
)
