package com.vallario.domain.entities.product

/**
 * This class represents filter object for product filtering.
 *
 */

data class ProductFilter(
    var facetDisplayName: String? = null,

    var key: String? = null,

    var valueDisplayName: String? = null,

    var value: String? = null,

    var isCancellable: Boolean = false,

    var isExclusive: Boolean = false,
)
