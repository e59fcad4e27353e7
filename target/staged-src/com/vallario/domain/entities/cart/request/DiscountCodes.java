package com.vallario.domain.entities.cart.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class DiscountCodes {

  @SerializedName("discountCodes")
  @Expose
  private List<String> discountCodes;

  public final List<String> getDiscountCodes() {
    return this.discountCodes;
  }

  public final void setDiscountCodes(List<String> discountCodes) {
    this.discountCodes = discountCodes;
  }
}
