/*
 * Keeps the last successful delivery and billing country responses in memory and answers from them
 * before using the network. On a miss it checks connectivity, reports error 1 when offline, and
 * otherwise enqueues the provider's call with a CountriesCallback. That callback stores a good
 * body in the field chosen by its delivery flag. Every answer to a caller is a copy() of the
 * stored response.
 */
package app.settings;

import java.io.IOException;

import app.callback.ResultCallback;
import app.data.model.CountryResponse;
import app.logging.NetworkStatus2;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The countries an address may be in: the delivery countries (fetchCountries) and the billing countries
 * (fetchDefaultCountries), each answered once per store and then served from memory.
 */
public class SettingsRepository {

    private final SettingsProvider provider;
    /**
     * Null until the first successful answer, and nothing here clears it again, so a repository
     * created with create keeps it for its whole life.
     */
    private CountryResponse deliveryCountries;
    private CountryResponse billingCountries;

    private SettingsRepository(SettingsProvider provider) {
        this.provider = provider;
    }

    public static SettingsRepository create(SettingsProvider provider) {
        return new SettingsRepository(provider);
    }

    /**
     * If two calls arrive before the first answer comes back, both reach the network, and the
     * later answer replaces the stored one.
     */
    public void fetchCountries(NetworkStatus2 networkStatus, ResultCallback<CountryResponse> callback) {
        if (deliveryCountries != null) {
            callback.onSuccess(deliveryCountries.copy());
            return;
        }
        if (!networkStatus.isOnline()) {
            callback.onError(1);
            return;
        }
        provider.deliveryCountries().enqueue(new CountriesCallback(callback, true));
    }

    public void fetchDefaultCountries(NetworkStatus2 networkStatus, ResultCallback<CountryResponse> callback) {
        if (billingCountries != null) {
            callback.onSuccess(billingCountries.copy());
            return;
        }
        if (!networkStatus.isOnline()) {
            callback.onError(1);
            return;
        }
        provider.billingCountries().enqueue(new CountriesCallback(callback, false));
    }

    /**
     * Inner class so it can write the outer repository's fields; delivery chooses which field a
     * success fills.
     */
    private class CountriesCallback implements Callback<CountryResponse> {
        private final ResultCallback<CountryResponse> callback;
        private final boolean delivery;

        CountriesCallback(ResultCallback<CountryResponse> callback, boolean delivery) {
            this.callback = callback;
            this.delivery = delivery;
        }

        @Override
        public void onResponse(Call<CountryResponse> call, Response<CountryResponse> response) {
            CountryResponse body = response.body();
            // A non-2xx status or an empty body gives error 2 and leaves the stored value
            // unchanged.
            if (response.isSuccessful() && body != null) {
                if (delivery) {
                    deliveryCountries = body;
                } else {
                    billingCountries = body;
                }
                callback.onSuccess(body.copy());
            } else {
                callback.onError(2);
            }
        }

        @Override
        public void onFailure(Call<CountryResponse> call, Throwable t) {
            // An IOException, meaning a transport failure, maps to 1, the same code as being
            // offline; any other throwable maps to 2.
            callback.onError(t instanceof IOException ? 1 : 2);
        }
    }

    /** The delivery countries once loaded, else null. */
    public CountryResponse getDeliveryCountries() {
        return deliveryCountries == null ? null : deliveryCountries.copy();
    }

    /** The billing countries once loaded, else null. */
    public CountryResponse getBillingCountries() {
        return billingCountries == null ? null : billingCountries.copy();
    }

    /**
     * Checks without copying, unlike the getters above.
     */
    public boolean hasDeliveryCountries() {
        return deliveryCountries != null;
    }
}
