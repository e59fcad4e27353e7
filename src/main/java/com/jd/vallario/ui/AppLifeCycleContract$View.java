/*
 * View side of the lifecycle contract, bound to its presenter, showing app-update prompts and
 * session information.
 */
package com.jd.vallario.ui;

public interface AppLifeCycleContract$View
extends BaseView<AppLifeCycleContract$Presenter> {
    public void showAppUpdate(boolean mandatory, String title, int version, String message, String url, long time, String action);

    public void showSessionInfo(boolean enabled, String title, String message, long time, String link);
}
