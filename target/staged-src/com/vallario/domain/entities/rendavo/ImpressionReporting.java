package com.vallario.domain.entities.rendavo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ImpressionReporting {

    public final Double getControlAllocation() { return this.controlAllocation; }

    public final Integer getExperienceId() { return this.experienceId; }

    public final String getExperienceLabel() { return this.experienceLabel; }

    public final String getExperienceName() { return this.experienceName; }

    public final String getExperienceType() { return this.experienceType; }

    public final Boolean getHasTargets() { return this.hasTargets; }

    public final String getVariantLabel() { return this.variantLabel; }

    public final Boolean isControl() { return this.isControl; }

    public final void setControl(Boolean isControl) { this.isControl = isControl; }

    public final void setControlAllocation(Double controlAllocation) { this.controlAllocation = controlAllocation; }

    public final void setExperienceId(Integer experienceId) { this.experienceId = experienceId; }

    public final void setExperienceLabel(String experienceLabel) { this.experienceLabel = experienceLabel; }

    public final void setExperienceName(String experienceName) { this.experienceName = experienceName; }

    public final void setExperienceType(String experienceType) { this.experienceType = experienceType; }

    public final void setHasTargets(Boolean hasTargets) { this.hasTargets = hasTargets; }

    public final void setVariantLabel(String variantLabel) { this.variantLabel = variantLabel; }

    @Expose
    @SerializedName("experience_name")
    private String experienceName = null;

    @Expose
    @SerializedName("experience_type")
    private String experienceType = null;

    @Expose
    @SerializedName("variant_label")
    private String variantLabel = null;

    @Expose
    @SerializedName("has_targets")
    private Boolean hasTargets = null;

    @Expose
    @SerializedName("experience_id")
    private Integer experienceId = null;

    @Expose
    @SerializedName("is_control")
    private Boolean isControl = null;

    @Expose
    @SerializedName("control_allocation")
    private Double controlAllocation = null;

    @Expose
    @SerializedName("experience_label")
    private String experienceLabel = null;

}
