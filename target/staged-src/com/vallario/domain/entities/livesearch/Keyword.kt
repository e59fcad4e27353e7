package com.vallario.domain.entities.livesearch

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Keyword(
    @Expose
    @SerializedName("searchterm")
    var searchTerm: String? = null
) {

    /**
     * Equal only when the other keyword has a search term matching this one.
     */
    override fun equals(obj: Any?): Boolean {
        return if (obj is Keyword && obj.searchTerm != null) {
            obj.searchTerm == searchTerm
        } else false
    }

    override fun hashCode(): Int = searchTerm?.hashCode() ?: 0

    fun setSearchterm(searchterm: String?) {
        searchTerm = searchterm
    }
}
