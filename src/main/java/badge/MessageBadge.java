/*
 * Reads the Airship message center inbox again on every call and caches nothing, so each count
 * matches the inbox at that moment.
 */
package badge;

import com.urbanairship.messagecenter.Message;
import com.urbanairship.messagecenter.MessageCenter;

/** The counts behind the message-centre badge of the menus: the messages of the Airship inbox. */
public final class MessageBadge {

    private MessageBadge() {
    }

    public static int getMessageCount() {
        return MessageCenter.shared().getInbox().getMessages().size();
    }

    public static boolean hasMessages() {
        return getMessageCount() > 0;
    }

    /**
     * Walks the whole inbox and counts the messages whose isRead is false.
     */
    public static int getUnreadCount() {
        int unread = 0;
        for (Message message : MessageCenter.shared().getInbox().getMessages()) {
            if (!message.isRead()) {
                unread++;
            }
        }
        return unread;
    }

    /**
     * Goes through getUnreadCount, so each call walks the inbox again.
     */
    public static boolean hasUnreadMessages() {
        return getUnreadCount() > 0;
    }
}
