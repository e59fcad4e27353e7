package app.config

import com.google.gson.annotations.SerializedName

data class SplashContentItem(
    private val channels: List<String>,
    val content: List<Content>,
    private val cropMethod: String,
    val expireAt: String,
    @SerializedName("ID")
    val iD: String,
    private val isHolding: Boolean,
    private val name: String,
    val startFrom: String,
    val status: String,
    val type: String
)
