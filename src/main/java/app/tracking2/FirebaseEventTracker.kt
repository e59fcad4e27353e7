/*
 * Turns app actions into Firebase Analytics events and user properties, all from one shared
 * object. init must run first: it binds the FirebaseAnalytics handle and sets the flag that every
 * sending path checks, so calls made before it build their bundles and then drop them. Each log
 * method builds a Bundle, often starting from createItemBundle, and passes it to sendEvent, which
 * adds the store and locale. Product impressions, simple list items and one pending promotion are
 * held in object state between calls. logViewItemList or logViewSimpleItemList sends and clears
 * them.
 */
package app.tracking2

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import instore.SizeLookup

/**
 * Being a Kotlin object, the buffers, the enabled flag and the analytics handle are one set shared
 * by every caller, including Java callers that go through instance.
 */
object FirebaseEventTracker {

    /**
     * Set only by init, and added by sendEvent to every event as the "store" parameter; locale
     * below works the same way under "locale".
     */
    private var store = ""
    private var locale = ""

    /**
     * Becomes true only in init, after firebaseAnalytics is assigned, so checking it before each
     * use keeps the lateinit handle from being read unset. Nothing sets it back to false.
     */
    private var enabled = false

    /**
     * Promotion stored by setPromotion, waiting for the next logViewItemList to send it with that
     * list's items; null means none is pending.
     */
    private var pendingPromotion: Bundle? = null
    /**
     * Impressions gathered by addProductImpression, then sent and emptied by logViewItemList.
     */
    private val productListItems = ArrayList<Bundle>()
    /**
     * Items gathered by addSimpleListItem, then sent and emptied by logViewSimpleItemList; kept
     * apart from productListItems so the two lists never mix.
     */
    private val simpleListItems = ArrayList<Bundle>()

    /**
     * Assigned in init; reading it earlier throws UninitializedPropertyAccessException, which is
     * why every use sits behind the enabled check.
     */
    private lateinit var firebaseAnalytics: FirebaseAnalytics

    /** The tracker as the Java callers name it. */
    @JvmField
    val instance: FirebaseEventTracker = this

    /**
     * Calling it again replaces the handle, store and locale for all later events, but leaves the
     * buffered lists and the pending promotion untouched.
     */
    fun init(context: Context, storeName: String, locale: String) {
        firebaseAnalytics = FirebaseAnalytics.getInstance(context)
        enabled = true

        this.store = storeName
        this.locale = locale
    }

    /**
     * Record an event on Firebase analytics, adding the store and locale.
     *
     * @param eventName
     * @param bundle event parameters
     */
    private fun sendEvent(eventName: String, bundle: Bundle) {
        // Writes into the caller's bundle, so the bundle passed in is changed. Because these keys
        // are written last, a parameter already named store or locale is overwritten, for example
        // one from the filters in logViewItemList.
        bundle.putString("store", store)
        bundle.putString("locale", locale)

        // Reads firebaseAnalytics directly; every caller checks enabled before calling this.
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    /**
     * Builds the shared item fields used by view, cart, wishlist, impression and select events;
     * callers then add index, category or quantity to the returned bundle.
     */
    fun createItemBundle(
        plu: String,
        name: String,
        brand: String?,
        price: String,
        currency: String
    ): Bundle {
        val contentValues = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, plu)
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            // A null brand leaves the key out rather than storing null.
            brand?.let { putString(FirebaseAnalytics.Param.ITEM_BRAND, it) }
            putDouble(FirebaseAnalytics.Param.PRICE, price.toDouble())
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
        }

