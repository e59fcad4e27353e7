package listeners;

/**
 * Told when a banner of a banner row is tapped (its index, banner id and the row's position), to open and track it.
 * The banner pagers report through {@link analytics.AnalyticsTracker}, whose clicks land here.
 */
public interface AnalyticsTracker extends analytics.AnalyticsTracker {

    void onBannerItemClick(int position, String bannerId, int parentPosition);

    /**
     * Lets the banner pagers' trackBannerClick reach onBannerItemClick, with selectedIndex
     * becoming parentPosition, so implementers override only onBannerItemClick.
     */
    @Override
    default void trackBannerClick(int index, String analyticsId, int selectedIndex) {
        onBannerItemClick(index, analyticsId, selectedIndex);
    }
}
