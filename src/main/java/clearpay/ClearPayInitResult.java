package clearpay;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of initPayment for Clearpay Express. */
public class ClearPayInitResult {

    @Expose
    @SerializedName("title")
    private String title;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
