/*
 * Builds AppsFlyer in-app events as maps of "af_" keys and logs them through the AppsFlyerLib
 * singleton, using the Context the caller passes in. Most methods are stateless and send one event
 * per call. The list-view event takes two steps: addListViewItem collects up to three ids and a
 * currency in static fields, and logListView sends them and starts a fresh array. logPurchase also
 * reads the app config to add an optional class value.
 */
package app.tracking2;

import android.content.Context;

import app.config2.ConfigManager;
import app.config3.AppConfigRepository2;

import com.appsflyer.AppsFlyerLib;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Helper class for tracking AppsFlyer events
 */
final class AppsFlyerEvents
{
	/**
	 * The array has three slots, which addListViewItem fills in order; it is replaced by an empty
	 * array after each logListView.
	 */
	private static String[] listViewIds = new String[3];
	/**
	 * Holds only the currency from the latest addListViewItem call, because each call overwrites
	 * it.
	 */
	private static String currency;

	// Stores the id in the first free slot; ignored once all slots are used
	static void addListViewItem(String id, String currency)
	{
		// The currency is overwritten even when the id is dropped because all three slots are
		// full.
		AppsFlyerEvents.currency = currency;

		for (int i = 0; i < listViewIds.length; i++)
		{
			if (listViewIds[i] == null)
			{
				listViewIds[i] = id;
				return;
			}
		}
	}

	static void logAddToCart(Context applicationContext, String id, String quantity, String price, String currency, String description)
	{
		Map<String, Object> eventValue = new HashMap<>();
		eventValue.put("af_content_id", id);
		eventValue.put("af_content_type", "product");
		eventValue.put("af_quantity", quantity);
		eventValue.put("af_price", price);
		eventValue.put("af_currency", currency);
		eventValue.put("af_description", description);

		AppsFlyerLib.getInstance().logEvent(
			applicationContext,
			"af_add_to_cart",
			eventValue);
	}

	static void logAddToWishlist(Context applicationContext, String id, String description, String price, String currency)
	{
		Map<String, Object> eventValue = new HashMap<>();
		eventValue.put("af_content_id", id);
		eventValue.put("af_content_type", "product");
		eventValue.put("af_description", description);
		eventValue.put("af_price", price);
		eventValue.put("af_currency", currency);

		AppsFlyerLib.getInstance().logEvent(
			applicationContext,
			"af_add_to_wishlist",
			eventValue);
	}

	static void logInitiatedCheckout(Context applicationContext, List<String> productIds, List<String> quantityList, List<String> price, String currency, List<String> descriptions, List<String> contentTypes)
	{
		Map<String, Object> eventValue = new HashMap<>();
		// Each list goes into the map whole, so each of these keys carries a list rather than a
		// single value.
		eventValue.put("af_content_id", productIds);
		eventValue.put("af_quantity", quantityList);
		eventValue.put("af_price", price);
		eventValue.put("af_currency", currency);
		eventValue.put("af_description", descriptions);
		eventValue.put("af_content_type", contentTypes);

		AppsFlyerLib.getInstance().logEvent(
			applicationContext,
			"af_initiated_checkout",
			eventValue);
	}

	static void logLogin(Context applicationContext)
	{
		// Passing a null value map logs the event with no parameters.
		AppsFlyerLib.getInstance().logEvent(
			applicationContext,
			"af_login",
			null);
	}

	static void logNikeConnected(Context applicationContext) {
		AppsFlyerLib.getInstance().logEvent(
			applicationContext,
			"af_nike_connected",
			null);
	}

	static void logContentView(Context applicationContext, String productId, String categoryName, String productName, String price)
	{
		Map<String, Object> eventValue = new HashMap<>();
		eventValue.put("af_content_id", productId);
		eventValue.put("af_currency", categoryName);
		eventValue.put("af_content_type", "product");
		eventValue.put("af_description", productName);
		eventValue.put("af_price", price);

		AppsFlyerLib.getInstance().logEvent(
			applicationContext,
			"af_content_view",
			eventValue
		);
	}

	static void logCompleteRegistration(Context applicationContext)
	{
		Map<String, Object> eventValue = new HashMap<>();
		// The registration method is always reported as email.
		eventValue.put("af_registration_method", "email");
		AppsFlyerLib.getInstance().logEvent(
			applicationContext, "af_complete_registration",
			eventValue);
	}

	static void logListView(Context context) {
		Map<String, Object> eventValue = new HashMap<>();
		// The whole three-slot array is sent, so any slot not filled since the last reset goes out
		// as a null entry.
		eventValue.put("af_content_id", listViewIds);
		eventValue.put("af_currency", currency);
		eventValue.put("af_content_type", "product");
		AppsFlyerLib.getInstance().logEvent(
			context,
			"af_list_view",
			eventValue
		);
		// A new array is assigned instead of clearing the old one, so the array already placed in
		// eventValue is left as it was.
		listViewIds = new String[3];
	}

	static void logPurchase(String id, String price, String currency, Context applicationContext, String paymentMethod, List<String> productIds, List<String> quantityList, List<String> unitPrice, List<String> descriptions, List<String> contentTypes)
	{
		Map<String, Object> eventValue = new HashMap<>();
		eventValue.put("af_content_id", productIds);
		eventValue.put("af_quantity", quantityList);
		eventValue.put("af_price", unitPrice);
		eventValue.put("af_currency", currency);
		// price is the order total and is sent as revenue, while unitPrice holds the per-line
		// prices; the same id is used as both the receipt id and the order id.
		eventValue.put("af_revenue", price);
		eventValue.put("af_receipt_id", id);
		eventValue.put("af_description", descriptions);
		eventValue.put("af_content_type", contentTypes);
		eventValue.put("af_order_id", id);

		ConfigManager configManager = ConfigManager.getInstance(AppConfigRepository2.getInstance());
		// af_class is added only when both the config and its Awin class are present.
		if (configManager.getAppConfig() != null && configManager.getAppConfig().getAwinClass() != null)
		{
			eventValue.put("af_class", configManager.getAppConfig().getAwinClass());
		}

		// HashMap accepts null values, so this check is what keeps a null payment method out of
		// the map; any other null argument is stored as it is.
		if (paymentMethod != null)
		{
			eventValue.put("af_payment_info_available", paymentMethod);
		}

		AppsFlyerLib.getInstance().logEvent(
			applicationContext,
			"af_purchase",
			eventValue);
	}

	static void logMediaPlay(Context context, String id, String title, int duration)
	{
		Map<String, Object> eventValue = new HashMap<>();
		eventValue.put("af_content_id", id);
		// The title fills both content and description, and the duration is boxed as an Integer.
		eventValue.put("af_content", title);
		eventValue.put("af_description", title);
		eventValue.put("media_duration", duration);

		AppsFlyerLib.getInstance().logEvent(
			context,
			"media_play",
			eventValue
		);
	}

}
