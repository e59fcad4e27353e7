/*
 * Hands each barcode lookup straight to the injected data source, which owns the network check,
 * threading and error mapping.
 */
package com.vallario.data.repositories.stores.instorebarcode

import com.vallario.domain.common.Result
import com.vallario.domain.entities.store.instorebarcode.StoreBarcode
import com.vallario.domain.repositories.StoreBarcodeRepository

class StoreBarcodeRepositoryDefault(private val storesDataSource: StoreBarcodeDataSource): StoreBarcodeRepository {

    override suspend fun getBarcode(barcode: String): Result<StoreBarcode> = storesDataSource.getBarcode(barcode)
}
