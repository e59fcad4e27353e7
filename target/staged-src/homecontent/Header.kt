package homecontent

data class Header(
    var name: String? = null
)
