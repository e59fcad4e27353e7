/*
 * View the description presenter fills: text sections, sustainability statements and their
 * visibility, certifications or a plain badge, and progress and content visibility. It also
 * supplies string resources, a country code and the Android context, which the presenter reads to
 * build texts and resolve certifications.
 */
package com.jd.vallario.ui.productdetail.description;

import android.content.Context;

import com.jd.vallario.ui.BaseView;

public interface ProductDetailDescriptionContract$View extends BaseView<ProductDetailDescriptionContract$Presenter> {
    void setProgressVisible(boolean visible);
    void setContentVisible(boolean visible);
    void showSustainabilityBadge(String badge);
    void showDescription(String title);
    void showHighlights(String description);
    void showFeatures(String description);
    void showComposition(String description);
    void showCare(String description);
    void showError(int errorCode);
    String getString(int resId);
    void showSustainabilityStatement(String statement);
    String getCountryCode();
    Context getContext();
    void showRecycledStatement(String statement);

    void setSustainabilityVisible(boolean visible);

    void showCertification(String name, String imageUrl);
}
