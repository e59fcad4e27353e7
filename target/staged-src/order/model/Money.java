package order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Money {

    @SerializedName("amount")
    @Expose
    private String amount;
    @SerializedName("currency")
    @Expose
    private String currency;

}
