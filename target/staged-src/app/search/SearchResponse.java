package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchResponse {

    @SerializedName("suggestions")
    @Expose
    private Suggestions suggestions;

    public Suggestions getSuggestions() {
        return suggestions;
    }

}
