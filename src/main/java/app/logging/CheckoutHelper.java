/*
 * Reads values out of a Cart2 for display and logging, returning a fallback (0, false, "0.0",
 * "none", an empty string, an empty list or null) when the cart is null. Amount getters return the
 * string amounts of the cart's Price objects. Each format method passes such an amount to
 * formatWithCurrency, which takes its currency code from the cart total and hands both to
 * CurrencyFormatter. getCartProducts and getPromotionGroups split the cart contents by their type
 * string, and hasProducts combines the two. toCartGroups turns product summaries into ProductItem
 * entries. The helper keeps no cart between calls, so its methods can be called in any order.
 */
package app.logging;

import com.newrelic.agent.android.instrumentation.Instrumented;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.cart2.ProductCustomisation;
import app.cart2.ProductItem;
import app.data.model.CustomerAddress;
import app.giftcard.AppliedGiftCard;
import com.vallario.domain.entities.product.Price;
import app.product.model.Customisation2;
import app.product.model.ProductSummary;
import cart.model.Cart2;
import cart.model.CartProduct;
import cart.model.TotalSavings;
import cart.model.DeliveryOption;

@Instrumented
public class CheckoutHelper {

    /**
     * Created eagerly when the class loads; the private constructor makes this the only instance,
     * reached through getInstance.
     */
    private static CheckoutHelper instance = new CheckoutHelper();

    private boolean enabled;

    private CheckoutHelper() {
    }

    public static CheckoutHelper getInstance() {
        return instance;
    }

    /**
     * Counts every entry in the cart contents, whatever its type, unlike getCartProducts and
     * getPromotionGroups, which filter; gives 0 when the cart or its contents are null.
     */
    public int countItems(Cart2 obs) {
        if(obs == null)
            return 0;

        if(obs.getContents() != null)
            return obs.getContents().size();

        return 0;
    }

    /**
     * Returns a new list of the content entries whose type is exactly "PromotionGroup". Entries
     * with a null or other type are skipped, and null or empty contents give an empty list, never
     * null.
     */
    public List<CartProduct> getPromotionGroups(Cart2 model) {
        List<CartProduct> items = new ArrayList<>();
        if(model == null || model.getContents() == null || model.getContents().isEmpty())
            return items;

        for(CartProduct candidate : model.getContents()) {
            if("PromotionGroup".equals(candidate.getType()))
                items.add(candidate);
        }

        return items;
    }

    public DeliveryOption getShipping(Cart2 obs) {
        DeliveryOption summary = null;
        if(obs != null)
            summary = obs.getDelivery();

        return summary;
    }

    /**
     * Both helper lists are never null, so this is true when the cart has at least one
     * "CartProduct" or "PromotionGroup" entry. A cart holding only entries of other types gives
     * false.
     */
    public boolean hasProducts(Cart2 model) {
        List<CartProduct> products = getCartProducts(model);
        List<CartProduct> promotionGroups = getPromotionGroups(model);

        return model != null && ((products != null && products.size() > 0) || (promotionGroups != null && promotionGroups.size() > 0));
    }

    /**
     * Returns the cart's containsUnavailableProducts flag unboxed, so true means the cart reports
     * unavailable items; a null flag reads as false.
     */
    public boolean isAvailable(Cart2 obs) {
        if (obs != null && obs.getContainsUnavailableProducts() != null)
            return obs.getContainsUnavailableProducts();

        return false;
    }

    /**
     * True only when the delivery names a store ID; getStore relies on this check before reading
     * the ID.
     */
    public boolean hasShippingMethod(Cart2 cartSummary) {
        return cartSummary != null && cartSummary.getDelivery() != null && cartSummary.getDelivery().getStoreID() != null;
    }

    public int getCount(Cart2 model) {
        return model != null && model.getCount() != null ? model.getCount() : 0;
    }

    public void setEnabled(boolean status) {
        this.enabled = status;
    }

    /**
     * Returns the products subtotal amount, the value that formatSubtotal shows.
     */
    public String getDiscountAmount(Cart2 obs) {
        if(obs != null)
            return obs.getProductsSubtotal().getAmount();

        return "0.0";
    }

    /**
     * Returns the subtotal before discounts, the value that formatShipping shows.
     */
    public String getHandlingAmount(Cart2 obs) {
        if(obs != null)
            return obs.getSubtotalBeforeDiscounts().getAmount();

        return "0.0";
    }

