/*
 * Holds a Gson-mapped product video with a URI and a profile string; the JSON key URI fills the
 * field of the same name, which is read through getUri.
 */
package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Video implements product.ProductVideo {

    @SerializedName("URI")
    @Expose
    private String URI;
    @SerializedName("profile")
    @Expose
    private String profile;

    public String getProfile() {
        return profile;
    }

    public String getUri() {
        return URI;
    }
}
