/*
 * Holds the repeated-character rule read from JSON through Gson: a regex string, minimum and
 * maximum counts and a RequiredEnum flag. Gson fills the fields by their SerializedName keys, the
 * getters and setters pass them through unchanged, and toString renders all four values.
 */
package com.jd.vallario.config.password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NoSameCharacterRepeatedConsecutively {
    @SerializedName("regex")
    @Expose
    private String regex;
    /**
     * Defaults to 0 when the JSON omits the key, since the field is a primitive int; maxCount
     * works the same way.
     */
    @SerializedName("minCount")
    @Expose
    private int minCount;
    @SerializedName("maxCount")
    @Expose
    private int maxCount;
    /**
     * Gson matches the JSON string against YES, NO or OPTIONAL by name; a missing key leaves this
     * null.
     */
    @SerializedName("required")
    @Expose
    private RequiredEnum required;

    public int getMaxCount() {
        return maxCount;
    }

    public int getMinCount() {
        return minCount;
    }

    public String getRegex() {
        return regex;
    }

    public RequiredEnum getRequired() {
        return required;
    }

    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    public void setRegex(String regex) {
        this.regex = regex;
    }

    public void setRequired(RequiredEnum required) {
        this.required = required;
    }

    @Override
    public String toString() {
        // Wraps every value in single quotes, ints included; a null regex or required prints as
        // null.
        return "NoSameCharacterRepeatedConsecutively{" +
                "regex = '" + regex + '\'' +
                ",minCount = '" + minCount + '\'' +
                ",maxCount = '" + maxCount + '\'' +
                ",required = '" + required + '\'' +
                "}";
    }
}
