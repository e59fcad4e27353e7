// Stand-in for Urban Airship's com.urbanairship.messagecenter.Inbox (SDK not served here): the messages Airship
// delivered to this device. Without the Airship service none arrive, so the inbox stays empty.
package com.urbanairship.messagecenter;

import java.util.ArrayList;
import java.util.List;

public class Inbox {

    private final List<Message> messages = new ArrayList<>();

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

    synchronized void remove(Message message) {
        messages.remove(message);
    }
}
