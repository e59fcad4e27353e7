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

    public static synchronized Analytics getInstance() {
        if (instance == null) {
            instance = new Analytics();
        }
        return instance;
    }

    public void track(Snippet snippet) {
        if (snippet == null || snippet.getName() == null) {
            return;
        }
        FirebaseEventTracker.INSTANCE.logViewPromotion(snippet.getName(), HOME_SCREEN);
    }
}
