package app.data.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Country2 {
    @SerializedName("code")
    @Expose
    private String code;
    @SerializedName("name")
    @Expose
    private String name;
    @SerializedName("default")
    @Expose
    private boolean _default;
    @SerializedName("requiresState")
    @Expose
    private boolean requiresState;
    @SerializedName("pcaPredictSupported")
    @Expose
    private boolean pcaPredictSupported;

    public Country2 copy() {
        Country2 clone = new Country2();
        clone.code = this.code;
        clone.name = this.name;
        clone._default = this._default;
        clone.requiresState = this.requiresState;
        clone.pcaPredictSupported = this.pcaPredictSupported;
        return clone;
    }

    public String getCode() {
        return code;
    }

    public boolean isPcaPredictSupported() {
        return this.pcaPredictSupported;
    }
}
