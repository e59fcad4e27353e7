package com.vallario.domain.entities.config.version

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class VersionUpdate(
    @Expose @SerializedName("force")
    val force: Boolean,
    @Expose @SerializedName("url")
    val url: String,
    @Expose @SerializedName("version")
    val version: String
)
