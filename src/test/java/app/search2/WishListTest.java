/*
 * Runs wish lists through SearchRepository, built from WishListCache, WishListRemote and the
 * on-device list name, against a stub server reset after each test. Signed in, a list is created,
 * filled, read, emptied and deleted; signed out, only the on-device list can be read. The message
 * and items helpers adapt the two wish-list listener types to ResultCallback, so LegacyCore.await
 * can block on them.
 */
package app.search2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static support.LegacyCore.await;

import android.content.Context;
import app.callback.ResultCallback;
import app.customer.SessionManager;
import app.logging.AppNetworkStatus;
import app.logging.NetworkStatus2;
import app.logging.ServiceFactory;
import app.mesh.FasciaConfig2;
import app.product.model.Product2;
import app.wishlist.Wishlist2;
import app.wishlist.WishlistCreateRequest;
import app.wishlist.WishlistRequest;
import com.scotts.menswear.R;
import config.SessionInfo;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** A signed-in customer's wish lists through SearchRepository (WishListRemote/WishListCache) as the app gets it. */
@RunWith(RobolectricTestRunner.class)
public class WishListTest {
    private MeshStubServer backend;
    private final Context context = RuntimeEnvironment.getApplication();
    private NetworkStatus2 network;
    private SessionManager session;
    private String store;
    private String channel;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        network = new AppNetworkStatus(context);
        session = ServiceFactory.createSessionProvider();
        store = FasciaConfig2.getInstance().getStoreId();
        // The channel passed to every wish-list call is the API version that SessionInfo holds.
        channel = SessionInfo.getInstance().getApiVersion();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * Goes through getInstance on every call, naming the on-device list from the app's string
     * resource.
     */
    private SearchRepository wishLists() {
        return SearchRepository.getInstance(context, WishListCache.getInstance(), WishListRemote.getInstance(context),
                context.getString(R.string.wish_list_on_device_name));
    }

    @Test
    public void signedInCustomerCreatesFillsReadsAndEmptiesAWishList() {
        await(cb -> session.authenticate(network, context, "sam.scott@example.com", "Passw0rd!", cb));
        String customer = session.getCustomerId(context);
        SearchRepository lists = wishLists();

        // Creating the list named Holiday answers the new list's id as the message. That id is
        // then used for adding, finding and deleting.
        String id = (String) await(cb -> lists.fetchSuggestion(network, new WishlistCreateRequest("Holiday", false),
                store, customer, channel, message(cb)))[0];
        WishlistRequest add = request("200001");
        assertEquals("success", await(cb -> lists.refreshGroupValues(network, add, id, store, customer, channel, message(cb)))[0]);

        // loadFacets is given the device list's name and returns that list alongside the
        // customer's own. findGroup then finds the created list by id, holding product 200001 at
        // 299.00.
        List<Wishlist2> groups = groups(await(cb -> lists.loadFacets(network, context, store, customer, channel,
                context.getString(R.string.wish_list_on_device_name), false, items(cb)))[0]);
        assertEquals(2, groups.size()); // the on-device list first, then the customer's
        Wishlist2 holiday = lists.findGroup(id);
        assertEquals("Holiday", holiday.getName());
        Product2 jacket = holiday.getProducts().get(0).getProduct();
        assertEquals("International Wax Jacket", jacket.getName());
        assertEquals("299.00", jacket.getPrice().getAmount());

        // Removing the only product leaves the first returned group empty. sendRequest then
        // deletes the list by id, so reloadFacets returns no groups, not even the on-device one.
        groups = groups(await(cb -> lists.updateGroup(network, holiday, jacket, store, customer, channel, items(cb)))[0]);
        assertEquals(0, groups.get(0).getProducts().size());
        await(cb -> lists.sendRequest(network, id, store, customer, channel, message(cb)));
        groups = groups(await(cb -> lists.reloadFacets(network, store, customer, channel, items(cb)))[0]);
        assertEquals(0, groups.size());
    }

    @Test
    public void signedOutOnlyTheDeviceListAndAnUnknownProductIsRefused() {
        SearchRepository lists = wishLists();
        // With nobody signed in, the customer id is null: reloadFacets answers error 12, while
        // loadFacets still returns the one on-device list.
        String nobody = session.getCustomerId(context);
        assertNull(nobody);
        assertEquals(12, await(cb -> lists.reloadFacets(network, store, nobody, channel, items(cb)))[1]);
        assertEquals(1, groups(await(cb -> lists.loadFacets(network, context, store, nobody, channel,
                context.getString(R.string.wish_list_on_device_name), false, items(cb)))[0]).size());

        await(cb -> session.authenticate(network, context, "sam.scott@example.com", "Passw0rd!", cb));
        String customer = session.getCustomerId(context);
        String id = (String) await(cb -> lists.fetchSuggestion(network, new WishlistCreateRequest("Holiday", false),
                store, customer, channel, message(cb)))[0];
        // Adding the unknown product 999999 to an existing list is answered with error 18.
        assertEquals(18, await(cb -> lists.refreshGroupValues(network, request("999999"), id, store, customer, channel,
                message(cb)))[1]);
    }

    /**
     * Builds one product entry for the given SKU, labelled Holiday and typed customer, which is
     * the shape refreshGroupValues takes.
     */
    private static WishlistRequest request(String productSku) {
        WishlistRequest request = new WishlistRequest();
        WishlistRequest.ProductSku sku = new WishlistRequest.ProductSku();
        sku.setSku(productSku);
        WishlistRequest.ProductEntry entry = new WishlistRequest.ProductEntry();
        entry.setProduct(sku);
        request.setProducts(List.of(entry));
        request.setLabel("Holiday");
        request.setType("customer");
        return request;
    }

    @SuppressWarnings("unchecked")
    private static List<Wishlist2> groups(Object result) {
        return (List<Wishlist2>) result;
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static WishListMessageListener message(ResultCallback cb) {
        return new WishListMessageListener() {
            @Override public void onMessage(String message) { cb.onSuccess(message); }
            @Override public void onError(int code) { cb.onError(code); }
        };
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static WishListItemsListener items(ResultCallback cb) {
        return new WishListItemsListener() {
            @Override public void onItemsLoaded(List<Wishlist2> wishlist) { cb.onSuccess(wishlist); }
            @Override public void onError(int code) { cb.onError(code); }
        };
    }
}
