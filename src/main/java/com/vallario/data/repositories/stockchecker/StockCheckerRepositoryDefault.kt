/*
 * Serves the stock checker repository by passing each call, with its arguments unchanged, to the
 * injected data source. All network, configuration and error mapping happens there.
 */
package com.vallario.data.repositories.stockchecker

import com.vallario.domain.common.Result
import com.vallario.domain.entities.stockchecker.LocalStockData
import com.vallario.domain.repositories.StockCheckerRepository

class StockCheckerRepositoryDefault(private val stockCheckerDataSource: StockCheckerDataSource) :
    StockCheckerRepository {

    override suspend fun getLocalStoresByLocation(
        plu: String,
        latitude: String,
        longitude: String,
        limit: Int
    ): Result<LocalStockData> {
        // The data source's Result, including any error, is returned as it is, with no caching or
        // retry here.
        return stockCheckerDataSource.getLocalStoresByLocation(plu, latitude, longitude, limit)
    }

    override suspend fun getLocalStoresByTownOrPostCode(
        plu: String,
        postCode: String,
        limit: Int
    ): Result<LocalStockData> {
        return stockCheckerDataSource.getLocalStoresByTownOrPostCode(plu, postCode, limit)
    }
}
