/*
 * Carries a parsed response body together with the base response data, and returns it only as the
 * JSON type the caller asks for. Each getter checks the body's runtime type and throws
 * JSONException on a mismatch or a null body. Callers must therefore know the expected shape or
 * catch the exception.
 */
package app.network;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonResponse extends ApiResponse{
    Object body;

    public JsonResponse(String url, Error error, Object body, int r, String errorBody) {
        super(url,error,r, errorBody);
        this.body = body;
    }

    public JSONArray getJsonArray() throws JSONException {
        if(body instanceof  JSONArray ){
            return (JSONArray) body;
        }
        throw new JSONException("JSONArray expected");
    }

    public JSONObject getJsonObject() throws JSONException {
        if(body instanceof  JSONObject ){
            return (JSONObject) body;
        }
        throw new JSONException("JSONObject expected");
    }


}
