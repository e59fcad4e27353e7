package config;

/** The overview's reading of the app's settings: the site id is the legacy core's {@link AppConfig} one. */
public class AppSettings {

    /**
     * Nothing is cached here: each call asks the AppConfig singleton again.
     */
    public String getSiteId() {
        return AppConfig.getInstance().getSiteId();
    }
}
