package analytics;

import app.config.Snippet;
import app.tracking2.FirebaseEventTracker;

/**
 * The app's analytics entry point for content it shows: a home snippet that was loaded counts as a promotion viewed on
 * the home screen.
 */
public final class Analytics {

    private static final String HOME_SCREEN = "home";

    private static Analytics instance;

    private Analytics() {
    }

    /**
     * Created lazily; synchronized so concurrent first calls share one instance.
     */
    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void track(Snippet snippet) {
        // A snippet with no name is not logged.
        if (snippet == null || snippet.getName() == null) {
            return;
        }
        FirebaseEventTracker.INSTANCE.logViewPromotion(snippet.getName(), HOME_SCREEN);
    }

    /** A link of a product's overview was opened. */
    public void trackLinkClicked(String link) {
        // Written to the Android log at debug level only, under the tag "Analytics".
        android.util.Log.d("Analytics", "link_clicked " + link);
    }

    /** A product's overview was viewed. */
    public void trackProductViewed(String sku) {
        android.util.Log.d("Analytics", "product_viewed " + sku);
    }

    /** A related product was opened from the overview of {@code fromSku}, at {@code position}. */
    public void trackRelatedProductClicked(String sku, String name, String price, int position, String fromSku) {
        android.util.Log.d("Analytics", "related_product_clicked " + sku + " " + name + " " + price + " #" + position + " from " + fromSku);
    }
}
