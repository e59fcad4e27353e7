package com.vallario.domain.entities.cart.request;

import com.google.gson.annotations.SerializedName;

public final class DeliveryPayLoad {

  @SerializedName("delivery")
  private final DeliveryMethodRequestBody delivery;

  @SerializedName("deliveryNote")
  private String deliveryNote;

  public DeliveryPayLoad(DeliveryMethodRequestBody delivery, String deliveryNote) {
    this.delivery = delivery;
    this.deliveryNote = deliveryNote;
  }

  public final DeliveryMethodRequestBody getDelivery() {
    return this.delivery;
  }

  public final String getDeliveryNote() {
    return this.deliveryNote;
  }

  public final void setDeliveryNote(String deliveryNote) {
    this.deliveryNote = deliveryNote;
  }
}
