package com.vallario.domain.entities.cart.request;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class GiftCardCustomisationPayload {

  @SerializedName("cartID")
  @Expose
  private String cartId;

  @SerializedName("cartProductID")
  @Expose
  private String cartProductID;

  @SerializedName("scheduledDelivery")
  @Expose
  private String deliveryDate;

  @SerializedName("deliveryType")
  @Expose
  private String deliveryType;

  @SerializedName("email")
  @Expose
  private String email;

  @SerializedName("personalMessage")
  @Expose
  private String message;

  @SerializedName("mobile")
  @Expose
  private String mobile;

  @SerializedName("sendTo")
  @Expose
  private String recipient;

  @SerializedName("sendFrom")
  @Expose
  private String sender;

  public final String getCartId() {
    return this.cartId;
  }

  public final String getCartProductID() {
    return this.cartProductID;
  }

  public final String getDeliveryDate() {
    return this.deliveryDate;
  }

  public final String getDeliveryType() {
    return this.deliveryType;
  }

  public final String getEmail() {
    return this.email;
  }

  public final String getMessage() {
    return this.message;
  }

  public final String getMobile() {
    return this.mobile;
  }

  public final String getRecipient() {
    return this.recipient;
  }

  public final String getSender() {
    return this.sender;
  }

  public final void setCartId(String cartId) {
    this.cartId = cartId;
  }

  public final void setCartProductID(String cartProductID) {
    this.cartProductID = cartProductID;
  }

  public final void setDeliveryDate(String deliveryDate) {
    this.deliveryDate = deliveryDate;
  }

  public final void setDeliveryType(String deliveryType) {
    this.deliveryType = deliveryType;
  }

  public final void setEmail(String email) {
    this.email = email;
  }

  public final void setMessage(String message) {
    this.message = message;
  }

  public final void setMobile(String mobile) {
    this.mobile = mobile;
  }

  public final void setRecipient(String recipient) {
    this.recipient = recipient;
  }

  public final void setSender(String sender) {
    this.sender = sender;
  }
}
