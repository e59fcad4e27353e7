/*
 * Gson fills heading and body from the JSON keys of the same names; with no setters, a missing key
 * leaves its getter returning null.
 */
package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartResponse {

    @SerializedName("heading")
    @Expose
    private String heading;

    @SerializedName("body")
    @Expose
    private String body;

    public String getHeading() {
        return heading;
    }

    public String getBody() {
        return body;
    }
}
