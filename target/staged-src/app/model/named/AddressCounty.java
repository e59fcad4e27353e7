package app.model.named;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddressCounty {
    @Expose
    @SerializedName("id")
    private String id;
    @Expose
    @SerializedName("name")
    private String name;

    /**
     * Gets the name of county
     */
    public String getName() {
        return name;
    }
}
