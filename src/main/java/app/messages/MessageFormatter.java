package app.messages;

public final class MessageFormatter {

    private MessageFormatter() {
    }

    /** The constraint's own message when it has one, else the default message. */
    public static String resolveMessage(String message, String defaultMessage) {
        // An empty message counts as none and yields the default.
        return message == null || message.isEmpty() ? defaultMessage : message;
    }
}
