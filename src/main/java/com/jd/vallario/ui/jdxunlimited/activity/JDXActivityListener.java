package com.jd.vallario.ui.jdxunlimited.activity;

/**
 * Interface which informs the activity about a loading state
 */
public interface JDXActivityListener {
    // Notifies the host about a loading state change
    void onLoadingChanged(boolean isLoading);
}
