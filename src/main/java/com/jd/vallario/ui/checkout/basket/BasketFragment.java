/*
 * A fragment that inflates the basket layout, binds its widgets to fields and sends user actions
 * (voucher and gift card entry, quantity changes, checkout, sign-in and payment buttons) to a
 * BasketContract$Presenter, whose calls back through the View interface then update those widgets.
 * The presenter must be set through setPresenter before the view is created, because onViewCreated
 * starts it and reloads the cart. Basket lines and applied gift cards live in lists owned by the
 * fragment and given to the adapters; updates clear and refill those lists in place and then
 * notify the adapters. Each promotion group gets its own RecyclerView and adapter, tracked in
 * promoAdapters so that TaggStar data and refreshes reach all of them. The cart is always read
 * from the hosting CheckoutActivity.
 */
package com.jd.vallario.ui.checkout.basket;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.afterpay.android.model.ShippingOption;
import com.jd.vallario.ui.checkout.CheckoutActivity;
import com.jd.vallario.ui.customviews.checkout.OrderTotalsView;
import com.jd.vallario.util.CustomButton;
import com.jd.vallario.util.CustomEditText;
import com.jd.vallario.util.CustomTextView;
import com.privirio.meshcommercesdk.retrofit.model.payments.hosted.OrderPayment;
import com.scotts.menswear.R;
import com.vallario.domain.entities.product.Price;
import com.vallario.domain.entities.rendavo.Item;

import org.json.JSONArray;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import app.config.LoyaltyConfig;
import app.giftcard.AppliedGiftCard;
import app.giftcard.GiftCardConfig;
import app.giftcard.GiftCardCredentials;
import app.giftcard.GiftCardEntry;
import app.giftcard.Price2;
import app.logging.AppNetworkStatus;
import app.logging.CheckoutHelper;
import cart.model.Cart2;
import cart.model.CartProduct;
import cart.model.DeliveryOption;
import cart.model.PaymentMethod2;
import common.AppSettings;
import pricing.PriceFormatter;

/**
 * The basket: its lines (single products and promotion groups, with quantity controls), promo codes, gift cards,
 * totals and the way on to checkout or an express payment. Hosted by {@link CheckoutActivity}.
 */
