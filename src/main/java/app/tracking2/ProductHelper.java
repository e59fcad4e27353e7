/*
 * Flattens cart products into the shapes that several analytics back ends consume, and offers
 * small string helpers for product IDs, filters and name lists. buildProductLists walks the cart
 * items and then every product nested in each promotion group. For each product it appends one
 * entry to each of nine index-aligned string lists, keyed by the public *_LIST constants.
 * toBundleList and toJsonArray walk the same products in the same order, giving one Bundle or
 * JsonValue per product. All members are static and share no mutable state: each call builds its
 * own map or lists.
 */
package app.tracking2;

import android.os.Bundle;

import app.image.model.ImageAsset;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.urbanairship.json.JsonList;
import com.urbanairship.json.JsonValue;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import com.urbanairship.json.JsonException;
import app.util2.AppUtils;
import cart.model.CartProduct;
import cart.model.OptionValues;
import com.vallario.domain.entities.product.Price;
import app.product.model.MediaPath;
import app.product.model.Product2;
import app.product.model.SortedOption;
import vp.NamedItem;
import yj.ProductUtils;
import dates.DateUtils;
import app.logging.ServiceFactory;

@Instrumented
public final class ProductHelper {

    /**
     * Appends only when productsMap already holds a list for attribute. An unregistered key is
     * dropped without error, so buildProductLists registers all nine keys before any product is
     * collected.
     */
    private static void addToList(Map<String, List<String>> productsMap, String attribute, String value) {
        List<String> attributeList = productsMap.get(attribute);

        if (attributeList != null) {
            attributeList.add(value);
        }
    }

    /**
     * Adds exactly one entry per list for this product, substituting "", "0", "N" or "None" for
     * missing data. This keeps every list the same length, so index i refers to the same product
     * in each. The PLU entry is the raw tracking SKU; buildProductLists strips variant suffixes
     * afterwards.
     */
    private static void collectProductLists(CartProduct product, Map<String, List<String>> productsMap ) {
        final String productSKU = getProductId(product);

        addToList(productsMap, PLU_LIST, productSKU != null ? productSKU : "");

        // Non-positive quantities are recorded as "0", so every QTY_LIST entry is a plain decimal
        // integer that callers can sum with Integer.parseInt.
        if (product.getQuantity() > 0) {
            addToList(productsMap, QTY_LIST, String.valueOf(product.getQuantity()));
        } else {
            addToList(productsMap, QTY_LIST, "0");
        }

        if (product.getName() != null) {
            addToList(productsMap, NAME_LIST, product.getName());
        } else {
            addToList(productsMap, NAME_LIST, "");
        }

        // Records "Y" or "N" from isNikeConnectedProduct into NIKE_EXCLUSIVE_LIST.
        if (product.isNikeConnectedProduct()) {
            addToList(productsMap, NIKE_EXCLUSIVE_LIST,
                    "Y");
        } else {
            addToList(productsMap, NIKE_EXCLUSIVE_LIST,
                    "N");
        }

        // The category list holds the fixed text "product" for every item, not the product's
        // category path.
        String category = "product";
        addToList(productsMap, CATEGORY_LIST, category);

        if (product.getUnitPrice() != null) {
            Price price = product.getUnitPrice();

            addToList(productsMap, PRICE_LIST, price.getAmount() != null ? price.getAmount() : "");
        } else {
            addToList(productsMap, PRICE_LIST, "");
        }

        // Uses the original URL of the resized main image, or "" when either the image or its URL
        // is absent.
        if (product.getResizedMainImage() != null) {
            ImageAsset image = product.getResizedMainImage();

            addToList(productsMap, IMAGE_LIST, image.getOriginalUrl() != null ? image.getOriginalUrl() : "");
        } else {
            addToList(productsMap, IMAGE_LIST, "");
        }

        // CART_PRODUCTS_TOTAL_LIST holds the line subtotal amount, not the unit price, which goes
        // to PRICE_LIST.
        if (product.getSubtotal() != null) {
            Price price = product.getSubtotal();

            addToList(productsMap,  CART_PRODUCTS_TOTAL_LIST,
                    price.getAmount() != null ? price.getAmount() : "");
        } else {
            addToList(productsMap,  CART_PRODUCTS_TOTAL_LIST, "");
        }

        // Size falls back from the size option to the amount option to "None"; a product without
        // option values also gets "None".
        if (product.getOptionValues() != null) {
            OptionValues option = product.getOptionValues();
            String size;
            if (option.getSize() != null) {
                size = option.getSize();
            } else if (option.getAmount() != null) {
                size = option.getAmount();
            } else {
                size = "None";
            }
            addToList(productsMap,  SIZE_LIST, size);
        } else {
            addToList(productsMap,  SIZE_LIST, "None");
        }

    }

