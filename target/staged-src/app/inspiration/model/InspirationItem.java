package app.inspiration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InspirationItem {
    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("media")
    private InspirationMedia media;

    public List<ProductWrapper> getProducts() {
        return products;
    }

    @Expose
    @SerializedName("products")
    private List<ProductWrapper> products;

    public InspirationMedia getMedia() {
        return media;
    }

    @Expose
    @SerializedName("source")
    private InspirationEngagement source;

    public InspirationEngagement getSource() {
        return source;
    }
}
