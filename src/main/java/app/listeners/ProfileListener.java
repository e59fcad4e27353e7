package app.listeners;

import org.json.JSONObject;

import app.campaign.CampaignEntry;
import error.HttpErrorInfo;

/** Told when a single campaign entry has loaded, or the user's profile has been submitted. */
public interface ProfileListener {
    void onEntryLoaded(boolean success, CampaignEntry entry, HttpErrorInfo error, JSONObject json);

    void onProfileSubmitted(boolean success, HttpErrorInfo error, JSONObject json);
}
