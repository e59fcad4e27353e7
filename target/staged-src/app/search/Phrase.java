package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Phrase {

    @SerializedName("phrase")
    @Expose
    private String phrase;

    public String getPhrase() {
        return phrase;
    }
}
