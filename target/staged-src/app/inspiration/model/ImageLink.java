package app.inspiration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ImageLink {
    @Expose
    @SerializedName("link")
    private String link;

    public String getLink() {
        return link;
    }
}
