/*
 * Keeps a single shared store of campaign entry search state and the entries collected so far. It
 * sends requests through ApiClient and receives the replies in onProduct as a ProductListener.
 * search, fetchEntry and submitUserProfile each store the listener to notify and pass this object
 * as the ApiClient callback. onProduct then branches on the request type: a feed page is appended
 * to entries and updates totalCount before the EntryListener is told, while a single entry or a
 * profile reply goes to the ProfileListener. Paging works by sending the current entry count as
 * the offset, so repeated searches with unchanged filters fetch successive pages.
 */
package app.campaign;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import app.api.ApiClient;
import app.callbacks.ProductListener;
import app.listeners.EntryListener;
import app.listeners.ProfileListener;
import app.logging.Logger;
import app.network.ApiResponse;
import app.network.JsonResponse;
import error.HttpErrorInfo;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Instrumented
public class EntryManager implements ProductListener {

    /**
     * Created on the first getInstance call and reused after that.
     */
    private static EntryManager instance;

    /**
     * Each search, fetchEntry or submitUserProfile call overwrites these fields, so only the most
     * recent caller receives the matching reply.
     */
    private EntryListener listener;
    private ProfileListener callback;

    /**
     * Entries collected across feed pages. The list is null until the first page arrives and again
     * after a new category or search term, and getEntryCount then reports 0, so paging restarts at
     * offset 0.
     */
    private List<CampaignEntry> entries;
    private CampaignEntry currentEntry;

    private String query;
    private String source;
    private String sessionId;
    private String searchTerm;
    private String category;
    private String gender;
    private String locale;
    private String region;

    /**
     * This is the last totalCount the server sent, and hasMoreEntries compares it against
     * entries.size(). The pageSize below is sent as the page size with every fetchEntries call.
     */
    private int totalCount = 0;
    private int pageSize = 20;

    protected EntryManager(){

    }


    /**
     * Empties the list in place, so anyone holding the list from getEntries sees it become empty.
     */
    private void clearEntries() {
        if(this.entries != null) {
            this.entries.clear();
        }
    }

    public static EntryManager getInstance() {

        if (instance == null) {
            instance = new EntryManager();
        }

        return instance;
    }


    @Override
    public void onProduct(ApiResponse response) {

        JSONObject obj = null;
        JSONArray array = null;

        if(response.getError() == null) {

            // entry feed page
            if (response.getRequestType() == 69) {

                JsonResponse resp = (JsonResponse) response;

                try {

                    obj = resp.getJsonObject();
                    array = obj.getJSONArray("entries");

                    // A page without totalCount, or with a null one, keeps the previous value.
                    if (!obj.isNull("totalCount")) {
                        totalCount = obj.getInt("totalCount");
                    }

                    if(entries == null) {
                        entries = new ArrayList<>();
                    }

                    // Pages are appended: two pages of 20 give 40 entries, and the next search
                    // then sends offset 40.
                    for (int i = 0; i < array.length(); i++) {
                        CampaignEntry entry = new CampaignEntry(array.getJSONObject(i), false);
                        entries.add(entry);
                    }

                    // The listener is called only after every entry parses. If a JSONException
                    // occurs, it is only logged, and any entries added before the failure stay in
                    // the list.
                    if(listener != null) {
                        listener.onEntriesLoaded(true, new HttpErrorInfo(0, null), null);
                    }

                }
                catch (JSONException ex) {
                    Logger.reportError(ex, true);
                }

            }

            // single entry
            else if (response.getRequestType() == 70) {

                JsonResponse resp = (JsonResponse) response;
                // entry stays null when parsing fails, so onEntryLoaded receives false as its
                // success flag.
                CampaignEntry entry = null;

                try {
                    obj = resp.getJsonObject();
                    entry = new CampaignEntry(obj, false);
                } catch(Exception ex) {
                    Logger.reportError(ex, true);
                }

                callback.onEntryLoaded(entry != null,entry, new HttpErrorInfo(0, null), null);

            }

            // user profile submission
            else if (response.getRequestType() == 71) {

                JsonResponse resp = (JsonResponse) response;

                JSONObject jsonObject = null;
                try {
                    jsonObject = resp.getJsonObject();
                } catch (JSONException ex) {
                    Logger.reportError(ex, true);
                }

                // Reports success even when the body could not be read, in which case jsonObject
                // is null.
                callback.onProfileSubmitted(true, new HttpErrorInfo(0,null), jsonObject);

            }

        }
        else {

            // On error the HttpErrorInfo code is always 0, and only the server message is passed
            // through.
            if (response.getRequestType() == 69) {
                listener.onEntriesLoaded(false, new HttpErrorInfo(0, response.getErrorMessage()), null);
            }

            else if (response.getRequestType() == 70) {
                callback.onEntryLoaded(false,null, new HttpErrorInfo(0, response.getErrorMessage()), null);
            }

            else if (response.getRequestType() == 71) {
                callback.onProfileSubmitted(false, new HttpErrorInfo(0,response.getErrorMessage()), null);
            }

        }

    }

