package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** An error body that carries only a message (read by ResponseConverter.convertErrorBody). */
public class PutGiftCardError {

    @SerializedName("message")
    @Expose
    private String message;

    public String getMessage() {
        return message;
    }
}
