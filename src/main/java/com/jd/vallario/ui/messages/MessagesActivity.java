/*
 * Hosts the message list fragment in one content frame and swaps a message fragment over it on the
 * back stack, so back or up returns to the list. The list reports through MessageListListener when
 * a message opens, when selection starts or ends, and when it is destroyed. The activity keeps one
 * flag, inSelectionMode, and redraws the menu so the delete action shows only while that flag is
 * set. As HostListener it lets fragments set the toolbar's title and visibility, and a back stack
 * listener puts the list title back once the list is on top again.
 */
package com.jd.vallario.ui.messages;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.jd.vallario.ui.MainActivity;
import com.scotts.menswear.R;
import com.urbanairship.messagecenter.MessageFragment;

import host.HostListener;

/**
 * The message centre on its own: the inbox list, a message opened on top of it (also straight away when started
 * with a "messageId" extra), and a delete action while messages are ticked.
 */
public class MessagesActivity extends AppCompatActivity implements HostListener, MessageListListener {

    public static final String EXTRA_MESSAGE_ID = "messageId";

    /**
     * Tag under which the list is committed and found again after the activity is recreated.
     */
    private static final String TAG_MESSAGE_LIST = "messageList";

    private CustomMessageListFragment messageList;
    private boolean inSelectionMode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_messages);

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(R.string.messages_title);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        // After recreation the fragment manager has already restored the list, so it is reused
        // rather than added twice. The listener is set again either way, because this is a new
        // activity instance.
        Fragment existing = getSupportFragmentManager().findFragmentByTag(TAG_MESSAGE_LIST);
        messageList = existing instanceof CustomMessageListFragment
                ? (CustomMessageListFragment) existing : new CustomMessageListFragment();
        messageList.setListener(this);
        if (existing == null) {
            // commitNow puts the list in place at once, before a message may be pushed on top of
            // it below.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, messageList, TAG_MESSAGE_LIST)
                    .commitNow();
        }
        getSupportFragmentManager().addOnBackStackChangedListener(new MessagesBackStackTitleListener(this));

        String messageId = getIntent().getStringExtra(EXTRA_MESSAGE_ID);
        // Only on a fresh start: after recreation the restored back stack already holds the
        // message, so pushing it again would stack a second copy.
        if (savedInstanceState == null && messageId != null) {
            showMessageDetail(MessageFragment.newInstance(messageId));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_messages, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Runs after each invalidateOptionsMenu, which onSelectionChanged calls.
        menu.findItem(R.id.action_delete_messages).setVisible(inSelectionMode);
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_delete_messages) {
            messageList.deleteSelectedMessages();
            // Leaves selection mode after deleting, so the delete action hides again.
            onSelectionChanged(false);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public boolean onSupportNavigateUp() {
        // Up first closes an open message and returns to the list; it leaves the activity only
        // from the list itself.
        if (getSupportFragmentManager().getBackStackEntryCount() > 0) {
            getSupportFragmentManager().popBackStack();
        } else {
            finish();
        }
        return true;
    }

    // ---- MessageListListener

    @Override
    public void showMessageDetail(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.content_frame, fragment)
                .addToBackStack(null)
                .commit();
    }

    @Override
    public void onDetailShown() {
        onSelectionChanged(false);
    }

    @Override
    public void onSelectionChanged(boolean isInSelectionMode) {
        inSelectionMode = isInSelectionMode;
        invalidateOptionsMenu();
    }

    @Override
    public void onFragmentDestroyed() {
        // Clears the flag without redrawing the menu; the next menu preparation picks up the
        // change.
        inSelectionMode = false;
    }

    // ---- HostListener

    @Override
    public void setTitle(String title) {
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(title);
        }
    }

    @Override
    public void setActionBarType(MainActivity.ActionBarType actionBarType) {
        // a message on top (EMPTY) has none of the list's actions
        if (actionBarType == MainActivity.ActionBarType.EMPTY) {
            onSelectionChanged(false);
        }
    }

    @Override
    public void setActionBarVisibility(int visibility) {
        findViewById(R.id.toolbar).setVisibility(visibility);
    }
}
