package com.vallario.domain.entities.customer;

import com.google.gson.annotations.SerializedName;

public final class TimeSlot {
    @SerializedName("end")
    private final String end;

    @SerializedName("start")
    private final String start;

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
