/*
 * Callback delivering a JSON object, an accompanying string and an error flag together.
 */
package app.callbacks;

import org.json.JSONObject;

public interface JsonResultListener {

    void onResponse(JSONObject response, String data, boolean error);

}
