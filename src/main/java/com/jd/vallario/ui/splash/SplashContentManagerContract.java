/*
 * Declares splash content operations: processing a splash list within a timeout, picking a splash
 * file by orientation, deciding by time whether to show a splash, and removing content.
 */
package com.jd.vallario.ui.splash;

import android.content.Context;

import java.io.File;
import java.util.List;

import app.config.SplashList;

public interface SplashContentManagerContract {
    void clearSplashContent(Context context);

    List<String> processSplashContent(Context context, SplashList splashList, long timeout);

    void deleteSplashFiles(Context context);

    File getSplashFile(Context context, boolean isPortrait, float firstTabId);

    Boolean shouldShowSplash(Context context, long currentTime);
}
