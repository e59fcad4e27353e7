package app.barcode;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * What the in-store barcode service answers for a shelf ("triple sticker") barcode: the product's SKU when the label
 * names it, else the product barcode it carries (looked up in the shop next), or a message when it is not known.
 */
public class BarcodeLookupResult {

    @SerializedName("sku")
    @Expose
    private String sku;

    @SerializedName("barcode")
    @Expose
    private String barcode;

    @SerializedName("message")
    @Expose
    private String message;

    public String getSku() {
        return sku;
    }

    /** The product barcode the shelf label carries. */
    public String getBarcode() {
        return barcode;
    }

    public String getProductBarcode() {
        return barcode;
    }

    public String getMessage() {
        return message;
    }
}
