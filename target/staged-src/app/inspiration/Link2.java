package app.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Link2 {

    @SerializedName("target")
    @Expose
    private String target;

    public String getTarget() {
        return target;
    }

}
