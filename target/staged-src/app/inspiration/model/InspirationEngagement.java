package app.inspiration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspirationEngagement {
    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("likeCount")
    private long likeCount;

    public long getLikeCount() {
        return likeCount;
    }
}
