package app.inspiration.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class InspirationEnvelope {
    @Expose
    @SerializedName("data")
    private InspirationItemList data;

    public InspirationItemList getData() {
        return data;
    }
}
