package support;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import app.callback.ResultCallback;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import app.mesh.FasciaConfig2;
import app.mesh.RemoteConfigManager;
import androidx.appcompat.app.AppCompatActivity;
import app.network.StringPair;
import app.network2.RetrofitFactory;
import config.AppConfig;
import config.SessionInfo;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collections;
import java.util.function.Consumer;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import stubs.backend.MeshStubServer;

/** Starts the backend stand-in and configures the legacy core (app.*, config.*) the way the start would. */
public final class LegacyCore {
    public static final String STORE = "scottsgb";
    /**
     * Every class named here must be on the test classpath, or Class.forName throws and reset()
     * fails. A singleton that is not listed keeps its state between tests.
     */
    private static final String[] CACHED = {"app.mesh.FasciaConfig2", "config.SessionInfo", "config.AppConfig",
            "app.network2.RetrofitFactory", "app.config2.ConfigManager", "app.config3.AppConfigRepository2",
            "app.nav.NavCache", "app.nav.NavRemoteSource", "app.customer.SessionManager", "app.customer.CustomerClient",
            "app.customer.TokenStore", "app.auth.TokenAuthenticator2", "app.cart.CartManager", "app.cart.CartRepository",
            "catalog.product.ProductRepository2", "search.SearchController", "app.orders.OrderTrackingRepository",
            "app.orders2.OrderTrackingClient", "giftcard.GiftCardRepository2", "giftcard.OnlineGiftCardRepository",
            "store.locator.StoreLocatorRepository", "app.stock.StockRepository", "app.search2.WishListRemote",
            "app.search2.SearchRepository", "livesearch.SearchService", "storecache.StoreCache", "repository.StoreRepository", "cart.payment.PaymentManager", "cart.payment.CartPaymentClient",
            "app.cart.DeliveryMethodsClient", "app.cart.CartRepository3", "app.settings.SettingsProvider",
            "app.address.AddressRepository2", "app.address.AddressRemoteDataSource", "address.CountiesRepository2",
            "app.rendavo.RendavoEventSender", "app.nortabex.CachingCampaignSource", "app.caldetor.CaldetorMediaClient"};

    private LegacyCore() { }

    /** For @Before: stand-in up, device online, store GB chosen, SessionInfo/AppConfig/RetrofitFactory set, the switches fetched. */
    public static MeshStubServer start() throws Exception {
        // Passing null closes no server but still clears the singletons and the property, so a
        // test that skipped @After cannot leak state into this one.
        reset(null);
        MeshStubServer backend = new MeshStubServer().useForApp();
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        // Puts an internet capability on the active network so that connectivity checks in the app
        // report the device as online.
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);

        FasciaConfig2 fascia = FasciaConfig2.getInstance();
        fascia.saveStoreCountryCode("GB", context);
        // The store code is saved before the properties are loaded; the OAuth key and store id
        // read below come from this same FasciaConfig2 instance.
        fascia.loadFasciaProperties(context);
        SessionInfo session = SessionInfo.getInstance();
        String root = backend.baseUrl();
        session.setBaseUrl(root.substring(0, root.length() - 1), "mesh", "gb");
        session.setApiVersion("android");
        session.setHost(fascia.getApiKeyOAuth());
        session.setConfiguration(new StringPair(STORE, "test-device"));
        session.setStoreId(fascia.getStoreId());
        session.setSupportedLocales(Collections.emptyList());
        AppConfig.getInstance().setSearchUrl(fascia.getStoreId());
        // as MaterialSizeDialog calls it
        RetrofitFactory.configure(session.getBaseUrl(), session.getApiVersion(), session.getHost(),
                session.getConfiguration().getName(), session.getConfiguration().getValue(), session.getStoreId(),
                session.getSupportedLocales(), false);
        // the feature switches, as MainActivity fetches them
        RemoteConfigManager.getInstance().fetchConfig(Robolectric.buildActivity(AppCompatActivity.class).setup().get());
        // Runs only what is already queued on the main looper; callbacks that network threads post
        // after this point are not waited for.
        shadowOf(Looper.getMainLooper()).idle();
        return backend;
    }

    /** For @After: stops the stand-in and drops the singletons the legacy core caches between tests. */
    public static void reset(MeshStubServer backend) throws Exception {
        if (backend != null) backend.close();
        // Cleared so that a base URL from an earlier start does not carry into the next one.
        System.clearProperty("vallario.baseUrl");
        for (String name : CACHED) {
            for (Field f : Class.forName(name).getDeclaredFields()) {
                int m = f.getModifiers();
                // Only static, non-final reference fields other than String are nulled. A final
                // field would make Field.set throw, and a primitive cannot hold null. Static final
                // singletons, primitive counters and String fields therefore survive a reset.
                if (Modifier.isStatic(m) && !Modifier.isFinal(m) && !f.getType().isPrimitive() && f.getType() != String.class) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
    }

    /** Runs the call and waits for its callback: {result} on success, {null, code} on error. */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static Object[] await(Consumer<ResultCallback> call) {
        // An array holder lets the anonymous callback write the outcome; a null in out[0] means no
        // callback has arrived yet.
        Object[][] out = new Object[1][];
        call.accept(new ResultCallback() {
            @Override public void onSuccess(Object result) { out[0] = new Object[]{result}; }
            @Override public void onError(int code) { out[0] = new Object[]{null, code}; }
        });
        // Waits at most 15000 ms and idles the main looper about every 10 ms, so a callback posted
        // from an OkHttp thread to the main thread gets run.
        long end = System.currentTimeMillis() + 15000;
        while (out[0] == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
        // An error gives a two-element array, so a caller can tell it apart from a success whose
        // result is null by checking the length.
        assertNotNull("no callback", out[0]);
        return out[0];
    }
}
