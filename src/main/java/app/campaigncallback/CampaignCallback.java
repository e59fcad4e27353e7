/*
 * One method per campaign request, each given a success flag, the HTTP error info and the raw JSON
 * answer. onMyEntryLoaded also carries the parsed entry. A media upload reports through two
 * methods, one for success and one for failure, and both still take the flag.
 */
package app.campaigncallback;

import org.json.JSONObject;

import app.campaign.CampaignEntry;
import error.HttpErrorInfo;

/** Results of the casting campaign requests made through CampaignManager. */
public interface CampaignCallback {
    void onConfigLoaded(boolean success, HttpErrorInfo error, JSONObject json);

    void onEntriesLoaded(boolean success, HttpErrorInfo error, JSONObject json);

    void onMyEntryLoaded(boolean success, CampaignEntry entry, HttpErrorInfo error, JSONObject json);

    void onMediaUploaded(boolean success, HttpErrorInfo error, JSONObject json);

    void onMediaUploadFailed(boolean success, HttpErrorInfo error, JSONObject json);

    void onEntrySubmitted(boolean success, HttpErrorInfo error, JSONObject json);

    void onEntryDeleted(boolean success, HttpErrorInfo error, JSONObject json);

    void onEntryUpdated(boolean success, HttpErrorInfo error, JSONObject json);

    void onVoted(boolean success, HttpErrorInfo error, JSONObject json);
}
