package cart.model;

import com.google.gson.annotations.SerializedName;

public final class DeliveryMethodAvailability {
    @SerializedName("available")
    private boolean available;

    public final boolean isAvailable() {
        return available;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof DeliveryMethodAvailability)) {
            return false;
        }
        DeliveryMethodAvailability other = (DeliveryMethodAvailability) o;
        return available == other.available;
    }

    @Override
    public int hashCode() {
        int available = this.available ? 1 : 0;
        return available != 0 ? 1 : available;
    }

    @Override
    public String toString() {
        return "DeliveryMethodAvailability(available=" + available + ")";
    }
}
