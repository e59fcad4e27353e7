package com.vallario.data.api.services

import com.vallario.domain.entities.store.instorebarcode.StoreBarcode
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Path

/** The in-store barcode service (base URL: deviceConfigurations BarcodeServiceURL): a shelf "triple sticker" barcode to its product. */
interface StoreBarcodeService {

    /**
     * With no leading slash, Retrofit resolves the path under the base URL's path, so that URL
     * must end with '/'.
     */
    @GET("barcodes/{barcode}")
    suspend fun getTripleStickerBarcode(
        @Path("barcode") barcode: String
    ): Response<StoreBarcode>
}
