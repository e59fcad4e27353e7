package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SortedOption {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("product")
    @Expose
    private OptionProduct sortedOptionsProduct;


    public String getName() {
        return name;
    }

    public OptionProduct getSortedOptionsProduct() {
        return sortedOptionsProduct;
    }

}
