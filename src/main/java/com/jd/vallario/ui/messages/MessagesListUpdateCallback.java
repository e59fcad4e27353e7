package com.jd.vallario.ui.messages;

/**
 * Message List Update Callback
 */


public interface MessagesListUpdateCallback {

    /**
     * Deletes every checked message, then clears the selection.
     */
    void deleteSelectedMessages();
}
