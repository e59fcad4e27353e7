/*
 * Gives the domain layer the TaggStar event calls by forwarding each one to the data source, with
 * its key and payload unchanged. The data source owns the network check, the dispatcher switch and
 * the error mapping. The domain-facing parameters visit and conversion are simply passed on under
 * the data source's own names.
 */
package com.vallario.data.repositories.taggstar

import com.vallario.domain.common.Result
import com.vallario.domain.entities.taggstar.BasketVisit
import com.vallario.domain.entities.taggstar.CategoryVisit
import com.vallario.domain.entities.taggstar.OrderConversion
import com.vallario.domain.entities.taggstar.ProductVisit
import com.vallario.domain.entities.taggstar.TaggStarResponse
import com.vallario.domain.repositories.TaggStarRepository

class TaggStarRepositoryDefault(
    private val taggStarDataSource: TaggStarDataSource,
) : TaggStarRepository {

    override suspend fun createBasketVisit(
        key: String,
        visit: BasketVisit
    ): Result<TaggStarResponse> {
        return taggStarDataSource.createBasketVisit(key, visit)
    }

    override suspend fun createCategoryVisit(
        key: String,
        visit: CategoryVisit
    ): Result<TaggStarResponse> {
        return taggStarDataSource.createCategoryVisit(key, visit)
    }

    override suspend fun createOrderConversion(
        key: String,
        conversion: OrderConversion
    ): Result<TaggStarResponse> {
        // The Result is returned exactly as the data source builds it, so no failure cases are
        // added or changed here.
        return taggStarDataSource.createOrderConversion(key, conversion)
    }

    override suspend fun createProductVisit(
        key: String,
        visit: ProductVisit
    ): Result<TaggStarResponse> {
        return taggStarDataSource.createProductVisit(key, visit)
    }
}
