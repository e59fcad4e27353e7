package app.inspiration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InspirationItemList {
    @Expose
    @SerializedName("resultsCount")
    private int resultsCount;

    @Expose
    @SerializedName("items")
    private List<InspirationItem> items;

    public List<InspirationItem> getItems() {
        return items;
    }
}
