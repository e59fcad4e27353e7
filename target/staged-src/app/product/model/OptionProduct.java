package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import cart.model.Fulfilment2;

public class OptionProduct {

    @SerializedName("SKU")
    @Expose
    private String sku;
    @SerializedName("stockStatus")
    @Expose
    private String stockStatus;

    @SerializedName("fulfilment")
    @Expose
    private Fulfilment2 fulfilment;

    public Fulfilment2 getFulfilment() {
        return fulfilment;
    }

    public String getSku() {
        return sku;
    }

    public String getStockStatus() {
        return stockStatus;
    }

    public String getSkuAlternate(){
        return sku;
    }
}
