package app.model.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * banner data used for the product list
 */
public final class Banner2 {

    /**
     * Common class Name banner
     */
    @Expose
    @SerializedName("className")
    private String className;

    /**
     * Gson leaves this null when the key is absent, so callers must check before iterating.
     */
    @Expose
    @SerializedName("links")
    private List<Link2> links;

    @Expose
    @SerializedName("slogan")
    private String slogan;

    @Expose
    @SerializedName("title")
    private String title;

    /**
     * Gets the link objects
     *
     * @return links list
     */

    public final List<Link2> getLinks() {
        // Returns the stored list itself, not a copy.
        return links;
    }

    /**
     * Gets banner slogan
     *
     * @return slogan
     */
    public final String getSlogan() {
        return slogan;
    }


    /**
     * Gets banner title
     *
     * @return title
     */
    public final String getTitle() {
        return title;
    }


}
