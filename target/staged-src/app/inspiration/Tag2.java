package app.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Tag2 {

    @SerializedName("contents")
    @Expose
    private DiscountedItem contents;

    @SerializedName("geometry")
    @Expose
    private Geometry geometry;

    @SerializedName("link")
    @Expose
    private Link2 link;

    public DiscountedItem getContents() {
        return contents;
    }

    public Geometry getGeometry() {
        return geometry;
    }

    public Link2 getLink() {
        return link;
    }
}
