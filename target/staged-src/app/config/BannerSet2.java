package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerSet2 {

    @SerializedName("clientID")
    @Expose
    private String clientID;
    @SerializedName("holders")
    @Expose
    private List<BannerHolder> holders = null;

    public List<BannerHolder> getHolders() {
        return holders;
    }

}
