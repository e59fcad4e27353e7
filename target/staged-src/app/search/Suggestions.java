package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Suggestions {

    @SerializedName("keywords")
    @Expose
    private List<SearchTerm> keywords = null;
    @SerializedName("products")
    @Expose
    private List<Product2> products = null;

    public List<SearchTerm> getKeywords() {
        return keywords;
    }

    public List<Product2> getProducts() {
        return products;
    }


}
