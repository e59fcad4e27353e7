package homecontent

data class AmazonHomeContent(
    var content: List<Content>?,
    var source: String
)