    /**
     * Builds one product object for the order-completed event. Each optional key is written only
     * when its value is non-null, while "sale" is always written. Returns null when building or
     * reparsing fails, and callers add that null as-is.
     */
    private static JsonValue toJsonValue(CartProduct cartProduct ) {
        final JSONObject obj = new JSONObject();
        JsonValue json = null;

        try {
                final String productId = getProductId(cartProduct);
                if (productId != null) {
                    obj.put(PRODUCT_ID, productId);
                }
                final String productName = getProductName(cartProduct);
                if (productName != null) {
                    obj.put(PRODUCT_NAME, productName);
                }
            final String product_brand = getBrand(cartProduct);
            if (product_brand != null) {
                obj.put(BRAND, product_brand);
            }
                final String product_category = getCategory(cartProduct);
                if (product_category != null) {
                    obj.put(CATEGORY, product_category);
                }
                final String productImageUrl = getImageUrl(cartProduct);
                if (productImageUrl != null) {
                    obj.put(PRODUCT_IMAGE_URL, productImageUrl);
                }
            // The sale value combines the premium member price, the previous price, the discount
            // flag and whether the last session date is within the period DateUtils.isWithin
            // checks against the current time.
            final String sale_value = ProductUtils.buildSaleValue(cartProduct.getPremiumMemberPrice(),
                    cartProduct.getPreviousPrice(),
                    DateUtils.isWithin(ServiceFactory.createSessionProvider().getLastSessionDate(),
                            Calendar.getInstance().getTime()),
                    cartProduct.getIsDiscounted());
            obj.put("sale", sale_value);
            // The org.json object is serialised through the instrumentation wrapper and reparsed
            // as a JsonValue, which is the type JsonList needs.
            json= JsonValue.parseString(JSONObjectInstrumentation.toString(obj));
            } catch (JSONException | JsonException e) {
            // Failures are recorded as exceptions rather than rethrown, so one bad product does
            // not stop the rest of the list.
            AppUtils.recordException(e, true);
        }

        return json;
    }

    /**
     * Returns the unit price amount, or null when the price or its amount is missing.
     */
    private static String extractPrice(CartProduct product) {
        if (product.getUnitPrice() != null) {
            Price price = product.getUnitPrice();

            if (price.getAmount() != null) {
                return price.getAmount();
            }
        }
        return null;
    }


    /**
     * Keys of the map returned by buildProductLists; callers read the parallel lists back with
     * these same constants.
     */
    public static final String PLU_LIST = "PLU_LIST";
    public static final String QTY_LIST  = "QTY_LIST";
    public static final String NAME_LIST  = "NAME_LIST";
    public static final String CATEGORY_LIST  = "CATEGORY_LIST";
    public static final String PRICE_LIST  = "PRICE_LIST";
    public static final String IMAGE_LIST  = "IMAGE_LIST";
    public static final String CART_PRODUCTS_TOTAL_LIST  = "CART_PRODUCTS_TOTAL_LIST";
    public static final String SIZE_LIST  = "SIZE_LIST";
    public static final String NIKE_EXCLUSIVE_LIST  = "NIKE_EXCLUSIVE_LIST";
    /**
     * JSON field names used only by toJsonValue.
     */
    private static final String PRODUCT_ID = "product_id";
    private static final String PRODUCT_NAME = "product_name";
    private static final String BRAND = "brand";
    private static final String CATEGORY = "category";
    private static final String PRODUCT_IMAGE_URL = "product_image_url";

