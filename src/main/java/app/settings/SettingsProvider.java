/*
 * Wraps one shared Retrofit BillingCountriesService and builds the calls for the billing and
 * delivery country lists. Each call reads AppConfig's search URL and locale when it is made, so a
 * config change affects the next call. The calls come back unexecuted, and the caller enqueues
 * them.
 */
package app.settings;

import com.privirio.meshcommercesdk.retrofit.service.billingcountries.BillingCountriesService;

import app.data.model.CountryResponse;
import app.network2.RetrofitFactory;
import config.AppConfig;
import retrofit2.Call;

/** The store's country lists on the Mesh backend: the billing and the delivery countries. */
public class SettingsProvider {

    private static SettingsProvider instance;
    private final BillingCountriesService service;

    private SettingsProvider(BillingCountriesService service) {
        this.service = service;
    }

    /**
     * Synchronized, so concurrent first calls still create only one instance and one service.
     */
    public static synchronized SettingsProvider getInstance() {
        if (instance == null) {
            instance = new SettingsProvider(RetrofitFactory.createDefaultService(BillingCountriesService.class));
        }
        return instance;
    }

    public Call<CountryResponse> billingCountries() {
        AppConfig config = AppConfig.getInstance();
        return service.getBillingCountries(config.getSearchUrl(), config.getLocale());
    }

    public Call<CountryResponse> deliveryCountries() {
        AppConfig config = AppConfig.getInstance();
        return service.getDeliveryCountries(config.getSearchUrl(), config.getLocale());
    }
}
