/*
 * Gson target for an error body: the outer error object maps to Detail, whose fields map from the
 * keys of the same names, and any absent level reads back as null.
 */
package app.giftcard;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A Mesh error body: {"error": {"code": "...", "message": "..."}} (read by ResponseConverter.convertError). */
public class GetGiftCardError {

    @SerializedName("error")
    @Expose
    private Detail error;

    public Detail getError() {
        return error;
    }

    /**
     * Static, so Gson can build it without an outer instance; PutGiftCardError reuses it.
     */
    public static class Detail {
        @SerializedName("code")
        @Expose
        private String code;
        @SerializedName("message")
        @Expose
        private String message;

        public String getCode() {
            return code;
        }

        public String getMessage() {
            return message;
        }
    }
}