    /**
     * Returns a map of nine parallel lists, with one entry per product: cart items first, then
     * each promotion group's products in order. For example, two cart items and one promotion
     * group holding one product give lists of length three. Both arguments and each group's
     * getProducts() must be non-null.
     */
    public static Map<String, List<String>> buildProductLists(List<CartProduct> cartProducts, List<CartProduct> promotionsList) {
        List<String> skuList = new ArrayList<>();
        List<String> quantities = new ArrayList<>();
        List<String> prices = new ArrayList<>();
        List<String> names = new ArrayList<>();
        List<String> categories = new ArrayList<>();
        List<String> images = new ArrayList<>();
        List<String> regularPrices = new ArrayList<>();
        List<String> selectedSize = new ArrayList<>();
        List<String> exclusiveProducts = new ArrayList<>();
        Map<String, List<String>> productsMap = new HashMap<>();
        productsMap.put(PLU_LIST, skuList);
        productsMap.put(QTY_LIST, quantities);
        productsMap.put(PRICE_LIST, prices);
        productsMap.put(NAME_LIST, names);
        productsMap.put(CATEGORY_LIST, categories);
        productsMap.put(IMAGE_LIST, images);
        productsMap.put(CART_PRODUCTS_TOTAL_LIST, regularPrices);
        productsMap.put(SIZE_LIST, selectedSize);
        productsMap.put(NIKE_EXCLUSIVE_LIST, exclusiveProducts);

        for (int i = 0; i < cartProducts.size(); i++) {
            CartProduct product = cartProducts.get(i);
            collectProductLists(product, productsMap);
        }

        // Promotion entries are groups; only the products nested inside them are collected, not
        // the group object itself.
        for (int j = 0; j < promotionsList.size(); j++) {
            CartProduct promotion = promotionsList.get(j);
            List<CartProduct> promoProducts = promotion.getProducts();

            for (int i = 0; i < promoProducts.size(); i++) {
                CartProduct product = promoProducts.get(i);
                collectProductLists(product, productsMap);
            }
        }

        // Strips variant suffixes only after all products are collected, in place, so PLU entries
        // like "111_A" become "111" while every other list keeps its raw values.
        List<String> primaryIds = productsMap.get(ProductHelper.PLU_LIST);
        stripVariants(primaryIds);

        return productsMap;
    }

    /**
     * Returns the brand name, or null when absent.
     */
    private static String getBrand(CartProduct product) {
       return product.getBrandName() != null ? product.getBrandName() : null;
    }


    /**
     * Produces one Bundle per product, in the same cart-then-promotion order as buildProductLists,
     * so index i matches across both results.
     */
    public static List<Bundle> toBundleList(List<CartProduct> cartProducts,
                                             List<CartProduct> promotionsList) {
        final List<Bundle> bundleList = new ArrayList<>();

        for (int i = 0; i < cartProducts.size(); i++) {
            CartProduct cartProduct = cartProducts.get(i);
            bundleList.add(toBundle(cartProduct));
        }

        for (int j = 0; j < promotionsList.size(); j++) {
            CartProduct promotion = promotionsList.get(j);
            List<CartProduct> promoProducts = promotion.getProducts();

            for (int i = 0; i < promoProducts.size(); i++) {
                CartProduct promoProduct = promoProducts.get(i);
                bundleList.add(toBundle(promoProduct));
            }
        }

        return bundleList;
    }

