/*
 * Holds a StoredCard's id, type, number and expiry, read once in the constructor into final fields
 * and returned by plain getters.
 */
package payment;

import com.vallario.domain.entities.customer.StoredCard;

/** A stored payment card of the customer as the stored-cards list shows it. */
public class PaymentCard {

    private final String id;
    private final String type;
    private final String number;
    private final String expiry;

    /**
     * card must be non-null; later changes to it are not seen here, as each of its getters is
     * called only once.
     */
    public PaymentCard(StoredCard card) {
        this.id = card.getId();
        this.type = card.getType();
        this.number = card.getCardNumber();
        this.expiry = card.getExpiryDate();
    }

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public String getNumber() {
        return number;
    }

    public String getExpiry() {
        return expiry;
    }
}
