package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PageReference {

    @SerializedName("ID")
    @Expose
    private String ID;
    @SerializedName("pageType")
    @Expose
    private String pageType;

    public String getId() {
        return ID;
    }

    public String getPageType() {
        return pageType;
    }

}
