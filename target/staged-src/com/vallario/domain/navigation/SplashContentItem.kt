package com.vallario.domain.navigation

import com.google.gson.annotations.SerializedName

data class SplashContentItem(
    val channels: List<String>,
    val content: List<Content>,
    val cropMethod: String,
    val expireAt: String,
    @SerializedName("ID")
    val iD: String,
    val isHolding: Boolean,
    val name: String,
    val startFrom: String,
    val status: String,
    val type: String
)
