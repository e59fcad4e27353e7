/*
 * Describes how a story share is configured: content type, URL, colour scheme, text, sticker asset
 * and an enabled flag. Gson fills it from JSON, and it is carried between components as a
 * Parcelable. isValid combines the enabled flag and the URL to decide whether a share can go
 * ahead. The six fields go through the Parcel in a fixed order, and the Parcel constructor reads
 * them back in that same order.
 */
package com.privirio.meshcommercesdk.retrofit.model.nav;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShareToStory implements Parcelable {

    public String getColorScheme() {
        return colorScheme;
    }

    public String getContentType() {
        return contentType;
    }

    public boolean getEnabled() {
        return enabled;
    }

    public String getStickerAsset() {
        return stickerAsset;
    }

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }

    /** A story can be shared when it is enabled and names what to share. */
    public boolean isValid() {
        // The null check runs before isEmpty, so a missing URL returns false instead of throwing.
        // For example, enabled=true with url="" gives false, and enabled=false with any URL also
        // gives false.
        return getEnabled() && getUrl() != null && !getUrl().isEmpty();
    }

    public void setColorScheme(String colorScheme) {
        this.colorScheme = colorScheme;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void setStickerAsset(String stickerAsset) {
        this.stickerAsset = stickerAsset;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @SerializedName("contentType")
    @Expose
    private String contentType;
    @SerializedName("url")
    @Expose
    private String url;
    @SerializedName("colorScheme")
    @Expose
    private String colorScheme;
    @SerializedName("text")
    @Expose
    private String text;
    @SerializedName("stickerAsset")
    @Expose
    private String stickerAsset;
    /**
     * This is a primitive, so it stays false when the JSON has no "enabled" key.
     */
    @SerializedName("enabled")
    @Expose
    private boolean enabled;


    public static final Creator<ShareToStory> CREATOR = new Creator<ShareToStory>() {
        @Override
        public ShareToStory createFromParcel(Parcel in) {
            return new ShareToStory(in);
        }

        @Override
        public ShareToStory[] newArray(int size) {
            return new ShareToStory[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Parcel.writeString accepts null, so unset strings come back as null from readString. The
        // five strings and then the flag byte must keep this order to match the Parcel
        // constructor.
        parcel.writeString(contentType);
        parcel.writeString(url);
        parcel.writeString(colorScheme);
        parcel.writeString(text);
        parcel.writeString(stickerAsset);
        parcel.writeByte((byte) (enabled ? 1 : 0));
    }

    protected ShareToStory(Parcel in) {
        contentType = in.readString();
        url = in.readString();
        colorScheme = in.readString();
        text = in.readString();
        stickerAsset = in.readString();
        // Any nonzero byte reads as true.
        enabled = in.readByte() != 0;
    }

    public ShareToStory(){}
}
