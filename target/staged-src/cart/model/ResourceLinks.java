package cart.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import app.data.model.Link2;

import java.util.List;

public class ResourceLinks {

    @Expose
    @SerializedName("id")
    private String id;

    @Expose
    @SerializedName("links")
    private List<Link2> links;


}
