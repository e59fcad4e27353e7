package app.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.Objects;

/**
 * model to represent the type of information needed by the facet
 */
public class FacetValue {


    /**
     * count of each Facet item have same unique label and label value
     */
    @Expose
    @SerializedName("count")
    private String count;

    /**
     * display name for unique item
     */
    @Expose
    @SerializedName("displayName")
    private String displayName;

    /**
     * selected boolean value for selected facet item
     */
    @Expose
    @SerializedName("selected")
    private boolean selected;

    /**
     * unique value for facet label
     */
    @Expose
    @SerializedName("value")
    private String value;

    /**
     * path of the facet value
     */
    @Expose
    @SerializedName("path")
    private String path;

    /**
     * gets the count
     *
     * @return text count
     */
    public String getCount() {
        return count;
    }

    /**
     * gets the display name
     *
     * @return text
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * returns true if the user has already selected
     *
     * @return boolean value
     */
    public boolean isSelected() {
        return selected;
    }

    /**
     * gets the value
     *
     * @return text
     */
    public String getValue() {
        return value;
    }

    /**
     * Equality compares displayName only, so values with the same label but a different value,
     * count, path or selection are equal. displayName must be non-null on this instance.
     */
    @Override
    public boolean equals(Object f) {
        if (f instanceof FacetValue) {
            FacetValue another = (FacetValue) f;
            if (displayName.equals(another.displayName)) {
                return true;
            }
        }
        return false;
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setPath(String path) {
        this.path = path;
    }

    /**
     * Combines value and displayName; returns -1 when either is null.
     */
    public int hashCode() {

        if (value != null && displayName != null) {
            return Objects.hash(value, displayName);
        } else {
            return -1;
        }

    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns only the display name, which is null when unset.
     */
    public String toString() {
        return displayName;
    }

    /**
     * Field-by-field copy; every field is a String or a boolean, so the copy shares no mutable
     * state.
     */
    public FacetValue clone() {
        FacetValue clone = new FacetValue();
        clone.setSelected(this.selected);
        clone.setDisplayName(this.displayName);
        clone.setCount(this.count);
        clone.setPath(this.path);
        clone.setValue(this.value);
        return clone;
    }


}