    /**
     * Returns the billing address ID, or null when there is no cart or no billing address.
     */
    public String getCouponCode(Cart2 obs) {
        if(obs != null && obs.getBillingAddress() != null)
            return obs.getBillingAddress().getId();

        return null;
    }

    /**
     * Returns the tax amount from the total savings, falling back to "0.0" if any link in that
     * chain is null; formatTotal parses this value.
     */
    public String getTotalAmount(Cart2 model) {
        return (model != null && model.getTotalSavings() != null && model.getTotalSavings().getTax() != null
                && model.getTotalSavings().getTax().getAmount() != null) ?
                model.getTotalSavings().getTax().getAmount() : "0.0";
    }

    /**
     * Joins the discount codes with "-" between neighbours: ["A","B","C"] gives "A-B-C" and ["A"]
     * gives "A". An absent or empty list, or codes that join to an empty string, give "none".
     */
    public String joinLabels(Cart2 obs) {
        StringBuilder sb = new StringBuilder();
        List<String> labels = null;
        if(obs != null) {
            if(obs.getDiscountCodes() != null)
                labels = obs.getDiscountCodes();

            if(labels != null) {
                for(int i = 0; i < labels.size(); i++) {
                    sb.append(labels.get(i));
                    if(labels.size() > 1 && (i != labels.size() - 1)) {
                        sb.append("-");
                    }
                }
            }
        }

        return sb.length() > 0 ? sb.toString() : "none";
    }

    public List<AppliedGiftCard> getLineItems(Cart2 model) {
        return (model != null && model.getGiftcardsApplied() != null) ? model.getGiftcardsApplied() : null;
    }

    public String getReference(Cart2 obs) {
        if(obs != null && obs.getBalanceToPay() != null) {
            return obs.getBalanceToPay().getAmount();
        }

        return null;
    }

    public CustomerAddress getCart(Cart2 model) {
        return (model != null ? model.getBillingAddress() : null);
    }

    /**
     * Converts each summary into a ProductItem carrying its product ID; null or empty input
     * returns null rather than an empty list.
     */
    public List<ProductItem> toCartGroups(List<ProductSummary> products) {
        if(products == null || products.isEmpty()) return null;

        List<ProductItem> items = new ArrayList<>();
        List<ProductCustomisation> mods;
        for (ProductSummary product : products) {
            ProductItem cartGroup = new ProductItem();
            cartGroup.setProductId(product.getProductId());
            List<Customisation2> customisations = product.getCustomisations();
            // Customisations are set only when present, so a summary without them leaves the
            // item's customisations at ProductItem's default.
            if(customisations != null && !customisations.isEmpty()) {
                // A fresh list per product, so items never share one customisation list even
                // though the variable is declared outside the loop.
                mods = new ArrayList<>();
                for (Customisation2 modifier : customisations) {
                    // Each wrapper takes the customisation together with its current value.
                    ProductCustomisation productCustomisation = new ProductCustomisation(modifier, modifier.getValue());
                    mods.add(productCustomisation);
                }
                cartGroup.setCustomisations(mods);
            }
            items.add(cartGroup);
        }

        return items;
    }

    public String getNote(Cart2 model) {
        return (model != null ? model.getID() : null);
    }

    /**
     * Filters the same way as getPromotionGroups, but keeps only entries typed "CartProduct".
     */
    public List<CartProduct> getCartProducts(Cart2 model) {
        List<CartProduct> products = new ArrayList<>();
        if(model == null || model.getContents() == null || model.getContents().isEmpty())
            return products;

        for(CartProduct candidate : model.getContents()) {
            if("CartProduct".equals(candidate.getType()))
                products.add(candidate);
        }

        return products;
    }

    /**
     * Returns the amount of the cart total; formatWithCurrency reads this same Price for its
     * currency code.
     */
    public String getSubtotal(Cart2 model) {
        return model != null && model.getTotal() != null ? model.getTotal().getAmount() : "0.0";
    }

    public String getSubtotalCode(Cart2 model) {
        return model != null && model.getTotal() != null ? model.getTotal().getCurrency() : null;
    }

    public String getShippingName(Cart2 model) {
        return (model != null && model.getDelivery() != null) ? model.getDelivery().getDeliveryMethodDisplayName() : null;
    }

