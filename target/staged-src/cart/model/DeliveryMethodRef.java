package cart.model;

import com.google.gson.annotations.SerializedName;

public class DeliveryMethodRef {
    @SerializedName("ID")
    private String ID;
    @SerializedName("id")
    private String id;
}
