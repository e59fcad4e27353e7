/*
 * Mutable holder for a microsite message's data: title, start and end date strings, footer, active
 * and success flags, a payload, and lists of notifications and calendar entries. Every field
 * starts null; footer, active, startDate and endDate have no setter in this class.
 */
package com.jd.vallario.ui.microsite.models;

import com.jd.vallario.ui.microsite.notification.Notification;

import java.util.List;

public final class Data {
    public final List<CalendarEntry> getCalendarEntries() {
        return this.calendarEntries;
    }

    public final String getEndDate() {
        return this.endDate;
    }

    public final String getFooter() {
        return this.footer;
    }

    public final List<Notification> getNotifications() {
        return this.notifications;
    }

    public final String getStartDate() {
        return this.startDate;
    }

    public final void setCalendarEntries(List<CalendarEntry> list) {
        this.calendarEntries = list;
    }

    public final void setNotifications(List<Notification> list) {
        this.notifications = list;
    }

    public final void setPayload(Payload payload) {
        this.payload = payload;
    }

    public final void setTitle(String str) {
        this.title = str;
    }

    /**
     * A boxed Boolean, so callers get null while it is unset and must check for it before
     * unboxing.
     */
    public final Boolean getActive() {
        return this.active;
    }

    private String footer;
    private Boolean active;
    private Boolean success;
    private String title;
    private String endDate;
    private String startDate;
    private Payload payload;
    private List<Notification> notifications;
    private List<CalendarEntry> calendarEntries;

    public final Boolean getSuccess() {
        return this.success;
    }

    public final String getTitle() {
        return this.title;
    }

    public final Payload getPayload() {
        return this.payload;
    }

    public final void setSuccess(Boolean bool) {
        this.success = bool;
    }
}
