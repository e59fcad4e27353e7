/*
 * Holds a Gson-mapped icon name and image address, with the JSON key URL stored in url.
 */
package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Icon {
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("URL")
    @Expose
    private String url;

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }
}
