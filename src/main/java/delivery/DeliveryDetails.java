package delivery;

/**
 * The delivery the shopper picked at checkout: the delivery method, the day and the time slot on that day.
 * CartRepository sends it with the cart's customer and delivery method.
 */
public class DeliveryDetails {

    private final String deliveryMethodId;
    private final String date;
    private final Slot slot;

    /**
     * Values are kept as given and none is checked, so a null date or slot passes through to the
     * cart request.
     */
    public DeliveryDetails(String deliveryMethodId, String date, Slot slot) {
        this.deliveryMethodId = deliveryMethodId;
        this.date = date;
        this.slot = slot;
    }

    public String getDeliveryMethodId() {
        return deliveryMethodId;
    }

    public String getDate() {
        return date;
    }

    public Slot getSlot() {
        return slot;
    }

    /** A time slot of a delivery day. */
    public static class Slot {

        /**
         * Start and end stay text in the caller's format. Nothing here parses or compares them.
         */
        private final String startTime;
        private final String endTime;

        public Slot(String startTime, String endTime) {
            this.startTime = startTime;
            this.endTime = endTime;
        }

        public String getStartTime() {
            return startTime;
        }

        public String getEndTime() {
            return endTime;
        }
    }
}
