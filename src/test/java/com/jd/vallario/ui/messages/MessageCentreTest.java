/*
 * Tests the message centre reached from the More tab. The shared MessageCenter inbox is seeded
 * with two messages, and the test checks the unread badge, the newest-first list, opening a
 * message (which marks it read), and deleting a checked one. settle here only runs the looper, so
 * laidOut measures a list before its rows are read; rows are rebuilt after each change, so the
 * list is laid out again. The last step deletes the remaining message from the shared inbox.
 */
package com.jd.vallario.ui.messages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.mesh.FasciaConfig2;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.navigationcontainers.MoreFragmentHolder;
import com.scotts.menswear.R;
import com.urbanairship.messagecenter.Inbox;
import com.urbanairship.messagecenter.MessageCenter;
import com.urbanairship.messagecenter.MessageFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import stubs.backend.MeshStubServer;
import support.LegacyCore;

/** The message centre from the More tab (Ireland): the unread count, the inbox list, a message opened, one deleted. */
@RunWith(RobolectricTestRunner.class)
public class MessageCentreTest {
    private MeshStubServer backend;

    @Before
    public void start() throws Exception {
        backend = LegacyCore.start();
    }

    @After
    public void stop() throws Exception {
        LegacyCore.reset(backend);
    }

    /**
     * Forty rounds of running the main looper and sleeping 25 ms each, about 1 s, with no layout
     * pass.
     */
    private static void settle() {
        for (int i = 0; i < 40; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try { Thread.sleep(25); } catch (InterruptedException e) { throw new RuntimeException(e); }
        }
    }

    /**
     * Measures and lays the view out at exactly 1080x1920 so that the list creates its child rows.
     * It returns the same view so it can be chained.
     */
    private static <V extends View> V laidOut(V view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
        return view;
    }

    /** The More menu's Messages entry (second) with its badge. */
    private static View messagesEntry(MoreFragmentHolder more) {
        RecyclerView entries = laidOut((RecyclerView) more.getView().findViewById(R.id.recyclerview));
        return entries.findViewHolderForAdapterPosition(1).itemView;
    }

    @Test
    public void pushedMessagesAreListedOpenedMarkedReadAndDeleted() {
        Inbox inbox = MessageCenter.shared().getInbox();
        // m1 is delivered before m2. The list asserts below show m2 first.
        inbox.deliver("m1", "Summer sale", "20% off all shirts", "Shirts are 20% off this weekend.");
        inbox.deliver("m2", "Your order is on its way", "Order 700002", "Order 700002 left our warehouse today.");
        FasciaConfig2.getInstance().saveStoreCountryCode("IE", RuntimeEnvironment.getApplication());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent(Intent.ACTION_MAIN)).setup().get();
        settle();
        main.selectMenuItem(R.id.menu_more);
        settle();
        MoreFragmentHolder more = (MoreFragmentHolder) main.getCurrentFragment();
        View entry = messagesEntry(more);
        // Both delivered messages are unread, so the badge reads "2".
        assertEquals("2", ((TextView) entry.findViewById(R.id.more_menu_item_badge_text)).getText().toString());

        entry.performClick();
        settle();
        CustomMessageListFragment list = (CustomMessageListFragment) more.getCurrentFragment();
        ListView rows = laidOut((ListView) list.getAbsListView());
        assertEquals(2, rows.getChildCount());
        assertEquals("Your order is on its way", ((TextView) rows.getChildAt(0).findViewById(R.id.message_list_item_title)).getText().toString());
        assertEquals("20% off all shirts", ((TextView) rows.getChildAt(1).findViewById(R.id.message_list_item_text)).getText().toString());
        // A visible badge on a row marks it as unread.
        assertEquals(View.VISIBLE, rows.getChildAt(0).findViewById(R.id.message_list_item_badge).getVisibility());

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        settle();
        Fragment opened = more.getCurrentFragment();
        assertTrue(opened instanceof MessageFragment);
        // The message body is read from the second child of the message fragment's root view.
        assertTrue(((TextView) ((android.view.ViewGroup) opened.getView()).getChildAt(1)).getText().toString().contains("left our warehouse"));
        // Opening the message marks m2 as read in the inbox itself, not just on screen.
        assertTrue(inbox.getMessage("m2").isRead());

        more.popFragment();
        settle();
        rows = laidOut((ListView) list.getAbsListView());
        // After returning to the list, the relaid row for m2 has no unread badge.
        assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.message_list_item_badge).getVisibility());
        Menu deleteAction = ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
        // The delete action stays hidden until at least one row's checkbox is checked.
        assertFalse(deleteAction.findItem(R.id.action_delete_messages).isVisible());
        rows.getChildAt(0).findViewById(R.id.message_list_item_checkbox).performClick();
        settle();
        assertTrue(deleteAction.findItem(R.id.action_delete_messages).isVisible());
        // Goes through the activity's options-item handling, as a tap on the toolbar action would.
        shadowOf(main).clickMenuItem(R.id.action_delete_messages);
        settle();
        assertEquals(1, inbox.getMessages().size());
        assertEquals("m1", inbox.getMessages().get(0).getMessageId());
        rows = laidOut((ListView) list.getAbsListView());
        assertEquals(1, rows.getChildCount());

        more.popFragment();
        settle();
        // Only m1 is left, and it is still unread, so the More menu badge drops to "1".
        assertEquals("1", ((TextView) messagesEntry(more).findViewById(R.id.more_menu_item_badge_text)).getText().toString());
        // Clears the remaining message from the shared inbox.
        inbox.getMessage("m1").delete();
    }
}