        return contentValues
    }

    /////////////////////// Events/Actions ////////////////////////
    fun logLogin(userId: String) {
        // The user id is set before the login event is logged, so that event already carries it.
        if (enabled) firebaseAnalytics.setUserId(userId)

        val bundle = Bundle().apply {
            // The method is always recorded as email, whatever the caller used.
            putString(FirebaseAnalytics.Param.METHOD, "email")
        }
        if (enabled) sendEvent(FirebaseAnalytics.Event.LOGIN, bundle)
    }

    fun logLoginAttempt(
        isSuccess: Boolean,
        validationMessage: String?,
        source: String,
    ) {
        val params = Bundle().apply {
            putString("event_source", source)
            // On success only the result is recorded; on failure validation_message is added too,
            // stored as a null value when validationMessage is null.
            if (isSuccess) {
                putString("result", "success")
            } else {
                putString("result", "failed")
                putString("validation_message", validationMessage)
            }
        }

        if (enabled) sendEvent("login_attempt", params)
    }

    fun logSignUp() {
        val bundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.METHOD, "email")
        }
        if (enabled) sendEvent(FirebaseAnalytics.Event.SIGN_UP, bundle)
    }

    fun logSignUpAttempt(
        isSuccess: Boolean,
        validationMessage: String?,
        source: String,
        isGuest: String,
    ) {
        val params = Bundle().apply {
            putString("event_source", source)
            // isGuest is passed through as the string given, not converted from a Boolean.
            putString("is_guest", isGuest)
            if (isSuccess) {
                putString("result", "success")
            } else {
                putString("result", "failed")
                putString("validation_message", validationMessage)
            }
        }
        if (enabled) sendEvent("sign_up_attempt", params)
    }

    fun logPasswordReset() {
        if (enabled) sendEvent("PasswordReset", Bundle())
    }

    fun logCreateWishlist() {
        if (enabled) sendEvent("create_wishlist", Bundle())
    }

    fun logViewItem(
        plu: String,
        name: String,
        brand: String?,
        price: String,
        currency: String,
        isNikeConnectedItem: Boolean,
        categoryPath: String?,
        outOfStockSizes: String?,
        source: String?,
    ) {
        // The category is stored even when categoryPath is null, leaving a null value under its
        // key; out_of_stock_sizes is left out when null.
        val productBundle = createItemBundle(plu, name, brand, price, currency).apply {
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryPath)
            if (outOfStockSizes != null) {
                putString("out_of_stock_sizes", outOfStockSizes)
            }
        }

        val params = Bundle().apply {
            // The item goes in as a single nested Bundle, not as the list that the list and
            // checkout events use.
            putBundle(FirebaseAnalytics.Param.ITEMS, productBundle)

            // The Boolean is sent as the text "true" or "false".
            putString("nikeconnected_item", isNikeConnectedItem.toString())
            if (source != null) {
                putString("event_source", source)
            }
            // store_location is added only when SizeLookup reports location as enabled and
            // storeLocation returns non-null. This is checked even when tracking is disabled.
            if (SizeLookup.isLocationEnabled()) {
                val storeId = SizeLookup.storeLocation()
                if (storeId != null) {
                    putString("store_location", storeId)
                }
            }
        }
        if (enabled) sendEvent(FirebaseAnalytics.Event.VIEW_ITEM, params)
    }

    /**
     * Only buffers the item; nothing is sent until logViewItemList. Repeated calls with the same
     * plu or position all stay in the list.
     */
    fun addProductImpression(
        plu: String,
        name: String,
        brand: String?,
        price: String,
        currency: String,
        position: Int,
    ) {
        val productBundle = createItemBundle(plu, name, brand, price, currency).apply {
            putInt(FirebaseAnalytics.Param.INDEX, position)
        }
        productListItems.add(productBundle)
    }

    /**
     * A lighter item holding only id, name and index, for lists sent by logViewSimpleItemList;
     * like addProductImpression, it sends nothing itself.
     */
    fun addSimpleListItem(plu: String, name: String, position: Int) {
        val simpleListBundle = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, plu)
            putString(FirebaseAnalytics.Param.ITEM_NAME, name)
            putInt(FirebaseAnalytics.Param.INDEX, position)
        }
        simpleListItems.add(simpleListBundle)
    }

    fun setPromotion(bannerName: String, screenName: String) {
        // Replaces any promotion already pending, so only the latest one reaches the next
        // logViewItemList.
        pendingPromotion = promotionBundle(bannerName, screenName)
    }

    fun clearPromotion() {
        // Drops the pending promotion so the next item list is sent without one.
        pendingPromotion = null
    }

    fun logViewItemList(
        name: String?,
        filters: Map<String, String>,
        sortHandler: String?,
        source: String?,
        numberOfScrolls: Int,
    ) {
        // Nothing is sent for an empty product list
        if (productListItems.size == 0)
            return

        // A null name also returns early, before the promotion is flushed or the list is cleared,
        // so the collected impressions and the pending promotion are kept for the next call.
        if (name == null)
            return

        val eventParams = Bundle().apply {
            // Sent as a copy so the clear below cannot empty the list held in the event bundle.
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(productListItems))
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, name)
            if (sortHandler != null)
                // Written before the filters, so a filter whose key is "Sort" replaces this value.
                // Source below is written after the filters and wins over a filter named "Source".
                putString("Sort", sortHandler)

            // Each filter entry becomes its own top-level string parameter under its own key; for
            // example, a map of colour to red adds colour=red.
            for ((key, value) in filters) {
                putString(key, value)
            }
            if (source != null)
                putString("Source", source)
            putInt("number_of_scrolls", numberOfScrolls)
        }
        if (enabled)
            sendEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, eventParams)

        // Runs after the list event and before the clear, so the promotion is sent with the same
        // items. It also runs when tracking is disabled, which drops the pending promotion unsent.
        flushPromotion()

        // reset the list ready for the next one
        productListItems.clear()
    }

    /**
     * The second argument, which callers pass as screenName, goes to PROMOTION_NAME, and the
     * banner name goes to CREATIVE_NAME.
     */
    private fun promotionBundle(bannerName: String, promoName: String) =
        Bundle().apply {
            putString(FirebaseAnalytics.Param.PROMOTION_NAME, promoName)
            putString(FirebaseAnalytics.Param.CREATIVE_NAME, bannerName)
        }

    // Sends the pending promotion with the current product list, then clears it
    private fun flushPromotion() {
        pendingPromotion?.let {
            // Puts the item list into the pending bundle itself, and sendEvent then adds store and
            // locale to the same bundle; the bundle is dropped straight after, so these changes
            // are never reused.
            it.putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(productListItems))
            if (enabled)
                sendEvent(FirebaseAnalytics.Event.SELECT_PROMOTION, it)
        }
        pendingPromotion = null
    }

    /**
     * Log the selection of a promotion that shows one product ([productId], [productName]) with the image at [imageUrl].
     */
    fun logPromo(
        promotionId: String?,
        promotionName: String?,
        productId: String?,
        productName: String?,
        imageUrl: String?
    ) {
        // A null argument is stored as a null value under its key rather than left out.
        val item = Bundle().apply {
            putString(FirebaseAnalytics.Param.ITEM_ID, productId)
            putString(FirebaseAnalytics.Param.ITEM_NAME, productName)
        }
        val eventParams = Bundle().apply {
            putString(FirebaseAnalytics.Param.PROMOTION_ID, promotionId)
            putString(FirebaseAnalytics.Param.PROMOTION_NAME, promotionName)
            // The image URL is sent as the creative name.
            putString(FirebaseAnalytics.Param.CREATIVE_NAME, imageUrl)
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, arrayListOf(item))
        }
        if (enabled)
            sendEvent(FirebaseAnalytics.Event.SELECT_PROMOTION, eventParams)
    }

    fun logViewPromotion(bannerName: String, screenName: String) {
        // Same bundle shape as a pending promotion, but sent at once as a view instead of waiting
        // for an item list.
        val eventParams = promotionBundle(bannerName, screenName)
        if (enabled)
            sendEvent(FirebaseAnalytics.Event.VIEW_PROMOTION, eventParams)
    }

    fun setLoyaltyUserProperty(isLoyalUser: Boolean) {
        // true sets the user property to Active and false sets it to Inactive; no event is logged.
        if (isLoyalUser) {
            if (enabled)
                firebaseAnalytics.setUserProperty(
                    "JDXLoyalty",
                    "Active"
                )
        } else {
            if (enabled)
                firebaseAnalytics.setUserProperty("JDXLoyalty", "Inactive")
        }
    }

    fun setStoreUserProperty(store: String) {
        if (enabled)
            // Sets a user property only; it does not change the store field that sendEvent adds to
            // events.
            firebaseAnalytics.setUserProperty("store", store)
    }

    fun logScreenView(name: String, screenClass: String?) {
        val eventParams = Bundle().apply {
            // screen_class may be null and is then stored as a null value.
            putString("screen_name", name)
            putString("screen_class", screenClass)
        }
        if (enabled)
            sendEvent(FirebaseAnalytics.Event.SCREEN_VIEW, eventParams)
    }

    fun logProductTryOn(
        storeName: String,
        itemName: String,
        itemBrand: String,
        plu: String,
        sku: String,
    ) {
        // Unlike the item events, the try-on event carries no price or currency and puts the sku
        // under item_variant.
        val eventPams = Bundle().apply {
            putString("store_location", storeName)
            putString(FirebaseAnalytics.Param.ITEM_NAME, itemName)
            putString(FirebaseAnalytics.Param.ITEM_BRAND, itemBrand)
            putString(FirebaseAnalytics.Param.ITEM_ID, plu)
            putString("item_variant", sku)
        }

        if (enabled) sendEvent("product_try_on", eventPams)
    }

    fun logAddToCart(
        plu: String,
        name: String,
        brand: String?,
        price: String,
        currency: String,
        categoryPath: String?,
        quantity: Int,
        isAdding: Boolean,
        quickBuyUsed: String,
        isNikeConnectedItem: Boolean,
    ) {
        val itemsBundle = createItemBundle(plu, name, brand, price, currency).apply {
            putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryPath)
            // Quantity is stored unchanged for both adding and removing.
            putInt(FirebaseAnalytics.Param.QUANTITY, quantity)
        }

        val params = Bundle().apply {
            putBundle(FirebaseAnalytics.Param.ITEMS, itemsBundle)
            putString("quick_buy_used", quickBuyUsed)
        }

        // isAdding picks the event. true sends ADD_TO_CART with the connected-item flag; false
        // sends REMOVE_FROM_CART without it. Both use the same item and quick_buy_used parameters.
        if (isAdding) {
            params.putString("nikeconnected_item", isNikeConnectedItem.toString())
            if (enabled) sendEvent(FirebaseAnalytics.Event.ADD_TO_CART, params)
        } else {
            if (enabled) sendEvent(FirebaseAnalytics.Event.REMOVE_FROM_CART, params)
        }
    }

    /**
     * Every argument may be null and is then left out, so a call with all nulls sends only store
     * and locale.
     */
    fun logViewCart(items: List<Bundle>?, price: String?, currency: String?) {
        val params = Bundle().apply {
            if (items != null) {
                putParcelableArrayList(
                    FirebaseAnalytics.Param.ITEMS,
                    ArrayList(items)
                )
            }
            if (price != null) {
                // "49.50" is sent as 49.5; a price that is not a plain number throws
                // NumberFormatException.
                putDouble(FirebaseAnalytics.Param.VALUE, price.toDouble())
            }
            if (currency != null) {
                putString(FirebaseAnalytics.Param.CURRENCY, currency)
            }
        }
        if (enabled) sendEvent(FirebaseAnalytics.Event.VIEW_CART, params)
    }

    fun logAddToWishlist(
        plu: String,
        name: String,
        brand: String?,
        price: String,
        currency: String,
        categoryPath: String?,
    ) {
        val item = createItemBundle(plu, name, brand, price, currency).apply {
            // Unlike logViewItem, this leaves the key out when the category is null.
            if (categoryPath != null) {
                putString(FirebaseAnalytics.Param.ITEM_CATEGORY, categoryPath)
            }
        }

        val params = Bundle().apply {
            putBundle(FirebaseAnalytics.Param.ITEMS, item)
        }

        if (enabled) sendEvent(FirebaseAnalytics.Event.ADD_TO_WISHLIST, params)
    }

    fun logSelectItem(
        plu: String,
        name: String,
        brand: String?,
        price: String,
        currency: String,
        listName: String,
        position: Int,
        source: String?,
    ) {
        val productBundle = createItemBundle(plu, name, brand, price, currency).apply {
            putInt(FirebaseAnalytics.Param.INDEX, position)
        }

        val eventParams = Bundle().apply {
            putBundle(FirebaseAnalytics.Param.ITEMS, productBundle)
            // listName is required here, while logViewItemList silently skips a null name.
            putString(FirebaseAnalytics.Param.ITEM_LIST_NAME, listName)
            if (source != null)
                putString("Source", source)
        }
        if (enabled)
            sendEvent(FirebaseAnalytics.Event.SELECT_ITEM, eventParams)
    }

    /**
     * Needs at least one addSimpleListItem call since the last send; with none, it returns without
     * sending. No promotion is flushed here.
     */
    fun logViewSimpleItemList(listName: String) {
        if (simpleListItems.size == 0)
            return

        val eventParams = Bundle().apply {
            // Copied before the clear below, for the same reason as in logViewItemList.
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(simpleListItems))
            putString(
                FirebaseAnalytics.Param.ITEM_LIST_NAME,
                listName
            )
        }
        if (enabled)
            sendEvent(FirebaseAnalytics.Event.VIEW_ITEM_LIST, eventParams)

        // Cleared even when tracking is disabled, so items gathered before init are discarded.
        simpleListItems.clear()
    }

    fun logBeginCheckout(
        cartItems: List<Bundle>,
        value: String,
        currency: String,
        paymentViewPaymentMethod: String?,
    ) {
        val params = Bundle().apply {
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(cartItems))
            putDouble(FirebaseAnalytics.Param.VALUE, value.toDouble())
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            // paymentViewPaymentMethod is stored under the COUPON parameter, and as a null value
            // when it is null.
            putString(FirebaseAnalytics.Param.COUPON, paymentViewPaymentMethod)
        }
        if (enabled)
            sendEvent(FirebaseAnalytics.Event.BEGIN_CHECKOUT, params)
    }

    fun logPurchase(
        cartItems: List<Bundle>,
        value: String,
        currency: String,
        paymentViewPaymentMethod: String?,
        orderId: String,
        deliveryCost: String,
        isNikeConnectedItem: Boolean,
    ) {
        val params = Bundle().apply {
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(cartItems))
            putString(FirebaseAnalytics.Param.TRANSACTION_ID, orderId)
            putDouble(FirebaseAnalytics.Param.VALUE, value.toDouble())
            putDouble(FirebaseAnalytics.Param.SHIPPING, deliveryCost.toDouble())
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            putString(FirebaseAnalytics.Param.COUPON, paymentViewPaymentMethod)
            putString("nikeconnected_item", isNikeConnectedItem.toString())
        }

        if (enabled) sendEvent(FirebaseAnalytics.Event.PURCHASE, params)
    }

    fun logRecsSelected(category: String?, selectedProductPlu: String, screenName: String) {
        val params = Bundle().apply {
            putString("screen_name", screenName)
            putString("selected_product", selectedProductPlu)
            // The category is sent under the key product, and left out when null.
            if (category != null) putString("product", category)
        }

        if (enabled) sendEvent("recs_selected", params)
    }

    fun logRecsViewed(category: String?, recs: Int?, screenName: String) {
        val params = Bundle().apply {
            putString("screen_name", screenName)
            // recs is stored as an int under has_recs, so 4 sends has_recs=4; null leaves the key
            // out.
            if (recs != null) putInt("has_recs", recs)
            if (category != null) putString("product", category)
        }

        if (enabled) sendEvent("recs_viewed", params)
    }

    fun logInstoreWishlistOpened(storeName: String) {
        val params = Bundle().apply {
            putString("store_location", storeName)
        }

        if (enabled) sendEvent("instore_wishlist_opened", params)
    }

    fun logTabSelected(name: String) {
        val params = Bundle().apply {
            putString("tab_title", name)
        }

        if (enabled) sendEvent("tab_selected", params)
    }

    fun logCampaignDetails(source: String, medium: String, campaign: String) {
        val params = Bundle().apply {
            putString("source", source)
            putString("medium", medium)
            putString("campaign", campaign)
        }

        if (enabled) sendEvent("campaign_details", params)
    }

    fun logShareStory(platform: String?, title: String?) {
        val params = Bundle().apply {
            // A null platform or title is stored as a null value.
            putString("platform", platform)
            putString("title", title)
        }

        if (enabled) sendEvent("share_story", params)
    }

    fun logAddPaymentInfo(
        cartItems: List<Bundle>,
        value: String,
        currency: String,
        coupon: String?,
        paymentMethod: String,
        paymentMethodsAvailable: String?,
    ) {
        val params = Bundle().apply {
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(cartItems))
            putDouble(FirebaseAnalytics.Param.VALUE, value.toDouble())
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            // coupon may be null and is then stored as a null value; available_payment_methods is
            // left out when null.
            putString(FirebaseAnalytics.Param.COUPON, coupon)
            putString(FirebaseAnalytics.Param.PAYMENT_TYPE, paymentMethod)
            if (paymentMethodsAvailable != null)
                putString("available_payment_methods", paymentMethodsAvailable)
        }
        if (enabled)
            sendEvent(FirebaseAnalytics.Event.ADD_PAYMENT_INFO, params)
    }

    fun logAddShippingInfo(
        cartItems: List<Bundle>,
        value: String,
        currency: String,
        paymentCodeApplied: String?,
        deliveryMethod: String,
        deliveryMethodsAvailable: String?,
    ) {
        val params = Bundle().apply {
            putParcelableArrayList(FirebaseAnalytics.Param.ITEMS, ArrayList(cartItems))
            putDouble(FirebaseAnalytics.Param.VALUE, value.toDouble())
            putString(FirebaseAnalytics.Param.CURRENCY, currency)
            // The applied code goes under COUPON and the delivery method under SHIPPING_TIER.
            putString(FirebaseAnalytics.Param.COUPON, paymentCodeApplied)
            putString(FirebaseAnalytics.Param.SHIPPING_TIER, deliveryMethod)
            if (deliveryMethodsAvailable != null)
                putString("available_delivery_methods", deliveryMethodsAvailable)
        }
        if (enabled)
            sendEvent(FirebaseAnalytics.Event.ADD_SHIPPING_INFO, params)
    }

    /**
     * Represents the possible sources for registration.
     */
    enum class RegistrationSource(val label: String) {
        /**
         * Each constant carries its own label text; constant names and labels do not always match,
         * so callers needing the text must read label, not name.
         */
        CREATE_ACCOUNT("Create Account"),
        CHECKOUT_LOGIN("Checkout Login"),
        CHECKOUT_DETAILS("Checkout Details"),
        JDX_REGISTER("Loyalty"),
        GOOGLE_PAY("Google Pay")
    }

    /**
     * Represents the possible sources for login.
     */
    enum class LoginSource(val label: String) {
        /**
         * As with RegistrationSource, the text for each source is the label, such as Account or
         * Startup, not the constant name.
         */
        JDX_LOGIN("Loyalty"),
        ACCOUNT_LOGIN("Account"),
        CHECKOUT_LOGIN("Checkout"),
        STARTUP_LOGIN("Startup")
    }

    /**
     * Represents the screens on which validation is reported.
     */
    enum class ValidationScreen(val label: String) {
        /**
         * label is what logValidation sends as screen_name, and the constant also chooses which
         * event name that call uses.
         */
        ACCOUNT_ADD_ADDRESS("Add address"),
        ACCOUNT_UPDATE_DETAILS("Update details"),
        CHECKOUT_LOGIN("Login"),
        CHECKOUT_DELIVERY_ADDRESS("Delivery address"),
        CHECKOUT_BILLING_ADDRESS("Billing address"),
        JDX_REGISTER("JDX registration")
    }

    /**
     * Logs the result of a promo code attempt.
     *
     * @param isSubmitted - Indicates whether the promo code was submitted, false will return "not_submitted" regardless
     * @param isSuccessful - Indicates whether the promo code attempt was successful.
     * @param discountCode - The promo code that was attempted.
     */
    fun logPromoCodeAttempt(isSubmitted: Boolean, isSuccessful: Boolean, discountCode: String) {
        // The order of checks matters: an unsubmitted code is not_submitted even when isSuccessful
        // is true. Only submitted codes reach success or failed.
        val result = when {
            !isSubmitted -> "not_submitted"
            isSuccessful -> "success"
            else -> "failed"
        }

        val params = Bundle().apply {
            putString("result", result)
            // The code goes under the literal key coupon, exactly as given.
            putString("coupon", discountCode)
        }

        if (enabled) {
            sendEvent("promo_code_attempt", params)
        }
    }

    /**
     * Logs a validation failure.
     *
     * @param screenName - The screen on which the validation happened.
     * @param validationMessage - The validation message.
     * @param fieldName - The name of the field being validated.
     */
    fun logValidation(
        screenName: ValidationScreen,
        validationMessage: String,
        fieldName: String,
    ) {
        val params = Bundle().apply {
            putString("screen_name", screenName.label)
            putString("field_name", fieldName)
            putString("validation_message", validationMessage)
        }

        // The two account screens map to edit_account_validation and the other four to
        // create_account_validation. For example, CHECKOUT_BILLING_ADDRESS sends
        // create_account_validation with screen_name Billing address.
        val eventName = when (screenName) {
            ValidationScreen.ACCOUNT_ADD_ADDRESS,
            ValidationScreen.ACCOUNT_UPDATE_DETAILS,
            -> "edit_account_validation"

            ValidationScreen.JDX_REGISTER,
            ValidationScreen.CHECKOUT_LOGIN,
            ValidationScreen.CHECKOUT_DELIVERY_ADDRESS,
            ValidationScreen.CHECKOUT_BILLING_ADDRESS,
            -> "create_account_validation"

            else -> return
        }

        if (enabled) {
            sendEvent(eventName, params)
        }
    }

    /**
     * Logs a change of the default address.
     */
    fun logDefaultAddressChanged() {
        if (enabled) {
            sendEvent("default_address_changed", Bundle())
        }
    }

    fun logInstoreLaunched() {
        if (enabled) {
            sendEvent("instore_launched", Bundle())
        }
    }

    fun logInstoreWifiConnect(storeString: String?, resultString: String?) {
        val params = Bundle().apply {
            // Both values may be null and are then stored as null values.
            putString("store_location", storeString)
            putString("result", resultString)
        }
        if (enabled) {
            sendEvent("instore_wifi_connect", params)
        }
    }

    fun logInstoreHome(storeNameString: String?) {
        val params = Bundle().apply {
            putString("store_location", storeNameString)
        }
        if (enabled) {
            sendEvent("instore_home", params)
        }
    }

    fun logMenuItemClicked(menuItemPath: String) {
        val params = Bundle().apply {
            putString("menu_path", menuItemPath)
        }
        if (enabled) {
            sendEvent("menu_item_clicked", params)
        }
    }

    fun logKlarnaApplyStart() {
        if (enabled) {
            sendEvent("klarnainstore_apply_start", Bundle())
        }
    }


    fun logKlarnaPayStart() {
        if (enabled) {
            sendEvent("klarnainstore_pay_start", Bundle())
        }
    }

    fun logKlarnaApplyDone(success: Boolean) {
        val params = Bundle().apply {
            // The Boolean is mapped to the result text success or failed.
            if (success) {
                putString("result", "success")
            } else {
                putString("result", "failed")
            }
        }
        if (enabled) {
            sendEvent("klarnainstore_apply_done", params)
        }
    }

    fun logNikeConnectedLink() {
        if (enabled) {
            sendEvent("nikeconnected_link", Bundle())
        }
    }

    fun logNikeConnectedUnlink() {
        if (enabled) {
            sendEvent("nikeconnected_unlink", Bundle())
        }
    }

    fun logNikeConnectedPageview(screenName: String) {
        val params = Bundle().apply {
            // The screen name gets the fixed prefix android_, so cart is sent as android_cart.
            putString("event_source", "android_" + screenName)
        }
        if (enabled) {
            sendEvent("nikeconnected_pageview", params)
        }
    }
}
