package addresslookup;

import java.util.List;

import app.address.AddressRemoteDataSource;
import app.address.AddressRepository2;
import app.callback.ResultCallback;
import app.logging.NetworkStatus2;
import app.data.model.AddressDetails;

/**
 * The predictive address look-up the checkout's address field types into: finds the addresses that match what has
 * been typed so far, in the shop's country, through the legacy address repository.
 */
public final class AddressRepository {

    /**
     * Built by the first getInstance call; later calls reuse it and ignore the remote source they
     * pass.
     */
    private static AddressRepository instance;

    private final AddressRepository2 repository;

    private AddressRepository(AddressRepository2 repository) {
        this.repository = repository;
    }

    /**
     * Synchronized so two first calls can't each build an instance.
     */
    public static synchronized AddressRepository getInstance(AddressRemoteDataSource remote) {
        if (instance == null) {
            instance = new AddressRepository(AddressRepository2.getInstance(remote));
        }
        return instance;
    }

    /**
     * The repository's second argument fills the request's locale slot and its third the query the backend matches
     * (see AddressRemoteDataSource.searchPredictiveAddresses), hence the country code before the typed text.
     */
    public void findAddresses(NetworkStatus2 network, String countryCode, String query, String filter,
                              ResultCallback<List<AddressDetails>> callback) {
        repository.searchPredictiveAddresses(network, countryCode, query, filter, callback);
    }
}
