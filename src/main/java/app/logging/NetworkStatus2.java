package app.logging;

/**
 * This interface defines the contract for querying
 * device connection status.
 */
public interface NetworkStatus2 {

    /**
     * Returns true if the device is currently connected
     * to the internet.
     */
    boolean isOnline();
}
