package loader;

import app.moremenu.MoreMenuRepository;

/** Builds the more menu's repository over a loader (the app's one reads raw JSON resources: homeloader.HomeFetcher). */
public final class HomeLoaderFactory {

    private HomeLoaderFactory() {
    }

    /**
     * The repository is built over whichever loader is passed.
     */
    public static MoreMenuRepository create(HomeLoader loader) {
        return new MoreMenuRepository(loader);
    }
}
