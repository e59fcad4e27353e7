package com.vallario.domain.entities.config.app

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Link(
        @Expose
        @SerializedName("href")
        val href: String,
        @Expose
        @SerializedName("rel")
        val rel: String
)
