package app.config

import com.google.gson.annotations.SerializedName

data class Content(
    private val channels: List<String>,
    private val duration: Int,
    val height: Int,
    val orientation: String,
    private val thumbnail: String?,
    @SerializedName("URI")
    val uRI: String,
    val width: Int
)
