/*
 * Sends address lookups by postcode, by predictive id and by predictive query to the remote
 * address service and reports each outcome through a ResultCallback. The single instance is
 * created on the first getInstance call, and the Retrofit service is built at that moment into a
 * static field, so every search runs against that service. Each request takes the search URL and
 * locale from the AppConfig singleton and is enqueued asynchronously. A successful HTTP response
 * hands its body, which may be null, to onSuccess. A non-2xx status becomes error 2, and a
 * transport failure becomes 1 or 2 through errorCode.
 */
package app.address;

import app.data.model.AddressDetails;
import app.data.model.CustomerAddress;

import app.callback.ResultCallback;

import app.logging.NetworkStatus2;

import app.network2.RetrofitFactory;

import com.privirio.meshcommercesdk.retrofit.service.address.AddressService;

import config.AppConfig;

import java.io.IOException;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

// Remote data source - handles API calls

public final class AddressRemoteDataSource {

    /**
     * Created lazily by getInstance; there is no locking, so the null check and the assignment are
     * not atomic.
     */
    private static AddressRemoteDataSource instance;
    /**
     * Static and assigned only together with the instance, so it is non-null whenever an instance
     * method can be reached.
     */
    private static AddressService addressService;
    /**
     * Read on every request, so a URL or locale changed in AppConfig applies to the next call
     * without rebuilding anything.
     */
    private AppConfig session = AppConfig.getInstance();

    private AddressRemoteDataSource() { }

    public static AddressRemoteDataSource getInstance() {
        if (instance == null) {
            instance = new AddressRemoteDataSource();
            addressService = RetrofitFactory.createDefaultService(AddressService.class);
        }
        return instance;
    }

    /**
     * An IOException, such as a SocketTimeoutException or a refused connection, maps to 1. Any
     * other throwable, for example a conversion error, maps to 2.
     */
    private static int errorCode(Throwable t) {
        return t instanceof IOException ? 1 : 2;
    }


    public void searchByPostcode(
            NetworkStatus2 ns,
            String postcode,
            ResultCallback<List<CustomerAddress>> callback) {
        addressService
                .getAddressesByPostcode(session.getSearchUrl(), postcode, session.getLocale())
                .enqueue(new Callback<List<CustomerAddress>>() {
                    @Override
                    public void onResponse(Call<List<CustomerAddress>> call,
                                           Response<List<CustomerAddress>> response) {
                        // isSuccessful covers codes 200 to 299. The body is forwarded unchecked,
                        // so callers must handle null themselves.
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            // This is the same code as a failure that is not an IOException, so
                            // callers cannot tell an HTTP error from a parsing error.
                            callback.onError(2);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<CustomerAddress>> call, Throwable t) {
                        callback.onError(errorCode(t));
                    }
                });
    }

    public void retrievePredictiveAddressById(
            NetworkStatus2 ns,
            String id,
            String filter,
        ResultCallback<List<AddressDetails>> callback) {
            // A null or empty filter is passed through unchanged. The regex needs the escaped pipe
            // because a bare | means alternation. For example, "a|b" becomes "a%7Cb", the
            // percent-encoded form of the pipe.
            if (filter != null && !filter.equals("")) {
                filter = filter.replaceAll("\\|", "%7C");
            }        
            // The locale comes before the id here, unlike the postcode call where the postcode
            // comes first, so argument order must follow each service method.
            addressService
            .retrievePredictiveAddressById(session.getSearchUrl(), session.getLocale(), id, filter)
                .enqueue(new Callback<List<AddressDetails>>() {
                    @Override
                    public void onResponse(Call<List<AddressDetails>> call,
                                           Response<List<AddressDetails>> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError(2);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<AddressDetails>> call, Throwable t) {
                        callback.onError(errorCode(t));
                    }
                });
    }

    public void searchPredictiveAddresses(
            NetworkStatus2 ns,
            String query,
            String roles,
            String filter,
            ResultCallback<List<AddressDetails>> callback) {
            // The filter is encoded the same way as in retrievePredictiveAddressById, so "x|y" is
            // sent as "x%7Cy".
            if (filter != null && !filter.equals("")) {
                filter = filter.replaceAll("\\|", "%7C");
            }
        // The query and roles are passed as given; only the filter is rewritten.
        addressService
                .getPredictiveAddressesByQuery(session.getSearchUrl(), session.getLocale(), query, roles, filter)
                .enqueue(new Callback<List<AddressDetails>>() {
                    @Override
                    public void onResponse(Call<List<AddressDetails>> call,
                                           Response<List<AddressDetails>> response) {
                        if (response.isSuccessful()) {
                            callback.onSuccess(response.body());
                        } else {
                            callback.onError(2);
                        }
                    }

                    @Override
                    public void onFailure(Call<List<AddressDetails>> call, Throwable t) {
                        callback.onError(errorCode(t));
                    }
                });
    }

}
