package homecontent

import com.google.gson.annotations.SerializedName

data class Content(
    @SerializedName("_component")
    var component: String?,
    @SerializedName("content")
    var content: ContentDetails?,
    var preload: Preload?
)
