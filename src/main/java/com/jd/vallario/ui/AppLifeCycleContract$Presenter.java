/*
 * Presenter side of the app lifecycle contract: launch handling and observer registration.
 */
package com.jd.vallario.ui;

import android.content.Context;

public interface AppLifeCycleContract$Presenter
extends BasePresenter {
    public void onAppLaunched();

    public void registerObserver(Context context);
}
