package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductMessage {

    @SerializedName("text")
    @Expose
    private String text;

    public String getText() {
        return text;
    }

}
