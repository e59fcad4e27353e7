/*
 * Wraps one campaign entry JSON object. The id, FBID, images array and short URL are copied once,
 * in the constructor, and the retina image URL is read from the stored images array each time it
 * is requested.
 */
package app.campaign;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.logging.Logger;

public class Entry {

    private String entryId;
    private String fbId;
    private JSONArray images;
    private String shortUrl;

    /**
     * optString stores an empty string rather than null when a key is missing, while optJSONArray
     * leaves images null, which getRetinaImageUrl checks for.
     */
    public Entry(JSONObject campaignEntry) {
        entryId = campaignEntry.optString("entryID");
        fbId = campaignEntry.optString("FBID");
        images = campaignEntry.optJSONArray("images");
        shortUrl = campaignEntry.optString("shortURL");
    }

    public String getShortUrl() {
        return shortUrl;
    }

    public String getRetinaImageUrl(){

        String retinaImageUrl = null;

        if (images == null) {
            return retinaImageUrl;
        }

        // An empty images array makes the index -1, and org.json then throws JSONException, so the
        // error is logged and null is returned.
        try{
            /*The image url is taken from the last object*/
            retinaImageUrl = images.getJSONObject(images.length()-1).getString("retinaImageURL");
        }
        catch (JSONException e) {
            Logger.reportError(e, true);
        }
        return retinaImageUrl;
    }
}
