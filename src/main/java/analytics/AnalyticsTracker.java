package analytics;

/** Told when a banner of a banner pager is clicked (its index, analytics id and the pager's selected page), to track the click. */
public interface AnalyticsTracker {
    /**
     * index is the clicked banner; selectedIndex is the page showing at the time.
     */
    void trackBannerClick(int index, String analyticsId, int selectedIndex);
}
