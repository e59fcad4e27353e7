// Stand-in for Urban Airship's com.urbanairship.messagecenter.Inbox (SDK not served here): the messages Airship
// delivered to this device, kept in memory. Without Airship's service a push's message is handed in through deliver
// (the start command's -Dmessages, a test); the message list hears of each change on the main thread.
package com.urbanairship.messagecenter;

import android.os.Handler;
import android.os.Looper;

import com.urbanairship.json.JsonException;
import com.urbanairship.json.JsonValue;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Inbox {

    private final List<Message> messages = new ArrayList<>();
    private final List<Runnable> listeners = new CopyOnWriteArrayList<>();

    public synchronized List<Message> getMessages() {
        return new ArrayList<>(messages);
    }

    public synchronized Message getMessage(String messageId) {
        for (Message message : messages) {
            if (message.getMessageId().equals(messageId)) {
                return message;
            }
        }
        return null;
    }

    /**
     * A rich push's message arriving: unread, newest first, with its listing text as the push's "extra" carries it.
     */
    public Message deliver(String messageId, String title, String listingText, String body) {
        JsonValue raw;
        try {
            raw = JsonValue.parseString(new JSONObject().put("message_id", messageId).put("title", title)
                    .put("extra", new JSONObject().put("com.urbanairship.listing.field1", listingText)).toString());
        } catch (JSONException | JsonException e) {
            throw new IllegalArgumentException(e);
        }
        Message message = new Message(messageId, title, raw, body, false);
        synchronized (this) {
            messages.remove(getMessage(messageId));
            messages.add(0, message);
        }
        notifyUpdated();
        return message;
    }

    synchronized void remove(Message message) {
        messages.remove(message);
        notifyUpdated();
    }

    void addListener(Runnable listener) {
        listeners.add(listener);
    }

    void removeListener(Runnable listener) {
        listeners.remove(listener);
    }

    private void notifyUpdated() {
        Handler main = new Handler(Looper.getMainLooper());
        for (Runnable listener : listeners) {
            main.post(listener);
        }
    }
}
