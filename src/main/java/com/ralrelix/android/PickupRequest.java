/*
 * A read-only holder for a pickup request's attributes, customer id and place UUID. The
 * constructor is private, so instances come through builder(), which returns a new
 * PickupRequestBuilder on each call.
 */
package com.ralrelix.android;

import com.ralrelix.proguard.Keep;

import java.util.Map;

public class PickupRequest implements Keep {

    public static PickupRequestBuilder builder() {
        return new PickupRequestBuilder();
    }

    private Map<String, String> attributes;
    private String customerId;
    private String placeUuid;

    private PickupRequest() {
        // use builder
    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getCustomerId() {
        return customerId;
    }

    public String getPlaceUuid() {
        return placeUuid;
    }

    public static class PickupRequestBuilder {
    }
}
