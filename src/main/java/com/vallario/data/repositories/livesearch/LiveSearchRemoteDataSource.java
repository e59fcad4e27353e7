/*
 * Declares remote search lookups as Kotlin suspend-style methods: a live search for one keyword
 * and a trending list, each delivering a Result through the continuation.
 */
package com.vallario.data.repositories.livesearch;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.livesearch.LiveSearchResult;
import com.vallario.domain.entities.livesearch.TrendingItem;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface LiveSearchRemoteDataSource {

    public Object getLiveSearch(String keyword, Continuation<? super Result<LiveSearchResult>> $completion);

    public Object getTrendingList(Continuation<? super Result<? extends List<TrendingItem>>> $completion);
}
