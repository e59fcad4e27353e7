package com.vallario.domain.entities.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class Action {

    public final List<String> getActionEvents() { return this.actionEvents; }

    public final Integer getActionId() { return this.actionId; }

    public final String getActionType() { return this.actionType; }

    public final String getComponent() { return this.component; }

    public final List<ImpressionReporting> getImpressionReporting() { return this.impressionReporting; }

    public final List<Item> getItems() { return this.items; }

    public final Json getJson() { return this.json; }

    public final Boolean isControl() { return this.isControl; }

    public final void setActionId(Integer actionId) { this.actionId = actionId; }

    public final void setActionType(String actionType) { this.actionType = actionType; }

    public final void setControl(Boolean isControl) { this.isControl = isControl; }

    public final void setImpressionReporting(List<ImpressionReporting> impressionReporting) { this.impressionReporting = impressionReporting; }

    public final void setItems(List<Item> items) { this.items = items; }

    public final void setJson(Json json) { this.json = json; }

    @SerializedName("component")
    private String component = null;

    @SerializedName("actionEvents")
    private List<String> actionEvents = null;

    @Expose
    @SerializedName("impressionReporting")
    private List<ImpressionReporting> impressionReporting = null;

    @Expose
    @SerializedName("items")
    private List<Item> items = null;

    @Expose
    @SerializedName("isControl")
    private Boolean isControl = null;

    @Expose
    @SerializedName("actionType")
    private String actionType = null;

    @Expose
    @SerializedName("actionId")
    private Integer actionId = null;

    @Expose
    @SerializedName("json")
    private Json json = null;

}
