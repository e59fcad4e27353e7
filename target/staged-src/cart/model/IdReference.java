package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IdReference {


    @Expose
    @SerializedName("id")
    private String id;

    public void setId(String id) {
        this.id = id;
    }
}
