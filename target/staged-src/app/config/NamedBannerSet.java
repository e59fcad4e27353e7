package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NamedBannerSet {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("bannerSets")
    @Expose
    private List<BannerSet2> bannerSets = null;

    public List<BannerSet2> getBannerSets() {
        return bannerSets;
    }

}
