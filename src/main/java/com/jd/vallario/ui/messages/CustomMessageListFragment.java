/*
 * Shows the Urban Airship message centre inbox as a list with a checkbox on each row, opens a
 * message's detail when its row is tapped, and deletes the checked messages on request. The
 * adapter's bind step records checkbox state in checkedPositions and, after each change, tells the
 * MessageListListener whether any row is still checked. A tap hands the detail fragment to the
 * same listener, sets the title through the attached HostListener, and then unchecks the rows.
 */
package com.jd.vallario.ui.messages;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.navigationcontainers.ActionBarProperties;
import com.jd.vallario.util.CustomTextView;
import com.scotts.menswear.R;
import com.urbanairship.json.JsonValue;
import com.urbanairship.messagecenter.Message;
import com.urbanairship.messagecenter.MessageFragment;
import com.urbanairship.messagecenter.MessageListFragment;
import com.urbanairship.messagecenter.MessageViewAdapter;

import common.AppSettings;

import app.util2.AppUtils;

import java.util.ArrayList;
import java.util.List;

import app.tracking2.ProductTracker;

import host.HostListener;

/**
 * Custom Message List Fragment
 */

public class CustomMessageListFragment extends MessageListFragment implements MessagesListUpdateCallback, ActionBarProperties {
    private MessageListListener listener;
    /**
     * Static, so every instance shares it; it holds the title of the message opened most recently
     * and is read back through getSelectedTitle.
     */
    private static String selectedTitle;
    private HostListener actionBarHost;

    /**
     * Adapter positions of the checked rows, in the order they were checked; bindView reads it to
     * restore each box, and deleteSelectedMessages reads it to find what to delete.
     */
    private List<Integer> checkedPositions = new ArrayList<>();

    private void notifySelectionChanged(boolean isInSelectionMode) {
        if (listener != null) {
            listener.onSelectionChanged(isInSelectionMode);
        }
    }

    private void uncheckAllItems() {
        if (getAdapter() != null) {
            // Visits child indexes from 0 to the adapter count and touches only those with an
            // attached view; setChecked(false) on a checked box runs that row's listener, which
            // removes its position and reports the new selection state.
            for (int position = 0; position < getAdapter().getCount(); position++) {
                if (getAbsListView() != null) {
                    if (getAbsListView().getChildAt(position) != null) {
                        CheckBox checkBox = getAbsListView().getChildAt(position).findViewById(R.id.message_list_item_checkbox);
                        checkBox.setChecked(false);
                    }
                }
            }

            getAdapter().notifyDataSetChanged();

        }
    }

    public static String getSelectedTitle() {
        return selectedTitle;
    }

    private void handleItemClick(AdapterView<?> parent, View view, int position, long id) {
        openMessage(position);

        uncheckAllItems();
    }

    private void openMessage(int position) {
        Message currentMessage = getMessage(position);

        // Does nothing when the position has no message or no listener is set, so the title and
        // action bar stay as they were.
        if (currentMessage != null && listener != null) {
            MessageFragment messageDetail = MessageFragment.newInstance(currentMessage.getMessageId());
            listener.showMessageDetail(messageDetail);
            listener.onDetailShown();
            selectedTitle = currentMessage.getTitle();

            actionBarHost.setScreenTitle(getSelectedTitle());
            actionBarHost.setActionBarType(MainActivity.ActionBarType.EMPTY);
        }
    }

    @Override
    public MainActivity.ActionBarType getActionBarType() {
        return MainActivity.ActionBarType.EMPTY;
    }

    @Override
    public String getTitle() {
        return getString(R.string.messages_title);
    }

