/*
 * Holds navigation data in memory so it can be reused without fetching again. Snippets, pages and
 * the home navigation each sit in a single nullable slot, and info pages and navigation pages sit
 * in maps keyed by a string. A null from any getter means nothing is cached for it yet, and reset
 * empties every slot and map.
 */
package com.vallario.data.repositories.navigation

import com.vallario.domain.navigation.BannerSet
import com.vallario.domain.navigation.InfoPage
import com.vallario.domain.navigation.Navigation
import com.vallario.domain.navigation.NavigationPage
import com.vallario.domain.navigation.Pages
import com.vallario.domain.navigation.Snippets

class NavigationDataStoreDefault : NavigationDataStore {
    // region navigation
    private var snippets: Snippets? = null
    private var pages: Pages? = null

    private var homeNavigation: Navigation? = null

    /**
     * Keyed by whatever string the caller passes, so entries stored by target and by slug share
     * one map, and caching under an existing key replaces the earlier page.
     */
    private val infoPagesMap = HashMap<String, InfoPage>()
    private val navPagesMap = HashMap<String, NavigationPage>()

    override fun cacheSnippets(snippets: Snippets) {
        this.snippets = snippets
    }

    override fun cachePages(pages: Pages) {
        this.pages = pages
    }

    override fun cacheNavigation(navigation: Navigation) {
        this.homeNavigation = navigation
    }

    override fun cacheInfoPage(
        target: String,
        infoPage: InfoPage,
    ) {
        infoPagesMap[target] = infoPage
    }

    override fun cacheNavPage(
        target: String,
        navPage: NavigationPage,
    ) {
        navPagesMap[target] = navPage
    }

    override fun getInfoPage(target: String): InfoPage? = infoPagesMap[target]

    override fun getNavPage(target: String): NavigationPage? = navPagesMap[target]

    override fun getSnippets(): Snippets? = snippets

    override fun getPages(): Pages? = pages

    override fun getNavigation(): Navigation? = homeNavigation

    /**
     * Derived from the cached navigation rather than stored on its own, so it stays null until
     * cacheNavigation has run.
     */
    override fun getHomeBanners(): List<BannerSet>? = homeNavigation?.bannerSets

    override fun reset() {
        snippets = null
        pages = null
        homeNavigation = null
        infoPagesMap.clear()
        navPagesMap.clear()
    }
    // endregion
}
