package laybuy;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Answer of initPayment for Laybuy: the checkout URL to open. */
public class LaybuyInitResult {

    /**
     * Read from "checkoutRedirectURL".
     */
    @Expose
    @SerializedName("checkoutRedirectURL")
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
