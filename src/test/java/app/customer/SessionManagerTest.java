/*
 * Walks one customer through registration, a refused and an accepted sign-in, a token refresh, a
 * restore after the singleton is cleared, and sign-out, against a stub server reset after each
 * test. The order matters, because the refresh and restore steps use the customer id and token
 * captured after sign-in.
 */
package app.customer;

import static support.LegacyCore.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.data.model.Customer2;
import app.logging.AppNetworkStatus;
import app.logging.NetworkStatus2;
import app.logging.ServiceFactory;
import java.lang.reflect.Field;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** A customer's session through SessionManager as ServiceFactory hands it out. */
@RunWith(RobolectricTestRunner.class)
public class SessionManagerTest {
    private MeshStubServer backend;
    private final Context context = RuntimeEnvironment.getApplication();
    private NetworkStatus2 network;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        network = new AppNetworkStatus(context);
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    @Test
    public void registerLogInRefreshRestoreLogOut() throws Exception {
        SessionManager session = ServiceFactory.createSessionProvider();
        Customer2 newCustomer = new Customer2();
        newCustomer.setEmail("ann.lee@example.com");
        newCustomer.setPassword("Secret12");
        newCustomer.setFirstName("Ann");
        newCustomer.setLastName("Lee");
        // resetAndSaveCart registers the new customer and leaves a valid session behind.
        Object[] registered = await(cb -> session.resetAndSaveCart(network, context, newCustomer, cb));
        assertEquals("ann.lee@example.com", ((Customer2) registered[0]).getEmail());
        assertTrue(session.hasValidSession(context));

        // A wrong password is answered with error code 9 at index 1, not with a customer.
        Object[] refused = await(cb -> session.authenticate(network, context, "sam.scott@example.com", "wrong", cb));
        assertEquals(9, refused[1]);

        Object[] sam = await(cb -> session.authenticate(network, context, "sam.scott@example.com", "Passw0rd!", cb));
        assertEquals("sam.scott@example.com", ((Customer2) sam[0]).getEmail());
        String customerId = session.getCustomerId(context);
        String token = TokenStore.getInstance().getAccessToken(context);

        // Expiring every access token on the server makes loadCart obtain a new one before it
        // returns the customer. The stored token then differs from the one captured before.
        backend.expireAccessTokens();
        Object[] reloaded = await(cb -> session.loadCart(context, customerId, cb, network));
        assertEquals("sam.scott@example.com", ((Customer2) reloaded[0]).getEmail());
        assertNotEquals(token, TokenStore.getInstance().getAccessToken(context));

        // Nulling the private static instance makes createSessionProvider build a new
        // SessionManager. That manager still finds the session and the customer id, so both are
        // kept outside the instance.
        Field instance = SessionManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        SessionManager restored = ServiceFactory.createSessionProvider();
        assertTrue(restored.hasValidSession(context));
        assertEquals(customerId, restored.getCustomerId(context));

        // logout ends the session the restored manager found.
        restored.logout(context);
        assertFalse(restored.hasValidSession(context));
    }
}
