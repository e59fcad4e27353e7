package app.analytics;

/** Told when a banner image is clicked, so that the click can be tracked (HomePageAdapter implements the same call). */
public interface AnalyticsTracker {
    void onBannerItemClick(int position, String bannerId, int parentPosition);
}
