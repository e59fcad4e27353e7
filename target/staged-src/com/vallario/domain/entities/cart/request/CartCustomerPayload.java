package com.vallario.domain.entities.cart.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class CartCustomerPayload {

  @SerializedName("billingAddress")
  @Expose
  private IdHolder billingAddress;

  @SerializedName("customer")
  @Expose
  private IdHolder customer;

  @SerializedName("delivery")
  @Expose
  private DeliverySetCustomer delivery;

  @SerializedName("deliveryAddress")
  @Expose
  private IdHolder deliveryAddress;

  @SerializedName("id")
  @Expose
  private String id;

  public final IdHolder getBillingAddress() {
    return this.billingAddress;
  }

  public final IdHolder getCustomer() {
    return this.customer;
  }

  public final DeliverySetCustomer getDelivery() {
    return this.delivery;
  }

  public final IdHolder getDeliveryAddress() {
    return this.deliveryAddress;
  }

  public final String getId() {
    return this.id;
  }

  public final void setBillingAddress(IdHolder billingAddress) {
    this.billingAddress = billingAddress;
  }

  public final void setCustomer(IdHolder customer) {
    this.customer = customer;
  }

  public final void setDelivery(DeliverySetCustomer delivery) {
    this.delivery = delivery;
  }

  public final void setDeliveryAddress(IdHolder deliveryAddress) {
    this.deliveryAddress = deliveryAddress;
  }

  public final void setId(String id) {
    this.id = id;
  }
}
