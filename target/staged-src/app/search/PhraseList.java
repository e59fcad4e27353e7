package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PhraseList {

    @SerializedName("phrases")
    @Expose
    private List<Phrase> phrases = null;

    public List<Phrase> getPhrases() {
        return phrases;
    }


}
