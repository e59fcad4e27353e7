/*
 * Looks up a store barcode over the network and turns the outcome into a Result, running on the
 * given dispatcher (IO unless one is passed). The online check runs first, so an offline device
 * gets NoNetworkException without any request being made. A successful response with a body
 * becomes Success. An unsuccessful status or a missing body both become NoProductFoundException,
 * and any Exception thrown along the way becomes UnKnownException.
 */
package com.vallario.data.repositories.stores.instorebarcode

import com.vallario.data.api.services.StoreBarcodeService
import com.vallario.data.common.NetworkStatus
import com.vallario.domain.common.Result
import com.vallario.domain.entities.store.instorebarcode.StoreBarcode
import com.vallario.domain.exception.NoNetworkException
import com.vallario.domain.exception.UnKnownException
import com.vallario.domain.exception.product.NoProductFoundException

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StoresBarcodeDataSourceDefault(
    private val networkStatus: NetworkStatus,
    private val storeBarcodeService: StoreBarcodeService,
    private val dispatcher: CoroutineDispatcher = Dispatchers.IO
) : StoreBarcodeDataSource {

    override suspend fun getBarcode(barcode: String): Result<StoreBarcode> = withContext(dispatcher) {
        try {
            // This check sits inside the try, so an exception from isOnline itself is also
            // reported as UnKnownException.
            if (!networkStatus.isOnline()) return@withContext Result.Error(NoNetworkException())
            val response = storeBarcodeService.getTripleStickerBarcode(barcode)
            if (response.isSuccessful) {
                val body = response.body()
                if (body != null) {
                    return@withContext Result.Success(body)
                }
                // A successful status with a null body is reported the same way as a failing
                // status, so callers cannot tell the two apart.
                return@withContext Result.Error(NoProductFoundException())
            }
            Result.Error(NoProductFoundException())
        } catch (e: Exception) {
            e.printStackTrace()
            Result.Error(UnKnownException())
        }
    }
}
