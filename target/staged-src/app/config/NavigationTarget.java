package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.privirio.meshcommercesdk.model.navigation.ProductFilter;

import java.util.List;

public class NavigationTarget {

    @SerializedName("type")
    @Expose
    private String type;
    @SerializedName("target")
    @Expose
    private String target;
    @SerializedName("filters")
    @Expose
    private List<ProductFilter> filters;

    public void setFilters(List<ProductFilter> filters) {
        this.filters = filters;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public void setType(String type) {
        this.type = type;
    }

    public List<ProductFilter> getFilters() {
        return filters;
    }

    public String getTarget() {
        return target;
    }

    public String getType() {
        return type;
    }

}
