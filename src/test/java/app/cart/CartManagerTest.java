/*
 * Drives the basket held by CartManager against a stub server that LegacyCore starts before each
 * test and resets after it. The call helper turns each asynchronous call into a blocking one, so
 * the test reads the totals step by step. It then clears the singleton to check that a fresh
 * manager restores the same cart from its saved id.
 */
package app.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.callback.ResultCallback;
import app.logging.AppNetworkStatus;
import app.logging.NetworkStatus2;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;
import cart.model.Cart2;
import cart.model.DiscountCodesUpdate;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The basket through CartManager as ServiceFactory gives it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CartManagerTest {
    private MeshStubServer backend;
    private final Context context = RuntimeEnvironment.getApplication();
    private NetworkStatus2 network;

    @Before
    public void start() throws Exception {
        // Each case gets its own server, and stop passes this same instance back to
        // LegacyCore.reset.
        backend = LegacyCore.start();
        network = new AppNetworkStatus(context);
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    @Test
    public void basketIsKeptByTheServerAndRestoredFromItsSavedId() throws Exception {
        CartManager basket = ServiceFactory.createClient();
        String country = FasciaConfig2.getInstance().getStoreCountryCode();

        Cart2 cart = (Cart2) call(cb -> basket.addItem(context, network, "100001.8", "1", null, null, country, cb));
        cart = (Cart2) call(cb -> basket.addItem(context, network, "200004.M", "1", null, null, country, cb));
        // The two lines total 125.00. Raising the first row by one brings the total to 215.00, so
        // one 100001.8 costs 90.00 and one 200004.M costs 35.00.
        assertEquals("125.00", cart.getTotal().getAmount());
        cart = (Cart2) call(cb -> basket.changeItemQuantity(context, network, 0, "100001.8", 1, cb));
        assertEquals(2, cart.getContents().get(0).getQuantity());
        assertEquals("215.00", cart.getTotal().getAmount());
        // a change for a size that is not in that row is refused, not left unanswered
        assertEquals(2, call(cb -> basket.changeItemQuantity(context, network, 0, "200004.M", 1, cb)));
        // A delta of -1 on the second row's single unit removes the row: 215.00 - 35.00 = 180.00,
        // leaving one row.
        cart = (Cart2) call(cb -> basket.changeItemQuantity(context, network, 1, "200004.M", -1, cb));
        assertEquals(1, cart.getContents().size());
        assertEquals("180.00", cart.getTotal().getAmount());

        String id = cart.getID();
        // WELCOME10 takes 10% off: 180.00 * 0.9 = 162.00. Sending an unknown code beside it is
        // answered with error 2, and the cart keeps only WELCOME10.
        cart = (Cart2) call(cb -> basket.applyVoucher(context, network, codes("WELCOME10"), id, cb));
        assertEquals("162.00", cart.getTotal().getAmount());
        assertEquals(2, call(cb -> basket.applyVoucher(context, network, codes("WELCOME10", "NOTACODE"), id, cb)));
        assertEquals(List.of("WELCOME10"), basket.getCart().getDiscountCodes());

        // the app starts again: a new CartManager finds the saved cart id and loads the cart from the server
        Field instance = CartManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        CartManager restarted = ServiceFactory.createClient();
        restarted.storeCartId(context, country);
        assertEquals(id, restarted.getCart().getID());
        cart = (Cart2) call(cb -> restarted.loadCart(context, network, false, id, cb));
        assertEquals("100001.8", cart.getContents().get(0).getSKU());
        assertEquals("162.00", cart.getTotal().getAmount());
        assertTrue(restarted != basket);
        // two more of a size already in the basket: its quantity goes up by two
        cart = (Cart2) call(cb -> restarted.addItem(context, network, "100001.8", "2", null, null, country, cb));
        assertEquals(4, cart.getContents().get(0).getQuantity());
    }

    private static DiscountCodesUpdate codes(String... codes) {
        DiscountCodesUpdate update = new DiscountCodesUpdate();
        update.setDiscountCodes(new java.util.ArrayList<>(List.of(codes)));
        return update;
    }

    /** Runs an asynchronous call; answers what it called back with: the result, or the error code. */
    private static Object call(Consumer<ResultCallback<Cart2>> call) throws Exception {
        CompletableFuture<Object> done = new CompletableFuture<>();
        call.accept(new ResultCallback<Cart2>() {
            @Override public void onSuccess(Cart2 cart) { done.complete(cart); }
            @Override public void onError(int status) { done.complete(status); }
        });
        return done.get(20, TimeUnit.SECONDS);
    }
}
