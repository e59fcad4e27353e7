package com.vallario.domain.usecase.brands

import com.vallario.domain.common.Result
import com.vallario.domain.entities.brands.Brand
import com.vallario.domain.repositories.BrandsListRepository

/** The store's brands whose name holds the query (any case); none when the brands can't be had. */
class SearchBrandsUseCaseDefault(private val brandsListRepository: BrandsListRepository) : SearchBrandsUseCase {
    override suspend fun invoke(query: String): Result<List<Brand>> {
        // An Error or Loading result becomes an empty list, so this always returns Success.
        val brands = (brandsListRepository.getBrandList() as? Result.Success)?.data.orEmpty()
        // Brands with a null name never match, while an empty query matches every brand that has a
        // name.
        return Result.Success(brands.filter { it.name?.contains(query, ignoreCase = true) == true })
    }
}
