package app.listeners;

import org.json.JSONObject;

import error.HttpErrorInfo;

/** Told when a page of campaign entries (EntryManager.search) has loaded or failed. */
public interface EntryListener {
    void onEntriesLoaded(boolean success, HttpErrorInfo error, JSONObject json);
}
