/*
 * Gson-mapped holder of three strings read from the JSON keys filters, target and type, each
 * marked for inclusion by @Expose.
 */
package app.filters;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FilterRule {

    @SerializedName("filters")
    @Expose
    private String filters;
    @SerializedName("target")
    @Expose
    private String target;
    @SerializedName("type")
    @Expose
    private String type;

    public String getFilters() {
        return filters;
    }

    public String getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }
}
