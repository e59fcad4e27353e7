/*
 * Declares local storage of recent search keywords, with operations to read the list, append one
 * keyword and clear them all.
 */
package com.vallario.data.repositories.livesearch;

import com.vallario.domain.entities.livesearch.Keyword;

import java.util.List;

public interface LiveSearchLocalDataStore {

    public List<Keyword> getRecentSearchKeyWordList();

    public void addKeyWordToRecentSearch(String Keyword);

    public void clearRecentSearches();
}
