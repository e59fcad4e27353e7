/*
 * Holds a Gson-mapped single path string, the element type of Product2's category list, settable
 * as well as readable.
 */
package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MediaPath implements product.ProductCategory {

    @SerializedName("path")
    @Expose
    private String path;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

}
