package country;

import app.callback.ResultCallback;
import app.data.model.CountryResponse;
import app.logging.NetworkStatus2;
import app.settings.SettingsRepository;

/** The countries a customer's address may lie in, as the store's settings list them. */
public class CountryService {

    private final SettingsRepository settings;

    private CountryService(SettingsRepository settings) {
        this.settings = settings;
    }

    /**
     * The only way to make one. It keeps nothing but the repository.
     */
    public static CountryService create(SettingsRepository settings) {
        return new CountryService(settings);
    }

    public void fetchCountries(NetworkStatus2 networkStatus, ResultCallback<CountryResponse> callback) {
        // Delegates straight to the settings repository, with no caching or filtering here.
        settings.fetchCountries(networkStatus, callback);
    }
}
