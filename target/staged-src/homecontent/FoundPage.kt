package homecontent

data class FoundPage(
    var content: List<Content>? = null
)
