package com.vallario.domain.entities.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class RendavoRequest {

    public final String getChannel() { return this.channel; }

    public final String getDeviceId() { return this.deviceId; }

    public final List<Event> getEvents() { return this.events; }

    public final void setChannel(String channel) { this.channel = channel; }

    public final void setDeviceId(String deviceId) { this.deviceId = deviceId; }

    public final void setEvents(List<Event> events) { this.events = events; }

    @Expose
    @SerializedName("channel")
    private String channel = null;

    @Expose
    @SerializedName("deviceId")
    private String deviceId = null;

    @Expose
    @SerializedName("events")
    private List<Event> events = null;
}
