/*
 * Declares what the social wall view asks of its presenter: loading chapters, opening a chapter or
 * its navigation, resetting, and submitting chosen filters to the cart.
 */
package com.jd.vallario.ui.socialwall;

import android.content.Context;

import com.jd.vallario.ui.BasePresenter;

import org.json.JSONArray;

public interface SocialWallContract$Presenter  extends BasePresenter {
    boolean hasMore();
    void loadChapters(boolean z);
    void openChapter(Context context, int i);
    void openChapterNavigation(int i);
    void reset();
    void submitFilters(Context context, String str, JSONArray jSONArray, boolean z);
}
