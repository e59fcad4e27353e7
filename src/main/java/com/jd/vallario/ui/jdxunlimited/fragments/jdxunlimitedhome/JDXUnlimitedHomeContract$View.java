package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

import com.jd.vallario.ui.BaseView;

public interface JDXUnlimitedHomeContract$View extends BaseView<JDXUnlimitedHomeContract$Presenter> {

    // Shows that the profile is incomplete
    void showIncompleteProfile();

    // Opens the Unlimited home screen
    void openHome();

    // Displays a prompt for registration
    void showRegistrationPrompt();

    // Enables or disables a loading indicator
    void setLoading(boolean isLoading);

    // Shows confirmation of valid membership
    void showVerifiedState();
}
