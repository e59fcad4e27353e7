package app.analytics;

/** Told when a banner image of a pager is clicked (its index, banner id and the pager's selected page), to track the click. */
public interface AnalyticsTracker {
    /**
     * index is the clicked image; selectedPosition is the page showing at the time.
     */
    void trackImageClick(int index, String bannerId, int selectedPosition);
}
