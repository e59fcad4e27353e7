/*
 * Gson model of one order as the backend returns it: addresses, prices, lines, payment, tracking
 * and confirmation. Besides plain getters it derives three values: success from the presence of
 * clientID, the email from the nested customer, and a confirmation heading that falls back to text
 * built from clientID and status.
 */
package order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import com.vallario.domain.entities.customer.Address;
import com.vallario.domain.entities.order.ArrivalTime;

import com.vallario.domain.entities.product.Price;

public class Order2 {

  @SerializedName("arrivalTime")
  @Expose
  private ArrivalTime arrivalTime;
  @SerializedName("billingAddress")
  @Expose
  private Address billingAddress;
  @SerializedName("bulkDiscount")
  @Expose
  private Price bulkDiscount;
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
  private Price deliveryTotal;
  @SerializedName("grandTotal")
  @Expose
  private Price grandTotal;
  @SerializedName("lines")
  @Expose
  private List<OrderLine> lines = null;
  @SerializedName("paymentDetails")
  @Expose
  private PaymentDetails paymentDetails;
  @SerializedName("productsSubtotal")
  @Expose
  private Price productsSubtotal;
  @SerializedName("status")
  @Expose
  private String status;
  @SerializedName("trackingStatus")
  @Expose
  private OrderTracking trackingStatus;
  @SerializedName("confirmation")
  @Expose
  private OrderConfirmation confirmation;
  /**
   * A primitive, so a missing key reads as false.
   */
  @SerializedName("isExpedited")
  @Expose
  private boolean isExpedited;

  /** Whether an order came back (it has its number). */
  public boolean isSuccessful() {
    // Any order with a non-null clientID counts as successful, whatever its status.
    return clientID != null;
  }

  /** The email the order was placed with. */
  public String getEmail() {
    // Null both when the customer object is absent and when it has no email.
    return customer != null ? customer.getEmail() : null;
  }

  /** The order's confirmation heading: the backend's, else its number and status. */
  public OrderConfirmation getConfirmation() {
    if (confirmation != null) {
      return confirmation;
    }
    // A new heading is built on each call when the backend sent none: clientID "123" with status
    // "SHIPPED" gives "Order 123: SHIPPED", and with a null status "Order 123". A null clientID is
    // concatenated as "null".
    return new OrderConfirmation(status != null ? "Order " + clientID + ": " + status : "Order " + clientID);
  }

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

  public Price getDeliveryTotal() {
    return deliveryTotal;
  }

  public Price getGrandTotal() {
    return grandTotal;
  }

  public List<OrderLine> getLines() {
    return lines;
  }

  public PaymentDetails getPaymentDetails() {
    return paymentDetails;
  }

  public Price getProductsSubtotal() {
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
