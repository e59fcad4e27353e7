/*
 * Loads the home page's social media items through a Caldetor media client and hands them on as a
 * plain list. There is one shared instance per client, and asking with a different client replaces
 * it.
 */
package media;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback;
import app.caldetor.CaldetorMediaClient;
import app.inspiration.model.InspirationEnvelope;
import app.inspiration.model.InspirationItem;
import app.logging.NetworkStatus2;

/**
 * The social (Caldetor) images the home page shows under its banners, from the Caldetor media client.
 */
public class MediaRepository {

    private static MediaRepository instance;

    private final CaldetorMediaClient client;

    private MediaRepository(CaldetorMediaClient client) {
        this.client = client;
    }

    public static synchronized MediaRepository getInstance(CaldetorMediaClient client) {
        // The client is compared by identity, so passing another client object rebuilds the
        // repository around that client.
        if (instance == null || instance.client != client) {
            instance = new MediaRepository(client);
        }
        return instance;
    }

    /** The latest media items; an empty list when the feed has none. */
    public void loadHomeMedia(NetworkStatus2 networkStatus, final ResultCallback<List<InspirationItem>> callback) {
        client.loadMedia(networkStatus, new ResultCallback<InspirationEnvelope>() {
            @Override
            public void onSuccess(InspirationEnvelope envelope) {
                List<InspirationItem> items = new ArrayList<>();
                // A missing envelope, data or items list yields an empty list instead of an error.
                if (envelope != null && envelope.getData() != null && envelope.getData().getItems() != null) {
                    items.addAll(envelope.getData().getItems());
                }
                callback.onSuccess(items);
            }

            @Override
            public void onError(int errorCode) {
                // Error codes from the client pass through unchanged.
                callback.onError(errorCode);
            }
        });
    }
}
