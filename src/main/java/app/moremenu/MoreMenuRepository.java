package app.moremenu;

import android.content.Context;

import app.callback.ResultCallback;
import app.config.MoreMenu2;
import loader.HomeLoader;

/** Gives the more menu (the extra links of each store country), read by its loader from the app's raw resources. */
public class MoreMenuRepository {

    private final HomeLoader loader;

    public MoreMenuRepository(HomeLoader loader) {
        this.loader = loader;
    }

    /** Loads the more menu kept in raw resource {@code moreMenuResId} and hands it to {@code callback}. */
    public void fetchMoreMenu(Context context, int moreMenuResId, ResultCallback<MoreMenu2> callback) {
        // Loading, and how the callback is told, including on failure, belong to the loader;
        // nothing is cached here.
        loader.load(context, moreMenuResId, callback);
    }
}
