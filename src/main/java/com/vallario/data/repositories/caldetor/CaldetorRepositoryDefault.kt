/*
 * Passes both Caldetor requests straight to the data source and returns its Result unchanged, with
 * no caching or mapping.
 */
package com.vallario.data.repositories.caldetor

import com.vallario.domain.common.Result
import com.vallario.domain.entities.caldetor.Caldetor
import com.vallario.domain.repositories.CaldetorRepository

class CaldetorRepositoryDefault(
    private val caldetorDataSource: CaldetorDataSource) : CaldetorRepository {

    override suspend fun getCaldetorForHomePage(): Result<Caldetor> {
        return caldetorDataSource.getCaldetorForHomePage()
    }

    /**
     * plu is forwarded as given; the data source builds the filter from it.
     */
    override suspend fun getCaldetorForPDP(plu: String): Result<Caldetor> {
        return caldetorDataSource.getCaldetorForPDP(plu)
    }

}
