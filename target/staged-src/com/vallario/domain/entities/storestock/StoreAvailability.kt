package com.vallario.domain.entities.storestock

// Products keyed by their entry name in the store availability response.
class StoreAvailability {

    val productsMap = mutableMapOf<String, InstoreProduct>()

    fun add(key: String, productMap: InstoreProduct) {
        productsMap[key] = productMap
    }
}