    /**
     * Returns the delivery subtotal Price; getPaymentInfo gives the same value.
     */
    public Price getPaymentMethod(Cart2 model) {
        return (model != null && model.getDeliverySubtotal() != null) ?
                model.getDeliverySubtotal() : null;
    }

    public CustomerAddress getCustomer(Cart2 model) {
        return (model != null) ? model.getDeliveryAddress() : null;
    }

    /** The basket's delivery price with the slot of its delivery (none here: the basket's delivery names no day). */
    public wq.Price2 getDeliveryPrice(Cart2 model) {
        // The delivery subtotal is wrapped even when it is null, so a non-null cart always yields
        // a new Price2.
        return model != null ? new wq.Price2(model.getDeliverySubtotal(), null, null) : null;
    }

    public Price getPaymentInfo(Cart2 model) {
        return model != null ? model.getDeliverySubtotal() : null;
    }

    public List<String> getLabels(Cart2 model) {
        // a copy: the basket adds a code to it for its request, the cart keeps its codes until the server agrees
        return model != null && model.getDiscountCodes() != null ? new ArrayList<>(model.getDiscountCodes()) : null;
    }

    /**
     * Get the subtotal plus tax amount, formatted with two decimals.
     */
    private String formatTotal(Cart2 obs) {
        // Stays "0.0" when there is no cart or no total savings; formatTotalText shows it only if
        // the cart has a currency.
        String result = "0.0";
        if(obs != null && obs.getTotalSavings() != null) {
            TotalSavings totalSavings = obs.getTotalSavings();
            // The tax comes through getTotalAmount, so a missing tax counts as 0.
            float taxAmount = Float.parseFloat(getTotalAmount(obs));
            float subtotal = Float.parseFloat(totalSavings.getSubtotal().getAmount());
            // Locale.US keeps a dot as the decimal separator, so CurrencyFormatter can parse the
            // string again. For example, subtotal "10.5" and tax "1.25" give "11.75".
            result = String.format(Locale.US, "%.02f", subtotal + taxAmount);
        }

        return result;
    }

    /** Get the formatted balance to pay with the cart currency. */
    public String formatReference(Cart2 model) {
        return formatWithCurrency(getReference(model), model);
    }

    public String formatTotalText(Cart2 model) {
        return formatWithCurrency(formatTotal(model), model);
    }

    public String formatCouponText(Cart2 model) {
        return formatWithCurrency(getTotalAmount(model), model);
    }

    public String formatDiscountText(Cart2 model) {
        // Formats the gift card subtotal that getTaxAmount returns.
        return formatWithCurrency(getTaxAmount(model), model);
    }

    /**
     * Returns the gift card subtotal amount, or "0.00" when it is missing.
     */
    public String getTaxAmount(Cart2 model) {
        return (model != null && model.getGiftcardsSubtotal() != null && model.getGiftcardsSubtotal().getAmount() != null) ?
                model.getGiftcardsSubtotal().getAmount() : "0.00";
    }

    public String formatSubtotal(Cart2 model) {
        return formatWithCurrency(getDiscountAmount(model), model);
    }

    public String formatShipping(Cart2 model) {
        return formatWithCurrency(getHandlingAmount(model), model);
    }

    /**
     * Formats the supplied amount to include the currency symbol
     * @param amount the currency amount
     * @param cs the cart
     * @return formatted amount with currency
     */
    private String formatWithCurrency(String amount, Cart2 cs) {
        // The currency code always comes from the cart total, whatever amount is being formatted.
        String currencyCode = null;
        if(cs != null) {
            Price subtotal = cs.getTotal();
            currencyCode = subtotal != null ? subtotal.getCurrency() : null;
        }

        // Gives an empty string, not a zero amount, when either the amount or the code is missing;
        // this also keeps null out of CurrencyFormatter's switch.
        return ((amount != null && currencyCode != null) ?
                CurrencyFormatter.formatCurrency(amount, currencyCode) : "");
    }

    /** The cart's total to pay. */
    public Price getTotal(Cart2 model) {
        return model != null ? model.getTotal() : null;
    }

    /** The store the cart is collected from (click and collect), else null. */
    public String getStore(Cart2 model) {
        return hasShippingMethod(model) ? model.getDelivery().getStoreID() : null;
    }
}
