/*
 * Opens the help screen from its app link for a signed-in customer and works through it: a topic's
 * see-all opens the topic's detail, a question's header expands its answer, and the happy face
 * sends an up vote. Rows are found by the text they show, not by position, and every settle lays
 * the whole window out so that list rows exist to be searched. The vote is checked twice, in the
 * backend's request log and by the button being disabled afterwards.
 */
package com.jd.vallario.ui.faq;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.logging.AppNetworkStatus;
import app.logging.ServiceFactory;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.faq.faqdetails.FAQDetailFragment;
import com.scotts.menswear.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The help screen the app link "faq" opens: a topic's articles, an article read, a vote on it. */
@RunWith(RobolectricTestRunner.class)
public class FAQJobsTest {
    private MeshStubServer backend;
    private FAQActivity faq;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
        // signed in: the customer's votes are remembered
        LegacyCore.await(cb -> ServiceFactory.createSessionProvider().authenticate(new AppNetworkStatus(RuntimeEnvironment.getApplication()),
                RuntimeEnvironment.getApplication(), "sam.scott@example.com", "Passw0rd!", cb));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_VIEW,
                Uri.parse("https://www.scotts.example/applink?type=CUSTOM&target=faq"))).setup().get();
        settle(main);
        faq = Robolectric.buildActivity(FAQActivity.class, shadowOf(main).getNextStartedActivity()).setup().visible().get();
        settle(faq);
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * Each of the sixty rounds runs the main looper, then measures and lays the window out at 1080
     * by 1920 so lists filled by replies get rows; the 25 ms sleep lets other threads post back.
     */
    private static void settle(Activity activity) {
        for (int i = 0; i < 60; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            View screen = activity.getWindow().getDecorView();
            screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            screen.layout(0, 0, 1080, 1920);
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /** The list row that shows {@code text}. */
    private View row(String text) {
        // Climbs from the matching text view to the list's direct child, the row; if no view shows
        // the text, v is null and the climb throws.
        View v = withText(faq.getWindow().getDecorView(), text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    private static View withText(View v, String text) {
        // Depth-first in child order: the first exact match wins, so a repeated text resolves to
        // its earliest view in the tree.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = withText(((ViewGroup) v).getChildAt(i), text);
            if (found != null) return found;
        }
        return null;
    }

    @Test
    public void aTopicsArticleReadAndVotedOnce() {
        // The see-all button in the Returns topic's row opens that topic's detail fragment in the
        // content frame.
        row("Returns").findViewById(R.id.see_all_button).performClick();
        settle(faq);
        assertTrue(faq.getSupportFragmentManager().findFragmentById(R.id.content_frame) instanceof FAQDetailFragment);

        row("How do I return an item?").findViewById(R.id.header).performClick();
        settle(faq);
        // Looked up again after settling, so the checks apply to the row the list shows now.
        View article = row("How do I return an item?");
        assertEquals(View.VISIBLE, article.findViewById(R.id.article_content_holder).getVisibility());
        assertTrue(((TextView) article.findViewById(R.id.article_content)).getText().toString().contains("within 28 days"));

        article.findViewById(R.id.happy_imageview).performClick();
        settle(faq);
        // The up vote reaches the backend as a POST on the article's vote path.
        assertTrue(backend.requests().stream().anyMatch(r -> r.startsWith("POST ") && r.endsWith("/faq/articles/FA3/vote")));
        assertFalse(row("How do I return an item?").findViewById(R.id.happy_imageview).isEnabled()); // voted: no second up vote
    }
}
