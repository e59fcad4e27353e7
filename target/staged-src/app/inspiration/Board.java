package app.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Board {

    @SerializedName("ID")
    @Expose
    private String boardId;

    @SerializedName("name")
    @Expose
    private String name;

    @SerializedName("inspirations")
    @Expose
    private List<Inspiration2> inspirations = null;

    public List<Inspiration2> getInspirations() {
        return inspirations;
    }

    public String getName() {
        return name;
    }
}
