package com.vallario.domain.entities.config.password;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class UpperCaseAlphabetical {

  @SerializedName("maxCount")
  @Expose
  private int maxCount;

  @SerializedName("minCount")
  @Expose
  private int minCount;

  @SerializedName("regex")
  @Expose
  private String regex;

  @SerializedName("required")
  @Expose
  private RequiredEnum required;

  public final int getMaxCount() {
    return this.maxCount;
  }

  public final int getMinCount() {
    return this.minCount;
  }

  public final String getRegex() {
    return this.regex;
  }

  public final RequiredEnum getRequired() {
    return this.required;
  }

  public final void setMaxCount(int maxCount) {
    this.maxCount = maxCount;
  }

  public final void setMinCount(int minCount) {
    this.minCount = minCount;
  }

  public final void setRegex(String regex) {
    this.regex = regex;
  }

  public final void setRequired(RequiredEnum required) {
    this.required = required;
  }

  public String toString() {
    return new StringBuilder().append("UpperCaseAlphabetical{regex = '").append(this.regex).append("',minCount = '").append(this.minCount).append("',maxCount = '").append(this.maxCount).append("',required = '").append(this.required).append("'}").toString();
  }
}
