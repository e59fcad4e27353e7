/*
 * Mutable holder for a payload's type, message text and timestamp; the timestamp is a boxed Long,
 * so it is null until setTimestamp runs and must be checked before unboxing.
 */
package com.jd.vallario.ui.microsite.models;

public final class Payload {
    public final void setType(String str) {
        this.type = str;
    }

    public final void setTimestamp(Long l) {
        this.timestamp = l;
    }

    public final void setMessage(String str) {
        this.message = str;
    }

    public final String getType() {
        return this.type;
    }

    public final Long getTimestamp() {
        return this.timestamp;
    }

    public final String getMessage() {
        return this.message;
    }

    private String message;
    private Long timestamp;
    private String type;
}
