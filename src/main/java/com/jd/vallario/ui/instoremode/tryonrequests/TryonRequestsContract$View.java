package com.jd.vallario.ui.instoremode.tryonrequests;

import com.jd.vallario.ui.BaseView;

import app.tryon.TryonRequest;

import java.util.List;

/**
 * View for the Try-On requests list. The presenter drives loading, the list, the count and the
 * empty state, and shows messages or resource-based errors.
 */
public interface TryonRequestsContract$View extends BaseView<TryonRequestsContract$Presenter> {
    // Controls the visibility of loading indicators
    void setLoading(boolean isLoading);

    // Renders the list of all Try-On requests
    void showRequests(List<TryonRequest> requests);

    // Displays a feedback message
    void showMessage(String message);

    // Presents an error from a string resource
    void showError(int rStringResId);

    // Updates the shown number of Try-On requests
    void showRequestCount(int size);

    // Shows empty-state (no Try-On requests)
    void showEmptyState();
}
