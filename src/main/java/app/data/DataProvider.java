/*
 * Wraps a counties repository behind a static factory and checks connectivity before each fetch.
 */
package app.data;

import java.util.List;

import address.CountiesRepository2;
import app.callback.ResultCallback;
import app.logging.NetworkStatus2;
import app.model.named.AddressCounty;

/** The address regions (counties) of the store, for the address forms. */
public class DataProvider {

    private final CountiesRepository2 counties;

    private DataProvider(CountiesRepository2 counties) {
        this.counties = counties;
    }

    public static DataProvider create(CountiesRepository2 counties) {
        return new DataProvider(counties);
    }

    public void fetchRegions(NetworkStatus2 networkStatus, ResultCallback<List<AddressCounty>> callback) {
        // An offline status fails at once with error code 1, without calling the repository. A
        // null status skips the check and is passed on unchanged.
        if (networkStatus != null && !networkStatus.isOnline()) {
            callback.onError(1);
            return;
        }
        counties.fetchCounties(networkStatus, callback);
    }
}
