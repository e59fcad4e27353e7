package app.inspiration;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import app.image.model.ImageResizing;

public class TaggedImage {

    @SerializedName("resizingService")
    @Expose
    private ImageResizing resizingService;

    @SerializedName("tags")
    @Expose
    private List<Tag2> tags = null;

    public ImageResizing getResizingService() {
        return resizingService;
    }

    public List<Tag2> getTags() {
        return tags;
    }

}
