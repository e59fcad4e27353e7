/*
 * Hands each call straight to the repository, with no caching, filtering or error mapping.
 */
package com.vallario.domain.usecase.brands

import com.vallario.domain.common.Result
import com.vallario.domain.entities.brands.Brand
import com.vallario.domain.repositories.BrandsListRepository

/** The store's brands, from the brands repository. */
class GetBrandsUseCaseDefault(private val brandsListRepository: BrandsListRepository) : GetBrandsUseCase {
    /**
     * The repository's Result comes back as is, Success or Error.
     */
    override suspend fun invoke(): Result<List<Brand>> = brandsListRepository.getBrandList()
}
