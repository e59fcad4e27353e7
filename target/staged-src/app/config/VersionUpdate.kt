package app.config

data class VersionUpdate(
    val force: Boolean,
    private val url: String,
    private val version: String
)
