package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class Result(
        @SerializedName("eventGroupId")
        val eventGroupId: String? = null,
        @SerializedName("success")
        val success: Boolean? = null,
        @SerializedName("moduleRunId")
        val moduleRunId: String? = null
)
