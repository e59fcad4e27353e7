package app.storebarcode;

import app.barcode.BarcodeLookupResult;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The in-store barcode lookup of the store's shop: a shelf ("triple sticker") barcode to its product. */
public interface StoreBarcodeService {

    /**
     * The leading slash makes Retrofit resolve the path from the host root of the base URL. Both
     * values are URL-encoded path segments.
     */
    @GET("/stores/{storeName}/barcodes/{barcode}")
    Call<BarcodeLookupResult> getTripleStickerBarcode(@Path("storeName") String storeName,
                                                      @Path("barcode") String barcode);
}
