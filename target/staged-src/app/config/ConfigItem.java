package app.config;

import com.google.gson.JsonElement;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ConfigItem {

    @SerializedName("ID")
    @Expose
    private String iD;
    @SerializedName("configuration")
    @Expose
    private JsonElement configuration;

    public JsonElement getConfiguration() {
        return configuration;
    }

    public String getId() {
        return iD;
    }

}
