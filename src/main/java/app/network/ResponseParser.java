/*
 * Classifies a raw HTTP result and builds a JsonResponse from it. A transport error is passed
 * through and the text is ignored. Codes 200 and 201 fall through to the shared body parsing at
 * the end. A 409 always reports an HttpError along with whatever body parsed. Any other code
 * becomes an HttpError, and the server's error message is pulled out when the body is a JSON
 * object.
 */
package app.network;

import app.logging.Logger;

import error.HttpError;
import error.JsonParseError;

import java.net.HttpURLConnection;

import org.json.JSONObject;
import org.json.JSONTokener;

public class ResponseParser  implements ResponseFactory{
    @Override
    public ApiResponse parse(int responseCode, String responseText, int error, Error e, String url, int requestId) {
        Object responseObject = null;
        // A transport error takes priority over everything else: the response text is ignored and
        // the body is null.
        if(e != null) return new JsonResponse(url,e,responseObject,requestId,null);
        else if (responseCode == HttpURLConnection.HTTP_OK   || responseCode == HttpURLConnection.HTTP_CREATED ) {
        } else if(responseCode == HttpURLConnection.HTTP_CONFLICT ){
            // For a conflict, the body is parsed when present. The returned response always
            // carries HttpError 409, with the parsed value as body, or null if parsing failed.
            try {
                if (responseText != null && responseText.length() > 0) {
                    JSONTokener jsonTokener = new JSONTokener(responseText);
                    responseObject = jsonTokener.nextValue();
                }
            }
            catch (Exception ex) {
                e = new JsonParseError(ex);
            }
            return new JsonResponse(url,new HttpError(409),responseObject,requestId,null);
        } else{
            e = new HttpError(responseCode);
            // An empty error body gives just the HttpError, with no body.
            if(responseText == null || responseText.length() <= 0){
                return new JsonResponse(url,e,null,requestId,null);
            }
            JSONObject error1 = null;
            try {
                responseObject = new JSONTokener(responseText).nextValue();
                // The cast fails for arrays or plain values. That failure is only logged and
                // error1 stays null, so control reaches the shared parsing below and returns the
                // parsed value as body along with the HttpError.
                error1 = (JSONObject) responseObject;
            }catch (Exception ex){
                Logger.reportError(ex, true);
            }
            if(error1 != null){
                try {
                    // For {"error":{"message":"Bad card"}}, "Bad card" goes into the errorBody
                    // slot and no body is returned. If the object has no "error" object,
                    // optJSONObject returns null, and the resulting exception returns the whole
                    // parsed object as body instead.
                    String message = error1.optJSONObject("error").optString("message");
                    return new JsonResponse(url,e,null,requestId,message);
                }catch (Exception ex){
                    Logger.reportError(ex, true);
                    // no error message in the body: hand back the parsed body itself
                    return new JsonResponse(url,e,responseObject,requestId,null);
                }
            }
        }

        // Reached for 200 and 201, and for other codes whose body is not a JSON object. If parsing
        // fails, e becomes a JsonParseError, replacing any HttpError set above.
        if(responseText != null && responseText.length() > 0){
            try{
                JSONTokener jsonTokener = new JSONTokener(responseText);
                responseObject = jsonTokener.nextValue();
            }
            catch(Exception ex)
            {
                e = new JsonParseError(ex);
            }
            return new JsonResponse(url,e,responseObject,requestId,null);
        }
        else{
            return new JsonResponse(url,e,null,requestId,null);
        }
    }
}
