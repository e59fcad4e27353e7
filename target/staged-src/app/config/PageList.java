package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PageList {

    @SerializedName("pages")
    @Expose
    private List<PageReference> pages = null;

    public List<PageReference> getPages() {
        return pages;
    }

}
