package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A Mesh error body ({"error": {"code", "message"}}, read by ResponseConverter.convertErrorBody): its message. */
public class PutGiftCardError {

    @SerializedName("error")
    @Expose
    private GetGiftCardError.Detail error;

    public String getMessage() {
        // Null when the body has no "error" object or that object has no message.
        return error != null ? error.getMessage() : null;
    }
}
