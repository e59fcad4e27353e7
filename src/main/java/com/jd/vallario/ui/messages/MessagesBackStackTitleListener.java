/*
 * Listens to the support fragment manager's back stack and, after each change, takes the last
 * fragment it holds as the one on top. When that fragment is the message list, the toolbar title
 * is set back to the messages title.
 */
package com.jd.vallario.ui.messages;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.scotts.menswear.R;

import java.util.List;

// Restores the list title when the message list is back on top of the stack.
class MessagesBackStackTitleListener implements FragmentManager.OnBackStackChangedListener {
    final MessagesActivity activity;

    MessagesBackStackTitleListener(MessagesActivity messagesActivity) {
        activity = messagesActivity;
    }

    @Override
    public void onBackStackChanged() {
        if (activity.getFragmentManager() == null) return;
        List<Fragment> list = activity.getSupportFragmentManager().getFragments();
        if (list.size() > 0) {
            Fragment topFragment = list.get(-1 + list.size());
            if (topFragment instanceof CustomMessageListFragment)
                activity.getSupportActionBar().setTitle(R.string.messages_title);
        }
    }
}
