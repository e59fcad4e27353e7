package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CountryResponse {

    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("count")
    @Expose
    private int count;
    @SerializedName("countries")
    @Expose
    private List<Country2> countries = null;

    public CountryResponse copy() {
        CountryResponse clone = new CountryResponse();
        clone.setCount(this.count);
        clone.setName(this.name);

        List<Country2> countries = new ArrayList<Country2>();
        if (this.countries != null) {
            for (Country2 country : this.countries) {
                countries.add(country.copy());
            }
        }

        clone.setCountries(countries);
        return clone;
    }

    public List<Country2> getCountries() {
        return countries;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCountries(List<Country2> countries) {
        this.countries = countries;
    }

    public void setName(String name) {
        this.name = name;
    }
}
