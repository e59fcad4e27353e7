/*
 * Callbacks through which a host shows message detail fragments and follows selection mode and
 * fragment teardown.
 */
package com.jd.vallario.ui.messages;

import androidx.fragment.app.Fragment;

/**
 * Message List Listener
 */


public interface MessageListListener {
    void onFragmentDestroyed();

    void onDetailShown();

    void showMessageDetail(Fragment fragment);

    void onSelectionChanged(boolean isInSelectionMode);
}
