package api;

import app.logging.NetworkStatus2;

/** The session a product overview call runs in: the legacy core's connection check, which its calls hand on. */
public interface ApiSession extends NetworkStatus2 {
}
