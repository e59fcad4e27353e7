package app.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Geometry {

    @SerializedName("arrow")
    @Expose
    private TagStyle arrow;

    @SerializedName("x")
    @Expose
    private Double x;

    @SerializedName("y")
    @Expose
    private Double y;

    public TagStyle getArrow() {
        return arrow;
    }

    public Double getX() {
        return x;
    }

    public Double getY() {
        return y;
    }
}
