// Stand-in for Urban Airship's com.urbanairship.messagecenter.MessageFragment (SDK not served here): shows one inbox
// message (its title and page) and marks it read.
package com.urbanairship.messagecenter;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class MessageFragment extends Fragment {

    private static final String MESSAGE_ID = "messageReporting";

    public static MessageFragment newInstance(String messageId) {
        MessageFragment fragment = new MessageFragment();
        Bundle arguments = new Bundle();
        arguments.putString(MESSAGE_ID, messageId);
        fragment.setArguments(arguments);
        return fragment;
    }

    public String getMessageId() {
        return getArguments() == null ? null : getArguments().getString(MESSAGE_ID);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The real fragment shows the message page in a web view, while this stub builds a plain
        // vertical layout and sets the title and body as text.
        LinearLayout page = new LinearLayout(inflater.getContext());
        page.setOrientation(LinearLayout.VERTICAL);
        int padding = Math.round(16 * inflater.getContext().getResources().getDisplayMetrics().density);
        page.setPadding(padding, padding, padding, padding);
        TextView title = new TextView(inflater.getContext());
        title.setTextSize(20);
        TextView body = new TextView(inflater.getContext());
        page.addView(title);
        page.addView(body);
        Message message = MessageCenter.shared().getInbox().getMessage(getMessageId());
        if (message != null) {
            message.markRead();
            title.setText(message.getTitle());
            body.setText(message.getBody());
        } else {
            title.setText("Message not found");
        }
        return page;
    }
}
