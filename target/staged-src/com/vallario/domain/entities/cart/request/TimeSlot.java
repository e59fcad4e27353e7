package com.vallario.domain.entities.cart.request;

import com.google.gson.annotations.SerializedName;

public final class TimeSlot {

  @SerializedName("start")
  private final String start;

  @SerializedName("end")
  private final String end;

  public TimeSlot(String start, String end) {
    this.start = start;
    this.end = end;
  }

  public final String getEnd() {
    return this.end;
  }

  public final String getStart() {
    return this.start;
  }
}
