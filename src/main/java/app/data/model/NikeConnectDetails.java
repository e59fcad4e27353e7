/*
 * Read-only state that Gson fills from the JSON keys in the annotations; a missing flag stays
 * false, a missing authorize URL stays null, and nothing else writes the fields.
 */
package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NikeConnectDetails {

    @SerializedName("isNikeConnected")
    @Expose
    private boolean connected;

    @SerializedName("isEnabled")
    @Expose
    private boolean enabled;

    @SerializedName("authorizeURL")
    @Expose
    private String authorizeUrl;

    public boolean isConnected() {
        return connected;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getAuthorizeUrl() {
        return authorizeUrl;
    }
}
