package app.callback;

import com.google.gson.annotations.SerializedName;

public class GooglePayTokenHolder {
    @SerializedName("googlePayToken")
    private String googlePayToken;

    public void setGooglePayToken(String googlePayToken) {
        this.googlePayToken = googlePayToken;
    }
}
