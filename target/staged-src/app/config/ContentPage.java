package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentPage {

    @SerializedName("title")
    @Expose
    private String title;
    @SerializedName("href")
    @Expose
    private String href;
    @SerializedName("pageTypes")
    @Expose
    private List<String> pageTypes = null;
    @SerializedName("id")
    @Expose
    private String id;
    @SerializedName("pageType")
    @Expose
    private String pageType;
    @SerializedName("sortOrder")
    @Expose
    private Integer sortOrder;
    @SerializedName("content")
    @Expose
    private String content;
    @SerializedName("plainContent")
    @Expose
    private String plainContent;
    @SerializedName("channels")
    @Expose
    private List<Object> channels = null;
    @SerializedName("body")
    @Expose
    private String body;
    @SerializedName("CSS")
    @Expose
    private String cSS;
    @SerializedName("scripts")
    @Expose
    private List<String> scripts = null;
    @SerializedName("externalCSS")
    @Expose
    private List<String> externalCSS = null;
    @SerializedName("ID")
    @Expose
    private String iD;

    public String getContent() {
        return content;
    }

}
