package com.vallario.domain.repositories;

import com.vallario.domain.common.Result;
import com.vallario.domain.entities.livesearch.Keyword;
import com.vallario.domain.entities.livesearch.LiveSearchResult;
import com.vallario.domain.entities.livesearch.TrendingItem;

import java.util.List;

import kotlin.coroutines.Continuation;

public interface LiveSearchRepository {
	Object getTrendingList(Continuation<? super Result<? extends List<TrendingItem>>> c);
	Object getLiveSearch(String query, Continuation<? super Result<LiveSearchResult>> c);
	List<Keyword> getRecentSearchKeyWordList();
	void clearRecentSearches();
}
