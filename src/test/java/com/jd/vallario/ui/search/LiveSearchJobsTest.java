/*
 * Robolectric tests of live search, opened from the toolbar's search action. start builds a
 * visible MainActivity from a plain launch intent once the stub backend is up, and openSearch
 * clicks the search menu item and returns the query field. Typing and submitting are checked
 * through the backend's request log, which tells live-search calls (GET /<store>/<query>) apart
 * from product searches (GET /stores/<store>/products/search). Results are read from RecyclerViews
 * laid out by hand so their holders exist.
 */
package com.jd.vallario.ui.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.productListing.ProductListFragment;
import com.scotts.menswear.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** Live search as the toolbar's search action opens it from the start: suggestions while typing, recent and trending searches. */
@RunWith(RobolectricTestRunner.class)
public class LiveSearchJobsTest {
    private MeshStubServer backend;
    private MainActivity main;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        // MainActivity is built after LegacyCore.start, so its first requests already go to this
        // test's backend.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().visible().get();
        settle();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * Idles the main looper 60 times with 25 ms sleeps, about 1.5 seconds, so backend replies from
     * other threads can run; the wait is fixed.
     */
    private static void settle() {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    private EditText openSearch() {
        shadowOf(main).clickMenuItem(R.id.action_search);
        settle();
        // Returns the query field of the live search screen the menu click opened.
        return main.findViewById(R.id.live_search_query);
    }

    private View row(int list, int position) {
        RecyclerView rows = main.findViewById(list);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        // Returns null-safe only for positions inside the 1920 px layout; a later position would
        // have no holder.
        return rows.findViewHolderForAdapterPosition(position).itemView;
    }

    private long liveSearches() {
        // Counts only requests whose path starts with the bare store id; product requests under
        // "/stores/" do not match this prefix.
        return backend.requests().stream().filter(r -> r.startsWith("GET /" + LegacyCore.STORE + "/")).count();
    }

    @Test
    public void typingShowsSuggestionsAndAKeywordOpensItsList() {
        EditText query = openSearch();
        query.setText("t");
        settle();
        assertEquals(0, liveSearches()); // one letter is too short to ask
        // Three letters are enough, and the query becomes the last path segment of the request.
        query.setText("tra");
        settle();
        // On failure the message shows the whole request log.
        assertTrue(backend.requests().toString(), backend.requests().contains("GET /" + LegacyCore.STORE + "/tra"));
        assertEquals(View.VISIBLE, main.findViewById(R.id.live_search_results).getVisibility());
        View keyword = row(R.id.live_search_results, 0);
        assertEquals("trainers", ((TextView) keyword.findViewById(R.id.searchTerm)).getText().toString());
        // Tapping the keyword row opens the product list and runs a product search.
        keyword.performClick();
        settle();
        assertTrue(main.getCurrentFragment() instanceof ProductListFragment);
        assertTrue(backend.requests().contains("GET /stores/" + LegacyCore.STORE + "/products/search"));
    }

    @Test
    public void aSubmittedSearchIsOfferedAgainAsARecentSearch() {
        EditText query = openSearch();
        // Before any search the recent searches section is hidden.
        assertEquals(View.GONE, main.findViewById(R.id.live_search_recent_container).getVisibility());
        query.setText("hoodie");
        // The keyboard's search action submits the typed text as a search.
        query.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertTrue(main.getCurrentFragment() instanceof ProductListFragment);

        // Opening the search again shows the submitted term as recent search 0.
        openSearch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.live_search_recent_container).getVisibility());
        TextView recent = row(R.id.live_search_recent, 0).findViewById(R.id.search_term_button);
        assertEquals("hoodie", recent.getText().toString());
        recent.performClick();
        settle();
        assertFalse(main.getCurrentFragment() instanceof LiveSearchFragment);
        assertEquals("hoodie", ((TextView) main.getCurrentFragment().getView().findViewById(R.id.product_list_title)).getText().toString());
    }

    @Test
    public void aTrendingSearchButtonSearchesItsTerm() {
        openSearch();
        assertEquals(View.VISIBLE, main.findViewById(R.id.live_search_trending_container).getVisibility());
        // Position 1 of the trending list holds "polo shirt"; tapping it runs that search and
        // titles the list with it.
        TextView trending = row(R.id.live_search_trending, 1).findViewById(R.id.search_term_button);
        assertEquals("polo shirt", trending.getText().toString());
        trending.performClick();
        settle();
        assertTrue(main.getCurrentFragment() instanceof ProductListFragment);
        assertEquals("polo shirt", ((TextView) main.getCurrentFragment().getView().findViewById(R.id.product_list_title)).getText().toString());
        assertTrue(backend.requests().contains("GET /stores/" + LegacyCore.STORE + "/products/search"));
    }
}
