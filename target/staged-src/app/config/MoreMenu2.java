package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MoreMenu2 {

    @SerializedName("moreMenuStores")
    @Expose
    private List<MenuStore> moreMenuStores = null;

    public List<MenuStore> getMoreMenuStores() {
        return moreMenuStores;
    }

}
