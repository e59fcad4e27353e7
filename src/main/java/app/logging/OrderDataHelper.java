/*
 * Reads single fields from a Customer2 through one eagerly created shared instance, returning null
 * or false when the customer is null. Each method returns the field its body reads, such as the
 * phone number from getCurrencyCode.
 */
package app.logging;

import app.data.model.Customer2;
import wallet.LoyaltyInfo;

public class OrderDataHelper {

    private static OrderDataHelper instance = new OrderDataHelper();

    public static OrderDataHelper getInstance() {
        return instance;
    }

    public String getCurrencyCode(Customer2 customer) {
        return (customer != null) ? customer.getPhone() : null;
    }

    public LoyaltyInfo getOrderDetails(Customer2 customer) {
        return customer != null ? customer.getLoyalty() : null;
    }

    public String getOrderNumber(Customer2 customer) {
        return (customer != null) ? customer.getMarketingCancellationURL() : null;
    }

    public String getInvoiceNumber(Customer2 customer) {
        return (customer != null) ? customer.getMarketingPreferencesURL() : null;
    }

    /**
     * True only when the customer ID is present and non-empty.
     */
    public boolean hasCouponCode(Customer2 customer) {
        return customer != null && (customer.getID() != null) && customer.getID().length() > 0;
    }
}
