/*
 * Opens the campaign screen the way the app link reaches it, then votes, searches and filters by
 * region on it. Setup opens MainActivity with a CUSTOM link, checks that the intent it recorded
 * names FaceJDActivity, and builds that Activity from the same intent. Each test then reads
 * results through two helpers: entry renders one grid cell and count reads the entries label. The
 * tests also check the request lines the stub server recorded. Every action is followed by settle,
 * so the views are read only after late work has run.
 */
package com.jd.vallario.faceofjd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.jd.vallario.ui.MainActivity;
import com.scotts.menswear.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** Face of JD as the campaign link opens it from the start: the entrants, a vote, the search and the region search. */
@RunWith(RobolectricTestRunner.class)
public class FaceJDActivityTest {
    private MeshStubServer backend;
    private FaceJDActivity screen;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.scotts.example/applink?type=CUSTOM&target=faceofjd2017"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, link).setup().get();
        settle();
        // Robolectric only records the Activity that MainActivity starts, so the test builds the
        // target itself from that intent.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(FaceJDActivity.class.getName(), next.getComponent().getClassName());
        screen = Robolectric.buildActivity(FaceJDActivity.class, next).setup().get();
        settle();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    private static void settle() {
        // Forty idles with 25 ms pauses give about one second for results that arrive later to
        // post to the main looper. A single idle would run only what is already queued.
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * The cell is inflated fresh with no recycled view, so it shows what the adapter binds even if
     * the grid was never laid out. A name "X" and details "Y" come back as "X | Y".
     */
    private String entry(int position) {
        GridView grid = screen.findViewById(R.id.iam_jd_profile_gridview);
        View cell = grid.getAdapter().getView(position, null, grid);
        return ((TextView) cell.findViewById(R.id.face_of_jd_entry_name)).getText() + " | "
                + ((TextView) cell.findViewById(R.id.face_of_jd_entry_details)).getText();
    }

    private String count() {
        return ((TextView) screen.findViewById(R.id.iam_jd_entries_count)).getText().toString();
    }

    /** The button bound after the given view in its container (Enter now, Join the campaign). */
    private void clickAfter(int id) {
        View label = screen.findViewById(id);
        ViewGroup parent = (ViewGroup) label.getParent();
        parent.getChildAt(parent.indexOfChild(label) + 1).performClick();
        settle();
    }

    @Test
    public void entriesAreListedAndAVoteCounts() {
        assertEquals(2, ((GridView) screen.findViewById(R.id.iam_jd_profile_gridview)).getAdapter().getCount());
        assertEquals("Alex Reid, 21 | Manchester · 12 votes", entry(0));
        GridView grid = screen.findViewById(R.id.iam_jd_profile_gridview);
        // A null view at position 0 picks the first entry through the grid's item-click path. The
        // vote that follows is expected to target entry E1.
        grid.performItemClick(null, 0, 0);
        settle();
        screen.findViewById(R.id.iam_jd_vote_button).performClick();
        settle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("POST ") && r.endsWith("/entries/E1/votes")));
        assertEquals("Thanks for your vote", ((TextView) screen.findViewById(R.id.face_of_jd_message)).getText().toString());
        // The count going from 12 to 13 shows the grid rebound the entry after the vote.
        assertEquals("Alex Reid, 21 | Manchester · 13 votes", entry(0));
    }

    @Test
    public void joinTheCampaignSearchNarrowsTheEntries() {
        clickAfter(R.id.iam_jd_join_campaign);
        assertEquals("2 entries", count());
        EditText search = screen.findViewById(R.id.search);
        search.setText("alex");
        // The keyboard action here and the button below must both filter on the typed text. "alex"
        // matches one of the two entries.
        search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        settle();
        assertEquals("1 entries", count());
        assertEquals("Alex Reid, 21 | Manchester · 12 votes", entry(0));
        search.setText("nobody");
        screen.findViewById(R.id.search_button).performClick();
        settle();
        assertEquals("0 entries", count());
    }

    @Test
    public void enterNowSearchesByRegion() {
        clickAfter(R.id.iam_jd_got_talent);
        Spinner regions = screen.findViewById(R.id.iam_jd_filter_by_region);
        assertEquals(3, regions.getCount());
        assertEquals("2 entries", count());
        // Index 2 is the third region. Choosing it must request that region's entries and cut the
        // list to one.
        regions.setSelection(2);
        settle();
        assertTrue(backend.requests().stream().anyMatch(r -> r.endsWith("/entries/Leeds")));
        assertEquals("1 entries", count());
        assertEquals("Jordan Hale, 24 | Leeds · 7 votes", entry(0));
    }
}
