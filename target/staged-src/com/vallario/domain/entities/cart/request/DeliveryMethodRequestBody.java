package com.vallario.domain.entities.cart.request;

import com.google.gson.annotations.SerializedName;

public final class DeliveryMethodRequestBody {

  @SerializedName("deliveryMethodID")
  private final String deliveryMethodId;

  @SerializedName("date")
  private final String date;

  @SerializedName("timeSlot")
  private final TimeSlot timeSlot;

  @SerializedName("storeID")
  private final String storeId;

  public DeliveryMethodRequestBody(String deliveryMethodId, String date, TimeSlot timeSlot, String storeId) {
    this.deliveryMethodId = deliveryMethodId;
    this.date = date;
    this.timeSlot = timeSlot;
    this.storeId = storeId;
  }

  public final String getDate() {
    return this.date;
  }

  public final String getDeliveryMethodId() {
    return this.deliveryMethodId;
  }

  public final String getStoreId() {
    return this.storeId;
  }

  public final TimeSlot getTimeSlot() {
    return this.timeSlot;
  }
}
