package app.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TagStyle {

    @SerializedName("style")
    @Expose
    private String style;

    @SerializedName("position")
    @Expose
    private String position;

    public String getPosition() {
        return position;
    }

    public String getStyle() {
        return style;
    }
}
