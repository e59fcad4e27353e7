package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import links.LinkBody;

public class Link2 {

    @SerializedName("href")
    @Expose
    private String href;
    @SerializedName("rel")
    @Expose
    private String rel;

    @SerializedName("body")
    @Expose
    private LinkBody body;

    public LinkBody getBody() {
        return body;
    }

    public String getRel() {
        return rel;
    }
}
