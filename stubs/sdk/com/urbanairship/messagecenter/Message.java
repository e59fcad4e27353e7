// Stand-in for Urban Airship's com.urbanairship.messagecenter.Message (SDK not served here): one message of the
// Message Center inbox, only the members the app calls.
package com.urbanairship.messagecenter;

import com.urbanairship.json.JsonValue;

public class Message {

    private final String messageId;
    private final String title;
    private final JsonValue rawMessageJson;
    private final String body;
    private boolean read;

    Message(String messageId, String title, JsonValue rawMessageJson, String body, boolean read) {
        this.messageId = messageId;
        this.title = title;
        this.rawMessageJson = rawMessageJson;
        this.body = body;
        this.read = read;
    }

    public String getMessageId() {
        return messageId;
    }

    public String getTitle() {
        return title;
    }

    public JsonValue getRawMessageJson() {
        return rawMessageJson;
    }

    /** The message's page as the message view shows it. */
    String getBody() {
        return body;
    }

    public boolean isRead() {
        return read;
    }

    /**
     * Only sets the flag here; Airship also syncs the read state.
     */
    public void markRead() {
        read = true;
    }

    /** Deletes the message from the inbox. */
    public void delete() {
        MessageCenter.shared().getInbox().remove(this);
    }
}
