// Stand-in for Urban Airship's com.urbanairship.messagecenter.MessageListFragment (SDK not served here): lists the
// inbox's messages in a ListView with an empty view, kept up to date while shown; subclasses bind the rows through
// createMessageViewAdapter.
package com.urbanairship.messagecenter;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class MessageListFragment extends Fragment {

    private ListView listView;
    private MessageViewAdapter adapter;
    private final Runnable inboxUpdated = () -> {
        if (adapter != null && listView != null) {
            adapter.set(MessageCenter.shared().getInbox().getMessages());
            listView.setAdapter(adapter); // the rows are made afresh: a deleted row's ticked box goes with it
        }
    };

    /**
     * The stub's default rows use Android's stock one-line list layout and show only the title,
     * unlike the SDK's own message row layout.
     */
    protected MessageViewAdapter createMessageViewAdapter(Context context) {
        return new MessageViewAdapter(context, android.R.layout.simple_list_item_1) {
            @Override
            protected void bindView(View view, Message message, int position) {
                ((TextView) view.findViewById(android.R.id.text1)).setText(message.getTitle());
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        FrameLayout root = new FrameLayout(inflater.getContext());
        listView = new ListView(inflater.getContext());
        TextView empty = new TextView(inflater.getContext());
        empty.setText("No messages");
        empty.setGravity(Gravity.CENTER);
        root.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        root.addView(empty, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        listView.setEmptyView(empty);
        return root;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter = createMessageViewAdapter(requireContext());
        listView.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.set(MessageCenter.shared().getInbox().getMessages());
        MessageCenter.shared().getInbox().addListener(inboxUpdated);
    }

    @Override
    public void onPause() {
        super.onPause();
        MessageCenter.shared().getInbox().removeListener(inboxUpdated);
    }

    public AbsListView getAbsListView() {
        return listView;
    }

    public MessageViewAdapter getAdapter() {
        return adapter;
    }

    public Message getMessage(int position) {
        return adapter == null ? null : (Message) adapter.getItem(position);
    }
}
