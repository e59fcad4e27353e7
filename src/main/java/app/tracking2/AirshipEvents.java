/*
 * Reports shopping and account activity to Urban Airship through the shared UAirship instance, and
 * keeps no state of its own. Event methods fill a CustomEvent.Builder with string properties under
 * fixed names and then track it. Profile methods edit the channel's tag groups or attributes, or
 * the named user, and each edit chain takes effect only at its closing apply call.
 */
package app.tracking2;

import com.urbanairship.UAirship;

import com.urbanairship.analytics.CustomEvent;
import app.util.dates.DateFormats;
import app.util2.AppUtils;
import crypto.Hashing;

import java.security.NoSuchAlgorithmException;

public final class AirshipEvents
{

	private static boolean isNullOrEmpty(String input) {
		return null == input || input.isEmpty();
	}
	static void tagDeliveryProvider()
	{
		// Puts the fixed tag in the "Delivery" tag group of this device's channel.
		UAirship.shared().getChannel().editTagGroups().addTag("Delivery", "JDX").apply();
	}

	public static void setNikeConnectedTag(boolean connected)
	{
        // Despite the method name, the flag is stored as a channel attribute whose value is the
        // string "true" or "false", not as a tag.
        UAirship
            .shared()
            .getChannel()
            .editAttributes()
            .setAttribute("NikeConnected", String.valueOf(connected))
            .apply();
	}

    /**
     * Hashes the user ID when it is not empty and sets the result as the named user.
     */
    static void setHashedNamedUser(String userId) {
        String namedUserID = userId;
        // Null and empty ids skip hashing and go to setId unchanged.
        if (!isNullOrEmpty(userId)) {
            try {
                namedUserID = (Hashing.hash(userId));
            } catch (NoSuchAlgorithmException e) {
                // If the hash algorithm is unavailable, the exception is recorded and namedUserID
                // keeps the raw id, which is still passed to setId below.
                AppUtils.recordException(e, true);
            }
        }

        UAirship.shared().getNamedUser().setId(namedUserID);
    }

    public static void setNamedUser(String userId) {
	    // This is the only public route to the named user, so callers outside the package always
	    // go through the hashing step.
	    setHashedNamedUser(userId);
    }

	/**
	 * @param productCategory E.g. "Sweats & Tracksuits/Sale"
	 * @param productBrand The product brand
	 */
	static void tagWishlist(String productCategory, String productBrand)
	{
	    // A tag stays an empty string when its argument is null, and both tags are still added
	    // below.
	    String brand = "";
	    String category = "";

	    if(productBrand != null){
		    // Spaces become underscores and "brand_" is put in front, so "Blue Label" gives
		    // "brand_Blue_Label".
		    productBrand = productBrand.replace(' ', '_');
		    StringBuilder productBrandStringBuilder = new StringBuilder(productBrand);
		    productBrandStringBuilder.insert(0, "brand_");
		    brand = productBrandStringBuilder.toString();
	    }

	    if(productCategory != null){
		    // Only slashes are replaced and spaces survive, so "Sweats & Tracksuits/Sale" becomes
		    // "category_Sweats & Tracksuits_Sale".
		    productCategory = productCategory.replace('/', '_');
		    StringBuilder productCategoryStringBuilder = new StringBuilder(productCategory);
		    productCategoryStringBuilder.insert(0, "category_");
		    category = productCategoryStringBuilder.toString();
	    }

		UAirship.shared().getChannel().editTagGroups()
			.addTag("Wishlist", brand)
			.addTag("Wishlist", category)
			.apply();
	}

    public static void trackAddedToBasket(
	    String SKU,
	    String CartID,
	    String brand,
	    String category,
	    String product_image_url,
	    String product_name,
	    String sale
    )
    {
	    CustomEvent.Builder eb = new CustomEvent.Builder("product_added_to_basket");
	    eb.addProperty("SKU", SKU);
	    eb.addProperty("CartID", CartID);
	    // The SKU is sent twice, under "SKU" and under "product_id", so this event shares the
	    // product_id key with the wishlist and product-view events.
	    eb.addProperty("product_id", SKU);
	    eb.addProperty("brand", brand);
	    eb.addProperty("category", category);
	    eb.addProperty("product_image_url", product_image_url);
	    eb.addProperty("product_name", product_name);
	    eb.addProperty("sale", sale);
	    eb.build().track();
    }

	public static void trackAddedToWishlist(
		String SKU,
		String brand,
		String category,
		String product_image_url,
		String product_name,
		String sale
	)
	{
		CustomEvent.Builder eb = new CustomEvent.Builder("product_added_to_wishlist");
		eb.addProperty("SKU", SKU);
		eb.addProperty("product_id", SKU);
		eb.addProperty("brand", brand);
		eb.addProperty("category", category);
		eb.addProperty("product_image_url", product_image_url);
		eb.addProperty("product_name", product_name);
		eb.addProperty("sale", sale);
		eb.build().track();
	}

	/**
	 * This will track the purchase event but will also set the birthdate attribute
	 * when the given date can be converted.
	 *
	 * @param dob The birthdate of the purchaser
	 */
	public static void trackPurchased(String dob){
		// The purchase event is tracked first and on every call, so it is recorded even when the
		// birth date cannot be converted.
		new CustomEvent.Builder("jdx_purchased").build().track();

		String isoDob = DateFormats.toIsoDate(dob);
		// When the conversion returns null, the birthdate attribute is not set.
		if (isoDob != null)
		{
			UAirship.shared().getChannel().editAttributes().setAttribute("birthdate", isoDob).apply();
		}
	}

	public static void trackNikeConnected(){
		CustomEvent event = new CustomEvent.Builder("nike_connected").build();
		UAirship.shared().getAnalytics().addEvent(event);
	}

	public static void trackOrderCompleted(
		String ID,
		String Amount,
		String delivery_type,
		String payment_Method,
		com.urbanairship.json.JsonList products,
		String discount_code
	)
	{
		CustomEvent.Builder eb = new CustomEvent.Builder("order_completed");
		eb.addProperty("ID", ID);
		eb.addProperty("Amount", Amount);
		eb.addProperty("delivery_type", delivery_type);
		eb.addProperty("payment_method", payment_Method);
		// products goes in as a JsonList, the only property in this file that is not passed as a
		// String.
		eb.addProperty("products", products);
		eb.addProperty("discount_code", discount_code);
		eb.build().track();
	}

	public static void trackProductViewed(String product_id,
		String brand,
		String category,
		String product_image_url,
		String product_name,
		String sale)
	{
	    CustomEvent.Builder eb = new CustomEvent.Builder("product_viewed");
	    eb.addProperty("product_id", product_id);
	    eb.addProperty("brand", brand);
	    eb.addProperty("category", category);
	    eb.addProperty("product_image_url", product_image_url);
	    eb.addProperty("product_name", product_name);
	    eb.addProperty("sale", sale);
	    eb.build().track();
	}

	public static void trackRegistrationCompleted(String first_name){
		new CustomEvent.Builder("registration_completed").build().track();
		// The first_name attribute is set after the event on every call, with whatever value is
		// passed in.
		UAirship.shared().getChannel().editAttributes().setAttribute("first_name", first_name).apply();
	}
}
