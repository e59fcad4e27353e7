package userdata;

import config.AppConfig;

/** The user's data on the server of the configured store. */
public class UserDataRemoteSource {

    private static UserDataRemoteSource instance;
    private final AppConfig appConfig;

    private UserDataRemoteSource(AppConfig appConfig) {
        this.appConfig = appConfig;
    }

    /**
     * Only the first call's config is kept; appConfig on later calls is ignored.
     */
    public static synchronized UserDataRemoteSource getInstance(AppConfig appConfig) {
        if (instance == null) {
            instance = new UserDataRemoteSource(appConfig);
        }
        return instance;
    }
}
