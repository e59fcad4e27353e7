package app.tracking2;

import com.urbanairship.UAirship;

import analytics.AnalyticsEvent;
import analytics.AnalyticsEvent.EventBuilder;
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
		UAirship.N().m().F().a("Delivery", "JDX").d();
	}

	public static void setNikeConnectedTag(boolean connected)
	{
        UAirship
            .N()
            .m()
            .D()
            .i("NikeConnected", String.valueOf(connected))
            .a();
	}

    /**
     * Hashes the user ID when it is not empty and sets the result as the named user.
     */
    static void setHashedNamedUser(String userId) {
        String namedUserID = userId;
        if (!isNullOrEmpty(userId)) {
            try {
                namedUserID = (Hashing.hash(userId));
            } catch (NoSuchAlgorithmException e) {
                AppUtils.recordException2(e, true);
            }
        }

        UAirship.N().v().p(namedUserID);
    }

    public static void setNamedUser(String userId) {
	    setHashedNamedUser(userId);
    }

	/**
	 * @param productCategory E.g. "Sweats & Tracksuits/Sale"
	 * @param productBrand The product brand
	 */
	static void tagWishlist(String productCategory, String productBrand)
	{
	    String brand = "";
	    String category = "";

	    if(productBrand != null){
		    productBrand = productBrand.replace(' ', '_');
		    StringBuilder productBrandStringBuilder = new StringBuilder(productBrand);
		    productBrandStringBuilder.insert(0, "brand_");
		    brand = productBrandStringBuilder.toString();
	    }

	    if(productCategory != null){
		    productCategory = productCategory.replace('/', '_');
		    StringBuilder productCategoryStringBuilder = new StringBuilder(productCategory);
		    productCategoryStringBuilder.insert(0, "category_");
		    category = productCategoryStringBuilder.toString();
	    }

		UAirship.N().m().F()
			.a("Wishlist", brand)
			.a("Wishlist", category)
			.d();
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
	    EventBuilder eb = new EventBuilder("product_added_to_basket");
	    eb.addProperty("SKU", SKU);
	    eb.addProperty("CartID", CartID);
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
		EventBuilder eb = new EventBuilder("product_added_to_wishlist");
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
		new EventBuilder("jdx_purchased").build().track();

		String isoDob = DateFormats.toIsoDate(dob);
		if (isoDob != null)
		{
			UAirship.N().m().D().i("birthdate", isoDob).a();
		}
	}

	public static void trackNikeConnected(){
		AnalyticsEvent event = new EventBuilder("nike_connected").build();
		UAirship.N().g().w(event);
	}

	public static void trackOrderCompleted(
		String ID,
		String Amount,
		String delivery_type,
		String payment_Method,
		com.urbanairship.json.a_2 products,
		String discount_code
	)
	{
		EventBuilder eb = new EventBuilder("order_completed");
		eb.addProperty("ID", ID);
		eb.addProperty("Amount", Amount);
		eb.addProperty("delivery_type", delivery_type);
		eb.addProperty("payment_method", payment_Method);
		eb.addJsonProperty("products", products);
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
	    EventBuilder eb = new EventBuilder("product_viewed");
	    eb.addProperty("product_id", product_id);
	    eb.addProperty("brand", brand);
	    eb.addProperty("category", category);
	    eb.addProperty("product_image_url", product_image_url);
	    eb.addProperty("product_name", product_name);
	    eb.addProperty("sale", sale);
	    eb.build().track();
	}

	public static void trackRegistrationCompleted(String first_name){
		new EventBuilder("registration_completed").build().track();
		UAirship.N().m().D().i("first_name", first_name).a();
	}
}
