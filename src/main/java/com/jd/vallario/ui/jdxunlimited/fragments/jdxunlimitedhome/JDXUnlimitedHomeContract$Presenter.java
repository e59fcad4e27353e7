package com.jd.vallario.ui.jdxunlimited.fragments.jdxunlimitedhome;

import android.content.Context;

import app.data.model.Customer2;

import com.jd.vallario.ui.BasePresenter;

public interface JDXUnlimitedHomeContract$Presenter {

    // Called when the Unlimited home is to be opened
    void onHomeOpened();

    // Called when the Unlimited home is to be closed
    void onHomeClosed();

    // Loads the currently logged-in customer from the session
    void loadUser(Context context);

    // Updates the screen depending on the users Unlimited status
    void updateStatus(Customer2 customer);
}
