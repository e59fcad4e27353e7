package order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentDetails {

    @SerializedName("amountCaptured")
    @Expose
    private Money amountCaptured;
    @SerializedName("gateway")
    @Expose
    private String gateway;
    @SerializedName("gatewayReference")
    @Expose
    private String gatewayReference;
    @SerializedName("isCaptured")
    @Expose
    private Boolean isCaptured;
    @SerializedName("isOffline")
    @Expose
    private Boolean isOffline;
    @SerializedName("method")
    @Expose
    private String method;

    public String getMethod() {
        return method;
    }

}
