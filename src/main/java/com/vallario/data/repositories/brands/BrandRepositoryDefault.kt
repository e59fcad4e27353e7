/*
 * Serves brands from the in-memory store when it holds any, otherwise asks the data source. Only
 * successful results are cached, so an error is retried on the next call.
 */
package com.vallario.data.repositories.brands

import com.vallario.domain.common.Result
import com.vallario.domain.entities.brands.Brand
import com.vallario.domain.repositories.BrandsListRepository

class BrandRepositoryDefault(
    private var brandDataSource: BrandDataSource,
    private var brandDataStore: BrandDataStore,
) : BrandsListRepository {

    override suspend fun getBrandList(): Result<List<Brand>> {
        // An empty cached list counts as no cache.
        if (brandDataStore.peekBrandList().isNotEmpty()) {
            return Result.Success(brandDataStore.peekBrandList())
        }

        val brandListResult = brandDataSource.getBrandList()
        if (brandListResult is Result.Success) {
            brandDataStore.cacheBrandList(brandListResult.data)
        }
        return brandListResult
    }
}
