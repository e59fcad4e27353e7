package app.search;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchTerm {

    @SerializedName("searchterm")
    @Expose
    private String searchterm;

    public String getSearchterm() {
        return searchterm;
    }

    public void setSearchterm(String searchterm) {
        this.searchterm = searchterm;
    }


    @Override
    public boolean equals(Object obj) {
        boolean result = false;
        if (obj instanceof SearchTerm){
            String other = ((SearchTerm) obj).searchterm;
            if (other != null){
                result = other.equals(searchterm);
            }
        }
        return result;
    }

    @Override
    public int hashCode() {
        return searchterm != null ? searchterm.hashCode() : 0;
    }
}
