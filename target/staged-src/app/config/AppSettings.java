package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AppSettings {

    @SerializedName("capabilities")
    @Expose
    private Capabilities capabilities;
    @SerializedName("bannerSets")
    @Expose
    private List<BannerSet2> bannerSets = null;
    @SerializedName("nav")
    @Expose
    private List<MenuItem2> nav = null;

    @SerializedName("splashContent")
    private SplashList splashContent;


    public List<BannerSet2> getBannerSets() {
        return bannerSets;
    }

    public Capabilities getCapabilities() {
        return capabilities;
    }

    public List<MenuItem2> getNav() {
        return nav;
    }

    public SplashList getSplashContent() {
        return splashContent;
    }


}
