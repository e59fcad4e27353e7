package hoolah;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One transaction of a Hoolah init answer: its type (INIT) and the URL to open. */
public class HoolahInitItem {

    @Expose
    @SerializedName("type")
    private String type;
    /**
     * The JSON key is redirectURL. Renaming the Java field is harmless; changing the serialized
     * name breaks parsing.
     */
    @Expose
    @SerializedName("redirectURL")
    private String url;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
