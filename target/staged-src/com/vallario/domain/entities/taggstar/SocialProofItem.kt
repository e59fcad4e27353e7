package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class SocialProofItem(
        @SerializedName("product")
        val product: Product? = null,
        @SerializedName("messages")
        val messages: List<MessagesItem>? = null
)
