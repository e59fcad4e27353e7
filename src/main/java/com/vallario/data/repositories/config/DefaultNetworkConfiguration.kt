package com.vallario.data.repositories.config

import app.mesh.CredentialsProvider
import app.mesh.UserAgent
import com.vallario.domain.entities.auth.Credentials
import com.vallario.domain.entities.config.ReleaseType
import java.net.URI

/**
 * The hosts the app talks to. Every base URL is a setting, read from the named system property
 * (a run or a test points them at its server, e.g. `-Dvallario.baseUrl=http://127.0.0.1:8080/`);
 * the Mesh root may be given per release type (`vallario.baseUrl.UAT`, …), falling back to `vallario.baseUrl`;
 * each store's API lies under it at `stores/<storeName>/`. The other hosts fall back to `vallario.baseUrl` too.
 * The API key pair comes from the [credentialsProvider].
 */
class DefaultNetworkConfiguration(
    private val credentialsProvider: CredentialsProvider,
    private val settings: (String) -> String? = { System.getProperty(it) }
) : NetworkConfiguration {

    // These keys are system property names. Appending ".<ReleaseType name>" gives the per-release
    // variant of a key.
    companion object {
        const val BASE_URL = "vallario.baseUrl"
        const val SOCIAL_BASE_URL = "vallario.socialBaseUrl"
        const val RENDAVO_URL = "vallario.rendavoUrl"
        const val TAGGSTAR_URL = "vallario.taggStarUrl"
        const val SOCIAL_WALL_URL = "vallario.socialWallUrl"
        const val AMAZON_CONTENT_EDITOR_URL = "vallario.amazonContentEditorBaseUrl"
        const val LIVE_SEARCH_URL = "vallario.liveSearchUrl"
        const val HOME_CONTENT_EDITOR_URL = "vallario.homeContentEditorBaseUrl"
        const val CALDETOR_URL = "vallario.caldetorBaseUrl"
    }

    // Values set at runtime win over the settings. getHosts reads through the getters, so these
    // overrides are included there.
    private var taggStarUrlOverride: String? = null
    private var liveSearchUrlOverride: String? = null

    // A blank value counts as unset, so an empty property falls through to its fallback.
    private fun setting(key: String): String? = settings(key)?.takeIf { it.isNotBlank() }

    // Falls back to vallario.baseUrl, and to nothing when that is unset too.
    private fun baseOr(key: String): String = setting(key) ?: setting(BASE_URL).orEmpty()

    // Values with no parseable host, such as relative or unset ones, add nothing. A shared host is
    // listed once. Only the plain base key is read here, not the per-release one.
    override fun getHosts(): List<String> =
        listOf(
            setting(BASE_URL), setting(SOCIAL_BASE_URL), rendavoUrl, taggStarUrl, socialWallUrl,
            amazonContentEditorBaseUrl, liveSearchUrl, homeContentEditorBaseUrl, caldetorBaseUrl
        ).mapNotNull { url -> url?.let { runCatching { URI(it).host }.getOrNull() } }
            .distinct()

    /** The Mesh Commerce API of one store: `<mesh root>/stores/<storeName>/`. */
    override fun getBaseUrl(releaseType: ReleaseType, storeName: String): String =
        (setting("$BASE_URL.${releaseType.name}") ?: setting(BASE_URL).orEmpty()).trimEnd('/') + "/stores/$storeName/"

    override fun getSocialBaseUrl(releaseType: ReleaseType): String =
        setting("$SOCIAL_BASE_URL.${releaseType.name}") ?: baseOr(SOCIAL_BASE_URL)

    override fun getUserAgent(appVersion: String, platform: String): String =
        UserAgent.userAgent(appVersion, platform)

    override fun getCredential(hosts: List<String>, baseUrl: String): Credentials =
        credentialsProvider.getCredential(hosts, baseUrl)

    override fun getRendavoUrl(): String = baseOr(RENDAVO_URL)

    override fun getTaggStarUrl(): String = taggStarUrlOverride ?: baseOr(TAGGSTAR_URL)

    override fun setTaggStarUrl(taggStarUrl: String) {
        taggStarUrlOverride = taggStarUrl
    }

    override fun getSocialWallUrl(): String = baseOr(SOCIAL_WALL_URL)

    override fun getAmazonContentEditorBaseUrl(): String = baseOr(AMAZON_CONTENT_EDITOR_URL)

    override fun getLiveSearchUrl(): String = liveSearchUrlOverride ?: baseOr(LIVE_SEARCH_URL)

    override fun setLiveSearchUrl(liveSearchUrl: String) {
        liveSearchUrlOverride = liveSearchUrl
    }

    override fun getHomeContentEditorBaseUrl(): String = baseOr(HOME_CONTENT_EDITOR_URL)

    override fun getCaldetorBaseUrl(): String = baseOr(CALDETOR_URL)
}
