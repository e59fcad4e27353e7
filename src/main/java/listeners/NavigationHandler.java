package listeners;

import app.config.Banner2;

/** Shows a banner whose destination the app handles itself (its options say so) in place of the page that holds it. */
public interface NavigationHandler {
    /**
     * Only for banners whose options say the app handles them.
     */
    void handleBanner(Banner2 banner);
}
