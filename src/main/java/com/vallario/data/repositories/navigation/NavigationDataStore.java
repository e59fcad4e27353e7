/*
 * Declares a synchronous store for navigation content. Its getters pair with cache* writers, and
 * page lookups use the same string key that was passed to cacheNavPage or cacheInfoPage.
 */
package com.vallario.data.repositories.navigation;

import com.vallario.domain.navigation.BannerSet;
import com.vallario.domain.navigation.InfoPage;
import com.vallario.domain.navigation.Navigation;
import com.vallario.domain.navigation.NavigationPage;
import com.vallario.domain.navigation.Pages;
import com.vallario.domain.navigation.Snippets;

import java.util.List;

public interface NavigationDataStore {
    /**
     * Unlike the other getters, this one has no cache* counterpart in this interface.
     */
    List<BannerSet> getHomeBanners();

    InfoPage getInfoPage(String str);

    NavigationPage getNavPage(String str);

    Navigation getNavigation();

    Pages getPages();

    Snippets getSnippets();

    void reset();

    void cacheNavPage(String str, NavigationPage navigationPage);

    void cachePages(Pages pages);

    void cacheSnippets(Snippets snippets);

    void cacheNavigation(Navigation navigation);

    void cacheInfoPage(String str, InfoPage infoPage);
}
