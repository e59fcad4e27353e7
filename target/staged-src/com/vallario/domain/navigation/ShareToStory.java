package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class ShareToStory {
    @SerializedName("colorScheme")
    @Expose
    private String colorScheme;
    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("enabled")
    @Expose
    private boolean enabled;
    @SerializedName("stickerAsset")
    @Expose
    private String stickerAsset;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("url")
    @Expose
    private String url;

    public final String getColorScheme() {
        return this.colorScheme;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final boolean getEnabled() {
        return this.enabled;
    }

    public final String getStickerAsset() {
        return this.stickerAsset;
    }

    public final String getText() {
        return this.text;
    }

    public final String getUrl() {
        return this.url;
    }

    public final void setColorScheme(String colorScheme) {
        this.colorScheme = colorScheme;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public final void setStickerAsset(String stickerAsset) {
        this.stickerAsset = stickerAsset;
    }

    public final void setText(String text) {
        this.text = text;
    }

    public final void setUrl(String url) {
        this.url = url;
    }
}
