package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InformationBlock {
    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("content")
    @Expose
    private String content;

    public String getContent() {
        return content;
    }

    public String getTitle() {
        return title;
    }
}
