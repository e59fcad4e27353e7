/*
 * Serves navigation content cache-first: each suspend getter asks the data store first and wraps a
 * cached value in Result.Success, calling the data source only on a miss. A successful fetch is
 * written to the store before that same Result is returned. Error and Loading results are passed
 * back untouched and never cached, so the next call asks the data source again. reset drops the
 * whole cache, so every later call fetches afresh.
 */
package com.vallario.data.repositories.navigation

import com.vallario.domain.common.Result
import com.vallario.domain.navigation.BannerSet
import com.vallario.domain.navigation.InfoPage
import com.vallario.domain.navigation.Navigation
import com.vallario.domain.navigation.NavigationPage
import com.vallario.domain.navigation.Pages
import com.vallario.domain.navigation.Snippets
import com.vallario.domain.repositories.NavigationRepository

class NavigationRepositoryDefault(val navigationDataSource: NavigationDataSource, val navigationDataStore: NavigationDataStore) : NavigationRepository {
    override suspend fun getInfoPage(target: String): Result<InfoPage> {
        val cachedInfoPage = navigationDataStore.getInfoPage(target)
        if (cachedInfoPage != null) {
            return Result.Success(cachedInfoPage)
        }

        val result = navigationDataSource.getInfoPage(target)
        // Only Success is cached; Error and Loading land in the empty branch and are returned
        // without touching the store.
        when (result) {
            is Result.Error, is Result.Loading -> {
            }

            is Result.Success -> navigationDataStore.cacheInfoPage(target, result.data)
        }
        return result
    }

    override suspend fun getInfoPageForSlug(slug: String): Result<InfoPage> {
        // Looks the slug up in the same info page cache that getInfoPage fills by target, so a
        // slug equal to an already cached target string returns that page without a fetch.
        val cachedInfoPage = navigationDataStore.getInfoPage(slug)
        if (cachedInfoPage != null) {
            return Result.Success(cachedInfoPage)
        }

        val result = navigationDataSource.getInfoPageForSlug(slug)
        when (result) {
            is Result.Error, is Result.Loading -> {
            }

            is Result.Success -> navigationDataStore.cacheInfoPage(slug, result.data)
        }
        return result
    }

    override suspend fun getNav(): Result<Navigation> {
        val cachedNavigation = navigationDataStore.getNavigation()

        // A cached navigation skips the fetch: after one successful getNav, a second call returns
        // Success from memory and the data source is not called.
        if (cachedNavigation != null) {
            return Result.Success(cachedNavigation)
        }

        val result = navigationDataSource.getNav()

        when (result) {
            is Result.Error, is Result.Loading -> {
            }

            is Result.Success -> navigationDataStore.cacheNavigation(result.data)
        }

        return result
    }

    /**
     * Not suspend and never fetches; it only reads the store, so it returns null until getNav has
     * succeeded and again after reset.
     */
    override fun getHomeBanners(): List<BannerSet>? = navigationDataStore.getHomeBanners()

    override suspend fun getNavPage(target: String): Result<NavigationPage> {
        val cachedNav = navigationDataStore.getNavPage(target)
        if (cachedNav != null) {
            return Result.Success(cachedNav)
        }

        val result = navigationDataSource.getNavPage(target)
        when (result) {
            is Result.Error, is Result.Loading -> {
            }

            is Result.Success -> navigationDataStore.cacheNavPage(target, result.data)
        }
        return result
    }

    override suspend fun getNavPageForSlug(slug: String): Result<NavigationPage> {
        // Shares the navigation page cache with getNavPage, using the slug as the key for both the
        // lookup and the store below.
        val cachedNav = navigationDataStore.getNavPage(slug)
        if (cachedNav != null) {
            return Result.Success(cachedNav)
        }

        val result = navigationDataSource.getNavPageForSlug(slug)
        when (result) {
            is Result.Error, is Result.Loading -> {
            }

            is Result.Success -> navigationDataStore.cacheNavPage(slug, result.data)
        }
        return result
    }

    override suspend fun getSnippets(): Result<Snippets> {
        val cachedSnippets = navigationDataStore.getSnippets()

        if (cachedSnippets != null) {
            return Result.Success(cachedSnippets)
        }

        val result = navigationDataSource.getSnippets()

        when (result) {
            is Result.Error, is Result.Loading -> {
            }

            is Result.Success -> navigationDataStore.cacheSnippets(result.data)
        }

        return result
    }

    override suspend fun getPages(): Result<Pages> {
        val cachedPages = navigationDataStore.getPages()

        if (cachedPages != null) {
            return Result.Success(cachedPages)
        }

        val result = navigationDataSource.getPages()
        when (result) {
            is Result.Error, is Result.Loading -> {
            }

            is Result.Success -> navigationDataStore.cachePages(result.data)
        }

        return result
    }

    override fun reset() {
        navigationDataStore.reset()
    }
}
