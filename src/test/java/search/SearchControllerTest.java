package search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import app.callback.ResultCallback;
import app.logging.AppNetworkStatus;
import app.logging.NetworkStatus2;
import app.logging.ServiceFactory;
import app.model.search.Facet2;
import app.model.search.FacetValue;
import app.model.search.SearchResult;
import app.product.model.Product2;
import java.util.ArrayList;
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

/** Product lists and detail through SearchController (as ServiceFactory gives it) and ProductRepository2. */
@RunWith(RobolectricTestRunner.class)
public class SearchControllerTest {
    private MeshStubServer backend;
    private final Context context = RuntimeEnvironment.getApplication();
    private NetworkStatus2 network;
    private SearchController search;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        network = new AppNetworkStatus(context);
        search = ServiceFactory.createAnalyticsModule(context, false);
        search.clearState();
    }

    @After
    public void stop() throws Exception {
        search.clearState();
        LegacyCore.reset(backend);
    }

    @Test
    public void keywordAndCategoryListsPageFilterSortAndOpenADetail() throws Exception {
        // keyword, two a page: the second page adds the last trainer
        search.setSortField("trainers");
        search.setPageSize(2);
        SearchResult page = (SearchResult) call(cb -> search.loadFilterState(network, cb));
        assertEquals(3, page.getTotalFound());
        assertEquals(2, page.getProducts().size());
        assertTrue(search.isLoaded());
        page = (SearchResult) call(cb -> search.loadFilterState(network, cb));
        assertEquals(List.of("100001", "100002", "300003"), skus(page.getProducts()));
        assertFalse(search.isLoaded());

        // category, then the Barbour brand facet and the lowest price first
        search.clearState();
        search.clearResultPages();
        search.setCategoryId("men/clothing");
        search.setPageSize(24);
        page = (SearchResult) call(cb -> search.loadFilterState(network, cb));
        assertEquals(8, page.getTotalFound());
        for (Facet2 facet : search.getFacetGroups())
            for (FacetValue value : facet.getValues())
                if (facet.getKey().equals("facet-brand")) value.setSelected(value.getValue().equals("barbour"));
        search.applyFilters();
        search.selectSort(1);
        page = (SearchResult) call(cb -> search.loadFilterState(network, cb));
        assertEquals(List.of("200004", "200003", "200002", "200001"), skus(page.getProducts()));

        // a new search that finds nothing after one that found some; filters applied before it has any facets
        search.clearState();
        search.applyFilters();
        search.setSortField("kilt");
        page = (SearchResult) call(cb -> search.loadFilterState(network, cb));
        assertEquals(List.of(), skus(page.getProducts()));

        // product detail by id, and an unknown id
        Product2 jacket = (Product2) call(cb -> search.loadSearchResult(network, "200001", false, cb));
        assertEquals("International Wax Jacket", jacket.getName());
        assertEquals("299.00", jacket.getPrice().getAmount());
        assertEquals(3, jacket.getSortedOptions().size());
        assertEquals(29, call(cb -> search.loadSearchResult(network, "999999", false, cb)));
    }

    private static List<String> skus(List<Product2> products) {
        List<String> skus = new ArrayList<>();
        for (Product2 p : products) skus.add(p.getSku());
        return skus;
    }

    /**
     * Runs an asynchronous call; answers what it called back with: the result, or the error code. Retrofit calls back
     * on OkHttp's thread here (on the main thread in the app), so this also waits until that thread has run the rest of
     * the controller's callback (which clears its loading flag after calling back).
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static Object call(Consumer<ResultCallback> call) throws Exception {
        CompletableFuture<Object> done = new CompletableFuture<>();
        Thread[] caller = new Thread[1];
        call.accept(new ResultCallback() {
            @Override public void onSuccess(Object result) { caller[0] = Thread.currentThread(); done.complete(result); }
            @Override public void onError(int status) { caller[0] = Thread.currentThread(); done.complete(status); }
        });
        Object result = done.get(20, TimeUnit.SECONDS);
        while (caller[0] != Thread.currentThread() && caller[0].getState() == Thread.State.RUNNABLE) Thread.onSpinWait();
        return result;
    }
}
