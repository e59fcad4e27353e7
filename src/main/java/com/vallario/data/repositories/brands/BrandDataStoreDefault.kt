/*
 * Holds brands in memory: caching replaces the contents of one list, and peeking returns that same
 * list, not a copy.
 */
package com.vallario.data.repositories.brands

import com.vallario.domain.entities.brands.Brand

class BrandDataStoreDefault : BrandDataStore {

    var brandsList: MutableList<Brand> = mutableListOf()

    override fun cacheBrandList(brandList: List<Brand>) {
        this.brandsList.clear()
        this.brandsList.addAll(brandList)
    }

    override fun peekBrandList(): List<Brand> {
        return this.brandsList
    }
}
