package homecontent

data class HomeContent(
    val foundPage: FoundPage,
    var source: String
)
