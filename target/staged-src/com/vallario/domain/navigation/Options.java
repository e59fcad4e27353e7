package com.vallario.domain.navigation;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Options {
    @SerializedName("autoplay")
    @Expose
    private boolean autoPlayVideo;
    @SerializedName("loop")
    @Expose
    private boolean loop;
    @SerializedName("shareToStory")
    @Expose
    private ShareToStory shareToStory;
    @SerializedName("controls")
    @Expose
    private boolean showVideoControls;

    public final boolean getAutoPlayVideo() {
        return this.autoPlayVideo;
    }

    public final boolean getLoop() {
        return this.loop;
    }

    public final ShareToStory getShareToStory() {
        return this.shareToStory;
    }

    public final boolean getShowVideoControls() {
        return this.showVideoControls;
    }

    public final void setAutoPlayVideo(boolean autoPlayVideo) {
        this.autoPlayVideo = autoPlayVideo;
    }

    public final void setLoop(boolean loop) {
        this.loop = loop;
    }

    public final void setShareToStory(ShareToStory shareToStory) {
        this.shareToStory = shareToStory;
    }

    public final void setShowVideoControls(boolean showVideoControls) {
        this.showVideoControls = showVideoControls;
    }
}
