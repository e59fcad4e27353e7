/*
 * Declares the suspending fetch operations for navigation content, each wrapping its payload in a
 * Result. The Object return with a trailing Continuation is Kotlin's compiled suspend form: a call
 * returns either the finished value or the suspension marker, and in the second case the result is
 * delivered later through the continuation.
 */
package com.vallario.data.repositories.navigation;

import com.vallario.domain.common.Result;
import com.vallario.domain.navigation.InfoPage;
import com.vallario.domain.navigation.Navigation;
import com.vallario.domain.navigation.NavigationPage;
import com.vallario.domain.navigation.Pages;
import com.vallario.domain.navigation.Snippets;

import kotlin.coroutines.Continuation;

public interface NavigationDataSource {
    Object getInfoPage(String str, Continuation<? super Result<InfoPage>> continuation);

    Object getInfoPageForSlug(String str, Continuation<? super Result<InfoPage>> continuation);

    Object getNav(Continuation<? super Result<Navigation>> continuation);

    Object getNavPage(String str, Continuation<? super Result<NavigationPage>> continuation);

    Object getNavPageForSlug(String str, Continuation<? super Result<NavigationPage>> continuation);

    Object getPages(Continuation<? super Result<Pages>> continuation);

    Object getSnippets(Continuation<? super Result<Snippets>> continuation);
}
