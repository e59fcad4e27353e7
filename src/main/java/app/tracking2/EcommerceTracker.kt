/*
 * Builds tracking events as query parameters on a configured base URL and fires each one as a
 * background HTTP GET. Every public track method starts from a fresh builder parsed from baseUrl,
 * adds its event-specific parameters, then hands off to sendEvent, which appends the shared site
 * code and email before deciding whether to send. configure must run before any track call, or
 * every call returns without building anything. Sending also waits for enableTracking, so events
 * built earlier are dropped rather than queued. Per-item lists become numbered parameters through
 * appendIndexedParams.
 */
package app.tracking2

import android.net.Uri
import app.data.model.Customer2
import app.product.model.Product2
import app.util2.AppUtils
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import com.newrelic.agent.android.instrumentation.Instrumented
import com.newrelic.agent.android.instrumentation.okhttp3.OkHttp3Instrumentation
import java.io.IOException
import java.net.URL
import java.net.URLEncoder
import java.nio.charset.StandardCharsets
import okhttp3.OkHttpClient
import okhttp3.Request

@Instrumented
object EcommerceTracker {
    /**
     * Read by every track method; while null, each returns before building an event.
     */
    private var baseUrl: String? = null
    private var siteCode: String? = null
    /**
     * Shared across events: set by setEmail or trackRegistration, and attached to every later
     * event while non-null.
     */
    private var email: String? = null
    /**
     * Starts false, and this object only ever sets it to true, through enableTracking.
     */
    private var enabled: Boolean = false

    /**
     * Numbering starts at 1, so prefix "bask_name" with two entries gives bask_name1 and
     * bask_name2; an empty list adds nothing.
     */
    private fun appendIndexedParams(entries: List<String>, uriBuilder: Uri.Builder, prefix: String) {
        entries.forEachIndexed { index, value ->
            uriBuilder.appendQueryParameter(prefix + (index + 1), value)
        }
    }

    /**
     * Collects one value per product for the chosen field, in list order, then numbers them with
     * the given prefix.
     */
    private fun appendProductParams(
        items: List<Product2>,
        uriBuilder: Uri.Builder,
        prefix: String,
        field: ProductField
    ) {
        val entries = mutableListOf<String>()
        for (product in items) {
            // Takes the part before the first underscore, so "12345_01" gives "12345"; a sku
            // without an underscore is kept whole.
            val plu = product.sku.split("_").first()
            when (field) {
                ProductField.NAME -> entries.add(product.name)
                ProductField.PLU -> entries.add(plu)
                ProductField.IMAGE -> {
                    // A malformed image URL throws here and is not caught, so the whole event is
                    // abandoned before sending.
                    val url = URL(product.resizedMainImage.originalUrl)
                    entries.add((url.host + url.path + "?" + url.query).replace("&exclusive=1", ""))
                }
                ProductField.PRICE -> entries.add(product.price.amount)
                ProductField.NIKE_EXCLUSIVE -> entries.add(if (product.isNikeConnectedProduct) "Y" else "N")
            }
        }
        appendIndexedParams(entries, uriBuilder, prefix)
    }

    private fun stripUrlsToHostPath(urls: List<String>): List<String> {
        return urls.map {
            val uri = Uri.parse(it)
            "${uri.host}${uri.path}"
        }
    }

    /**
     * Unlike stripUrlsToHostPath, this keeps the query string and drops only the scheme.
     */
    private fun toHostPathQuery(url: String): String {
        val parsed = URL(url)
        return parsed.host + parsed.path + "?" + parsed.query
    }

    /**
     * "GB" maps to an empty string and "JX" to "GL"; any other code passes through unchanged.
     */
    private fun mapCountryCode(country: String): String {
        return when {
            country == "GB" -> ""
            country == "JX" -> "GL"
            else -> country
        }
    }

    /**
     * Appends the parameters common to every event, so callers must finish their own parameters
     * before calling this.
     */
    private fun sendEvent(uriBuilder: Uri.Builder) {
        uriBuilder.appendQueryParameter("site", siteCode)
        email?.let { uriBuilder.appendQueryParameter("email", it) }
        val url = uriBuilder.build().toString()
        // A new client is created for each event.
        val client = OkHttpClient()
        val request = OkHttp3Instrumentation.build(Request.Builder().url(url))
        // Only sent once tracking is enabled and both base URL and site code are configured
        if (enabled && listOf(baseUrl, siteCode).all { it != null }) {
            // Runs on a new thread with nothing waiting on it; the outcome only reaches
            // executeAndLog's exception handling.
            Thread { executeAndLog(client, request) }.start()
        }
    }

