package com.vallario.domain.entities.cart.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.vallario.domain.entities.customer.DeliverySlot;

public final class DeliverySetCustomer {

  @SerializedName("date")
  @Expose
  private String date;

  @SerializedName("deliveryMethodID")
  @Expose
  private String deliveryMethodID;

  @SerializedName("storeID")
  @Expose
  private String storeID;

  @SerializedName("timeSlot")
  @Expose
  private DeliverySlot timeSlot;

  public final String getDate() {
    return this.date;
  }

  public final String getDeliveryMethodID() {
    return this.deliveryMethodID;
  }

  public final String getStoreID() {
    return this.storeID;
  }

  public final DeliverySlot getTimeSlot() {
    return this.timeSlot;
  }

  public final void setDate(String date) {
    this.date = date;
  }

  public final void setDeliveryMethodID(String deliveryMethodID) {
    this.deliveryMethodID = deliveryMethodID;
  }

  public final void setStoreID(String storeID) {
    this.storeID = storeID;
  }

  public final void setTimeSlot(DeliverySlot timeSlot) {
    this.timeSlot = timeSlot;
  }
}
