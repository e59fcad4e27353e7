/*
 * Coordinates the campaign's network requests and keeps their results: the configuration with its
 * casting locations, the list of entries, the current user's entry, and the IDs of uploaded images
 * and videos. Each public request method stores the given callback and calls CampaignApi with this
 * object as listener. onProduct then branches on the response's request code, updates the shared
 * state and reports success or failure to the callback stored last. Methods that read the config,
 * such as getCutoffDate, getSubcampaignId and getActiveLocations, depend on state that only a
 * successful config response fills in.
 */
package app.campaign;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import error.HttpErrorInfo;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import app.callbacks.ProductListener;
import app.campaignapi.CampaignApi;
import app.campaigncallback.CampaignCallback;
import app.logging.Logger;
import app.network.ApiResponse;
import app.network.JsonResponse;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class CampaignManager implements ProductListener {

    private static CampaignManager instance;
    /**
     * Callback for the next response. Each request method overwrites it, so if two requests
     * overlap with different callbacks, both responses go to the one set last.
     */
    private CampaignCallback callback;
    private JSONObject config;
    /**
     * Grows by one {"ID": ...} object for each successful image upload over the life of this
     * instance, and is shared by reference with myEntry's "images".
     */
    private JSONArray imageIds = new JSONArray();
    private JSONArray videoIds = new JSONArray();
    /**
     * castingLocations holds location objects whose "ID", "locale", "activeForNewEntries" and
     * "activeForVoting" keys drive the lookups below.
     */
    private JSONArray castingLocations, castingLocationsAlt, castingLocationsLast;
    private CampaignEntry myEntry;
    private List<CampaignEntry> entries;

    protected CampaignManager() {
    }

    /**
     * Creates the instance on first call and returns the same one afterwards.
     */
    public static CampaignManager getInstance() {
        if (instance == null) {
            instance = new CampaignManager();
        }
        return instance;
    }

    private void reset() {
    }

    /**
     * Takes the whole JSON body as config and reads the locations from its nested "config" object.
     * config is assigned before the nested lookups, so if "config" or "castingLocations" is
     * missing, config still holds the new body while the locations keep their earlier values.
     */
    private void loadConfig(ApiResponse response) {
        if (null == response) {
            reset();
        } else {
            try {
                JsonResponse jsonResponse = (JsonResponse) response;
                config = jsonResponse.getJsonObject();
                castingLocations = config.getJSONObject("config").getJSONArray("castingLocations");
                castingLocationsAlt = config.getJSONObject("config").getJSONArray("castingLocations");
                castingLocationsLast = config.getJSONObject("config").getJSONArray("castingLocations");
            } catch (Exception e) {
                Logger.reportError(e, true);
            }
        }
    }

    @Override
    public void onProduct(ApiResponse response) {
        // A null error means success. Each code is then matched separately on the success and
        // failure branches, and a code that matches none of them reaches no callback.
        Error errorInfo = response.getError();
        if (null == errorInfo) {
            // Code 61 is handled as the configuration response.
            if (response.getRequestCode() == 61) {
                loadConfig(response);
                callback.onConfigLoaded(true, new HttpErrorInfo(0, ""), null);
            } else if (response.getRequestCode() == 62) {
                try {
                    // The list object is reused and cleared rather than replaced, so a list
                    // reference obtained earlier from getEntries sees the new contents. If parsing
                    // fails partway, the list keeps the entries added before the failure and the
                    // callback is still told success.
                    if (null == entries) {
                        entries = new ArrayList<>();
                    } else {
                        entries.clear();
                    }
                    JSONArray jsonArray = ((JsonResponse) response).getJsonArray();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        CampaignEntry entry = new CampaignEntry(jsonArray.getJSONObject(i), false);
                        entries.add(entry);
                    }
                } catch (Exception e) {
                    Logger.reportError(e, true);
                }
                callback.onEntriesLoaded(true, new HttpErrorInfo(0, ""), null);
            } else if (response.getRequestCode() == 63) {
                CampaignEntry entry = null;
                JSONObject json = null;
                try {
                    json = ((JsonResponse) response).getJsonObject();
                    // Only the first subcampaign and its first user entry are read. When
                    // hasUserEntered is false or parsing fails, entry stays null.
                    JSONObject subcampaign = json.getJSONArray("subcampaigns").getJSONObject(0);
                    if (subcampaign.getBoolean("hasUserEntered")) {
                        entry = new CampaignEntry(subcampaign.getJSONArray("userEntries").getJSONObject(0), false);
                    }
                } catch (Exception e) {
                    Logger.reportError(e, true);
                }
                // myEntry is replaced even with null, so a user with no entry clears any earlier
                // one. The raw body also goes to the callback.
                myEntry = entry;
                callback.onMyEntryLoaded(true, entry, new HttpErrorInfo(0, ""), json);
            } else if (response.getRequestCode() == 64) {
                try {
                    JSONObject json = ((JsonResponse) response).getJsonObject();
                    JSONObject object = new JSONObject();
                    object.put("ID", json.getString("ID"));
                    // After two image uploads imageIds holds two ID objects, and because setImages
                    // keeps the reference, myEntry's "images" lists both. If myEntry is still
                    // null, the ID is kept and appears once myEntry is set and another upload
                    // arrives.
                    imageIds.put(object);
                    if (null != myEntry) {
                        myEntry.setImages(imageIds);
                    }

                    // Passes on only the image size and the two URLs; optInt and optString give 0
                    // and "" for missing fields.
                    JSONObject response2 = new JSONObject();
                    response2.put("imageWidth", json.optInt("imageWidth"));
                    response2.put("imageHeight", json.optInt("imageHeight"));
                    response2.put("resizedImageURL", json.optString("resizedImageURL"));
                    response2.put("retinaImageURL", json.optString("retinaImageURL"));

                    // The callback sits inside the try, so a parse failure here means no callback
                    // at all, unlike codes 62 and 63.
                    callback.onMediaUploaded(true, new HttpErrorInfo(0, ""), response2);
                } catch (Exception e) {
                    Logger.reportError(e, true);
                }
            } else if (response.getRequestCode() == 96) {
                try {
                    JSONObject json = ((JsonResponse) response).getJsonObject();
                    JSONObject object = new JSONObject();
                    object.put("ID", json.getString("ID"));
                    videoIds.put(object);
                    if (null != myEntry) {
                        myEntry.setVideos(videoIds);
                    }

                    JSONObject response2 = new JSONObject();

                    // Success carries an empty object. On failure this code calls
                    // onMediaUploadFailed, while code 64 calls onMediaUploaded with false.
                    callback.onMediaUploaded(true, new HttpErrorInfo(0, ""), response2);
                } catch (Exception e) {
                    Logger.reportError(e, true);
                }
            } else if (response.getRequestCode() == 65) {
                JSONObject json = null;
                try {
                    json = ((JsonResponse) response).getJsonObject();
                    // The response body is passed to Entry, recorded with EntryRegistry and
                    // wrapped as EntryManager's current entry. json is set before these steps, so
                    // it reaches the callback even if one of them throws.
                    Entry e = new Entry(json);
                    EntryRegistry.getInstance().add(e);
                    EntryManager.getInstance().setCurrentEntry(new CampaignEntry(json, false));
                } catch (Exception e) {
                    Logger.reportError(e, true);
                }
                callback.onEntrySubmitted(true, new HttpErrorInfo(0, ""), json);
            } else if (response.getRequestCode() == 66) {
                callback.onEntryDeleted(true, new HttpErrorInfo(0, ""), null);
            } else if (response.getRequestCode() == 67) {
                callback.onEntryUpdated(true, new HttpErrorInfo(0, ""), null);
            } else if (response.getRequestCode() == 68) {
                callback.onVoted(true, new HttpErrorInfo(0, ""), null);
            }
        } else {
            // Every failure reply wraps response.getMessage() into the HttpErrorInfo it sends.
            if (response.getRequestCode() == 61) {
                loadConfig(null);
                callback.onConfigLoaded(false, new HttpErrorInfo(0, response.getMessage()), null);
            } else if (response.getRequestCode() == 62) {
                // Set to null rather than cleared, so getEntries returns null after a failed
                // fetch.
                entries = null;
                callback.onEntriesLoaded(false, new HttpErrorInfo(0, response.getMessage()), null);
            } else if (response.getRequestCode() == 63) {
                callback.onMyEntryLoaded(false, null, new HttpErrorInfo(0, response.getMessage()), null);
            } else if (response.getRequestCode() == 64) {
                callback.onMediaUploaded(false, new HttpErrorInfo(0, response.getMessage()), null);
            } else if (response.getRequestCode() == 96) {
                callback.onMediaUploadFailed(false, new HttpErrorInfo(0, response.getMessage()), null);
            } else if (response.getRequestCode() == 65) {
                callback.onEntrySubmitted(false, new HttpErrorInfo(0, response.getMessage()), null);
            } else if (response.getRequestCode() == 66) {
                callback.onEntryDeleted(false, new HttpErrorInfo(0, response.getMessage()), null);
            } else if (response.getRequestCode() == 67) {
                callback.onEntryUpdated(false, new HttpErrorInfo(0, response.getMessage()), null);
            } else if (response.getRequestCode() == 68) {
                callback.onVoted(false, new HttpErrorInfo(0, response.getMessage()), null);
            }
        }
    }

    /**
     * Compares the given object's "ID" with each casting location's "ID" and returns that
     * location's activeForVoting at the first match. Null input or no match gives false, and the
     * config must already be loaded.
     */
    public boolean isActiveForVoting(JSONObject entry) {
        if (null != entry) {
            String locId = entry.optString("ID");
            try {
                for (int i = 0; i < castingLocations.length(); i++) {
                    JSONObject o = castingLocations.getJSONObject(i);
                    if (o.optString("ID").equals(locId)) {
                        return o.optBoolean("activeForVoting");
                    }
                }
            } catch (JSONException e) {
                Logger.reportError(e, true);
            }
        }
        return false;
    }

    /**
     * Builds the submission body from the entry's getters. org.json's put removes the key when the
     * value is null, so fields the entry lacks are left out rather than sent as null. Any
     * exception, for example from getGender returning null before toLowerCase, is logged and no
     * request is sent, so the callback gets no reply.
     */
    public void submitEntry(CampaignEntry entry, CampaignCallback callback) {
        this.callback = callback;

        try {
            JSONObject json = new JSONObject();
            json.put("subcampaignID", CampaignManager.getInstance().getSubcampaignId());
            json.put("FBID", entry.getFbId());
            json.put("name", entry.getName());
            json.put("emailAddress", entry.getEmailAddress());
            // Location and locale are fixed values here; the entry's own location is sent as
            // "shortAnswer3".
            json.put("location", "gb");
            json.put("locale", "en_gb");
            json.put("gender", entry.getGender().toLowerCase());
            json.put("source", "android");
            json.put("longAnswer1", entry.getLongAnswer1());
            json.put("longAnswer2", entry.getLongAnswer2());
            json.put("longAnswer3", entry.getLongAnswer3());
            json.put("longAnswer4", entry.getLongAnswer4());
            // shortAnswer1 is sent only when getAge yields a value, either stored or computed from
            // the date of birth.
            String to = entry.getAge();
            if (null != to) {
                json.put("shortAnswer1", to);
            }
            json.put("shortAnswer2", entry.getDateOfBirth());
            json.put("shortAnswer3", entry.getLocation());
            json.put("shortAnswer4", entry.getShortAnswer4());
            json.put("shortAnswer5", entry.getLongAnswer5());
            json.put("images", entry.getImages());
            json.put("videos", entry.getVideos());
            json.put("optIn", entry.isOptIn());
            json.put("shoeSize", entry.getShoeSize());
            json.put("topSize", entry.getTopSize());
            json.put("bottomSize", entry.getBottomSize());
            json.put("height", entry.getHeight());
            // Wraps the single stored "videoURLs" string into a one-element array.
            JSONArray videoUrls = new JSONArray();
            videoUrls.put(entry.getVideoUrls());
            json.put("videoURLs", videoUrls);
            json.put("talent", entry.getTalent());

            CampaignApi.getInstance().submitEntry(JSONObjectInstrumentation.toString(json), this);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    public void vote(String entryId, int vote, CampaignCallback callback) {
        this.callback = callback;
        try {
            CampaignApi.getInstance().vote(entryId, vote, this);
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
    }

    /**
     * Filters the casting locations open to new entries in the given locale, and returns an empty
     * array when none match. getBoolean and getString throw for a location missing those keys, and
     * the method then returns null instead of a partial list.
     */
    public JSONArray getActiveLocations(String locale) {
        JSONArray locations = new JSONArray();
        try {
            for (int i = 0; i < castingLocations.length(); i++) {
                JSONObject o = castingLocations.getJSONObject(i);
                if (o.getBoolean("activeForNewEntries") && o.getString("locale").equals(locale)) {
                    locations.put(o);
                }
            }
            return locations;
        } catch (Exception e) {
            Logger.reportError(e, true);
        }
        return null;
    }

    /**
     * Returns true for a null or empty date of birth and false if either date fails to parse.
     * Otherwise both a lower and an upper age check must pass, measured against the config's
     * cutoff date in MM/dd/yyyy.
     */
    public boolean isAgeEligible(String dob) {
        if (null != dob && dob.length() > 0) {
            SimpleDateFormat sdf = new SimpleDateFormat("MM/dd/yyyy");
            try {
                Calendar dobCal = Calendar.getInstance();
                dobCal.setTime(sdf.parse(dob));
                // Adds 365 * 16 = 5840 days, which ignores leap days. If that date is not strictly
                // before the cutoff, the date of birth is rejected.
                dobCal.add(Calendar.DATE, 365 * 16);

                SimpleDateFormat sdf2 = new SimpleDateFormat("MM/dd/yyyy");
                Date dobDate = new Date(dobCal.getTimeInMillis());
                Date capDate = sdf2.parse(getCutoffDate());

                if (!dobDate.before(capDate)) {
                    return false;
                }

                Calendar cal1 = Calendar.getInstance();
                cal1.setTime(sdf2.parse(dob));
                Calendar cal2 = Calendar.getInstance();
                cal2.setTime(sdf2.parse(getCutoffDate()));

                // Counts whole years from birth to cutoff, lowered by one when the cutoff's day of
                // the year is on or before the birth day of the year. Born on day 150 of year Y
                // with the cutoff on day 100 of year Y+25 gives 25 - 1 = 24, which passes; a
                // cutoff on day 200 keeps 25 and fails the > 24 test.
                int yearDiff = cal2.get(Calendar.YEAR) - cal1.get(Calendar.YEAR);
                if (cal2.get(Calendar.DAY_OF_YEAR) <= cal1.get(Calendar.DAY_OF_YEAR)) {
                    yearDiff--;
                }

                if (yearDiff > 24) {
                    return false;
                }
            } catch (Exception e) {
                Logger.reportError(e, true);
                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * The config getters need a loaded config, and a key missing under "config" gives "".
     */
    public String getCutoffDate() {
        return config.optJSONObject("config").optString("cutoffDate");
    }

    public void deleteEntry(CampaignEntry entry, CampaignCallback callback) {
        this.callback = callback;
        CampaignApi.getInstance().deleteEntry(entry.getEntryId(), entry.getFbId(), this);
    }

    public String getDeleteEntryText() {
        return config.optJSONObject("config").optString("deleteEntryText");
    }

    public CampaignEntry getMyEntry() {
        return myEntry;
    }

    public void fetchEntries(CampaignCallback callback) {
        this.callback = callback;
        CampaignApi.getInstance().fetchEntries(this);
    }

    /**
     * Only the Instagram URL and optIn come from the caller; the other arguments are fixed.
     */
    public void updateEntry(CampaignCallback callback, String instagramUrl, int optIn) {
        this.callback = callback;
        CampaignApi.getInstance().updateEntry("", "", 0, optIn, this, instagramUrl);
    }

    public List<CampaignEntry> getEntries() {
        return entries;
    }

    public String getOgDescription() {
        return config.optJSONObject("config").optString("ogDescription");
    }

    /**
     * Reads the ID of the first subcampaign at the top level of the config body, not under
     * "config".
     */
    public String getSubcampaignId() {
        return config.optJSONArray("subcampaigns").optJSONObject(0).optString("ID");
    }

    public String getTermsHtml() {
        return config.optJSONObject("config").optString("termsHTML");
    }

    /**
     * Defaults to true when the flag is absent or JSON null.
     */
    public boolean isVoteOgActionEnabled() {
        if (!config.optJSONObject("config").isNull("voteOGActionEnabled")) {
            return config.optJSONObject("config").optBoolean("voteOGActionEnabled");
        }
        return true;
    }
}
