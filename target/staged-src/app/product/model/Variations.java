package app.product.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Variations {

    @SerializedName("COLOUR")
    @Expose
    private List<ColourVariant> colourVariantList = null;

    public List<ColourVariant> getColourVariantList() {
        return colourVariantList;
    }
}
