package cart.model;

import com.google.gson.annotations.SerializedName;

public class InformationPageRef {
    @SerializedName("ID")
    private String ID;
    @SerializedName("id")
    private String id;

    public String getID()
    {
        return ID;
    }
}
