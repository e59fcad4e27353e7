package order;

import delivery.DeliveryDetails;

/**
 * The delivery the order-details step sends with the cart's delivery method and customer: the chosen method, and for
 * a method with delivery days the day and time slot picked (a DeliveryDetails, as the cart's calls take it).
 */
public class OrderContext extends DeliveryDetails {

    /**
     * Passes all three straight to DeliveryDetails; it holds no state of its own.
     */
    public OrderContext(String deliveryMethodId, String date, Slot slot) {
        super(deliveryMethodId, date, slot);
    }
}
