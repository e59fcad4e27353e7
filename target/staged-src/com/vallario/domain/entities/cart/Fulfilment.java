package com.vallario.domain.entities.cart;

import com.google.gson.annotations.SerializedName;

public final class Fulfilment {

    @SerializedName("deliveryMessage")
    private DeliveryMessage deliveryMessage;
    @SerializedName("fulfilmentMessage")
    private String fulfilmentMessage;
    @SerializedName("fulfilmentMessage2")
    private String fulfilmentMessage2;
    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("informationPage")
    private InformationPage informationPage;
    @SerializedName("isDefault")
    private boolean isIsDefault;

    public final DeliveryMessage getDeliveryMessage() {
        return deliveryMessage;
    }

    public final String getFulfilmentMessage() {
        return fulfilmentMessage;
    }

    public final String getFulfilmentMessage2() {
        return fulfilmentMessage2;
    }

    public final String getImageURL() {
        return imageURL;
    }

    public final InformationPage getInformationPage() {
        return informationPage;
    }

    public final boolean isIsDefault() {
        return isIsDefault;
    }

}
