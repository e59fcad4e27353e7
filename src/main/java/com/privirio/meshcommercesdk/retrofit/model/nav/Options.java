/*
 * Holds video playback and navigation options that Gson fills from JSON keys such as "autoplay"
 * and "controls", and that Android passes between components as a Parcelable. The three flags and
 * shareToStory survive the parcel round trip, but destination keeps only its handled-in-app flag.
 */
package com.privirio.meshcommercesdk.retrofit.model.nav;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Options implements Parcelable {

    public boolean getAutoPlayVideo() {
        return autoPlayVideo;
    }

    public boolean getLoop() {
        return loop;
    }

    public Destination getDestination() {
        return destination;
    }

    public ShareToStory getShareToStory() {
        return shareToStory;
    }

    public boolean getShowVideoControls() {
        return showVideoControls;
    }

    public void setAutoPlayVideo(boolean autoPlayVideo) {
        this.autoPlayVideo = autoPlayVideo;
    }

    public void setLoop(boolean loop) {
        this.loop = loop;
    }

    public void setShareToStory(ShareToStory shareToStory) {
        this.shareToStory = shareToStory;
    }

    public void setShowVideoControls(boolean showVideoControls) {
        this.showVideoControls = showVideoControls;
    }

    @SerializedName("autoplay")
    @Expose
    private boolean autoPlayVideo;
    @SerializedName("controls")
    @Expose
    private boolean showVideoControls;
    @SerializedName("loop")
    @Expose
    private boolean loop;
    @SerializedName("shareToStory")
    @Expose
    private ShareToStory shareToStory = null;
    @SerializedName("destination")
    @Expose
    private Destination destination;

    public static final Creator<Options> CREATOR = new Creator<Options>() {
        @Override
        public Options createFromParcel(Parcel in) {
            return new Options(in);
        }

        @Override
        public Options[] newArray(int size) {
            return new Options[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flag) {
        // Each boolean takes one byte, 1 for true, and the constructor reads any nonzero byte back
        // as true.
        parcel.writeByte((byte) (autoPlayVideo ? 1 : 0));
        parcel.writeByte((byte) (showVideoControls ? 1 : 0));
        parcel.writeByte((byte) (loop ? 1 : 0));
        parcel.writeParcelable(shareToStory, flag);
        // writeValue records a boxed Boolean or a null marker, so the reader can tell a missing
        // destination from one whose flag is false; no other Destination data is written.
        parcel.writeValue(destination != null ? destination.isHandledInApp() : null);
    }

    /**
     * Reads must follow writeToParcel's order exactly: three flag bytes, the ShareToStory
     * parcelable, then the boxed Boolean.
     */
    protected Options(Parcel in) {
        autoPlayVideo = in.readByte() != 0;
        showVideoControls = in.readByte() != 0;
        loop = in.readByte() != 0;
        shareToStory = in.readParcelable(ShareToStory.class.getClassLoader());
        Boolean handledInApp = (Boolean) in.readValue(null);
        // Null means destination was null when written, so it stays null here; otherwise a new
        // Destination carries only the restored flag.
        if (handledInApp != null) {
            destination = new Destination();
            destination.setHandledInApp(handledInApp);
        }
    }

    public Options(){

    }
}
