package com.vallario.domain.entities.cart.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ResetDeliveryAddressRequestBody {

  @SerializedName("deliveryAddress")
  @Expose
  private String deliveryAddress;

  public final String getDeliveryAddress() {
    return this.deliveryAddress;
  }

  public final void setDeliveryAddress(String deliveryAddress) {
    this.deliveryAddress = deliveryAddress;
  }
}
