package com.jd.vallario.ui.instoremode.tryonrequests;

/**
 * Receives the id of a Try-On request picked from the list.
 */
public interface TryonRequestItemListener {

    // Called when a Try-On request is selected
    void onRequestSelected(String tryonRequestId);
}
