package app.network;

/** The outcome of one RequestManager2 request: the URL asked, its request code, and the error if it failed. */
public class ApiResponse {

    public final String url;
    public final Error error;
    public final int requestType;
    /** The request code again, under the name some listeners read it by. */
    public final int code;
    public final String errorBody;

    public ApiResponse(String url, Error error, int requestType, String errorBody) {
        this.url = url;
        this.error = error;
        this.requestType = requestType;
        // code always equals requestType, and getRequestType and getRequestCode both return it.
        this.code = requestType;
        this.errorBody = errorBody;
    }

    public Error getError() {
        return error;
    }

    /** The code the caller gave the request (e.g. 82 for the nav JSON). */
    public int getRequestType() {
        return requestType;
    }

    public int getRequestCode() {
        return requestType;
    }

    /** The URL the request went to; callers hand it back as the request's tag. */
    public String getRequestTag() {
        return url;
    }

    /** The server's error message, else the error's own message. */
    public String getErrorMessage() {
        // A non-null errorBody wins even when empty; with neither it nor an error, the result is
        // null.
        if (errorBody != null) {
            return errorBody;
        }
        return error != null ? error.getMessage() : null;
    }

    public String getMessage() {
        return getErrorMessage();
    }
}
