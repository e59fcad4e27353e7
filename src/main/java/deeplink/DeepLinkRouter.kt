/*
 * Turns a deep-link JSON payload into an activity launch. handleJsonString parses raw text and
 * hands it to dispatch with no web URL; dispatch picks a helper by the type field, and most
 * helpers read the target field. A missing or wrongly typed field throws JSONException, which
 * openLink catches itself and the other helpers leave to dispatch, where it is recorded and
 * nothing is opened.
 */
package deeplink

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import app.deeplink.DeepLinkNavigator
import app.util2.AppUtils
import com.jd.vallario.ui.MainActivity
import com.jd.vallario.ui.productdetail.activity.ProductDetailActivity
import org.json.JSONException
import org.json.JSONObject

/*
 * DeepLinkRouter
 *
 * Routes a deep-link payload by its type field: NAV and LINK → MainActivity,
 * PRODUCT → ProductDetailActivity, CATEGORY and SEARCH → product listing,
 * UNKNOWN and any other type → the web url in an external app (default fallback).
 */
object DeepLinkRouter {
    private fun openUrl(context: Context, url: String?) {
        // A null or empty URL opens nothing; so does every fallback reached from handleJsonString,
        // which passes a null webUrl.
        if (url == null || url.isEmpty()) {
            return
        }

        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // NEW_TASK lets the launch work when context is not an Activity, such as an
            // application context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        } catch (e: ActivityNotFoundException) {
            // No activities available to handle the url
            AppUtils.recordException(e, true)
        }
    }

    private fun openNavigation(context: Context, webUrl: String?, data: JSONObject) {
        val internalIntent = Intent(context, MainActivity::class.java)
        internalIntent.setAction("com.privirio.meshcommercesdk.api.ACTION_DEEP_LINK_NAV")
        // CLEAR_TOP with SINGLE_TOP reuses a MainActivity already in the task, closing activities
        // above it, rather than stacking a new one.
        internalIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        // getString throws when target is absent, so the exception reaches dispatch before any
        // launch.
        internalIntent.putExtra("target", data.getString("target"))
        internalIntent.putExtra("webUrl", webUrl)
        context.startActivity(internalIntent)
    }

    private fun openLink(context: Context, data: JSONObject?) {
        if (data == null) {
            return
        }

        try {
            // A missing target is recorded in the catch below and nothing is launched.
            val target = data.getString("target")
            if (target != null) {
                val internalIntent = Intent(context, MainActivity::class.java)
                internalIntent.setAction("com.privirio.meshcommercesdk.api.ACTION_DEEP_LINK_LINK")
                internalIntent.putExtra("target", target)
                internalIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
                context.startActivity(internalIntent)
            }
        } catch (e: JSONException) {
            AppUtils.recordException(e, true)
        }
    }

    private fun openProduct(context: Context, webUrl: String?, data: JSONObject) {
        // The target field carries the SKU, e.g. {"type":"PRODUCT","target":"123"} opens
        // ProductDetailActivity with sku "123".
        val sku = data.getString("target")
        val internalIntent = Intent(context, ProductDetailActivity::class.java)
        internalIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        internalIntent.putExtra("sku", sku)
        internalIntent.putExtra("webUrl", webUrl)
        context.startActivity(internalIntent)
    }

    private fun openCategory(context: Context, webUrl: String?, data: JSONObject) {
        val id = data.getString("target")
        // Category filters are passed on as the raw string value, unlike openSearch.
        val filters = data.getString("filters")
        DeepLinkNavigator.getInstance().openProductListing(context, id, filters, null, null, false, webUrl, false, true, null)
    }

    private fun openSearch(context: Context, webUrl: String?, data: JSONObject) {
        val query = data.getString("target")
        // Search filters must be a JSON object; it is serialized back to text, and the query goes
        // in the fifth argument where openCategory passes null.
        val filters = data.getJSONObject("filters")
        val filtersJson = filters.toString()
        DeepLinkNavigator.getInstance().openProductListing(context, null, filtersJson, null, query, false, webUrl, false, true, null)
    }

    fun handleJsonString(context: Context, jsonString: String?) {
        try {
            // Malformed text is recorded and nothing is dispatched.
            val json = JSONObject(jsonString)
            dispatch(context, null, json)
        } catch (e: JSONException) {
            AppUtils.recordException(e, true)
        }
    }

    fun dispatch(context: Context, webUrl: String?, data: JSONObject?) {
        // Payloads without a type are ignored, with no fallback to webUrl.
        if (data == null || !data.has("type")) {
            return
        }

        try {
            val type = data.getString("type")
            if (type != null) {
                when (type) {
                    "PRODUCT" -> {
                        openProduct(context, webUrl, data)
                        return
                    }
                    "CATEGORY" -> {
                        openCategory(context, webUrl, data)
                        return
                    }
                    "SEARCH" -> {
                        openSearch(context, webUrl, data)
                        return
                    }
                    "NAV" -> {
                        openNavigation(context, webUrl, data)
                        return
                    }
                    "LINK" -> {
                        openLink(context, data)
                        return
                    }
                    "UNKNOWN" -> {
                        openUrl(context, webUrl)
                        return
                    }
                    else -> {}
                }
            }

            // Types outside the when, e.g. "PROMO", reach here and open webUrl externally.
            openUrl(context, webUrl)
        } catch (e: JSONException) {
            AppUtils.recordException(e, true)
        }
    }
}
