package com.vallario.domain.entities.cart;

import com.google.gson.annotations.SerializedName;

public final class DeliveryMessage {

    @SerializedName("deliveryMethod")
    private DeliveryMethod deliveryMethod;
    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("informationPage")
    private Object informationPage;
    @SerializedName("isDefault")
    private boolean isIsDefault;
    @SerializedName("leadTime")
    private String leadTime;
    @SerializedName("message")
    private String message;
    @SerializedName("message2")
    private String message2;

    public final DeliveryMethod getDeliveryMethod() {
        return deliveryMethod;
    }

    public final String getImageURL() {
        return imageURL;
    }

    public final Object getInformationPage() {
        return informationPage;
    }

    public final String getLeadTime() {
        return leadTime;
    }

    public final String getMessage() {
        return message;
    }

    public final String getMessage2() {
        return message2;
    }

    public final boolean isIsDefault() {
        return isIsDefault;
    }

}
