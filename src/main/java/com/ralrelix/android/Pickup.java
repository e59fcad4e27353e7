/*
 * An immutable snapshot of a pickup that can be passed between Android components as a Parcelable.
 * It holds an identifier, a place identifier, a state, an attribute map and the time of the last
 * server request. PickupBuilder collects the fields, and build() checks the required ones before
 * calling the public constructor. The Parcel constructor rebuilds an instance by reading fields in
 * the exact order writeToParcel writes them. A request time of 0 means no request is outstanding,
 * and getTimeSinceLastDesync derives elapsed time from it on each call.
 */
package com.ralrelix.android;

import android.os.Parcel;
import android.os.Parcelable;

import com.ralrelix.proguard.Keep;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Objects;

/**
 * Model for a pickup.
 */
public class Pickup implements Keep, Parcelable {

    /**
     * Pickup State.
     */
    public enum PickupState {
        OPEN,
        ON_THE_WAY,
        ARRIVED,
        AWAITING,
        ARRIVAL_CONFIRMED,
        CANCELLED,
        COMPLETED
    }

    public static class PickupBuilder {

        /**
         * These defaults let a caller leave out attributes, state and request time: an empty map,
         * OPEN and 0. Identifier and place identifier have no default and must be set before
         * build().
         */
        private Map<String, String> attributes = Collections.emptyMap();
        private String identifier;
        private String placeIdentifier;
        private PickupState state = PickupState.OPEN;
        private long timeOfLastServerRequest = 0;

        public PickupBuilder() {
            // do nothing
        }

        /**
         * The map is kept by reference until build() wraps it. Passing null here makes build()
         * throw, because the unmodifiable wrapper rejects a null map.
         */
        public PickupBuilder setAttributes(Map<String, String> attributes) {
            this.attributes = attributes;
            return this;
        }

        public Pickup build() {
            // Each required field is checked here, so a missing identifier or place identifier, or
            // a state reset to null, fails with NullPointerException instead of producing a
            // partial Pickup.
            Objects.requireNonNull(identifier);
            Objects.requireNonNull(placeIdentifier);
            Objects.requireNonNull(state);

            // The wrapper blocks writes through getAttributes(), but it is only a view, so later
            // changes to the caller's original map still show through.
            return new Pickup(Collections.unmodifiableMap(attributes), identifier, placeIdentifier, state,
                    timeOfLastServerRequest);
        }

        public PickupBuilder setIdentifier(String identifier) {
            this.identifier = identifier;
            return this;
        }

        public PickupBuilder setPlaceIdentifier(String placeIdentifier) {
            this.placeIdentifier = placeIdentifier;
            return this;
        }

        public PickupBuilder setState(PickupState state) {
            this.state = state;
            return this;
        }

        /**
         * Set the time in milliseconds of the last server request for this pickup, or 0 if there is none.
         *
         * @param timeOfLastServerRequest The time in milliseconds of the last server request for this pickup.
         * @return this builder
         */
        public PickupBuilder setTimeOfLastServerRequest(Long timeOfLastServerRequest) {
            // The boxed argument is unboxed on assignment, so passing null throws
            // NullPointerException; pass 0 to mean no request.
            this.timeOfLastServerRequest = timeOfLastServerRequest;
            return this;
        }
    }

    private final Map<String, String> attributes;
    private final String identifier;
    private final String placeIdentifier;
    private final PickupState state;
    private final long timeOfLastServerRequest;
    
    /**
     * Returns the stored map directly. For builder-made instances it is read-only; for instances
     * rebuilt from a parcel it is a plain HashMap.
     */
    public Map<String, String> getAttributes() {
        return attributes;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        Pickup pickup = (Pickup) o;

        // The request timestamp takes part in equality, so two pickups with the same identifier
        // but different sync times are not equal.
        if (timeOfLastServerRequest != pickup.timeOfLastServerRequest) return false;
        if (attributes != null ? !attributes.equals(pickup.attributes) : pickup.attributes != null) return false;
        if (identifier != null ? !identifier.equals(pickup.identifier) : pickup.identifier != null) return false;
        if (placeIdentifier != null ? !placeIdentifier.equals(pickup.placeIdentifier) : pickup.placeIdentifier != null)
            return false;
        return state == pickup.state;

    }

    public String getIdentifier() {
        return identifier;
    }

    public String getPlaceIdentifier() {
        return placeIdentifier;
    }

    public PickupState getState() {
        return state;
    }

    /**
     * Get the time in milliseconds since the last time this pickup was synchronized with the server.
     * Returns 0 if the pickup is synchronized.
     *
     * @return The time in milliseconds since the last time this pickup was synchronized.
     */
    public long getTimeSinceLastDesync() {
        // Zero is the builder's default and means no outstanding request, so it returns 0 rather
        // than the time since the epoch.
        if (timeOfLastServerRequest == 0) {
            return 0;
        }

        // Gives elapsed wall-clock time; for example, a request stamped at 1,000,000 ms, read when
        // the clock shows 1,004,500 ms, gives 4,500. The result changes between calls and turns
        // negative if the clock is set back before the stamp.
        return System.currentTimeMillis() - timeOfLastServerRequest;
    }

    @Override
    public int hashCode() {
        // Combines the same fields that equals() compares, so equal pickups always hash alike.
        int result = attributes != null ? attributes.hashCode() : 0;
        result = 31 * result + (identifier != null ? identifier.hashCode() : 0);
        result = 31 * result + (placeIdentifier != null ? placeIdentifier.hashCode() : 0);
        result = 31 * result + (state != null ? state.hashCode() : 0);
        result = 31 * result + (int) (timeOfLastServerRequest ^ (timeOfLastServerRequest >>> 32));
        return result;
    }

    @Override
    public String toString() {
        return "Pickup [identifier=" + identifier + ", placeIdentifier=" + placeIdentifier
                + ", state=" + state + ", timeSinceLastDesync=" + getTimeSinceLastDesync()
                + ", attributes=" + attributes + "]";
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order is a contract with the Parcel constructor: identifier, place identifier,
        // state, time, then the attribute count and the key/value pairs. Reordering either side
        // breaks unparcelling.
        dest.writeString(identifier);
        dest.writeString(placeIdentifier);
        dest.writeValue(state);
        dest.writeLong(timeOfLastServerRequest);

        // The count is written first so the reader knows how many string pairs follow; an empty
        // map writes just 0.
        dest.writeInt(attributes.size());
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            dest.writeString(entry.getKey());
            dest.writeString(entry.getValue());
        }
    }

    public static final Parcelable.Creator<Pickup> CREATOR = new Parcelable.Creator<Pickup>() {

        @Override
        public Pickup createFromParcel(Parcel in) {
            return new Pickup(in);
        }

        @Override
        public Pickup[] newArray(int size) {
            return new Pickup[size];
        }
    };

    public Pickup(Map<String, String> attributes, String identifier, String placeIdentifier, PickupState state,
            long timeOfLastServerRequest) {
        this.attributes = attributes;
        this.identifier = identifier;
        this.placeIdentifier = placeIdentifier;
        this.state = state;
        this.timeOfLastServerRequest = timeOfLastServerRequest;
    }

    public Pickup(Parcel in) {
        identifier = in.readString();
        placeIdentifier = in.readString();
        state = (PickupState) in.readValue(PickupState.class.getClassLoader());
        timeOfLastServerRequest = in.readLong();

        int size = in.readInt();
        // The map is sized to the written count, and each pair is read key first, matching
        // writeToParcel.
        attributes = new HashMap<>(size);

        for (int i = 0; i < size; i++) {
            attributes.put(in.readString(), in.readString());
        }
    }
}
