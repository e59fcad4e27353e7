package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class Visitor(
        @SerializedName("id")
        val id: String? = null,
        @SerializedName("sessionId")
        val sessionId: String? = null
)
