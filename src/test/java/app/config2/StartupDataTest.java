/*
 * Runs the start-up lookups against a stub server that is reset after each test: the version check
 * through ConfigManager.checkBalance, the configuration fetch, and the nav from NavCache. The
 * tests read each LegacyCore.await array with the result at index 0 and an error code at index 1.
 */
package app.config2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import app.config.AppSettings;
import app.config.ConfigItem;
import app.config.VersionUpdate;
import app.config3.AppConfigRepository2;
import app.logging.AppNetworkStatus;
import app.logging.NetworkStatus2;
import app.mesh.FasciaConfig2;
import app.nav.NavCache;
import app.nav.NavRemoteSource;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.MeshStubServer;
import support.LegacyCore;
import static support.LegacyCore.await;

/** The start-up data MainActivityPresenter loads: the update check, the device configurations, the nav. */
@RunWith(RobolectricTestRunner.class)
public class StartupDataTest {
    private MeshStubServer backend;
    private NetworkStatus2 network;
    private ConfigManager config;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        network = new AppNetworkStatus(RuntimeEnvironment.getApplication());
        config = ConfigManager.getInstance(AppConfigRepository2.getInstance());
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    @Test
    public void noUpdateThenConfigurationsThenNav() {
        // Against the server's default settings, version 1.0 needs no update, and the callback
        // hands back a single null value.
        Object[] update = await(cb -> config.checkBalance(network, "1.0", cb));
        assertEquals("no update: continue", 1, update.length);
        assertNull(update[0]);

        Object[] configs = await(cb -> config.fetchConfigs(network, cb));
        assertEquals("AppConfig", ((List<ConfigItem>) configs[0]).get(0).getId());
        assertEquals("https://www.scottsmenswear.com/returns", config.getAppConfig().getReturnPortalUrl());

        // The nav source is keyed by the store id that FasciaConfig2 holds.
        NavCache nav = NavCache.getInstance(NavRemoteSource.getInstance(FasciaConfig2.getInstance().getStoreId()));
        Object[] settings = await(cb -> nav.getNav(network, cb));
        assertTrue(((AppSettings) settings[0]).getNav().size() > 0);
    }

    @Test
    public void disabledStoreIsReportedAs73() {
        // With setUpdate(false, true), the check answers error code 73 instead of a result.
        backend.setUpdate(false, true);
        Object[] result = await(cb -> config.checkBalance(network, "1.0", cb));
        assertEquals(73, result[1]);
    }

    @Test
    public void forcedUpdateIsHandedOn() {
        // With setUpdate(true, false), the result is a VersionUpdate whose force flag is set, and
        // it is handed on rather than reported as an error.
        backend.setUpdate(true, false);
        Object[] result = await(cb -> config.checkBalance(network, "1.0", cb));
        assertNotNull(result[0]);
        assertTrue(((VersionUpdate) result[0]).getForce());
    }
}
