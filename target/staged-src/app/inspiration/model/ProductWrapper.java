package app.inspiration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductWrapper {
    public ProductMetadataHolder getMetadata() {
        return metadata;
    }

    @Expose
    @SerializedName("metadata")
    private ProductMetadataHolder metadata;
}
