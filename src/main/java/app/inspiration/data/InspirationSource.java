/*
 * Contract for fetching inspirations. loadInspiration reports a list plus the index of the
 * requested item, and loadInspirationCollection reports a whole Board. Failures arrive as integer
 * error codes through onError.
 */
package app.inspiration.data;

import app.callback.ResultCallback;
import app.inspiration.Board;
import app.inspiration.Inspiration2;
import app.logging.NetworkStatus2;

import java.util.List;

public interface InspirationSource {
    interface InspirationCallback {
        void onResult(List<Inspiration2> inspirationList, int selectedIndex);
        void onError(int errorCode);
    }

    void loadInspiration(NetworkStatus2 status, String id, boolean refresh, InspirationCallback callback);

    void loadInspirationCollection(NetworkStatus2 status, String id, ResultCallback<Board> callback);
}
