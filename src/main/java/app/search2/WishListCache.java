/*
 * Keeps the wish list in memory and mirrors it in a private SharedPreferences file as one JSON
 * array string under the key "wishList". loadWishList parses that string into the shared
 * cachedItems list and wraps it in a single Wishlist2 held in items. addItem, updateItemSize and
 * removeItem then change that list and write the whole list back. loadItemsFromStorage parses the
 * same string into fresh lists without touching the cache, and clearStorage wipes the file but not
 * memory. updateItemSize, containsItem, addItem and saveToStorage read cachedItems, which stays
 * null until loadWishList or removeItem sets it.
 */
package app.search2;

import android.content.Context;
import android.content.SharedPreferences;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONArrayInstrumentation;

import catalog.query.ProductQuery;
import app.image.model.ImageAsset;
import app.image.model.ImageResizing;
import app.image.model.ImageSize;
import app.logging.Logger;
import app.product.model.Product2;
import app.wishlist.Wishlist2;
import app.wishlist.WishlistProductEntry;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.vallario.domain.entities.product.Price;
@Instrumented
public class WishListCache {
    /**
     * Created by the first getInstance call and reused after that.
     */
    private static WishListCache instance = null;
    /**
     * Wishlists built by loadWishList. It is null before the first load and holds exactly the one
     * wishlist read from storage after each load.
     */
    private List<Wishlist2> items;
    /**
     * The wishlist built on the last load, wrapping the cachedItems list of that load.
     */
    private Wishlist2 currentWishList;
    /**
     * Static, so every WishListCache shares it. This is the entry list that the add, update, save
     * and contains methods work on, and removeItem may replace it with the caller's list.
     */
    private static List<WishlistProductEntry> cachedItems;

    private WishListCache() {
    }

    /**
     * Rebuilds cachedItems from the stored JSON and appends one wishlist for sessionId to items.
     * items must already be non-null, which loadWishList ensures by resetting it just before the
     * call.
     */
    private void parseStoredItems(Context context, String sessionId) {

        // A fresh list on each load, so entries from an earlier load are dropped rather than
        // merged.
        cachedItems = new ArrayList<>();

        SharedPreferences wishListPrefs = context.getSharedPreferences("WishListPrefsFile", Context.MODE_PRIVATE);
        // A missing key yields the empty string, which skips parsing and leaves an empty wishlist.
        String itemsJson = wishListPrefs.getString("wishList", "");

        if (!itemsJson.isEmpty()) {
            try {
                JSONArray jsonArray = new JSONArray(itemsJson);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jo = (JSONObject) jsonArray.get(i);

                    // Each field stays null when its key is absent or JSON null. sku and name may
                    // stay null, but size, price and currency are required further down.
                    String sku = null;
                    String productName = null;
                    String size = null;
                    String currency = null;
                    String price = null;

                    if (!jo.isNull("sku")) {
                        sku = jo.getString("sku");
                    }

                    if (!jo.isNull("name")) {
                        productName = jo.getString("name");
                    }

                    if (!jo.isNull("size")) {
                        size = jo.getString("size");
                    }

                    if (!jo.isNull("currency")) {
                        currency = jo.getString("currency");
                    }

                    if (!jo.isNull("price")) {
                        price = jo.getString("price");
                    }

                    ImageAsset imageURL = null;

                    // A broken image object skips the whole entry through continue. An absent or
                    // null imageURL keeps the entry with no image.
                    try {
                        if (!jo.isNull("imageURL")) {

                            // The nested layout read here is the one saveToStorage writes: ID and
                            // originalURL, plus resizingService holding href, originalURL and a
                            // properties object with width and height.
                            JSONObject jsonImageAsset = jo.getJSONObject("imageURL");

                            imageURL = new ImageAsset();
                            imageURL.setId(jsonImageAsset.getString("ID"));
                            imageURL.setOriginalUrl(jsonImageAsset.getString("originalURL"));
                            ImageResizing imageResizing = new ImageResizing();
                            imageResizing.setHref(jsonImageAsset.getJSONObject("resizingService").getString("href"));
                            imageResizing.setOriginalUrl(jsonImageAsset.getJSONObject("resizingService").getString("originalURL"));
                            ImageSize imageSize = new ImageSize();
                            imageSize.setWidth(jsonImageAsset.getJSONObject("resizingService").getJSONObject("properties").getString("width"));
                            imageSize.setHeight(jsonImageAsset.getJSONObject("resizingService").getJSONObject("properties").getString("height"));
                            imageResizing.setProperties(imageSize);
                            imageURL.setResizingService(imageResizing);
                        }
                    } catch (JSONException e) {
                        Logger.reportError(e, true);
                        continue;
                    }

                    // Example: {"sku":"A1","size":"M","price":"10","currency":"EUR"} becomes an
                    // entry with a null image. The same object without "currency" is dropped, and
                    // nothing is logged.
                    if (size != null && price != null && currency != null) {
                        Price finalPriceAmount = new Price(price, currency);
                        Product2 productItem = new Product2(sku, productName, size, finalPriceAmount, imageURL);
                        WishlistProductEntry wishListItem = new WishlistProductEntry(productItem);
                        cachedItems.add(wishListItem);
                    }
                }
            } catch (JSONException e) {
                // A malformed array stops parsing at that point. Entries already added are kept,
                // and the wishlist below is still built.
                Logger.reportError(e, true);
            }
        }

