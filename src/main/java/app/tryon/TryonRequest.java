/*
 * Gson model of one try-on request, mapping nine JSON keys to string fields. Only plu, sku, status
 * and customerOrderID have getters, so the other five fields are filled but never read in this
 * class.
 */
package app.tryon;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TryonRequest {

    /**
     * Gson matches key names case-sensitively, so "ID" fills requestId and "id" fills id
     * separately.
     */
    @SerializedName("ID")
    @Expose
    private String requestId;

    @SerializedName("plu")
    @Expose
    private String plu;

    @SerializedName("sku")
    @Expose
    private String sku;

    @SerializedName("status")
    @Expose
    private String status;

    @SerializedName("fosSKU")
    @Expose
    private String fosSku;

    @SerializedName("id")
    @Expose
    private String id;

    @SerializedName("userID")
    @Expose
    private String userID;

    @SerializedName("href")
    @Expose
    private String href;

    @SerializedName("customerOrderID")
    @Expose
    private String customerOrderID;


    public String getCustomerOrderId() {
        return customerOrderID;
    }

    public String getPlu() {
        return plu;
    }

    public String getSku() {
        return sku;
    }

    public String getStatus() {
        return status;
    }
}
