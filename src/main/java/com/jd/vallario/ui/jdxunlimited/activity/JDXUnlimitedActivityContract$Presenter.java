package com.jd.vallario.ui.jdxunlimited.activity;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

/**
 * Presenter for the Unlimited activity; it picks which state its view shows.
 */
public interface JDXUnlimitedActivityContract$Presenter {
    // Decides which Unlimited state to show for the current customer
    void checkEligibility(Context context, boolean isUserEligible);
}
