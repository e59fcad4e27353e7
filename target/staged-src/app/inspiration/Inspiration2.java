package app.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.product.model.Product2;

public class Inspiration2 {

    @SerializedName("ID")
    @Expose
    private String inspirationId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("description")
    @Expose
    private String description;

    @SerializedName("taggedImage")
    @Expose
    private TaggedImage taggedImage;

    @SerializedName("products")
    @Expose
    private List<Product2> products = null;

    public String getDescription() {
        return description;
    }

    public String getId() {
        return inspirationId;
    }

    public String getName() {
        return name;
    }

    public List<Product2> getProducts() {
        return products;
    }

    public TaggedImage getTaggedImage() {
        return taggedImage;
    }
}