    @Override
    protected MessageViewAdapter createMessageViewAdapter(Context context) {
        return new MessageViewAdapter(context, R.layout.message_list_item_layout) {
            @Override
            protected void bindView(View view, final Message message, final int position) {
                if (message != null) {
                    CheckBox checkBox = view.findViewById(R.id.message_list_item_checkbox);
                    // The view may be recycled from another row, so the old listener is detached
                    // before setChecked runs; otherwise a view last bound to checked position 3
                    // and rebound to unchecked position 7 would remove 3 from checkedPositions.
                    checkBox.setOnCheckedChangeListener(null);
                    checkBox.setChecked(checkedPositions.contains(position));
                    checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                            if (isChecked) {
                                checkedPositions.add(position);
                            } else {
                                if (checkedPositions.contains(position)) {
                                    // Removes by the index that indexOf returns, because passing
                                    // the int position to remove would select the List.remove(int)
                                    // overload and delete whatever sits at that index.
                                    int index = checkedPositions.indexOf(position);
                                    if (index >= 0) {
                                        checkedPositions.remove(index);
                                    }
                                }
                            }
                            // Selection mode stays on while at least one row is checked: check 0
                            // and 2, uncheck 0, and [2] is left, so true is reported; uncheck 2 as
                            // well and false is reported.
                            notifySelectionChanged(!checkedPositions.isEmpty());
                        }
                    });

                    CustomTextView messageTitle = view.findViewById(R.id.message_list_item_title);
                    messageTitle.setText(message.getTitle());

                    CustomTextView messageExtra = view.findViewById(R.id.message_list_item_text);

                    // The second line comes from field1 under the raw JSON's "extra" map; the text
                    // view is hidden only when that lookup returns null and is left untouched when
                    // the extra map itself is null.
                    JsonValue extramap = message.getRawMessageJson().optMap().opt("extra");

                    if (extramap != null) {
                        JsonValue extraValue = extramap.optMap().opt("com.urbanairship.listing.field1");

                        if (extraValue != null) {
                            messageExtra.setText(extraValue.optString());
                        } else {
                            messageExtra.setVisibility(View.GONE);
                        }
                    }

                    View readIndicator = view.findViewById(R.id.message_list_item_badge);

                    // Unread messages show the badge
                    if (!message.isRead()) {
                        readIndicator.setVisibility(View.VISIBLE);
                    } else {
                        readIndicator.setVisibility(View.GONE);
                    }
                }
            }
        };
    }

    @Override
    public void deleteSelectedMessages() {
        if (getAdapter() != null) {
            // Looks up each checked position in the adapter and deletes the message found there,
            // skipping null items.
            for (int position : checkedPositions) {
                Message message = (Message) getAdapter().getItem(position);

                if (message != null) {
                    message.delete();
                }
            }

            checkedPositions.clear();

            getAdapter().notifyDataSetChanged();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        try {
            // When the host context does not implement HostListener the cast fails, the exception
            // is recorded and actionBarHost stays null.
            actionBarHost = (HostListener) context;
        } catch (RuntimeException runtimeException) {
            AppUtils.recordException(runtimeException, true);

        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        if (listener != null) {
            listener.onFragmentDestroyed();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        ProductTracker.getInstance().trackFilter("Message Centre listing", CustomMessageListFragment.this.getClass().getSimpleName());

        getView().setBackgroundColor(getResources().getColor(R.color.white));

        // Pads the empty-list view by 40 dp on every side, converted to pixels by
        // AppSettings.dpToPx.
        getAbsListView().getEmptyView().setPadding(AppSettings.dpToPx(40), AppSettings.dpToPx(40), AppSettings.dpToPx(40), AppSettings.dpToPx(40));


    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final CustomMessageListFragment fragment = this;

        // Sends row taps through handleItemClick, which opens the tapped message and then clears
        // the checks.
        getAbsListView().setOnItemClickListener((AdapterView.OnItemClickListener) (parent, view1, position, id) -> fragment.handleItemClick(parent, view1, position, id));

    }

    public void setListener(MessageListListener listener) {
        this.listener = listener;
    }

    @Override
    public int getActionBarFlags() {
        return 8;
    }
}
