package app.redirect;

import com.google.gson.annotations.SerializedName;

public class RedirectUrls {
    @SerializedName("failureURL")
    private String failureURL;

    @SerializedName("successURL")
    private String successURL;

    @SerializedName("timeoutURL")
    private String timeoutURL;

    public void setFailureURL(String failureURL) {
        this.failureURL = failureURL;
    }

    public void setSuccessURL(String successURL) {
        this.successURL = successURL;
    }

    public void setTimeoutURL(String timeoutURL) {
        this.timeoutURL = timeoutURL;
    }
}
