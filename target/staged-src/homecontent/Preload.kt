package homecontent

data class Preload(
    var desktop: String? = null,
    var mobile: String? = null
)