        // Runs after a parse failure too, so each call adds one wishlist to items, possibly an
        // empty one.
        currentWishList = new Wishlist2(sessionId, false, cachedItems);
        items.add(currentWishList);
    }

    /**
     * Lazy singleton. A new instance has items null until loadWishList runs.
     */
    public static WishListCache getInstance() {
        if (instance == null) {
            instance = new WishListCache();
        }

        return instance;
    }

    /**
     * Replaces the SKU of the first entry whose SKU equals oldSku and whose size equals oldSize
     * ignoring case, then persists the list. Example: for entries (A1, M) and (A1, L), oldSku A1
     * with oldSize "l" changes only the second entry to newSku.
     */
    public void updateItemSize(Context context, String oldSku, String newSku, String oldSize, String newSize) {
        for (WishlistProductEntry lastItem : cachedItems) {
            if (lastItem.getProduct().getSku().equals(oldSku) && lastItem.getProduct().getSize().equalsIgnoreCase(oldSize)) {
                Product2 lastProduct = lastItem.getProduct();
                lastProduct.setSku(newSku);
                lastItem.setProduct(lastProduct);
                break;
            }
        }

        // Saves even when nothing matched, rewriting the same list.
        saveToStorage(context);
    }

    /**
     * True when any cached entry's SKU exactly equals the query's store code. Case matters, and
     * size plays no part in the match.
     */
    public boolean containsItem(ProductQuery lastEscalatedProduct) {
        for (WishlistProductEntry item : cachedItems) {
            if (item.getProduct().getSku().equals(lastEscalatedProduct.getStoreCode())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Appends without a duplicate check, so the same product can be added twice; containsItem is
     * the separate test. Then it rewrites the whole stored list.
     */
    public void addItem(Context context, ProductQuery lastEscalatedProduct, String sessionId, boolean onAppInit) {
        WishlistProductEntry newItem = toWishListItem(lastEscalatedProduct, onAppInit);
        cachedItems.add(newItem);
        saveToStorage(context);
    }

    /**
     * Serialises every cached entry, in list order, into the format parseStoredItems reads and
     * replaces the stored string. A null context makes the call do nothing.
     */
    public void saveToStorage(Context context) {

        if (context != null ) {
            SharedPreferences wishListPrefs = context.getSharedPreferences("WishListPrefsFile", Context.MODE_PRIVATE);
            SharedPreferences.Editor prefsEditor = wishListPrefs.edit();

            JSONArray jsonArray = new JSONArray();

            for (int i = 0; i < cachedItems.size(); i++) {

                Product2 product = cachedItems.get(i).getProduct();

                JSONObject jo = new JSONObject();

                // An entry whose fields cannot be put is logged and left out of the array, so it
                // disappears from storage on this write.
                try {
                    jo.put("sku", product.getSku());
                    jo.put("name", product.getName());
                    jo.put("size", product.getSize());
                    jo.put("currency", product.getPrice().getCurrency());
                    jo.put("price", product.getPrice().getAmount());

                    JSONObject jsonImageUrl = new JSONObject();
                    jsonImageUrl.put("ID", product.getResizedMainImage().getId());
                    jsonImageUrl.put("originalURL", product.getResizedMainImage().getOriginalUrl());

                    JSONObject jsonResizingService = new JSONObject();
                    jsonResizingService.put("href", product.getResizedMainImage().getResizingService().getHref());
                    jsonResizingService.put("originalURL", product.getResizedMainImage().getResizingService().getOriginalUrl());

                    JSONObject jsonProperties = new JSONObject();
                    jsonProperties.put("width", product.getResizedMainImage().getResizingService().getProperties().getWidth());
                    jsonProperties.put("height", product.getResizedMainImage().getResizingService().getProperties().getHeight());
                    jsonResizingService.put("properties", jsonProperties);

                    jsonImageUrl.put("resizingService", jsonResizingService);

                    jo.put("imageURL", jsonImageUrl);

                    jsonArray.put(jo);
                } catch (JSONException e) {
                    Logger.reportError(e, true);
                }
            }

            prefsEditor.putString("wishList", JSONArrayInstrumentation.toString(jsonArray));
            // commit writes synchronously on the calling thread, so the stored string is updated
            // before the method returns.
            prefsEditor.commit();
        }
    }

    /**
     * Turns a product query into a wish list entry. Unless onAppInit is set, it first rebuilds the
     * query's image from the query's extras JSON, which uses the same nested layout as the stored
     * imageURL.
     */
    public WishlistProductEntry toWishListItem(ProductQuery lastEscalatedProduct, boolean onAppInit) {

        if (!onAppInit) {
            ImageAsset imageAsset = new ImageAsset();

            try {
                imageAsset.setId(lastEscalatedProduct.getExtras().getString("ID"));
                imageAsset.setOriginalUrl(lastEscalatedProduct.getExtras().getString("originalURL"));
                ImageResizing imageResizing = new ImageResizing();
                imageResizing.setHref(lastEscalatedProduct.getExtras().getJSONObject("resizingService").getString("href"));
                imageResizing.setOriginalUrl(lastEscalatedProduct.getExtras().getJSONObject("resizingService").getString("originalURL"));
                ImageSize imageSize = new ImageSize();
                imageSize.setWidth(lastEscalatedProduct.getExtras().getJSONObject("resizingService").getJSONObject("properties").getString("width"));
                imageSize.setHeight(lastEscalatedProduct.getExtras().getJSONObject("resizingService").getJSONObject("properties").getString("height"));
                imageResizing.setProperties(imageSize);
                imageAsset.setResizingService(imageResizing);
                // Reached only when every key was read, so a JSONException leaves the query's
                // earlier image in place and only logs the error.
                lastEscalatedProduct.setImage(imageAsset);

            } catch (JSONException e) {
                Logger.reportError(e, true);
            }
        }

        // Product2 takes its arguments in the order sku, name, size, price, image, as
        // parseStoredItems passes them. Here those slots are filled from the query's store code,
        // session id, locale, store id and channel.
        Price finalPriceAmount = new Price(lastEscalatedProduct.getStoreId(), lastEscalatedProduct.getChannel());
        Product2 productItem = new Product2(lastEscalatedProduct.getStoreCode(), lastEscalatedProduct.getSessionId(), lastEscalatedProduct.getLocale(), finalPriceAmount, lastEscalatedProduct.getImage());

        return new WishlistProductEntry(productItem);
    }

    /**
     * Returns the live field from the last loadWishList, not a copy.
     */
    public List<Wishlist2> getItems() {
        return items;
    }

    /**
     * Parses the stored JSON by the same rules as parseStoredItems but into new lists, leaving the
     * cache fields untouched. The result holds one wishlist for sessionId, or is empty when the
     * stored text is not a valid JSON array.
     */
    public List<Wishlist2> loadItemsFromStorage(Context context, String sessionId) {

        // This local list shadows the items field.
        List<WishlistProductEntry> items = new ArrayList<>();
        List<Wishlist2> item = new ArrayList<>();

        SharedPreferences wishListPrefs = context.getSharedPreferences("WishListPrefsFile", Context.MODE_PRIVATE);
        String itemsJson = wishListPrefs.getString("wishList", "");

        if (!itemsJson.isEmpty()) {
            try {
                JSONArray jsonArray = new JSONArray(itemsJson);

                for (int i = 0; i < jsonArray.length(); i++) {

                    JSONObject jo = (JSONObject) jsonArray.get(i);

                    String sku = null;
                    String productName = null;
                    String size = null;
                    String currency = null;
                    String price = null;
                    ImageAsset imageURL = null;

                    if (!jo.isNull("sku")) {
                        sku = jo.getString("sku");
                    }

                    if (!jo.isNull("name")) {
                        productName = jo.getString("name");
                    }

                    if (!jo.isNull("size")) {
                        size = jo.getString("size");
                    }

                    if (!jo.isNull("currency")) {
                        currency = jo.getString("currency");
                    }

                    if (!jo.isNull("price")) {
                        price = jo.getString("price");
                    }

                    try {
                        if (!jo.isNull("imageURL")) {

                            JSONObject jsonImageAsset = jo.getJSONObject("imageURL");

                            imageURL = new ImageAsset();
                            imageURL.setId(jsonImageAsset.getString("ID"));
                            imageURL.setOriginalUrl(jsonImageAsset.getString("originalURL"));
                            ImageResizing imageResizing = new ImageResizing();
                            imageResizing.setHref(jsonImageAsset.getJSONObject("resizingService").getString("href"));
                            imageResizing.setOriginalUrl(jsonImageAsset.getJSONObject("resizingService").getString("originalURL"));
                            ImageSize imageSize = new ImageSize();
                            imageSize.setWidth(jsonImageAsset.getJSONObject("resizingService").getJSONObject("properties").getString("width"));
                            imageSize.setHeight(jsonImageAsset.getJSONObject("resizingService").getJSONObject("properties").getString("height"));
                            imageResizing.setProperties(imageSize);
                            imageURL.setResizingService(imageResizing);
                        }
                    } catch (JSONException e) {
                        Logger.reportError(e, true);
                        continue;
                    }

                    if (size != null && price != null && currency != null) {
                        Price finalPriceAmount = new Price(price, currency);
                        Product2 productItem = new Product2(sku, productName, size, finalPriceAmount, imageURL);
                        WishlistProductEntry wishListItem = new WishlistProductEntry(productItem);
                        items.add(wishListItem);
                    }
                }
                // Inside the try, so a parse failure skips it and an empty list is returned. An
                // empty stored string takes the else branch instead and yields one empty wishlist.
                item.add(new Wishlist2(sessionId, false, items));
            } catch (JSONException e) {
                Logger.reportError(e, true);
            }
        } else {
            item.add(new Wishlist2(sessionId, false, items));
        }
        return item;
    }

    /**
     * Must run before the methods that read cachedItems. Resetting items first keeps it at one
     * wishlist however often this is called.
     */
    public void loadWishList(Context context, String sessionId) {
        items = new ArrayList<>();
        parseStoredItems(context, sessionId);
    }

    /**
     * Removes the last entry in the given list whose SKU matches, changing that list in place. It
     * then makes the list the shared cachedItems and persists it. Example: SKUs [A, B, A] with A
     * to remove become [A, B]. When nothing matches, the list is still saved unchanged.
     */
    public List<WishlistProductEntry> removeItem(Context context, Product2 productToRemove, List<WishlistProductEntry> items) {

        int index = -1;

        for (int i = 0; i < items.size(); i++) {
            WishlistProductEntry item = items.get(i);
            Product2 product = item.getProduct();
            if (productToRemove.getSku().equals(product.getSku())) {
                index = i;
            }
        }

        if (index != -1) {
            items.remove(index);
        }

        // From here on the cache and the caller hold the same list object, so later changes
        // through either show in both.
        cachedItems = items;

        saveItems(context, items);

        return items;
    }

    /**
     * Writes the given list in the same JSON format as saveToStorage. Unlike saveToStorage, this
     * method has no null check, so context must be non-null.
     */
    public void saveItems(Context context, List<WishlistProductEntry> items) {
        SharedPreferences wishListPrefs = context.getSharedPreferences("WishListPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = wishListPrefs.edit();

        JSONArray jsonArray = new JSONArray();

        for (int i = 0; i < items.size(); i++) {

            WishlistProductEntry entry = items.get(i);
            Product2 product = entry.getProduct();

            JSONObject jo = new JSONObject();

            try {
                jo.put("sku", product.getSku());
                jo.put("name", product.getName());
                jo.put("size", product.getSize());
                jo.put("currency", product.getPrice().getCurrency());
                jo.put("price", product.getPrice().getAmount());

                JSONObject jsonImageUrl = new JSONObject();
                jsonImageUrl.put("ID", product.getResizedMainImage().getId());
                jsonImageUrl.put("originalURL", product.getResizedMainImage().getOriginalUrl());

                JSONObject jsonResizingService = new JSONObject();
                jsonResizingService.put("href", product.getResizedMainImage().getResizingService().getHref());
                jsonResizingService.put("originalURL", product.getResizedMainImage().getResizingService().getOriginalUrl());

                JSONObject jsonProperties = new JSONObject();
                jsonProperties.put("width", product.getResizedMainImage().getResizingService().getProperties().getWidth());
                jsonProperties.put("height", product.getResizedMainImage().getResizingService().getProperties().getHeight());
                jsonResizingService.put("properties", jsonProperties);

                jsonImageUrl.put("resizingService", jsonResizingService);

                jo.put("imageURL", jsonImageUrl);

                jsonArray.put(jo);
            } catch (JSONException e) {
                Logger.reportError(e, true);
            }
        }

        prefsEditor.putString("wishList", JSONArrayInstrumentation.toString(jsonArray));
        prefsEditor.commit();
    }

    /**
     * Removes every key in the wish list preferences file, not only "wishList". The in-memory
     * cachedItems and items are kept, so a later save writes them back.
     */
    public void clearStorage(Context context) {
        SharedPreferences wishListPrefs = context.getSharedPreferences("WishListPrefsFile", Context.MODE_PRIVATE);
        SharedPreferences.Editor prefsEditor = wishListPrefs.edit();
        prefsEditor.clear().commit();
    }
}