    /**
     * Same traversal as toBundleList but builds JsonValues; an element is null where toJsonValue
     * failed.
     */
    public static JsonList toJsonArray(List<CartProduct> cartProducts,
                                                     List<CartProduct> promotionsList) {
        final List<JsonValue> bundleList = new ArrayList<>();

        for (int i = 0; i < cartProducts.size(); i++) {
            CartProduct cartProduct = cartProducts.get(i);
            bundleList.add(toJsonValue(cartProduct));
        }

        for (int j = 0; j < promotionsList.size(); j++) {
            CartProduct promotion = promotionsList.get(j);
            List<CartProduct> promoProducts = promotion.getProducts();

            for (int i = 0; i < promoProducts.size(); i++) {
                CartProduct promoProduct = promoProducts.get(i);
                bundleList.add(toJsonValue(promoProduct));
            }
        }

        return new JsonList(bundleList);
    }

    /**
     * Takes the last MediaPath of the categories list as the category; for [Men, Men/Shoes] it
     * returns the path of Men/Shoes. Returns null for a null or empty list.
     */
    private static String getCategory(CartProduct product) {
        if (product.getCategories() != null) {
            List<MediaPath> categories = product.getCategories();
            if (categories.size() > 0) {
                MediaPath category = categories.get(categories.size() - 1);
                return category.getPath();
            }
        }
        return null;
    }

    /**
     * Returns the unit price's currency field, or null when the price or currency is missing.
     */
    private static String getOriginalPrice(CartProduct product) {
        if (product.getUnitPrice() != null) {
            Price price = product.getUnitPrice();
            if (price.getCurrency() != null) {
                return price.getCurrency();
            }
        }
        return null;
    }

    /**
     * Convert a list of items to a comma-separated string, skipping names equal to "null".
     *
     * @param namedItems Items to join
     * @return Comma separated string, or null if nothing was joined
     */
    public static String joinNames(List<NamedItem> namedItems) {
        // Only items whose name is not the literal text "null" are joined. For names ["null", "a",
        // "b"] the result is "a,b". A null list or one in which every item is skipped yields null.
        String itemNames = null;

        if (namedItems != null) {
            for (NamedItem namedItem : namedItems) {
                String name = namedItem.getName();

                if (!"null".equals(name)) {
                    if (itemNames == null) {
                        itemNames = name;
                    } else {
                        itemNames = itemNames + ","
                                + name;
                    }
                }
            }
        }

        return itemNames;
    }

    private static String getImageUrl(CartProduct product) {

        if (product.getResizedMainImage() != null) {
            ImageAsset image = product.getResizedMainImage();

            if (image.getOriginalUrl() != null) {
                return image.getOriginalUrl();
            }
        }

        return null;
    }

    /**
     * Convert a set to a comma-separated string.
     *
     * @param pairs Values to join
     * @return Values joined by commas, or null if the set is empty
     */
    public static String joinSet(Set<String> pairs) {
        String joinedString = null;
        // Joins in the set's iteration order, which for a HashSet is unspecified. pairs must be
        // non-null; an empty set yields null, and {"x","y"} may yield "x,y" or "y,x".
        for (String pair : pairs) {
            if (joinedString == null) {
                joinedString = pair;
            } else {
                joinedString = joinedString + ","+ pair;
            }
        }
        return joinedString;
    }

    private static String getProductName(CartProduct product) {
       return product.getName() != null ? product.getName() : null;
    }


    /**
     * The tracking SKU, not the plain SKU, is used as the product ID for every tracker payload
     * built here.
     */
    private static String getProductId(CartProduct product) {
        return product.getTrackingSKU() != null ? product.getTrackingSKU() : null;
    }


    /**
     * Returns null for zero or negative quantities so that toBundle can send "" instead.
     */
    private static String getQuantityText(CartProduct product) {
        int quantity = product.getQuantity();
        return quantity > 0 ? String.valueOf(quantity) : null;
    }