public class BasketFragment extends Fragment implements BasketContract$View, BasketAdapter.QuantityListener,
        BasketAdapter.ModalPageListener, GiftCardAdapter.RemoveGiftCard {

    /**
     * Null until setPresenter runs; the click listeners and onViewCreated dereference it without a
     * check.
     */
    private BasketContract$Presenter presenter;

    private View contentView;
    private View emptyView;
    private CustomTextView summaryText;
    private CustomTextView messageText;
    private CustomTextView loyaltyText;
    private CustomTextView voucherCodesText;
    private CustomTextView giftCardTotalText;
    private CustomTextView recommendationsText;
    private LinearLayout promoGroupsContainer;
    private View giftCardContainer;
    private CustomEditText voucherInput;
    private CustomButton voucherApplyButton;
    private CustomEditText giftCardNumberInput;
    private CustomEditText giftCardPinInput;
    private CustomButton giftCardApplyButton;
    private OrderTotalsView totalsView;
    private CustomButton checkoutButton;
    private CustomButton signInButton;
    private CustomButton payPalButton;
    private CustomButton clearPayButton;
    private CustomButton googlePayButton;

    private BasketAdapter basketAdapter;
    private GiftCardAdapter giftCardAdapter;
    /**
     * Handed to basketAdapter at construction and again through setItems; showBasketItems and
     * showPaymentError rewrite it in place and never swap the reference.
     */
    private final List<CartProduct> basketItems = new ArrayList<>();
    /**
     * Handed to giftCardAdapter; applyGiftCard also reads it to resend the numbers of cards
     * already applied.
     */
    private final List<AppliedGiftCard> giftCards = new ArrayList<>();
    /**
     * One adapter per promotion group list added by showItems, cleared together with the
     * container's views so the two stay in step.
     */
    private final List<BasketAdapter> promoAdapters = new ArrayList<>();
    /**
     * Null until setTaggStarModel; adapters built before then receive null, and those built later
     * receive the stored value.
     */
    private BasketAdapterTaggStarDataModel taggStarModel;
    /**
     * Starts as an empty array, so getShippingCountries returns a non-null value until
     * showGiftCardDetails replaces it.
     */
    private JSONArray shippingCountries = new JSONArray();
    /**
     * The checkout button is enabled only when both flags are true; setGiftCardVisible drives the
     * first, setCheckoutEnabled the second, and both start true.
     */
    private boolean checkoutAllowed = true;
    private boolean checkoutConfigured = true;

    public static BasketFragment newInstance() {
        return new BasketFragment();
    }

    @Override
    public void setPresenter(BasketContract$Presenter presenter) {
        this.presenter = presenter;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_basket, container, false);
        contentView = root.findViewById(R.id.basket_content);
        emptyView = root.findViewById(R.id.basket_empty_container);
        summaryText = root.findViewById(R.id.basket_summary_text);
        messageText = root.findViewById(R.id.basket_message_text);
        loyaltyText = root.findViewById(R.id.basket_loyalty_text);
        voucherCodesText = root.findViewById(R.id.basket_voucher_codes_text);
        giftCardTotalText = root.findViewById(R.id.basket_giftcard_total_text);
        recommendationsText = root.findViewById(R.id.basket_recommendations_text);
        promoGroupsContainer = root.findViewById(R.id.basket_promo_groups_container);
        giftCardContainer = root.findViewById(R.id.basket_giftcard_container);
        voucherInput = root.findViewById(R.id.basket_voucher_input);
        voucherApplyButton = root.findViewById(R.id.basket_voucher_apply_button);
        giftCardNumberInput = root.findViewById(R.id.basket_giftcard_number_input);
        giftCardPinInput = root.findViewById(R.id.basket_giftcard_pin_input);
        giftCardApplyButton = root.findViewById(R.id.basket_giftcard_apply_button);
        totalsView = root.findViewById(R.id.basket_totals_view);
        checkoutButton = root.findViewById(R.id.basket_checkout_button);
        signInButton = root.findViewById(R.id.basket_sign_in_button);
        payPalButton = root.findViewById(R.id.basket_paypal_button);
        clearPayButton = root.findViewById(R.id.basket_clearpay_button);
        googlePayButton = root.findViewById(R.id.basket_googlepay_button);

        RecyclerView itemsList = root.findViewById(R.id.basket_items_list);
        itemsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // The fragment serves as both quantity and modal listener; taggStarModel is usually still
        // null here and is pushed in later by setTaggStarModel.
        basketAdapter = new BasketAdapter(getContext(), basketItems, null, false, true, 0, this, this, null, taggStarModel);
        itemsList.setAdapter(basketAdapter);

        RecyclerView giftCardsList = root.findViewById(R.id.basket_giftcards_list);
        giftCardsList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Removal clicks in this list come back through onRemove.
        giftCardAdapter = new GiftCardAdapter(giftCards, this);
        giftCardsList.setAdapter(giftCardAdapter);

        voucherApplyButton.setOnClickListener(v -> applyVoucher());
        giftCardApplyButton.setOnClickListener(v -> applyGiftCard());
        // Each lambda calls requireContext or requireActivity at click time, so a click after the
        // fragment detaches throws IllegalStateException.
        checkoutButton.setOnClickListener(v -> presenter.checkout(requireContext()));
        signInButton.setOnClickListener(v -> ((CheckoutActivity) requireActivity()).openSignIn());
        payPalButton.setOnClickListener(v -> presenter.loadPaymentOptions(requireContext()));
        clearPayButton.setOnClickListener(v -> presenter.applyPromo(requireContext(), true));
        googlePayButton.setOnClickListener(v -> presenter.startCheckout());
        // Finishing the host activity closes the whole checkout screen, not just the basket.
        root.findViewById(R.id.basket_continue_shopping_button).setOnClickListener(v -> requireActivity().finish());
        return root;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // start runs before the reload, and the cast means the presenter must be a BasketPresenter
        // or a ClassCastException follows.
        presenter.start();
        ((BasketPresenter) presenter).reloadCart(requireContext());
    }

    /**
     * Throws when detached, and requires the host to be a CheckoutActivity.
     */
    private CheckoutActivity host() {
        return (CheckoutActivity) requireActivity();
    }

    /**
     * A null or blank input shows the not-applied message without calling the presenter; otherwise
     * the trimmed code and the note CheckoutHelper derives from the host's cart go to
     * presenter.updateAddress.
     */
    private void applyVoucher() {
        String code = voucherInput.getText() != null ? voucherInput.getText().toString().trim() : "";
        if (code.isEmpty()) {
            showVoucherError(getString(R.string.dialog_promo_code_not_applied_message));
            return;
        }
        hideKeyboard();
        // Stays disabled until showNoStock or setAddressEditable(true) enables it again, which
        // blocks double submission.
        voucherApplyButton.setEnabled(false);
        presenter.updateAddress(requireContext(), code, CheckoutHelper.getInstance().getNote(host().getCart()));
    }

    /**
     * Both fields are trimmed and both are required; the presenter receives the full credential
     * list, not just the new card.
     */
    private void applyGiftCard() {
        String number = giftCardNumberInput.getText() != null ? giftCardNumberInput.getText().toString().trim() : "";
        String pin = giftCardPinInput.getText() != null ? giftCardPinInput.getText().toString().trim() : "";
        if (number.isEmpty() || pin.isEmpty()) {
            // showWarning also re-enables the gift card button, though it was not disabled on this
            // path.
            showWarning(getString(R.string.giftcard_not_found), true);
            return;
        }
        // The apply button is re-enabled by showWarning, showCheckoutError, showLines or
        // showOffline.
        hideKeyboard();
        giftCardApplyButton.setEnabled(false);
        // Example: with cards A and B applied and C/1234 entered, the list is (A,""), (B,""),
        // (C,"1234"); earlier cards are resent with an empty pin.
        List<GiftCardCredentials> credentials = new ArrayList<>();
        for (AppliedGiftCard applied : giftCards) {
            credentials.add(new GiftCardCredentials(applied.getCardNumber(), ""));
        }
        credentials.add(new GiftCardCredentials(number, pin));
        presenter.loadItems(requireContext(), credentials);
    }

    /**
     * Null or empty text hides the view entirely, so clearing a message also removes its space;
     * any other text shows it.
     */
    private void showText(CustomTextView view, String text) {
        view.setText(text);
        view.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
    }

    /**
     * A cart that is not yet loaded skips the whole refresh, leaving the previous totals on
     * screen.
     */
    private void updateTotals() {
        Cart2 cart = host().getCart();
        if (cart == null) {
            return;
        }
        // A null price leaves deliveryPrice null, which is passed through to the totals view as
        // is.
        Price delivery = CheckoutHelper.getInstance().getPaymentMethod(cart);
        String deliveryPrice = delivery != null
                ? PriceFormatter.format(getContext(), delivery.getAmount(), delivery.getCurrency(), true, Locale.getDefault())
                : null;
        // The label is hidden only when the total string is exactly "0.00" or "0.0"; a total of
        // "0" or "0.00 " would still show presenter.getDeliveryLabel().
        String discount = "0.00".equals(CheckoutHelper.getInstance().getTotalAmount(cart))
                || "0.0".equals(CheckoutHelper.getInstance().getTotalAmount(cart)) ? null : presenter.getDeliveryLabel();
        totalsView.updateTotals(presenter.getTotalText(), presenter.getSubtotalText(), deliveryPrice, discount,
                presenter.getDeliveryMethodText(requireContext()), cart);
        // Example: codes ["SAVE10", "FREESHIP"] are shown as "SAVE10, FREESHIP" inside the voucher
        // text; a null or empty list hides the view.
        List<String> codes = CheckoutHelper.getInstance().getLabels(cart);
        showText(voucherCodesText, codes == null || codes.isEmpty() ? null
                : getString(R.string.basket_voucher_codes_text, TextUtils.join(", ", codes)));
    }

    private void updateCheckoutButton() {
        // Example: setGiftCardVisible(true) followed by setCheckoutEnabled(false) leaves the
        // button disabled.
        checkoutButton.setEnabled(checkoutAllowed && checkoutConfigured);
    }

    // BasketAdapter / GiftCardAdapter listeners

    @Override
    public void updateQuantity(Context context, int relativePos, boolean showHeaderFooter, int maxQuantity, boolean increment) {
        presenter.updateQuantity(context, relativePos, showHeaderFooter, maxQuantity, increment);
    }

    @Override
    public void openModal(String url) {
        host().openWebPage(url);
    }

    @Override
    public void onRemove(Context context, int adapterPosition) {
        // The gift card adapter's position is forwarded as is to presenter.setItemQuantity.
        presenter.setItemQuantity(context, adapterPosition);
    }

    // BasketContract$View

    @Override
    public void showWarning(String value, boolean show) {
        // The show flag is not read: visibility follows only whether value is empty. The gift card
        // button is re-enabled either way.
        showText(messageText, value);
        giftCardApplyButton.setEnabled(true);
    }

    @Override
    public void showBasketItems(List<CartProduct> items) {
        // Elements are copied into the fragment's own list, so the caller may reuse or change its
        // list afterwards; totals are recomputed once the rows are set.
        basketItems.clear();
        basketItems.addAll(items);
        basketAdapter.setItems(basketItems);
        basketAdapter.notifyDataSetChanged();
        updateTotals();
    }

    @Override
    public void showSavedCards() {
        // Drops every promotion group list along with its adapter, so later TaggStar updates and
        // refreshes no longer reach them.
        promoGroupsContainer.removeAllViews();
        promoAdapters.clear();
        promoGroupsContainer.setVisibility(View.GONE);
    }

    @Override
    public void showGiftCardDetails(JSONArray data) {
        // Google Pay stays disabled when the array is empty.
        shippingCountries = data;
        googlePayButton.setEnabled(data.length() > 0);
    }

    @Override
    public void showItemCount(int count) {
        // A nonzero count leaves the recommendations visibility unchanged.
        if (count == 0) {
            recommendationsText.setVisibility(View.GONE);
        }
    }

    @Override
    public void showTotals(List<CartProduct> packages, List<CartProduct> items, String total, String delivery, String premiumTotal) {
        // Only the nested products of each group are counted, not the group's own quantity; groups
        // with null products add nothing. Example: packages of quantity 1 and 2 plus a group
        // holding one product of quantity 3 give 6.
        int count = 0;
        for (CartProduct product : packages) {
            count += product.getQuantity();
        }
        for (CartProduct group : items) {
            if (group.getProducts() != null) {
                for (CartProduct product : group.getProducts()) {
                    count += product.getQuantity();
                }
            }
        }
        // premiumTotal is passed in the currency position of PriceFormatter.format.
        summaryText.setText(getString(R.string.basket_summary_text, count,
                PriceFormatter.format(getContext(), total, premiumTotal, false, Locale.getDefault())));
    }

    @Override
    public void showItems(List<CartProduct> packages, CartProduct promo, int itemCount) {
        // Each call appends one group; an itemCount of 0 first removes all existing groups, so a
        // refresh that begins with 0 replaces the list rather than adding to it.
        promoGroupsContainer.setVisibility(View.VISIBLE);
        if (itemCount == 0) {
            promoGroupsContainer.removeAllViews();
            promoAdapters.clear();
        }
        RecyclerView groupList = new RecyclerView(requireContext());
        groupList.setLayoutManager(new LinearLayoutManager(getContext()));
        // Turned off so the inner list does not scroll on its own.
        groupList.setNestedScrollingEnabled(false);
        BasketAdapter adapter = new BasketAdapter(getContext(), packages, promo, true, true, itemCount, this, this, null, taggStarModel);
        groupList.setAdapter(adapter);
        promoAdapters.add(adapter);
        promoGroupsContainer.addView(groupList, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public void hideItems() {
        signInButton.setVisibility(View.GONE);
    }

    @Override
    public void hideDelivery() {
        messageText.setVisibility(View.GONE);
    }

    @Override
    public void showItemDetails(CartProduct packItem, int quantity, Cart2 cart) {
        // The first cart line with a non-null SKU equal to packItem's is reported with its current
        // quantity; if none matches, packItem's name is shown with 0.
        for (CartProduct product : CheckoutHelper.getInstance().getCartProducts(cart)) {
            if (product.getSKU() != null && product.getSKU().equals(packItem.getSKU())) {
                showText(messageText, getString(R.string.basket_quantity_changed_text, product.getName(), product.getQuantity()));
                return;
            }
        }
        showText(messageText, getString(R.string.basket_quantity_changed_text, packItem.getName(), 0));
    }

    @Override
    public void setLoadingVisible(boolean visible) {
        clearPayButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPromo(Price2 price) {
        // The formatted amount is kept only in the view's tag, not shown; showVoucher reads it
        // back, so showPromo must run first. A null price stores an empty string.
        giftCardTotalText.setTag(price != null
                ? PriceFormatter.format(getContext(), price.getAmount(), price.getCurrency(), false, Locale.getDefault()) : "");
    }

    @Override
    public void showVoucher(Price2 price) {
        String balance = price != null
                ? PriceFormatter.format(getContext(), price.getAmount(), price.getCurrency(), false, Locale.getDefault()) : "";
        // The tag from showPromo fills the first slot and this balance the second; a null price
        // gives an empty balance.
        showText(giftCardTotalText, getString(R.string.basket_giftcard_total_text, String.valueOf(giftCardTotalText.getTag()), balance));
    }

    @Override
    public void showPriceChanged() {
        signInButton.setVisibility(View.VISIBLE);
        showText(messageText, getString(R.string.basket_sign_in_required_text));
    }

    @Override
    public void showAddress(GiftCardConfig currentStore) {
        // The gift card entry area is shown only when a non-null store config is given.
        giftCardContainer.setVisibility(currentStore != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showPayment(OrderPayment paymentInfo) {
        // paymentInfo must be non-null.
        showText(messageText, getString(R.string.basket_payment_status_text, paymentInfo.getStatus()));
    }

    @Override
    public void showDeliveryPrice(PaymentMethod2 paymentMethod) {
        // The Google Pay button is relabelled with the method's name; paymentMethod must be
        // non-null.
        googlePayButton.setText(paymentMethod.getName());
        googlePayButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showDeliveryOptions(List<DeliveryOption> options) {
        // The display names are joined with ", " in list order.
        List<String> names = new ArrayList<>();
        for (DeliveryOption option : options) {
            names.add(option.getDeliveryMethodDisplayName());
        }
        showText(messageText, getString(R.string.basket_delivery_options_text, TextUtils.join(", ", names)));
    }

    @Override
    public void showDelivery(LoyaltyConfig config) {
        // config must be non-null.
        showText(loyaltyText, getString(R.string.basket_loyalty_text, config.getLoyaltyText()));
    }

    @Override
    public void showSuccess() {
        // The reverse of showSignIn: content is shown and the empty state hidden.
        contentView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);
        presenter.clearErrors();
        presenter.refreshTotals();
        presenter.clearBasket();
        presenter.continueShopping(requireContext());
        presenter.setPaymentMethod(new AppNetworkStatus(requireContext()));
        // Totals are recomputed after the presenter calls above and before any automatic checkout
        // starts.
        updateTotals();
        // When the host returns true here, checkout starts at once, with no button press.
        if (host().consumeCheckoutAfterSignIn()) {
            presenter.checkout(requireContext());
        }
    }

    @Override
    public void showOrderSummary(String currencyCode, LoyaltyConfig config) {
        showText(loyaltyText, getString(R.string.basket_loyalty_expiry_text, config.getLoyaltyText(), currencyCode));
    }

    @Override
    public void showTitle(String title, boolean login) {
        showText(messageText, getString(R.string.basket_express_payment_text, title));
    }

    @Override
    public void setSaveEnabled(boolean enabled) {
        // Maps straight onto the host's loading indicator: true shows it.
        host().showLoading(enabled);
    }

    @Override
    public void showQuantityError(int maxQuantity) {
        // AppSettings maps maxQuantity to the string resource shown.
        showText(messageText, getString(AppSettings.getErrorResId(maxQuantity)));
    }

    @Override
    public void hideSpinner() {
        // Hides the host's loading indicator and shows a generic error in the message line.
        host().showLoading(false);
        showText(messageText, getString(R.string.basket_error_error_text));
    }

    @Override
    public void showBadgeCount(int count) {
        host().showBasketCount(count);
    }

    @Override
    public void hideKeyboard() {
        // The soft keyboard needs a focused view's window token; with no focus or no manager,
        // nothing happens.
        View focused = requireActivity().getCurrentFocus();
        InputMethodManager manager = (InputMethodManager) requireContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (focused != null && manager != null) {
            manager.hideSoftInputFromWindow(focused.getWindowToken(), 0);
        }
    }

    @Override
    public void showCartLines(List<AppliedGiftCard> updatedCards) {
        // The gift card list is rewritten in place for its adapter.
        giftCards.clear();
        giftCards.addAll(updatedCards);
        giftCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void setWishlistVisible(boolean visible) {
        // Only true changes anything (the sign-in button is hidden); false keeps whatever
        // visibility it already had.
        signInButton.setVisibility(visible ? View.GONE : signInButton.getVisibility());
    }

    @Override
    public void showMessage(String message) {
        // The message goes into the status text and to the host's showCustomer, in that order,
        // before the next screen opens.
        showText(messageText, getString(R.string.basket_checkout_as_text, message));
        host().showCustomer(message);
        // the customer is attached to the basket: checkout goes on to the order details (address, delivery, payment)
        host().openOrderDetails();
    }

    @Override
    public void showCheckoutButton() {
        checkoutButton.setVisibility(View.VISIBLE);
    }

    @Override
    public void showCheckoutError() {
        // Moves focus back to the card number field and allows another attempt.
        giftCardNumberInput.requestFocus();
        giftCardApplyButton.setEnabled(true);
    }

    @Override
    public void hideSignIn() {
        signInButton.setVisibility(View.GONE);
    }

    @Override
    public void hideVoucherField() {
        messageText.setVisibility(View.GONE);
    }

    @Override
    public void setAddressEditable(boolean editable) {
        // Field and button are switched together; true also re-enables the button applyVoucher
        // disabled.
        voucherInput.setEnabled(editable);
        voucherApplyButton.setEnabled(editable);
    }

    @Override
    public void setPromoVisible(boolean visible) {
        payPalButton.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showNoStock() {
        // Re-enables voucher entry, clears the typed code and recomputes totals.
        voucherApplyButton.setEnabled(true);
        voucherInput.setText("");
        updateTotals();
    }

    @Override
    public void setCheckoutEnabled(boolean enabled) {
        checkoutConfigured = enabled;
        updateCheckoutButton();
    }

    @Override
    public void showSignIn() {
        // The reverse of showSuccess: the empty state replaces the content.
        contentView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public void showVoucherError(String message) {
        showText(messageText, message);
    }

    @Override
    public void showEmptyBasket() {
        googlePayButton.setVisibility(View.GONE);
    }

    @Override
    public void showPaymentError() {
        // Basket lines, promotion groups and gift cards are all emptied in place; totals and text
        // views are not touched.
        basketItems.clear();
        basketAdapter.notifyDataSetChanged();
        showSavedCards();
        giftCards.clear();
        giftCardAdapter.notifyDataSetChanged();
    }

    @Override
    public void showSpinner() {
        showText(messageText, getString(R.string.dialog_out_of_stock_message));
    }

    @Override
    public void setGiftCardVisible(boolean visible) {
        checkoutAllowed = visible;
        updateCheckoutButton();
    }

    @Override
    public void showOptions(List<Item> options, String merchantId) {
        // Item titles are joined with ", " in list order.
        List<String> titles = new ArrayList<>();
        for (Item item : options) {
            titles.add(item.getTitle());
        }
        showText(recommendationsText, getString(R.string.basket_recommendations_text, TextUtils.join(", ", titles)));
    }

    @Override
    public void showSelectedShipping(Cart2 cart, ShippingOption option) {
        // The shipping name comes from the cart, not from option; totals are recomputed
        // afterwards.
        showText(messageText, getString(R.string.basket_shipping_selected_text, CheckoutHelper.getInstance().getShippingName(cart)));
        updateTotals();
    }

    @Override
    public void showLines(List<AppliedGiftCard> updatedCards, List<GiftCardEntry> cartData) {
        // A null list is treated as empty; the entry fields are cleared and the apply button
        // enabled again for the next card.
        showCartLines(updatedCards != null ? updatedCards : new ArrayList<>());
        giftCardNumberInput.setText("");
        giftCardPinInput.setText("");
        giftCardApplyButton.setEnabled(true);
    }

    @Override
    public void showOffline() {
        // Re-enables the gift card button with no message shown.
        giftCardApplyButton.setEnabled(true);
    }

    @Override
    public void showTimeout() {
        showText(messageText, getString(R.string.basket_stores_found_text));
    }

    @Override
    public void setItemVisible(int position, boolean visible) {
        // position is used as a string resource id, so it must name an existing string or
        // getString throws.
        showText(messageText, getString(position));
    }

    @Override
    public void setTaggStarModel(BasketAdapterTaggStarDataModel taggStarData) {
        // Stored for adapters that showItems builds later and pushed into every existing one, main
        // list and promotion groups alike.
        taggStarModel = taggStarData;
        basketAdapter.setTaggStarDataModel(taggStarData);
        for (BasketAdapter adapter : promoAdapters) {
            adapter.setTaggStarDataModel(taggStarData);
        }
    }

    @Override
    public void showRetry() {
        // Rebinds every row in the main list and all promotion groups without changing their data.
        basketAdapter.notifyDataSetChanged();
        for (BasketAdapter adapter : promoAdapters) {
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError() {
        // Hides both the message and loyalty lines.
        messageText.setVisibility(View.GONE);
        loyaltyText.setVisibility(View.GONE);
    }

    /** The countries Google Pay may ship to, as loaded for the express checkout. */
    public JSONArray getShippingCountries() {
        // The stored array itself is returned, not a copy.
        return shippingCountries;
    }
}
