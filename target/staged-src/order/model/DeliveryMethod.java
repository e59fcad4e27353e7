package order.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeliveryMethod {

    @SerializedName("clientID")
    @Expose
    private String clientID;

    @SerializedName("name")
    @Expose
    private String name;

    public String getName() {
        return name;
    }

}