    private fun executeAndLog(client: OkHttpClient, request: Request) {
        try {
            // The response is closed by use; any status outside the success range is turned into
            // an IOException so it goes through the same recording path as network errors.
            FirebasePerfOkHttpClient.execute(OkHttp3Instrumentation.newCall(client, request)).use { response ->
                if (!response.isSuccessful) throw IOException("Unexpected code $response")
            }
        } catch (e: Exception) {
            AppUtils.recordException(e, true)
        }
    }

    fun enableTracking() { enabled = true }

    /**
     * Overwrites both values together; events already sent are not affected.
     */
    fun configure(baseUrl: String, siteCode: String) {
        this.baseUrl = baseUrl
        this.siteCode = siteCode
    }

    fun trackSmsSale(phoneNumber: String, orderId: String, country: String) {
        // Returns quietly when configure has not run.
        val uriBuilder = baseUrl?.let { Uri.parse(it).buildUpon() } ?: return
        // The mapped code is lowercased into the notify value, so "GB" gives "jdsmssale" and "JX"
        // gives "jdsmssalegl".
        val segment = mapCountryCode(country).lowercase()
        uriBuilder
            .appendQueryParameter("nourl", "sms-sale-notify")
            .appendQueryParameter("notify", "jdsmssale$segment")
            .appendQueryParameter("mobile", phoneNumber)
            .appendQueryParameter("sms_order_ref", orderId)
        sendEvent(uriBuilder)
    }

    /**
     * Passing null stops the email parameter from being added to later events.
     */
    fun setEmail(email: String?) { this.email = email }

    /**
     * A null customer sends nothing. Only the first stored address is used; without one, every
     * address field is sent as an empty string.
     */
    fun trackRegistration(customer: Customer2?, country: String) {
        customer ?: return
        // Replaces the shared email, so this customer's address also goes on every later event.
        email = customer.email
        var county = ""
        var addressOne = ""
        var addressTwo = ""
        var town = ""
        var postcode = ""
        customer.addresses?.firstOrNull()?.let {
            county = it.county
            addressOne = it.address1
            addressTwo = it.address2
            town = it.town
            postcode = it.postcode
        }
        trackAccountCreated(
            customer.firstName,
            customer.lastName,
            country,
            addressOne,
            addressTwo,
            customer.phone,
            county,
            town,
            postcode
        )
    }

    /**
     * Sends the mapped country twice: unchanged in int_segment ("JX" gives "GL") and lowercased in
     * notify ("registrationgl").
     */
    private fun trackAccountCreated(
        firstName: String,
        lastName: String,
        countryCode: String,
        addressOne: String,
        addressTwo: String,
        telephone: String,
        county: String,
        town: String,
        postcode: String
    ) {
        val uriBuilder = baseUrl?.let { Uri.parse(it).buildUpon() } ?: return
        val country = mapCountryCode(countryCode).lowercase()
        uriBuilder
            .appendQueryParameter("nourl", "registration-confirm")
            .appendQueryParameter("rg_confirm", "yes")
            .appendQueryParameter("firstname", firstName)
            .appendQueryParameter("lastname", lastName)
            .appendQueryParameter("int_segment", mapCountryCode(countryCode))
            .appendQueryParameter("telephone", telephone)
            .appendQueryParameter("address1", addressOne)
            .appendQueryParameter("address2", addressTwo)
            .appendQueryParameter("town", town)
            .appendQueryParameter("location", county)
            .appendQueryParameter("postcode", postcode)
            .appendQueryParameter("emailpermit", "yes")
            .appendQueryParameter("notify", "registration$country")
        sendEvent(uriBuilder)
    }

    /**
     * Each list becomes its own numbered series, and no lengths are compared, so the series may
     * end at different indexes.
     */
    fun trackBasket(
        pluList: List<String>,
        quantityList: List<String>,
        priceList: List<String>,
        nameList: List<String>,
        imagesList: List<String>,
        productTotals: List<String>,
        productSizes: List<String>,
        nikeExclusiveList: List<String>,
        totalItems: Int,
        value: String,
        currency: String
    ) {
        // An empty basket sends no event at all.
        if (pluList.isEmpty()) return
        val uriBuilder = baseUrl?.let { Uri.parse(it).buildUpon() } ?: return
        uriBuilder
            .appendQueryParameter("nourl", "basket-event")
            .appendQueryParameter("bask_event", "bask-event")
            .appendQueryParameter("bask_app", "Y")
            .appendQueryParameter("bask_total_items", totalItems.toString())
            .appendQueryParameter("bask_total_val", value)
            .appendQueryParameter("currency", currency)
        appendIndexedParams(nameList, uriBuilder, "bask_name")
        appendIndexedParams(priceList, uriBuilder, "bask_each_val")
        appendIndexedParams(quantityList, uriBuilder, "bask_items")
        appendIndexedParams(productTotals, uriBuilder, "bask_val")
        // Image URLs lose scheme and query before numbering.
        appendIndexedParams(stripUrlsToHostPath(imagesList), uriBuilder, "bask_image")
        appendIndexedParams(productSizes, uriBuilder, "bask_size")
        appendIndexedParams(nikeExclusiveList, uriBuilder, "bask_nikeconn_exc")
        appendIndexedParams(pluList, uriBuilder, "bask_code")
        sendEvent(uriBuilder)
    }

