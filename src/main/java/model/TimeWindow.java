package model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A time window of a delivery, as ISO date-times ("yyyy-MM-dd'T'HH:mm:ssZ"). */
public class TimeWindow {
    /**
     * Both times are kept as the raw strings; nothing parses them here.
     */
    @SerializedName("start")
    @Expose
    private String start;
    @SerializedName("end")
    @Expose
    private String end;

    public String getStart() {
        return start;
    }

    public String getEnd() {
        return end;
    }
}
