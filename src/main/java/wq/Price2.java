package wq;

import com.vallario.domain.entities.product.Price;

/**
 * The price of a basket's delivery with the day and time slot it arrives in, when the delivery method is one with a
 * nominated day (null for the other methods).
 */
public class Price2 {

    private final Price price;
    /**
     * Date and window are kept as given, not parsed or checked.
     */
    private final String deliveryDate;
    private final String deliveryWindow;

    public Price2(Price price, String deliveryDate, String deliveryWindow) {
        this.price = price;
        this.deliveryDate = deliveryDate;
        this.deliveryWindow = deliveryWindow;
    }

    public Price getPrice() {
        return price;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDeliveryWindow() {
        return deliveryWindow;
    }
}
