package app.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One link of a product-list banner: its kind ("image", …) and the URL it points at. */
public final class Link2 {

    @Expose
    @SerializedName("type")
    private String type;

    @Expose
    @SerializedName("url")
    private String url;

    /**
     * Null when the link JSON has no type; the same holds for the URL.
     */
    public String getType() {
        return type;
    }

    public String getUrl() {
        return url;
    }
}
