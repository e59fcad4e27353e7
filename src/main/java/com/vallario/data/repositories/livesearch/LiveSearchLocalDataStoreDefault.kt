/*
 * Keeps a most-recent-first list of search keywords as a single JSON string in private
 * SharedPreferences. Reads parse the whole list back with Gson. Each addition reads, reorders and
 * rewrites the full list, so the stored string is the only state shared between calls. Clearing
 * wipes the entire preferences file, not only the keyword key.
 */
package com.vallario.data.repositories.livesearch

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.vallario.domain.entities.livesearch.Keyword

class LiveSearchLocalDataStoreDefault(private val context: Context) :
    LiveSearchLocalDataStore {

    companion object {
        const val RECENT_SEARCH_PREFS_NAME = "RecentlyViewedPrefsFile"
        const val RECENT_SEARCH_PREFS_KEY = "recentlyViewed"
    }

    /**
     * When the key is missing, the JSON is null and Gson returns null, so callers get a new empty
     * mutable list instead.
     */
    override fun getRecentSearchKeyWordList(): MutableList<Keyword> {
        val json =
            context.getSharedPreferences(RECENT_SEARCH_PREFS_NAME, Context.MODE_PRIVATE)
                .getString(RECENT_SEARCH_PREFS_KEY, null)
        val gson = Gson()
        val listType = object : TypeToken<List<Keyword?>?>() {}.type
        val keywords: MutableList<Keyword>? = gson.fromJson(json, listType)
        return if (keywords != null) {
            keywords
        } else {
            mutableListOf()
        }
    }

    override fun addKeyWordToRecentSearch(searchTerm: String?) {
        val recentSearches = getRecentSearchKeyWordList()
        val toBeAdded = Keyword()
        toBeAdded.setSearchterm(searchTerm)
        // The match uses Keyword's equals on the built object; -1 means the term is not stored
        // yet.
        val position = recentSearches.indexOf(toBeAdded)
        // Nothing to do when the term is already the most recent one
        if (position != 0) {
            // Example: for [a, b, c] and term c, position is 2, so c is removed and reinserted to
            // give [c, a, b]. A new term is simply prepended, and no length cap is applied.
            if (position > -1 && position < recentSearches.size) {
                recentSearches.removeAt(position)
            }
            recentSearches.add(0, toBeAdded)
            val json = Gson().toJson(recentSearches)
            val sharedPref =
                context.getSharedPreferences(RECENT_SEARCH_PREFS_NAME, Context.MODE_PRIVATE)
            with(sharedPref.edit()) {
                putString(RECENT_SEARCH_PREFS_KEY, json)
                // apply updates the in-memory preferences at once and writes to disk in the
                // background, so a read right after sees the new list.
                apply()
            }
        }
    }

    override fun clearRecentSearches() {
        with(
            context.getSharedPreferences(RECENT_SEARCH_PREFS_NAME, Context.MODE_PRIVATE)
                .edit()
        ) {
            clear()
            apply()
        }
    }
}
