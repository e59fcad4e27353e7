/*
 * One row of banners whose template name decides how many banners show at once and whether the row
 * is static or scrolls sideways. getItemsPerPage builds on getNumberOfBannersShowing, which also
 * records a static template in staticHolder.
 */
package app.config;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BannerHolder {

    @SerializedName("banners")
    @Expose
    private List<Banner2> banners = null;
    @SerializedName("template")
    @Expose
    private String template;
    @SerializedName("name")
    @Expose
    private String name;
    private int numberOfBannersShowing;
    private boolean staticHolder;

    public BannerHolder()
    {
        super();
        this.staticHolder = false;
    }

    public List<Banner2> getBanners() {
        return banners;
    }

    /**
     * A null template gives 0. "STATIC", "HORIZONTAL" and unknown names return the count
     * unchanged, which starts at 0; "STATIC" also sets staticHolder.
     */
    public int getNumberOfBannersShowing()
    {
        if(template == null)
            return 0;
        switch(template)
        {
            case "STATIC":
                staticHolder = true;
                break;
            case "FOUR":
                numberOfBannersShowing = 4;
                break;
            case "THREE":
                numberOfBannersShowing = 3;
                break;
            case "TWO":
                numberOfBannersShowing = 2;
                break;
            case "ONE":
                numberOfBannersShowing = 1;
                break;
        }
        return numberOfBannersShowing;
    }

    /** A row that scrolls sideways through its banners. */
    public boolean isHorizontal()
    {
        return "HORIZONTAL".equals(template);
    }

    /** Banners shown side by side at once: the template's number, else all of the row's banners. */
    public int getItemsPerPage()
    {
        // Template "THREE" with five banners gives 3, "HORIZONTAL" with five gives 5, and a null
        // template with null banners gives 0.
        int showing = getNumberOfBannersShowing();
        if (showing == 0 && banners != null) {
            return banners.size();
        }
        return showing;
    }

    public boolean isStaticHolder()
    {
        // Checks the template as well, so the answer does not depend on getNumberOfBannersShowing
        // having run first.
        return staticHolder || "STATIC".equals(template);
    }
}
