/*
 * Fetches navigation content (info pages, navigation pages, the navigation tree, the page list and
 * snippets) from NavigationService and wraps each outcome in a Result. Every method runs the same
 * steps on the injected dispatcher: check connectivity, read the store and channel names from the
 * config repository, call the matching service endpoint, then map the response. A successful
 * response with a body becomes Success, a successful response without a body becomes a
 * type-specific "not found" error, and any other response becomes a type-specific "failed to
 * fetch" error. Any Exception thrown along the way becomes UnKnownException.
 */
package com.vallario.data.repositories.navigation

import com.vallario.data.api.services.NavigationService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.navigation.FailedToFetchInfoPage
import com.vallario.domain.exception.navigation.FailedToFetchNavPage
import com.vallario.domain.exception.navigation.FailedToFetchNavigation
import com.vallario.domain.exception.navigation.FailedToFetchPages
import com.vallario.domain.exception.navigation.FailedToFetchSnippets
import com.vallario.domain.exception.navigation.InfoPageNotFound
import com.vallario.domain.exception.navigation.NavPageNotFound
import com.vallario.domain.exception.navigation.NoNavigationFound
import com.vallario.domain.exception.navigation.NoPagesFound
import com.vallario.domain.exception.navigation.NoSnippetsFound
import com.vallario.domain.navigation.InfoPage
import com.vallario.domain.navigation.Navigation
import com.vallario.domain.navigation.NavigationPage
import com.vallario.domain.navigation.Pages
import com.vallario.domain.navigation.Snippets
import com.vallario.domain.repositories.FasciaConfigRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The dispatcher defaults to Dispatchers.IO, so callers may invoke these suspend functions from
 * the main thread; tests can pass a different dispatcher.
 */
