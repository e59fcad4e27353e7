/*
 * Each method builds one text line and hands it to AppUtils.logDebug; the delivery flag picks
 * between the words delivery and billing.
 */
package tracking;

import java.util.List;

import app.util2.AppUtils;
import cart.model.Cart2;
import deliverymethods.DeliveryMethodItem;

/** The checkout's order-details events (address entry and choice, delivery options, payment choice), logged locally. */
public final class TrackingEvents {

    /**
     * Only static methods, so no instances are made.
     */
    private TrackingEvents() {
    }

    public static void trackAddNewAddress(boolean delivery) {
        AppUtils.logDebug("checkout: add new " + (delivery ? "delivery" : "billing") + " address");
    }

    public static void trackAddressSelected(boolean delivery, String addressId) {
        AppUtils.logDebug("checkout: " + (delivery ? "delivery" : "billing") + " address selected " + addressId);
    }

    public static void trackManualEntry(boolean delivery) {
        AppUtils.logDebug("checkout: " + (delivery ? "delivery" : "billing") + " address entered by hand");
    }

    /**
     * Null inputs are logged, not rejected: a null method list counts as 0 options and a null cart
     * prints null, e.g. three methods and no cart give "checkout: 3 delivery options for cart
     * null".
     */
    public static void trackDeliveryOptions(Cart2 cart, List<DeliveryMethodItem> methods) {
        AppUtils.logDebug("checkout: " + (methods == null ? 0 : methods.size()) + " delivery options for cart "
                + (cart == null ? null : cart.getID()));
    }

    public static void trackPaymentSelected() {
        AppUtils.logDebug("checkout: payment selected");
    }
}
