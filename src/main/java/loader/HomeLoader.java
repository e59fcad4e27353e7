package loader;

import android.content.Context;

import app.callback.ResultCallback;
import app.config.MoreMenu2;

/** Loads the "more" menu from a raw JSON resource of the app. */
public interface HomeLoader {
    /**
     * The menu or an error code arrives through the callback.
     */
    void load(Context context, int resourceId, ResultCallback<MoreMenu2> callBack);
}