class NavigationDataSourceDefault(
    val networkStatus: NetworkStatus,
    val fasciaConfigRepository: FasciaConfigRepository,
    private val navigationService: NavigationService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO,
) : NavigationDataSource {

    override suspend fun getInfoPage(
        target: String,
    ): Result<InfoPage> {
        // Each return@withContext ends the block early, and its value becomes the method's return
        // value.
        return withContext(dispatcher) {
            try {
                // Connectivity is checked before the config reads or the service call, so an
                // offline device gets NoNetworkException without any request being made. The check
                // sits inside the try, so an exception from isOnline() is reported as
                // UnKnownException.
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }
                // Store and channel are read on every call rather than cached, so a change in the
                // config repository applies to the next request.
                val store = fasciaConfigRepository.getStoreName()
                val channel = fasciaConfigRepository.getChannelName()
                val result = navigationService.getInfoPage(
                    store,
                    target,
                    channel,
                )
                // Two error outcomes are kept apart here: a non-successful response maps to
                // FailedToFetchInfoPage, while a successful response with a null body maps to
                // InfoPageNotFound.
                if (result.isSuccessful) {
                    val infoPage = result.body()
                    if (infoPage != null) {
                        return@withContext Result.Success(infoPage)
                    }
                    return@withContext Result.Error(InfoPageNotFound())
                }
                return@withContext Result.Error(FailedToFetchInfoPage())
            } catch (exception: Exception) {
                // The stack trace is only printed. The caller receives UnKnownException with no
                // link to the original cause, so the real error type is lost past this point.
                exception.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Works like getInfoPage but looks the page up by slug through getInfoPageBySlug. It returns
     * the same error types, so a caller cannot tell from the error which lookup was used.
     */
    override suspend fun getInfoPageForSlug(
        slugId: String,
    ): Result<InfoPage> {
        return withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }
                val store = fasciaConfigRepository.getStoreName()
                val channel = fasciaConfigRepository.getChannelName()
                val result = navigationService.getInfoPageBySlug(
                    store,
                    slugId,
                    channel,
                )
                if (result.isSuccessful) {
                    val infoPage = result.body()
                    if (infoPage != null) {
                        return@withContext Result.Success(infoPage)
                    }
                    return@withContext Result.Error(InfoPageNotFound())
                }
                return@withContext Result.Error(FailedToFetchInfoPage())
            } catch (exception: Exception) {
                exception.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Takes no target; the navigation is chosen only by store and channel, which are passed to the
     * service in that order.
     */
    override suspend fun getNav(): Result<Navigation> {
        return withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }
                val store = fasciaConfigRepository.getStoreName()
                val channel = fasciaConfigRepository.getChannelName()
                val result = navigationService.getNav(store, channel)
                if (result.isSuccessful) {
                    val nav = result.body()
                    if (nav != null) {
                        return@withContext Result.Success(nav)
                    }
                    // A successful response without a body is reported as NoNavigationFound rather
                    // than as a fetch failure.
                    return@withContext Result.Error(NoNavigationFound())
                }
                return@withContext Result.Error(FailedToFetchNavigation())
            } catch (exception: Exception) {
                exception.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Same steps as getInfoPage. Here the target is passed between store and channel, and errors
     * map to NavPageNotFound or FailedToFetchNavPage.
     */
    override suspend fun getNavPage(
        target: String,
    ): Result<NavigationPage> {
        return withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }
                val store = fasciaConfigRepository.getStoreName()
                val channel = fasciaConfigRepository.getChannelName()
                val result = navigationService.getNavPage(
                    store,
                    target,
                    channel,
                )
                if (result.isSuccessful) {
                    val navPage = result.body()
                    if (navPage != null) {
                        return@withContext Result.Success(navPage)
                    }
                    return@withContext Result.Error(NavPageNotFound())
                }
                return@withContext Result.Error(FailedToFetchNavPage())
            } catch (exception: Exception) {
                exception.printStackTrace()
                // As in the other methods, any failure inside the try, including a failure in the
                // config repository reads, ends up as UnKnownException.
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Slug-based counterpart of getNavPage, calling getPageForNavSlug. It shares NavPageNotFound
     * and FailedToFetchNavPage with getNavPage, so both lookups fail in the same way.
     */
    override suspend fun getNavPageForSlug(
        slugId: String,
    ): Result<NavigationPage> {
        return withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }
                val store = fasciaConfigRepository.getStoreName()
                val channel = fasciaConfigRepository.getChannelName()
                val result = navigationService.getPageForNavSlug(
                    store,
                    slugId,
                    channel,
                )
                if (result.isSuccessful) {
                    val navPage = result.body()
                    if (navPage != null) {
                        return@withContext Result.Success(navPage)
                    }
                    return@withContext Result.Error(NavPageNotFound())
                }
                return@withContext Result.Error(FailedToFetchNavPage())
            } catch (exception: Exception) {
                exception.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Fetches the page list for the current store and channel. An empty body maps to NoPagesFound
     * and a non-successful response maps to FailedToFetchPages.
     */
    override suspend fun getPages(): Result<Pages> {
        return withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }
                val store = fasciaConfigRepository.getStoreName()
                val channel = fasciaConfigRepository.getChannelName()
                val result = navigationService.getPages(store, channel)
                if (result.isSuccessful) {
                    val pages = result.body()
                    if (pages != null) {
                        return@withContext Result.Success(pages)
                    }
                    return@withContext Result.Error(NoPagesFound())
                }
                return@withContext Result.Error(FailedToFetchPages())
            } catch (exception: Exception) {
                exception.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }

    /**
     * Fetches snippets for the current store and channel. It follows the same mapping: Success
     * when a body is present, NoSnippetsFound when the body is null, and FailedToFetchSnippets
     * when the response is not successful.
     */
    override suspend fun getSnippets(): Result<Snippets> {
        return withContext(dispatcher) {
            try {
                if (!networkStatus.isOnline()) {
                    return@withContext Result.Error(NoNetworkException())
                }
                val store = fasciaConfigRepository.getStoreName()
                val channel = fasciaConfigRepository.getChannelName()
                val result = navigationService.getSnippets(store, channel)
                if (result.isSuccessful) {
                    val snippets = result.body()
                    if (snippets != null) {
                        return@withContext Result.Success(snippets)
                    }
                    // A null body on a successful response lands here. An empty but present
                    // Snippets object still returns Success, so callers must check it for content
                    // themselves.
                    return@withContext Result.Error(NoSnippetsFound())
                }
                return@withContext Result.Error(FailedToFetchSnippets())
            } catch (exception: Exception) {
                exception.printStackTrace()
                return@withContext Result.Error(UnKnownException())
            }
        }
    }
}
