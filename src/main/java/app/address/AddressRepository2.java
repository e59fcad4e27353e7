/*
 * Fronts AddressRemoteDataSource. It refuses requests with error 1 while NetworkStatus2 reports
 * offline, otherwise forwarding the call. Postcode results are copied into a list the repository
 * keeps and reuses, along with the postcode that produced them. Predictive lookups pass straight
 * through without caching. The instance is created once, and the data source passed on later
 * getInstance calls is ignored.
 */
package app.address;

import app.data.model.AddressDetails;
import app.data.model.CustomerAddress;

import app.callback.ResultCallback;

import app.logging.NetworkStatus2;

import java.util.ArrayList;
import java.util.List;

// Repository
public final class AddressRepository2 {

    private AddressRemoteDataSource remote;
    private static AddressRepository2 instance;
    /**
     * Set only when a postcode search returns a non-null body, so it names the postcode behind the
     * current addresses list.
     */
    private String lastPostcode;
    /**
     * Null until the first postcode search reaches onSuccess; after that, the same list object is
     * cleared and refilled in place.
     */
    private List<CustomerAddress> addresses;
    private List<CustomerAddress> recentAddresses;

    private AddressRepository2(AddressRemoteDataSource remote) {
        this.remote = remote;
    }

    /**
     * Only the first caller's remote is kept; there is no locking.
     */
    public static AddressRepository2 getInstance(AddressRemoteDataSource remote) {
        if (instance == null) {
            instance = new AddressRepository2(remote);
        }
        return instance;
    }

    private void clearAddresses() {
        if (addresses == null) {
            addresses = new ArrayList<>();
        } else {
            addresses.clear();
        }
    }

    public void fetchAddressesByPostcode(
            NetworkStatus2 ns,
            String postcode,
            ResultCallback<List<CustomerAddress>> callback) {

        // Offline is reported with code 1, the same code the data source uses for an IOException.
        if (!ns.isOnline()) { callback.onError(1); return; }

        remote.searchByPostcode(ns, postcode, new ResultCallback<List<CustomerAddress>>() {
            @Override
            public void onSuccess(List<CustomerAddress> response) {
                // Runs before the null check, so a null body still empties the cached list while
                // reporting an error.
                clearAddresses();
                if (response != null) {
                    lastPostcode = postcode;
                    addresses.addAll(response);
                    // The caller receives the repository's own list, which is the same reference
                    // getAddresses returns, so a later search clears and refills what the caller
                    // holds.
                    callback.onSuccess(addresses);
                } else {
                    // Code 45 marks a successful response with no body, kept apart from the data
                    // source's codes 1 and 2.
                    callback.onError(45);
                }
            }

            @Override
            public void onError(int errorType) {
                callback.onError(errorType);
            }
        });
    }

    public void fetchPredictiveAddressById(
            NetworkStatus2 ns,
        String id,
        String filter,
        ResultCallback<List<AddressDetails>> callback) {

        if (!ns.isOnline()) {
            callback.onError(1);
            return;
        }

        remote.retrievePredictiveAddressById(ns, id, filter, new ResultCallback<List<AddressDetails>>() {
            @Override
            public void onSuccess(List<AddressDetails> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorType) {
                callback.onError(errorType);
            }
        });
    }

    public void searchPredictiveAddresses(
            NetworkStatus2 ns,
            String query,
            String roles,
            String filter,
            ResultCallback<List<AddressDetails>> callback) {

        if (!ns.isOnline()) {
            callback.onError(1);
            return;
        }

        remote.searchPredictiveAddresses(ns, query, roles, filter, new ResultCallback<List<AddressDetails>>() {
            @Override
            public void onSuccess(List<AddressDetails> response) {
                callback.onSuccess(response);
            }

            @Override
            public void onError(int errorType) {
                callback.onError(errorType);
            }
        });
    }

    /**
     * Returns a fresh empty list when the field is null or empty, so callers never get null;
     * otherwise it returns the stored list itself.
     */
    public List<CustomerAddress> getRecentAddresses() {
        return (recentAddresses == null || recentAddresses.isEmpty())
            ? new ArrayList<>()
            : recentAddresses;
    }

    public List<CustomerAddress> getAddresses() {
        return addresses;
    }
}
