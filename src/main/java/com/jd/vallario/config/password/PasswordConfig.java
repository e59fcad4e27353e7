/*
 * Top-level password policy bound from JSON through Gson: each of its eight fields is one rule
 * object found under its SerializedName key, and every rule type carries the same regex, minCount,
 * maxCount and required shape. Gson sets these fields directly by reflection rather than through
 * the setters, and the getters return the stored rule objects themselves. toString joins the
 * rules' own toString output into one line.
 */
package com.jd.vallario.config.password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PasswordConfig {
    /**
     * Any rule whose key is absent from the JSON stays null, so a getter returns null for it
     * rather than an empty rule object.
     */
    @SerializedName("noSameCharacterRepeatedConsecutively")
    @Expose
    private NoSameCharacterRepeatedConsecutively noSameCharacterRepeatedConsecutively;
    /**
     * Expose only takes effect when the Gson instance is built to skip fields without the
     * annotation; in that setup a field here left unannotated would not be read or written.
     */
    @SerializedName("numerical")
    @Expose
    private Numerical numerical;
    @SerializedName("alphabetical")
    @Expose
    private Alphabetical alphabetical;
    @SerializedName("upperCaseAlphabetical")
    @Expose
    private UpperCaseAlphabetical upperCaseAlphabetical;
    @SerializedName("length")
    @Expose
    private Length length;
    @SerializedName("specialCharacters")
    @Expose
    private SpecialCharacters specialCharacters;
    @SerializedName("lowerCaseAlphabetical")
    @Expose
    private LowerCaseAlphabetical lowerCaseAlphabetical;
    @SerializedName("noWhiteSpaces")
    @Expose
    private NoWhiteSpaces noWhiteSpaces;

    public Alphabetical getAlphabetical() {
        return alphabetical;
    }

    public Length getLength() {
        return length;
    }

    public LowerCaseAlphabetical getLowerCaseAlphabetical() {
        return lowerCaseAlphabetical;
    }

    public NoSameCharacterRepeatedConsecutively getNoSameCharacterRepeatedConsecutively() {
        return noSameCharacterRepeatedConsecutively;
    }

    public NoWhiteSpaces getNoWhiteSpaces() {
        return noWhiteSpaces;
    }

    public Numerical getNumerical() {
        return numerical;
    }

    public SpecialCharacters getSpecialCharacters() {
        return specialCharacters;
    }

    public UpperCaseAlphabetical getUpperCaseAlphabetical() {
        return upperCaseAlphabetical;
    }

    public void setAlphabetical(Alphabetical alphabetical) {
        this.alphabetical = alphabetical;
    }

    public void setLength(Length length) {
        this.length = length;
    }

    public void setLowerCaseAlphabetical(LowerCaseAlphabetical lowerCaseAlphabetical) {
        this.lowerCaseAlphabetical = lowerCaseAlphabetical;
    }

    public void setNoSameCharacterRepeatedConsecutively(NoSameCharacterRepeatedConsecutively noSameCharacterRepeatedConsecutively) {
        this.noSameCharacterRepeatedConsecutively = noSameCharacterRepeatedConsecutively;
    }

    public void setNoWhiteSpaces(NoWhiteSpaces noWhiteSpaces) {
        this.noWhiteSpaces = noWhiteSpaces;
    }

    public void setNumerical(Numerical numerical) {
        this.numerical = numerical;
    }

    public void setSpecialCharacters(SpecialCharacters specialCharacters) {
        this.specialCharacters = specialCharacters;
    }

    public void setUpperCaseAlphabetical(UpperCaseAlphabetical upperCaseAlphabetical) {
        this.upperCaseAlphabetical = upperCaseAlphabetical;
    }

    @Override
    public String toString() {
        // Nests each rule's own toString inside single quotes, so an absent rule prints as 'null'
        // and a present one as Length{regex = '…',…}; rules appear in field declaration order, not
        // getter order.
        return "PasswordConfig{" +
                "noSameCharacterRepeatedConsecutively = '" + noSameCharacterRepeatedConsecutively + '\'' +
                ",numerical = '" + numerical + '\'' +
                ",alphabetical = '" + alphabetical + '\'' +
                ",upperCaseAlphabetical = '" + upperCaseAlphabetical + '\'' +
                ",length = '" + length + '\'' +
                ",specialCharacters = '" + specialCharacters + '\'' +
                ",lowerCaseAlphabetical = '" + lowerCaseAlphabetical + '\'' +
                ",noWhiteSpaces = '" + noWhiteSpaces + '\'' +
                "}";
    }
}
