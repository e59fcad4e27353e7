/*
 * Fetches a home page's content, either from the content editor service or as a JSON file from the
 * fallback service, each on the injected dispatcher. Both calls build the same path from the
 * content-editor app name, the page (default home), the country code and an environment chosen
 * from the release type. Both also map the reply the same way: offline gives NoNetworkException,
 * and a non-success status, a null body or a thrown exception each give UnKnownException.
 */
package com.vallario.data.repositories.home

import com.vallario.data.api.services.AmazonHomeContentService
import com.vallario.data.api.services.HomeContentService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.config.ReleaseType
import com.vallario.domain.entities.home.AmazonHomeContent
import com.vallario.domain.entities.home.HomeContent
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * Reads a home page from the content editor, or its static copy (the fallback host) by file name.
 * Paths: fascia = the app's content editor name, target = the page, country, environment from the release type.
 */
class HomeDataSourceDefault(
    private val homeContentService: HomeContentService,
    private val amazonHomeContentService: AmazonHomeContentService,
    private val dispatcher: CoroutineDispatcher,
    private val networkStatus: NetworkStatus,
    private val fasciaConfigRepository: FasciaConfigRepository,
) : HomeDataSource {

    override suspend fun getHomeContent(target: String?, countryCode: String?): Result<HomeContent> =
        withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

                val response = homeContentService.getHomeContent(
                    fasciaConfigRepository.getAppNameForContentEditor(),
                    target ?: DEFAULT_TARGET,
                    countryCode ?: fasciaConfigRepository.getCountryCode().lowercase(),
                    environment()
                )
                if (response.isSuccessful) {
                    return@withContext response.body()?.let { Result.Success(it) }
                        ?: Result.Error(UnKnownException())
                }
                return@withContext Result.Error(UnKnownException())
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
            // Reached only when the try threw, as every path inside it returns.
            return@withContext Result.Error(UnKnownException())
        }

    override suspend fun getAmazonFallBackContent(
        target: String?,
        countryCode: String?,
        targetJson: String?
    ): Result<AmazonHomeContent> = withContext(dispatcher) {
        try {
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())

            // The page is kept in a local so the default file name below matches the page actually
            // requested.
            val page = target ?: DEFAULT_TARGET
            val response = amazonHomeContentService.getFallBackHomeContent(
                fasciaConfigRepository.getAppNameForContentEditor(),
                page,
                countryCode ?: fasciaConfigRepository.getCountryCode().lowercase(),
                environment(),
                targetJson ?: "$page.json"
            )
            if (response.isSuccessful) {
                return@withContext response.body()?.let { Result.Success(it) }
                    ?: Result.Error(UnKnownException())
            }
            return@withContext Result.Error(UnKnownException())
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
        return@withContext Result.Error(UnKnownException())
    }

    // as HomeFragmentV2 names the content editor environments
    private fun environment(): String = when (fasciaConfigRepository.getReleaseType()) {
        // DEV and UAT map to their own environments; every other release type reads the live
        // content.
        ReleaseType.DEV -> "dev"
        ReleaseType.UAT -> "uat"
        else -> "live"
    }

    companion object {
        /**
         * Used both as the path's page and, through it, as the fallback file's base name.
         */
        private const val DEFAULT_TARGET = "home"
    }
}
