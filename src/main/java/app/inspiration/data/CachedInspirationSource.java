/*
 * Wraps another InspirationSource as a single shared instance that keeps the last loaded Board in
 * memory. A collection load returns the cached Board when there is one; otherwise it fetches the
 * Board once while online and stores it. A non-refresh inspiration load picks the matching entry
 * out of that Board, so a collection must have been loaded first. Refresh loads always go to the
 * wrapped source. Two flags stop network calls of the same kind from overlapping, and error code 1
 * is reported when the status is offline.
 */
package app.inspiration.data;

import app.callback.ResultCallback;
import app.inspiration.Board;
import app.inspiration.Inspiration2;
import app.logging.NetworkStatus2;

import java.util.List;

public class CachedInspirationSource implements InspirationSource {
    /**
     * Only a successful delegate collection load sets this, and nothing clears it, so once it is
     * set, collection loads no longer reach the network.
     */
    private Board cachedCollection;
    private static CachedInspirationSource instance;
    private InspirationSource delegate;

    /**
     * True while a delegate call of that kind is in flight. A call that arrives meanwhile returns
     * without contacting the delegate or its own callback.
     */
    private boolean inspirationLoading;
    private boolean collectionLoading;

    private CachedInspirationSource(InspirationSource src) {
        delegate = src;
    }

    /**
     * The first caller's source becomes the delegate. Later calls return that same instance and
     * ignore their argument.
     */
    public static CachedInspirationSource getInstance(InspirationSource src) {
        if (instance == null) {
            instance = new CachedInspirationSource(src);
        }
        return instance;
    }

    @Override
    public void loadInspiration(NetworkStatus2 status, String id, boolean refresh, InspirationCallback callback) {
        if (refresh) {
            if (status.isOnline()) {
                if (!inspirationLoading) {
                    inspirationLoading = true;
                    delegate.loadInspiration(status, id, refresh, new InspirationCallback() {
                        @Override
                        public void onResult(List<Inspiration2> inspirationList, int selectedIndex) {
                            inspirationLoading = false;
                            callback.onResult(inspirationList, selectedIndex);
                        }

                        @Override
                        public void onError(int errorCode) {
                            inspirationLoading = false;
                            callback.onError(errorCode);
                        }
                    });
                }
            } else {
                callback.onError(1);
            }
        } else {
            // Serve the matching inspiration from the cached collection
            for (int i = 0; i < cachedCollection.getInspirations().size(); i++) {
    // Ids are matched ignoring case, and the whole list is passed along with the index. Each
    // matching entry fires its own onResult, and if nothing matches, no callback is made at all.
    if (cachedCollection.getInspirations().get(i).getId().equalsIgnoreCase(id)) {
                    callback.onResult(cachedCollection.getInspirations(), i);
                }
            }
        }
    }

    @Override
    public void loadInspirationCollection(NetworkStatus2 status, String id, ResultCallback<Board> callback) {
        if (cachedCollection != null) {
            callback.onSuccess(cachedCollection);
        } else if (status.isOnline()) {
            if (!collectionLoading) {
                collectionLoading = true;
                delegate.loadInspirationCollection(status, id, new ResultCallback<Board>() {
                    @Override
                    public void onSuccess(Board board) {
                        collectionLoading = false;
                        cachedCollection = board;
                        callback.onSuccess(board);
                    }

                    @Override
                    public void onError(int error) {
                        collectionLoading = false;
                        callback.onError(error);
                    }
                });
            }
        } else {
            callback.onError(1);
        }
    }
}
