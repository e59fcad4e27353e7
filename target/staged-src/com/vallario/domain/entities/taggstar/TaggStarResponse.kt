package com.vallario.domain.entities.taggstar

import com.google.gson.annotations.SerializedName

data class TaggStarResponse(
        @SerializedName("result")
        val result: Result? = null,
        @SerializedName("socialProof")
        val socialProof: List<SocialProofItem>? = null
)
