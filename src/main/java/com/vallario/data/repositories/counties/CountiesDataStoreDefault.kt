/*
 * Keeps one county list in memory; each cache call replaces it whole, and it starts empty.
 */
package com.vallario.data.repositories.counties

import com.vallario.domain.entities.counties.County

class CountiesDataStoreDefault: CountiesDataStore {
    var countiesList: List<County> = mutableListOf()

    override fun cacheCountiesList(countiesList: List<County>) {
        this.countiesList = countiesList
    }

    override fun getAllCounties() = countiesList

}