    /**
     * Clears the filters and the list contents but keeps sessionId, region, totalCount and
     * currentEntry.
     */
    public void reset() {
        query = null;
        category = null;
        searchTerm = null;
        source = null;
        gender = null;
        locale = null;
        clearEntries();
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getQuery() {
        return query;
    }

    public CampaignEntry getCurrentEntry() {
        return currentEntry;
    }

    public List<CampaignEntry>getEntries() {
        return entries;
    }

    public int getEntryCount() {
        return (entries != null ? entries.size() : 0);
    }

    public void fetchEntry(ProfileListener listener, String query, String sessionId) {
        this.callback = listener;
        ApiClient.getInstance().fetchEntry(query, sessionId,this);
    }

    /**
     * A category or search term that differs from the stored one triggers reset, so paging
     * restarts at offset 0. Passing the same value again keeps the entries, so the call fetches
     * the next page. The first category or term sets entries to null instead of clearing them.
     */
    public void search(EntryListener listener, String query,String category, String source, String searchTerm, String region, String locale) {

        this.listener = listener;

        if (category != null)  {
            this.searchTerm = null;
            if (this.category == null) {
                entries = null;
                this.category = category;
            }
            else {
                if (!category.equals(this.category)) {
                    reset();
                    this.category = category;
                }
            }
        }
        else {
            // Passing a null category clears the stored category without touching entries.
            this.category = category;
        }

        // A "TALENT" source in any letter case is ignored, and so is a null source, leaving the
        // previous source in place.
        if (source != null && !source.equalsIgnoreCase("TALENT")) {
            this.source = source;
        }

        if (searchTerm != null) {
            if (this.searchTerm == null) {
                entries = null;
                this.searchTerm = searchTerm;
            }
            else {
                if (!this.searchTerm.equals(searchTerm)) {
                    reset();
                    this.searchTerm = searchTerm;
                }
            }
        }
        else
        {
            this.searchTerm = searchTerm;
        }

        // encode search term.
        String queryTerm = null;
        // this.searchTerm is non-null only when the searchTerm argument was non-null, so the
        // argument is what gets encoded; for example "red shoes" becomes "red+shoes". If encoding
        // fails, queryTerm stays null and the request is sent without a term.
        if (this.searchTerm != null) {
            try {
                queryTerm = URLEncoder.encode(searchTerm, "utf-8");
            }
            catch (Exception ex) {
                Logger.reportError(ex, true);
            }
        }

        // The offset is the number of entries already held, for example 20 after one page. region
        // and locale come from the arguments, not the fields.
        ApiClient.getInstance().fetchEntries(query,this.category,this.source, queryTerm, getEntryCount(), pageSize,region, locale, this);

    }

    public String getSearchTerm() {
        return searchTerm;
    }

    public String getGender() {
        return gender;
    }

    public String getLocale() {
        return locale;
    }


    public String getSource() {
        return source;
    }


    public int getTotalCount() { return totalCount; }

    /**
     * Returns true while entries is null, even before the first page has set totalCount. Otherwise
     * it compares against totalCount: 40 of 45 gives true, and 45 of 45 gives false.
     */
    public boolean hasMoreEntries(){
        boolean result = true;

        if(entries != null) {
            if(entries.size() >= totalCount) {
                result = false;
            }
        }

        return result;
    }

    /**
     * Builds the request body from the entry. Any exception while filling it is logged, and the
     * partially filled body is still submitted.
     */
    public void submitUserProfile(ProfileListener listener, String sessionId, CampaignEntry entry) {

        this.callback = listener;
        JSONObject data = new JSONObject();

        try {
            data.put("FBID", entry.getFbId());
            data.put("source", "android");
            data.put("emailAddress", entry.getEmailAddress());
            data.put("forname", entry.getForename());
            data.put("surname", entry.getSurname());
            // An empty name is replaced by forename, a space and surname, for example "Ann" and
            // "Lee" give "Ann Lee".
            if (entry.getName().length() > 0) {
                data.put("name", entry.getName());
            }
            else {
                data.put("name", entry.getForename() + " " +entry.getSurname());
            }
        }
        catch(Exception ex) {
            Logger.reportError(ex, true);
        }

        // The body is serialized through the New Relic JSONObjectInstrumentation wrapper before
        // being sent.
        ApiClient.getInstance().submitUserProfile(sessionId, JSONObjectInstrumentation.toString(data), this);

    }

    /**
     * Always leaves a new empty list. Unlike clearEntries, a list obtained earlier from getEntries
     * is no longer the one being filled.
     */
    public void resetEntries() {
        if (this.entries != null) {
            this.entries.clear();
            this.entries = null;
            this.entries = new ArrayList<>();
        } else {
            this.entries = new ArrayList<>();
        }
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public void setCurrentEntry(CampaignEntry entry) {
        currentEntry = entry;
    }

    public void setSearchTerm(String searchTerm, String category) {
        this.searchTerm= searchTerm;
    }


    public void setRegion(String region) {
        this.region = region;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public void setLocale(String locale) {
        this.locale = locale;
    }


    /**
     * A "TALENT" source in any letter case is stored as null, matching the filter in search.
     */
    public void setSource(String source) {
        this.source = source.equalsIgnoreCase("TALENT") ? null : source;
    }

}
