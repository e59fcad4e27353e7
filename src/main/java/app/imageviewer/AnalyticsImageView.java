/*
 * An image view that can report one analytics event. setTrackingData stores the event fields and
 * arms tracking, and each later attachment to a window sends them to the ProductTracker singleton.
 * The analytics id is kept apart from the event fields; the banner adapter reads it when it
 * reports clicks.
 */
package app.imageviewer;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

import app.tracking2.ProductTracker;

public class AnalyticsImageView extends AppCompatImageView {


    private String analyticsId;

    private String analyticsCategory;

    private String analyticsAction;

    private String analyticsLabel;

    private int analyticsValue;

    /**
     * Stays false until setTrackingData runs, and nothing here resets it, so an armed view reports
     * again every time it is re-attached.
     */
    private boolean trackingEnabled = false;

    public AnalyticsImageView(Context context) {
        super(context);
    }

    public void setTrackingData(String category, String action, String label, int value) {
        this.analyticsCategory = category;
        this.analyticsValue = value;
        this.analyticsAction = action;
        this.analyticsLabel = label;
        this.trackingEnabled = true;
    }

    public String getAnalyticsId() {
        return this.analyticsId;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (trackingEnabled) {
            ProductTracker.getInstance().trackSearchResult(analyticsCategory, analyticsAction, analyticsLabel, analyticsValue);
        }
    }

    public void setAnalyticsId(String analyticsId) {
        this.analyticsId = analyticsId;
    }
}
