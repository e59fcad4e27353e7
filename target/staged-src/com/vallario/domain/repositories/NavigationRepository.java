package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.navigation.BannerSet;
import com.vallario.domain.navigation.InfoPage;
import com.vallario.domain.navigation.Navigation;
import com.vallario.domain.navigation.NavigationPage;
import com.vallario.domain.navigation.Pages;
import com.vallario.domain.navigation.Snippets;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface NavigationRepository {
	List<BannerSet> getHomeBanners();
	Object getNavPageForSlug(String slug, Continuation<? super Result<NavigationPage>> c);
	Object getNavPage(String pageId, Continuation<? super Result<NavigationPage>> c);
	Object getInfoPageForSlug(String slug, Continuation<? super Result<InfoPage>> c);
	Object getInfoPage(String pageId, Continuation<? super Result<InfoPage>> c);
	Object getNav(Continuation<? super Result<Navigation>> c);
	Object getPages(Continuation<? super Result<Pages>> c);
	Object getSnippets(Continuation<? super Result<Snippets>> c);
	void reset();
}
