package cart.model;

import com.google.gson.annotations.SerializedName;

public class Fulfilment2 {
    @SerializedName("fulfilmentMessage2")
    private String fulfilmentMessage2;

    @SerializedName("fulfilmentMessage")
    private String fulfilmentMessage;

    @SerializedName("deliveryMessage")
    private DeliveryMessage deliveryMessage;

    @SerializedName("imageURL")
    private String imageURL;

    @SerializedName("informationPage")
    private InformationPageRef informationPage;

    @SerializedName("isDefault")
    private boolean isDefault;

    public DeliveryMessage getDeliveryMessage() {
        return deliveryMessage;
    }

    public String getFulfilmentMessage() {
        return fulfilmentMessage;
    }

    public String getFulfilmentMessage2() {
        return fulfilmentMessage2;
    }

    public String getImageURL() {
        return imageURL;
    }

    public InformationPageRef getInformationPage() {
        return informationPage;
    }

    public boolean isDefault() {
        return isDefault;
    }
}