    fun trackCategoryView(category: String) {
        val uriBuilder = baseUrl?.let { Uri.parse(it).buildUpon() } ?: return
        // The category is URL-encoded here, before the builder adds it as a parameter.
        val encoder = URLEncoder.encode(category, StandardCharsets.UTF_8.name())
        uriBuilder
            .appendQueryParameter("nourl", "category-viewed")
            .appendQueryParameter("view_cat_event", "view-cat-event")
            .appendQueryParameter("view_cat_name", encoder)
            .appendQueryParameter("view_cat_app", "Y")
        sendEvent(uriBuilder)
    }

    fun trackOrderPlaced(
        totalItems: Int,
        totalValue: String,
        orderId: String,
        promoCode: String?,
        currency: String,
        country: String
    ) {
        val uriBuilder = baseUrl?.let { Uri.parse(it).buildUpon() } ?: return
        uriBuilder
            .appendQueryParameter("nourl", "sale-app-confirm")
            .appendQueryParameter("sale_app_conf", "yes")
            .appendQueryParameter("sale_app_items", totalItems.toString())
            .appendQueryParameter("sale_app_total_val", totalValue)
            .appendQueryParameter("sale_app_order_ref", orderId)
            .appendQueryParameter("int_segment", mapCountryCode(country))
            .appendQueryParameter("emailpermit", "yes")
            .appendQueryParameter("sale_app", "Y")
            .appendQueryParameter("currency", currency)
        // Only the exact string "none" leaves the promo parameter off.
        if (!promoCode.equals("none")) {
            uriBuilder.appendQueryParameter("checkout_promo", promoCode)
        }
        sendEvent(uriBuilder)
    }

    fun trackProductView(
        category: String,
        name: String,
        imageUrl: String,
        price: String,
        plu: String,
        currency: String,
        brand: String,
        isNikeConnected: Boolean
    ) {
        val uriBuilder = baseUrl?.let { Uri.parse(it).buildUpon() } ?: return
        val encoder = URLEncoder.encode(category, StandardCharsets.UTF_8.name())
        // Same underscore rule as for search results: "12345_01" becomes "12345".
        val viewCode = if (plu.contains("_")) plu.split("_")[0] else plu
        uriBuilder
            .appendQueryParameter("nourl", "product-viewed")
            .appendQueryParameter("view_product_event", "view-product-event")
            .appendQueryParameter("view_cat_name", encoder)
            .appendQueryParameter("view_name", name)
            .appendQueryParameter("view_image", toHostPathQuery(imageUrl))
            .appendQueryParameter("view_val", price)
            .appendQueryParameter("view_code", viewCode)
            .appendQueryParameter("view_brand", brand)
            .appendQueryParameter("view_nikeconn_exc", (if (isNikeConnected) "Y" else "N"))
            .appendQueryParameter("view_prod_app", "Y")
            .appendQueryParameter("currency", currency)
        sendEvent(uriBuilder)
    }

    fun trackSearch(searchQuery: String?, products: List<Product2>, currency: String) {
        // A null query sends nothing; an empty product list still sends the search event without
        // numbered product parameters.
        if (searchQuery == null) return
        val uriBuilder = baseUrl?.let { Uri.parse(it).buildUpon() } ?: return
        uriBuilder
            .appendQueryParameter("nourl", "search-results")
            .appendQueryParameter("good_search", "good_search")
            .appendQueryParameter("search_term", searchQuery)
            .appendQueryParameter("search_app", "Y")
            .appendQueryParameter("currency", currency)
        // Each of these five calls walks the full product list, so the same index refers to the
        // same product in every series.
        appendProductParams(products, uriBuilder, "search_name", ProductField.NAME)
        appendProductParams(products, uriBuilder, "search_code", ProductField.PLU)
        appendProductParams(products, uriBuilder, "search_image", ProductField.IMAGE)
        appendProductParams(products, uriBuilder, "search_val", ProductField.PRICE)
        appendProductParams(products, uriBuilder, "search_nikeconn_exc", ProductField.NIKE_EXCLUSIVE)
        sendEvent(uriBuilder)
    }

    /**
     * Chooses which product value appendProductParams collects for one numbered series.
     */
    enum class ProductField {
        NAME,
        PLU,
        PRICE,
        IMAGE,
        NIKE_EXCLUSIVE,
    }
}
