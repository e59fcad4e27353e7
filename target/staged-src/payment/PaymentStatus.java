package payment;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PaymentStatus {

    @SerializedName("gateway")
    @Expose
    private String gateway;
    @SerializedName("invoiceClientID")
    @Expose
    private Integer invoiceClientID;
    @SerializedName("invoiceID")
    @Expose
    private String invoiceID;
    @SerializedName("isPaid")
    @Expose
    private Boolean isPaid;
    @SerializedName("orderClientID")
    @Expose
    private Integer orderClientID;
    @SerializedName("orderID")
    @Expose
    private String orderID;
    @SerializedName("status")
    @Expose
    private String status;
    @SerializedName("transactions")
    @Expose
    private List<Object> transactions = null;

    public Boolean isPaid() {
        return isPaid;
    }

    public Integer getOrderClientID() {
        return orderClientID;
    }

    public String getOrderID() {
        return orderID;
    }
}
