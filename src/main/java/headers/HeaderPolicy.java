package headers;

/** How the header interceptor treats the headers it watches: logged only when logging is enabled. */
public class HeaderPolicy {

    private final boolean loggingEnabled;

    /**
     * Fixed at construction. To change logging, give the builder a new policy.
     */
    public HeaderPolicy(boolean loggingEnabled) {
        this.loggingEnabled = loggingEnabled;
    }

    public boolean isLoggingEnabled() {
        return loggingEnabled;
    }
}
