package order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.product.model.Price2;

public class Order2 {

  @SerializedName("arrivalTime")
  @Expose
  private ArrivalTime arrivalTime;
  @SerializedName("billingAddress")
  @Expose
  private Address billingAddress;
  @SerializedName("bulkDiscount")
  @Expose
  private Price2 bulkDiscount;
  @SerializedName("clientID")
  @Expose
  private String clientID;
  @SerializedName("customer")
  @Expose
  private Customer2 customer;
  @SerializedName("dateAdded")
  @Expose
  private String dateAdded;
  @SerializedName("deliveryAddress")
  @Expose
  private Address deliveryAddress;
  @SerializedName("deliveryMethod")
  @Expose
  private DeliveryMethod deliveryMethod;
  @SerializedName("deliveryTotal")
  @Expose
  private Price2 deliveryTotal;
  @SerializedName("grandTotal")
  @Expose
  private Price2 grandTotal;
  @SerializedName("lines")
  @Expose
  private List<OrderLine> lines = null;
  @SerializedName("paymentDetails")
  @Expose
  private PaymentDetails paymentDetails;
  @SerializedName("productsSubtotal")
  @Expose
  private Price2 productsSubtotal;
  @SerializedName("status")
  @Expose
  private String status;
  @SerializedName("trackingStatus")
  @Expose
  private OrderTracking trackingStatus;
  @SerializedName("isExpedited")
  @Expose
  private boolean isExpedited;

  public ArrivalTime getArrivalTime() {
    return arrivalTime;
  }

  public Address getBillingAddress() {
    return billingAddress;
  }

  public String getClientID() {
    return clientID;
  }

  public String getDateAdded() {
    return dateAdded;
  }

  public Address getDeliveryAddress() {
    return deliveryAddress;
  }

  public DeliveryMethod getDeliveryMethod() {
    return deliveryMethod;
  }

  public Price2 getDeliveryTotal() {
    return deliveryTotal;
  }

  public Price2 getGrandTotal() {
    return grandTotal;
  }

  public List<OrderLine> getLines() {
    return lines;
  }

  public PaymentDetails getPaymentDetails() {
    return paymentDetails;
  }

  public Price2 getProductsSubtotal() {
    return productsSubtotal;
  }

  public String getStatus() {
    return status;
  }

  public OrderTracking getTrackingStatus() {
    return trackingStatus;
  }

  public boolean isExpedited() {
    return isExpedited;
  }
}
