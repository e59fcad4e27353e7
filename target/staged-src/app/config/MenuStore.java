package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MenuStore {

    @SerializedName("country")
    @Expose
    private String country;
    @SerializedName("nav")
    @Expose
    private List<MenuItem2> nav = null;

    public String getCountry() {
        return country;
    }

    public List<MenuItem2> getNav() {
        return nav;
    }

}
