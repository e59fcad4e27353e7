package com.jd.vallario.ui.splash;

import android.content.Context;

import java.io.File;
import java.util.List;

import app.config.SplashList;

public interface SplashContentManagerContract {
    void clear(Context context);

    List<String> loadUrls(Context context, SplashList splashList, long timeout);

    void refresh(Context context);

    File getFile(Context context, boolean isPortrait, float firstTabId);

    Boolean isStale(Context context, long currentTime);
}
