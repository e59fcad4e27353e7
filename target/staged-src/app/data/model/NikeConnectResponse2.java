package app.data.model;

import com.google.gson.annotations.SerializedName;

public final class NikeConnectResponse2 {
    @SerializedName("success")
    private boolean success;

    public final boolean isSuccess() {
        return this.success;
    }

    public int hashCode() {
        int value = this.success ? 1 : 0;
        return value != 0 ? 1 : value;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof NikeConnectResponse2) {
                NikeConnectResponse2 other = (NikeConnectResponse2)obj;
                if (this.success == other.success) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    public String toString() {
        return "NikeConnectResponse(success=" + this.success + ")";
    }
}
