/*
 * Mutable envelope that pairs a message id with a MicroSiteViewModel.UIEvents event and its Data;
 * each field stays null until its setter runs.
 */
package com.jd.vallario.ui.microsite.models;

import com.jd.vallario.ui.microsite.MicroSiteViewModel;

public final class MicroSiteMessage {
    public final Data getData() {
        return this.data;
    }

    public final String getMessageId() {
        return this.messageId;
    }

    public final MicroSiteViewModel.UIEvents getEvent() {
        return this.event;
    }

    public final void setData(Data data) {
        this.data = data;
    }

    public final void setMessageId(String str) {
        this.messageId = str;
    }

    public final void setEvent(MicroSiteViewModel.UIEvents uIEvents) {
        this.event = uIEvents;
    }

    private MicroSiteViewModel.UIEvents event;
    private Data data;
    private String messageId;
}
