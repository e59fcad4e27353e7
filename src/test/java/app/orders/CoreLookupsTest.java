/*
 * Makes one call through each legacy lookup, against a stub server started before and reset after
 * every test: order tracking by postcode, gift card balance by PIN, store search by town, and
 * local stock by product. The order is first made by posting straight to the server with post. The
 * call and giftCard helpers turn the callback-based calls into blocking ones that hand back either
 * the result or the error.
 */
package app.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.callback.ResultCallback;
import app.giftcard.GetGiftCardError;
import app.giftcard.GiftCard2;
import app.logging.AppNetworkStatus;
import app.logging.NetworkStatus2;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;
import app.stock.StockRepository;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.vallario.domain.entities.stockchecker.LocalStockData;
import com.vallario.domain.entities.store.StoreDetails;
import config.AppConfig;
import giftcard.GetGiftCardCallback;
import giftcard.GiftCardRepository2;
import giftcard.OnlineGiftCardRepository;
import java.util.List;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;
import listeners.StoreListCallback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import order.model.Order2;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import store.locator.StoreLocatorRepository;
import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** One call each through the legacy core's order, gift card, store and stock classes, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class CoreLookupsTest {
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
    public void guestFindsAnOrderTheShopMadeOnlyWithItsPostcode() throws Exception {
        // The cart holds two of 300004.ONESIZE for delivery to postcode M1 1AA. Payments are
        // approved before the Google Pay call so that the call returns an order id.
        JsonObject cart = post("carts", "{\"contents\":[{\"SKU\":\"300004.ONESIZE\",\"quantity\":2}],\"deliveryAddress\":{\"postcode\":\"M1 1AA\"}}");
        backend.approvePayments(true);
        JsonObject payment = post("carts/" + cart.get("ID").getAsString() + "/googlePayPayments", "{}");
        String orderId = payment.get("orderID").getAsString();

        OrderTrackingRepository orders = ServiceFactory.createLogger();
        // The postcode m11aa, written in lower case without the space, still matches the order's
        // M1 1AA. It returns the order's client id and the 80.00 grand total for two units, while
        // SW1A 1AA is answered with error 1.
        Order2 order = (Order2) call(cb -> orders.fetchOrder(context, network, orderId, null, "m11aa", cb));
        assertEquals(payment.get("orderClientID").getAsString(), order.getClientID());
        assertEquals("80.00", order.getGrandTotal().getAmount());
        assertEquals(1, call(cb -> orders.fetchOrder(context, network, orderId, null, "SW1A 1AA", cb)));
    }

    @Test
    public void giftCardBalanceNeedsTheRightPin() throws Exception {
        // Card 6335000000000001 with PIN 1234 reads a balance of 50.00; PIN 9999 is refused with a
        // GetGiftCardError carrying the message text.
        OnlineGiftCardRepository cards = OnlineGiftCardRepository.getInstance(GiftCardRepository2.getInstance(context, false));
        String store = FasciaConfig2.getInstance().getStoreId();
        GiftCard2 card = (GiftCard2) giftCard(cb -> cards.getGiftCard(network, store, "6335000000000001", "1234", cb));
        assertEquals("50.00", card.getCurrentBalance().getAmount());
        GetGiftCardError refused = (GetGiftCardError) giftCard(cb -> cards.getGiftCard(network, store, "6335000000000001", "9999", cb));
        assertEquals("Invalid gift card number or PIN", refused.getError().getMessage());
    }

    @Test
    public void storesAndTheirStockAreFoundByTown() throws Exception {
        CompletableFuture<Object> found = new CompletableFuture<>();
        // Only the first list the callback delivers is kept. An error completes the future with
        // its Integer code, which then fails the cast below with a ClassCastException.
        StoreLocatorRepository.getInstance(AppConfig.getInstance()).searchStores(false, context, "Manchester", network, false, null,
                new StoreListCallback() {
                    @Override public void onStoresLoaded(List<StoreDetails> near, List<StoreDetails> f, List<StoreDetails> c, List<StoreDetails> a) { found.complete(near); }
                    @Override public void onError(int error) { found.complete(error); }
                });
        @SuppressWarnings("unchecked") List<StoreDetails> stores = (List<StoreDetails>) found.get(20, TimeUnit.SECONDS);
        assertEquals("Manchester Arndale", stores.get(0).getName());

        LocalStockData stock = (LocalStockData) call(cb -> StockRepository.getInstance(AppConfig.getInstance())
                .fetchLocalStoresByTownOrPostCode(network, "100001", "Manchester", 5, cb));
        // LocalStockData is serialised with Gson so that its parentSKU and fulfilledItems fields
        // can be read by their JSON names. The item map is keyed by SKU, here 100001.8 under
        // parent 100001.
        JsonObject json = JsonParser.parseString(new Gson().toJson(stock)).getAsJsonObject();
        assertEquals("100001", json.get("parentSKU").getAsString());
        assertTrue(json.getAsJsonObject("fulfilledItems").has("100001.8"));
        // An unknown product, 999999, is answered with error 2 for the same town.
        assertEquals(2, call(cb -> StockRepository.getInstance(AppConfig.getInstance())
                .fetchLocalStoresByTownOrPostCode(network, "999999", "Manchester", 5, cb)));
    }

    /** A request straight to the stand-in (what the checkout screens would have sent before). */
    private JsonObject post(String path, String json) throws Exception {
        // Builds the URL from the server's base URL, the store path and the given path, and adds
        // the API key header. The request runs synchronously on the test thread and the body is
        // parsed as one JSON object. Try-with-resources closes the response.
        Request request = new Request.Builder().url(backend.baseUrl() + "stores/" + LegacyCore.STORE + "/" + path)
                .header("x-api-key", FasciaConfig2.getInstance().getApiKeyOAuth())
                .post(RequestBody.create(json, MediaType.get("application/json"))).build();
        try (okhttp3.Response response = new OkHttpClient().newCall(request).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object call(Consumer<ResultCallback> call) throws Exception {
        CompletableFuture<Object> done = new CompletableFuture<>();
        call.accept(new ResultCallback() {
            @Override public void onSuccess(Object result) { done.complete(result); }
            @Override public void onError(int status) { done.complete(status); }
        });
        return done.get(20, TimeUnit.SECONDS);
    }

    private static Object giftCard(Consumer<GetGiftCardCallback> call) throws Exception {
        CompletableFuture<Object> done = new CompletableFuture<>();
        call.accept(new GetGiftCardCallback() {
            @Override public void onSuccess(GiftCard2 card) { done.complete(card); }
            @Override public void onError(Object error) { done.complete(error); }
        });
        return done.get(20, TimeUnit.SECONDS);
    }
}
