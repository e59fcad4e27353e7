/*
 * Gson-mapped search facet that carries its display name, key, list of values and several display
 * settings. Two facets count as the same when their display name and key match, and equals and
 * hashCode both rest on that pair. The setters are what clone uses to build a copy whose value
 * list and values are separate from this facet's.
 */
package app.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * A search facet with its values
 */
public class Facet2 {


    /**
     * display Value for Facet title
     */
    @Expose
    @SerializedName("displayName")
    private String displayName;
    /**
     * The key, together with displayName, is the facet's identity in equals and hashCode.
     */
    @Expose
    @SerializedName("key")
    private String key;
    /**
     * list of FacetValue Object.
     */
    @Expose
    @SerializedName("values")
    private List<FacetValue> values = null;

    @Expose
    @SerializedName("isExclusive")
    private boolean isExclusive;
    @Expose
    @SerializedName("defaultState")
    private String defaultState;
    @Expose
    @SerializedName("facetType")
    private String facetType;
    /**
     * quickRefine boolean value to get whether Facet value are display in quick refine.
     */
    @Expose
    @SerializedName("quickRefine")
    private boolean quickRefine;
    @Expose
    @SerializedName("height")
    private String height;
    @Expose
    @SerializedName("maxDisplayValues")
    private String maxDisplayValues;

    /**
     * @return Facet Display Name
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * isExclusive
     *
     * @return boolean value
     */
    public boolean isExclusive() {
        return isExclusive;
    }

    /**
     * Get the unique key of facet.
     *
     * @return Facet key
     */
    public String getKey() {
        return key;
    }

    /**
     * Gets the facet values
     *
     * @return list of Facet Values
     */
    public List<FacetValue> getValues() {
        return values;
    }

    /**
     * Only displayName and key are compared, so the values, flags and other settings are ignored.
     * For example, two "Color"/"color" facets with different selected values are equal. This
     * facet's displayName and key must be non-null, because equals is called on them directly.
     */
    public boolean equals(Object f) {
        if (f instanceof Facet2) {
            Facet2 another = (Facet2) f;
            // If the other facet's name or key is null, String.equals returns false, so the facets
            // are not equal.
            if (displayName.equals(another.getDisplayName()) && key.equals(another.getKey())) {
                return true;
            }
        }
        return false;
    }

    /**
     * isQuickRefine
     *
     * @return quickRefine's boolean value
     */
    public boolean isQuickRefine() {
        return quickRefine;
    }

    public void setDefaultState(String defaultState) {
        this.defaultState = defaultState;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    /**
     * Hashes the same pair that equals compares, so facets that are equal share a hash. When
     * either field is null, the hash is the constant -1.
     */
    public int hashCode() {

        if (displayName != null && key != null) {
            return Objects.hash(displayName, key);
        } else {
            return -1;
        }
    }

    public void setFacetType(String facetType) {
        this.facetType = facetType;
    }

    public void setHeight(String height) {
        this.height = height;
    }

    public void setExclusive(boolean exclusive) {
        isExclusive = exclusive;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setMaxDisplayValues(String maxDisplayValues) {
        this.maxDisplayValues = maxDisplayValues;
    }

    public void setQuickRefine(boolean quickRefine) {
        this.quickRefine = quickRefine;
    }

    public void setValues(List<FacetValue> values) {
        this.values = values;
    }

    /**
     * Copies the scalar fields through the setters and rebuilds the value list. The values list
     * must be non-null, since the loop walks it without a check.
     */
    public Facet2 clone() {
        Facet2 clone = new Facet2();
        clone.setDisplayName(this.displayName);
        clone.setKey(this.key);
        clone.setExclusive(isExclusive);
        clone.setQuickRefine(quickRefine);
        clone.setFacetType(this.facetType);
        clone.setMaxDisplayValues(this.maxDisplayValues);
        clone.setDefaultState(this.defaultState);
        clone.setHeight(this.height);
        // A fresh list lets callers add to or remove from the copy's values without touching this
        // facet's list.
        List<FacetValue> cloned = new ArrayList<>();
        for (FacetValue f : values) {
            // Each FacetValue is cloned on its own, so setting selected on a copied value leaves
            // the original unchanged.
            cloned.add(f.clone());
        }
        clone.setValues(cloned);
        return clone;
    }
}
