/*
 * A mutable, SDK-internal pickup record. It tracks the current state plus a first-in, first-out
 * queue of state changes the server has not yet confirmed. setAndEnqueueState updates the state
 * and appends a timestamped change, while peekPendingStateChange and dequeuePendingStateChange
 * read from the head. An empty queue means the server is in sync. The record travels to background
 * work as a JSON string in WorkManager Data and between components as a Parcelable; equals and
 * hashCode rest on the pickup UUID alone.
 */
package com.ralrelix.internal.orders;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.work.Data;

import json.JsonException;
import json.JsonSerializer;

import com.ralrelix.android.Pickup;
import com.ralrelix.proguard.Keep;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class InternalPickup implements Keep, Parcelable {
    /**
     * One queued state change: the target state and the wall-clock milliseconds at which it was
     * requested. The public fields, setters and zero-arg constructor support JSON deserialization.
     */
    public static class PendingStateChange implements Keep, Parcelable {
        public Pickup.PickupState pendingState;
        public long timestamp;

        public PendingStateChange() {
            // Zero-arg constructor for JSON deserialization
        }

        public PendingStateChange(Pickup.PickupState pendingState, long timestamp) {
            this.pendingState = pendingState;
            this.timestamp = timestamp;
        }

        public PendingStateChange(Parcel in) {
            // Reads the timestamp, then the state name, mirroring writeToParcel. valueOf throws if
            // the name matches no PickupState.
            timestamp = in.readLong();
            pendingState = Pickup.PickupState.valueOf(in.readString());
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            PendingStateChange change = (PendingStateChange) o;

            if (timestamp != change.timestamp) return false;
            return pendingState == change.pendingState;

        }

        public Pickup.PickupState getPendingState() {
            return pendingState;
        }

        public long getTimestamp() {
            return timestamp;
        }

        @Override
        public int hashCode() {
            int result = pendingState != null ? pendingState.hashCode() : 0;
            result = 31 * result + (int) (timestamp ^ (timestamp >>> 32));
            return result;
        }

        public void setPendingState(Pickup.PickupState pendingState) {
            this.pendingState = pendingState;
        }

        public void setTimestamp(long timestamp) {
            this.timestamp = timestamp;
        }

        @Override
        public String toString() {
            return "PendingStateChange{" +
                    "pendingState=" + pendingState +
                    ", timestamp=" + timestamp +
                    '}';
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(timestamp);
            // The state is stored by name, so a null pendingState throws here.
            dest.writeString(pendingState.name());
        }

        public static final Parcelable.Creator<PendingStateChange> CREATOR = new Parcelable.Creator<PendingStateChange>() {
            @Override
            public PendingStateChange createFromParcel(Parcel in) {
                return new PendingStateChange(in);
            }

            @Override
            public PendingStateChange[] newArray(int size) {
                return new PendingStateChange[size];
            }
        };
    }

    /**
     * The Bundle key under which the pending-change list is parceled and read back.
     */
    private static final String PARCEL_PENDING_STATE_CHANGES = "pendingStateChanges";

    private Map<String, String> attributes = new HashMap<>();

    private String customerId;

    /**
     * The head of the list is the oldest change, and new changes are appended at the end.
     */
    private ArrayList<PendingStateChange> pendingStateChanges = new ArrayList<>();

    private String pickupUuid;
    private Pickup.PickupState state;
    private String placeUuid;

    public InternalPickup() {
        // Zero-arg constructor for JSON deserialization
    }

    /**
     * The map and list are new containers, so adding or removing entries on the copy leaves the
     * original alone. The PendingStateChange objects inside are shared, though, so their setters
     * affect both copies.
     */
    public InternalPickup(InternalPickup o) {
        this.pickupUuid = o.pickupUuid;
        this.customerId = o.customerId;
        this.placeUuid = o.placeUuid;
        this.state = o.state;
        this.attributes = new HashMap<>(o.attributes);
        this.pendingStateChanges = new ArrayList<>(o.pendingStateChanges);
    }

    /**
     * Reverses asData() by reading the JSON under the same key. It returns null instead of
     * throwing when parsing fails, so callers must check for null.
     */
    public static InternalPickup fromData(Data d) {

        try {
            JsonSerializer serializer = new JsonSerializer();
            String internalPickupJson = d.getString("STRING_INTERNAL_PICKUP_JSON");
            return serializer.fromJson(InternalPickup.class, internalPickupJson);
        } catch (JsonException jpEx) {
            return null;
        }
    }

    public Data asData() {
        String json = JsonSerializer.toJson(this, 0);
        // This key must match the one fromData reads.
        return new Data.Builder().putString("STRING_INTERNAL_PICKUP_JSON", json).build();
    }

    /**
     * Remove the pending state change from the queue.
     *
     * @return The pending state change, or null if the queue is empty.
     */
    public synchronized PendingStateChange dequeuePendingStateChange() {
        if (pendingStateChanges.isEmpty()) {
            return null;
        }

        // Removing index 0 keeps the queue first-in, first-out, so the oldest change comes out
        // first.
        return pendingStateChanges.remove(0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        InternalPickup that = (InternalPickup) o;

        // Only the UUID counts, so two records for the same pickup in different states are equal.
        // Two records with a null UUID are also equal to each other.
        return pickupUuid != null ? pickupUuid.equals(that.pickupUuid) : that.pickupUuid == null;

    }

    public Map<String, String> getAttributes() {
        return attributes;
    }

    public String getCustomerId() {
        return customerId;
    }

    /**
     * Returns the live list, so changes made through it alter the queue directly.
     */
    public List<PendingStateChange> getPendingStateChanges() {
        return pendingStateChanges;
    }

    public String getPickupUuid() {
        return pickupUuid;
    }

    public String getPlaceUuid() {
        return placeUuid;
    }

    public Pickup.PickupState getState() {
        return state;
    }

    /**
     * Returns the timestamp of the oldest pending change, or 0 when the queue is empty. For
     * example, changes queued at 5,000 and 8,000 ms give 5,000, the moment the pickup first fell
     * out of sync.
     */
    public long getTimeOfLastPendingServerChangeRequest() {
        long timeSinceLastDesync = 0;

        if (!pendingStateChanges.isEmpty()) {
            timeSinceLastDesync = pendingStateChanges.get(0).timestamp;
        }

        return timeSinceLastDesync;
    }

    @Override
    public int hashCode() {
        return pickupUuid != null ? pickupUuid.hashCode() : 0;
    }

    public boolean isArrived() {
        return state == Pickup.PickupState.ARRIVED || state == Pickup.PickupState.ARRIVAL_CONFIRMED;
    }

    public boolean isClosed() {
        return state == Pickup.PickupState.COMPLETED || state == Pickup.PickupState.CANCELLED;
    }

    public boolean isServerInSync() {
        return pendingStateChanges.isEmpty();
    }

    /**
     * Get the pending state change from the queue, but don't remove it.
     *
     * @return The pending state change, or null if the queue is empty.
     */
    public synchronized PendingStateChange peekPendingStateChange() {
        if (pendingStateChanges.isEmpty()) {
            return null;
        }

        return pendingStateChanges.get(0);
    }

    public boolean requiresLocation() {
        // Switching on a null state throws NullPointerException, so state must be set first. Only
        // ON_THE_WAY, ARRIVED and AWAITING need location.
        switch (state) {
            case ON_THE_WAY:
            case ARRIVED:
            case AWAITING:
                return true;
            case OPEN:
            case ARRIVAL_CONFIRMED:
            case COMPLETED:
            case CANCELLED:
                return false;
            default:
                return false;
        }
    }

    public synchronized void setAndEnqueueState(Pickup.PickupState state) {
        this.state = state;
        // Each call appends even if the state is unchanged, so setting ARRIVED twice queues two
        // changes. setState changes the state without queuing anything.
        pendingStateChanges.add(new PendingStateChange(state, System.currentTimeMillis()));
    }

    public void setAttributes(Map<String, String> attributes) {
        // Copies the map, so later changes to the caller's map are not seen here; a null argument
        // throws.
        this.attributes = new HashMap<>(attributes);
    }

    public void setCustomerId(String customerId) {
        this.customerId = customerId;
    }

    public void setPendingStateChanges(List<PendingStateChange> pendingStateChanges) {
        this.pendingStateChanges = new ArrayList<>(pendingStateChanges);
    }

    public void setPickupUuid(String pickupUuid) {
        this.pickupUuid = pickupUuid;
    }

    public void setPlaceUuid(String placeUuid) {
        this.placeUuid = placeUuid;
    }

    public void setState(Pickup.PickupState state) {
        this.state = state;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(pickupUuid);
        dest.writeString(customerId);
        dest.writeString(placeUuid);
        // The state is written by name and restored with valueOf, so it must be non-null when
        // parceling.
        dest.writeString(state.name());

        // The list is wrapped in a Bundle so it can be read back with a class loader that can
        // create PendingStateChange objects.
        Bundle pendingStateChangeBundle = new Bundle();
        pendingStateChangeBundle.putParcelableArrayList(PARCEL_PENDING_STATE_CHANGES, pendingStateChanges);
        dest.writeBundle(pendingStateChangeBundle);

        // Attributes are flattened into a Bundle of string entries and rebuilt into a fresh
        // HashMap when read.
        Bundle attributesBundle = new Bundle();
        for (Map.Entry<String, String> entry : attributes.entrySet()) {
            attributesBundle.putString(entry.getKey(), entry.getValue());
        }
        dest.writeBundle(attributesBundle);
    }

    public static final Parcelable.Creator<InternalPickup> CREATOR = new Parcelable.Creator<InternalPickup>() {

        @Override
        public InternalPickup createFromParcel(Parcel in) {
            return new InternalPickup(in);
        }

        @Override
        public InternalPickup[] newArray(int size) {
            return new InternalPickup[size];
        }
    };

    public InternalPickup(Parcel in) {
        pickupUuid = in.readString();
        customerId = in.readString();
        placeUuid = in.readString();
        state = Pickup.PickupState.valueOf(in.readString());

        // Reads both bundles in the order they were written, passing this class's loader so the
        // parceled PendingStateChange entries can be created.
        Bundle pendingStateChangeBundle = in.readBundle(getClass().getClassLoader());
        pendingStateChanges = pendingStateChangeBundle.getParcelableArrayList(PARCEL_PENDING_STATE_CHANGES);

        Bundle attributesBundle = in.readBundle(getClass().getClassLoader());
        attributes = new HashMap<>(attributesBundle.size());
        for (String key : attributesBundle.keySet()) {
            attributes.put(key, attributesBundle.getString(key));
        }
    }
}
