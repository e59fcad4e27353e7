package cart.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryMessage {
    @SerializedName("message")
    private String message;
    @SerializedName("message2")
    private String message2;
    @SerializedName("leadTime")
    private String leadTime;
    @SerializedName("imageURL")
    private String imageURL;
    @SerializedName("informationPage")
    private Object informationPage;
    @SerializedName("isDefault")
    private boolean isDefault;
    @SerializedName("deliveryMethod")
    private DeliveryMethodRef deliveryMethod;

    public String getMessage() {
        return message;
    }
}