    /**
     * Builds the item Bundle for Firebase list events, replacing every missing field with "" so
     * that no putString receives null.
     */
    public static Bundle toBundle(CartProduct cartProduct) {
        String productId = getProductId(cartProduct);
        if (productId == null) {
            productId = "";
        }

        String quantityText = getQuantityText(cartProduct);
        if (quantityText == null) {
            quantityText = "";
        }

        String productName = getProductName(cartProduct);
        if (productName == null) {
            productName = "";
        }

        String productBrand = getBrand(cartProduct);
        if (productBrand == null) {
            productBrand = "";
        }

        String category = getCategory(cartProduct);
        if (category == null) {
            category = "";
        }

        String productPrice = extractPrice(cartProduct);
        // The second price field is filled only when an amount exists. Otherwise it is "". When
        // the amount exists but the currency does not, it stays null.
        String productOriginalPrice = productPrice != null ?
                getOriginalPrice(cartProduct) : "";
        if (productPrice == null) {
            productPrice = "";
        }

        // The shared factory sets the core item fields; category and quantity are added afterwards
        // under the keys "item_category" and "quantity".
        final Bundle bundle = FirebaseEventTracker.instance.createItemBundle(productId,
                productName, productBrand, productPrice, productOriginalPrice);
        bundle.putString("item_category", category);
        bundle.putString("quantity", quantityText);

        return bundle;
    }


    /**
     * Drops everything from the first '.' onward: "12345.6" becomes "12345", "12345" stays as it
     * is, and null or "" becomes "".
     */
    public static String stripSuffix(String plu) {
        return plu != null && !"".equals(plu) ?
                plu.split("\\.")[0] : "";
    }


    /**
     * Parses the "key=v1,v2+key2=v3" summary built by ProductTracker.updateFilterSummary back into
     * a map. "" and "None" both give an empty map, and filters must be non-null. Each entry needs
     * an '='; otherwise reading filterData[1] throws ArrayIndexOutOfBoundsException.
     */
    public static Map<String, String> parseFilterMap(String filters) {
        Map<String, String> filterMap = new HashMap<>();

        if (!"".equals(filters) && !"None".equals(filters)) {
            String[] filterEntries = filters.split("\\+");

            for (String e : filterEntries) {
                // For "color=red,blue+size=9" the entries become color→"red,blue" and size→"9".
                // Text after a second '=' in one entry is ignored, and a repeated key keeps its
                // last value.
                String[] filterData = e.split("=");
                String key = filterData[0];
                String value = filterData[1];
                filterMap.put(key, value);
            }
        }

        return filterMap;
    }

    /**
     * Rewrites the list in place, so the caller's map sees the stripped values. A null list is
     * left alone, and each element must be non-null.
     */
    private static void stripVariants(List<String> skuList) {
        if (skuList != null) {
            for (int i = 0; i < skuList.size(); i++) {
                String sku = skuList.get(i);
                String newSku = stripVariantSuffix(sku);
                skuList.set(i, newSku);
            }
        }
    }


    /**
     * Cuts at the first underscore: "ABC_01_X" becomes "ABC", and a SKU with no underscore is
     * returned unchanged. sku must be non-null.
     */
    public static String stripVariantSuffix(String sku) {
        return sku.contains("_") ? sku.substring(0,
                sku.indexOf('_')) : sku;
    }

    public static String booleanToString(boolean source) {
        return source ? "true" : "false";
    }


    /**
     * Same leaf rule as getCategory, but it returns "Unknown category" instead of null for a null
     * or empty list.
     */
    public static String getLeafCategory(List<MediaPath> categories) {
       return categories != null && !categories.isEmpty()
                ? categories.get(categories.size() - 1).getPath()
                : "Unknown category";

    }

    /**
     * Joins the names of options whose status is not exactly "IN STOCK". For options S (IN STOCK),
     * M (LOW) and L (OUT) it returns "M,L". Returns null when there are no options or all are in
     * stock.
     */
    public static String getOutOfStockNotes(Product2 product) {
        List<SortedOption> sortedOption = product.getSortedOptions();
        String instock = null;

        if (sortedOption != null) {
            for (SortedOption stock : sortedOption) {
                // The comparison is case-sensitive. Each option's product and stock status must be
                // non-null, or this line throws.
                if (!stock.getSortedOptionsProduct().getStockStatus().equals("IN STOCK")) {
                    if (instock == null) {
                        instock = stock.getName();
                    } else {
                        instock = instock + "," + stock.getName();
                    }
                }
            }

        }
        return instock;
    }

}
