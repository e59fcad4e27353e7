package app.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Contains key and available sort options object that users can sort items by
 */
public class SortOrder {


    /**
     * the query name param used to sort
     */
    @Expose
    @SerializedName("key")
    private String key;

    /**
     * list of sortable attribute
     */
    @Expose
    @SerializedName("values")
    private List<FacetValue> values = null;

    /**
     * gets the query name param used to sort
     *
     * @return key
     */
    public String getKey() {
        return key;
    }

    /**
     * gets the list of sortable items
     *
     * @return SortOrder items
     */
    public List<FacetValue> getValues() {
        // Sort options reuse FacetValue, so each option is read with the same displayName, value,
        // selected, count and path keys; null when absent.
        return values;
    }


}
