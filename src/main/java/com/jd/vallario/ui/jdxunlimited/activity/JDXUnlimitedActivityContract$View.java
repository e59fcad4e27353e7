package com.jd.vallario.ui.jdxunlimited.activity;

import com.jd.vallario.ui.BaseView;

/**
 * View for the Unlimited activity. The presenter picks one of the registration, ineligible,
 * verified or incomplete-profile states.
 */
public interface JDXUnlimitedActivityContract$View extends BaseView<JDXUnlimitedActivityContract$Presenter> {

    // Shows a registration prompt
    void showRegistrationPrompt();

    // Shows that the user is currently not eligible for Unlimited
    void showIneligible();

    // Shows the verified membership state
    void showVerifiedState();

    // Displays a loading overlay
    void setLoading(boolean isLoading);

    // Shows that the users profile is incomplete
    void showIncompleteProfile();
}
