/*
 * Serves the store finder by handing list, search and detail loads to the store locator and then
 * finishing the results. Each store gets a distance from the user and a favourite flag read from
 * shared preferences, and lists are sorted nearest first when a location is known. Every answer to
 * a callback is posted through the main-thread handler. Full loads refill the shared StoreCache,
 * which loadStoreDetails reads before going to the network. Favourite ids are kept as a string set
 * in a private preferences file and are copied before each edit.
 */
package repository;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.vallario.domain.entities.store.StoreDetails;
import com.vallario.domain.entities.store.UserLocation;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import app.callback.ResultCallback;
import app.logging.NetworkStatus2;
import config.AppConfig;
import listeners.StoreListCallback;
import store.locator.StoreLocatorRepository;
import storecache.StoreCache;

/**
 * The store finder's repository: stores near the user or matching a search (through the store locator), a store's
 * details, the user's favourite stores (kept on the device) and the distance and directions to a store.
 */
public class StoreRepository {

    /** The units a store's distance is given in (the store locator's {@code distanceUnits}). */
    public enum DistanceUnit {
        miles,
        km
    }

    /**
     * Codes passed to onError; codes coming from the locator are passed on unchanged.
     */
    static final int ERROR_OFFLINE = 1;
    static final int ERROR_NO_STORES = 24;
    static final int ERROR_NO_STORE_DETAILS = 25;

    /**
     * The preferences file and the key under which favourite store ids are kept as one string set.
     */
    private static final String PREFS = "StoreFinderPrefs";
    private static final String KEY_FAVOURITES = "FavouriteStoreIds";
    /**
     * Mean Earth radius for the haversine formula, and the exact number of kilometres in an
     * international mile.
     */
    private static final double EARTH_RADIUS_KM = 6371.0;
    private static final double KM_PER_MILE = 1.609344;

    /**
     * Created lazily; getInstance is synchronized so two threads cannot each create a repository.
     */
    private static StoreRepository instance;

    private final StoreCache cache;
    /**
     * Callbacks go through this handler, so listeners run on the UI thread whichever thread the
     * locator answers on.
     */
    private final Handler mainThread = new Handler(Looper.getMainLooper());

    /**
     * Package-private, so code in this package can build a repository with its own cache.
     */
    StoreRepository(StoreCache cache) {
        this.cache = cache;
    }

    public static synchronized StoreRepository getInstance() {
        if (instance == null) {
            instance = new StoreRepository(StoreCache.getInstance());
        }
        return instance;
    }

    /** The store locator of the store chosen now (it is set up again when the store changes). */
    private static StoreLocatorRepository locator() {
        // Looked up on every call rather than kept in a field, so each request uses whatever
        // locator the current AppConfig yields.
        return StoreLocatorRepository.getInstance(AppConfig.getInstance());
    }

    /** All stores, nearest first when the user's location is known. */
    public void loadNearbyStores(final Context context, NetworkStatus2 networkStatus, final boolean showOnlyClickAndCollect,
                                 boolean shouldUseXWeb, final UserLocation userLocation, final StoreListCallback callback) {
        // The offline error is posted rather than called directly, so the callback never runs
        // inside this call.
        if (!networkStatus.isOnline()) {
            mainThread.post(() -> callback.onError(ERROR_OFFLINE));
            return;
        }
        locator().loadAllStores(context, networkStatus, shouldUseXWeb, false, userLocation, new StoreListCallback() {
            @Override
            public void onStoresLoaded(List<StoreDetails> allNearStores, List<StoreDetails> allFavouriteStores,
                                       List<StoreDetails> clickAndCollectNearbyStores, List<StoreDetails> accessNearbyStores) {
                // The locator's list goes into the cache before deliver makes a sorted copy of it.
                cache.put(allNearStores);
                deliver(context, allNearStores, userLocation, callback);
            }

            @Override
            public void onError(int error) {
                mainThread.post(() -> callback.onError(error));
            }
        });
    }

    /** The stores matching a town, postcode or name, nearest the searched place first. */
    public void searchStores(boolean shouldUseXWeb, final Context context, String query, NetworkStatus2 networkStatus,
                             boolean showOnlyClickAndCollect, final UserLocation userLocation, final StoreListCallback callback) {
        if (!networkStatus.isOnline()) {
            mainThread.post(() -> callback.onError(ERROR_OFFLINE));
            return;
        }
        locator().searchStores(shouldUseXWeb, context, query, networkStatus, false, userLocation, new StoreListCallback() {
            @Override
            public void onStoresLoaded(List<StoreDetails> allNearStores, List<StoreDetails> allFavouriteStores,
                                       List<StoreDetails> clickAndCollectNearbyStores, List<StoreDetails> accessNearbyStores) {
                // An empty result becomes error 24, so a search never hands an empty list to
                // onStoresLoaded.
                if (allNearStores.isEmpty()) {
                    mainThread.post(() -> callback.onError(ERROR_NO_STORES));
                } else {
                    // A null location skips the distance and sorting steps in deliver, so the
                    // stores keep the order the locator returned.
                    deliver(context, allNearStores, null, callback);
                }
            }

            @Override
            public void onError(int error) {
                mainThread.post(() -> callback.onError(error));
            }
        });
    }

    /** The one store nearest what was searched for. */
    public void findStore(Context context, NetworkStatus2 networkStatus, String query, boolean shouldUseXWeb,
                          UserLocation userLocation, final ResultCallback<StoreDetails> callback) {
        // Goes through searchStores, which turns an empty result into error 24, so get(0) below
        // always finds a store. The answer reaches the caller after two posts to the main thread.
        searchStores(shouldUseXWeb, context, query, networkStatus, false, userLocation, new StoreListCallback() {
            @Override
            public void onStoresLoaded(List<StoreDetails> allNearStores, List<StoreDetails> allFavouriteStores,
                                       List<StoreDetails> clickAndCollectNearbyStores, List<StoreDetails> accessNearbyStores) {
                mainThread.post(() -> callback.onSuccess(allNearStores.get(0)));
            }

            @Override
            public void onError(int error) {
                mainThread.post(() -> callback.onError(error));
            }
        });
    }

    /** A store's details by its id, from the stores already loaded when {@code useCache} allows. */
    public void loadStoreDetails(Context context, NetworkStatus2 networkStatus, String storeId, boolean useCache,
                                 final UserLocation userLocation, final ResultCallback<StoreDetails> callback) {
        // The first cached store whose id equals storeId wins. A null storeId never matches and
        // goes on to the network path.
        if (useCache) {
            for (StoreDetails store : cache.get()) {
                if (storeId != null && storeId.equals(store.getStoreID())) {
                    setDistance(store, userLocation);
                    mainThread.post(() -> callback.onSuccess(store));
                    return;
                }
            }
        }
        // Connectivity is checked only after a cache miss or when useCache is false, so a cached
        // store is returned even offline.
        if (!networkStatus.isOnline()) {
            mainThread.post(() -> callback.onError(ERROR_OFFLINE));
            return;
        }
        locator().loadStoreDetails(context, networkStatus, storeId, false, userLocation, new ResultCallback<StoreDetails>() {
            @Override
            public void onSuccess(StoreDetails store) {
                setDistance(store, userLocation);
                mainThread.post(() -> callback.onSuccess(store));
            }

            @Override
            public void onError(int status) {
                mainThread.post(() -> callback.onError(status));
            }
        });
    }

    /** Loads the store list into the cache for the screens that read it later. */
    public void loadStores(Context context) {
        // Builds its own network status, passes no location and answers no caller. A failure
        // empties the cache, so later loadStoreDetails calls with useCache find nothing and go to
        // the network.
        locator().loadAllStores(context, new app.logging.AppNetworkStatus(context), false, false, null, new StoreListCallback() {
            @Override
            public void onStoresLoaded(List<StoreDetails> allNearStores, List<StoreDetails> allFavouriteStores,
                                       List<StoreDetails> clickAndCollectNearbyStores, List<StoreDetails> accessNearbyStores) {
                cache.put(allNearStores);
            }

            @Override
            public void onError(int error) {
                cache.clear();
            }
        });
    }

    /**
     * Adds the id to a fresh copy of the set, flags the object and writes the whole set back with
     * apply, which saves in the background. Adding an id already present leaves the set unchanged.
     */
    public void addFavouriteStore(Context context, StoreDetails store) {
        Set<String> ids = getFavouriteIds(context);
        ids.add(store.getStoreID());
        store.setFavourite(true);
        prefs(context).edit().putStringSet(KEY_FAVOURITES, ids).apply();
    }

    public void removeFavouriteStore(Context context, StoreDetails store) {
        Set<String> ids = getFavouriteIds(context);
        ids.remove(store.getStoreID());
        // The object is flagged as not a favourite even when its id was not stored.
        store.setFavourite(false);
        prefs(context).edit().putStringSet(KEY_FAVOURITES, ids).apply();
    }

    /** Saving a store from its details keeps it among the favourites. */
    public void saveStore(Context context, StoreDetails store) {
        addFavouriteStore(context, store);
    }

    public boolean isFavourite(Context context, StoreDetails store) {
        // Reads the stored ids rather than the store's own flag, so the answer is right for
        // objects that never went through deliver.
        return getFavouriteIds(context).contains(store.getStoreID());
    }

    /** Distance from the user to "latitude,longitude", in miles; -1 when either is unknown. */
    public float getDistance(UserLocation currentLocation, String coords) {
        // Needs "latitude,longitude". Unlike setDistance, the result is always in miles and is not
        // rounded, and text that does not parse gives -1.
        if (currentLocation == null || coords == null || !coords.contains(",")) {
            return -1f;
        }
        String[] parts = coords.split(",");
        try {
            double km = distanceKm(currentLocation.getLatitude(), currentLocation.getLongitude(),
                    Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim()));
            // For example, 16.09344 km / 1.609344 gives 10.0 miles.
            return (float) (km / KM_PER_MILE);
        } catch (NumberFormatException e) {
            return -1f;
        }
    }

    /** Opens the maps app with directions to the store. */
    public void openDirections(Context context, StoreDetails store) {
        // The store's latitude and longitude are appended as given to form the maps directions
        // destination.
        Uri uri = Uri.parse("https://www.google.com/maps/dir/?api=1&destination=" + store.getLatitude() + "," + store.getLongitude());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        // NEW_TASK lets startActivity work from a context that is not an activity, such as the
        // application context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void deliver(Context context, List<StoreDetails> stores, UserLocation userLocation, StoreListCallback callback) {
        // A copy is sorted, so the caller's list keeps its order, but the distance and favourite
        // flag are set on the shared StoreDetails objects.
        List<StoreDetails> sorted = new ArrayList<>(stores);
        Set<String> favouriteIds = getFavouriteIds(context);
        List<StoreDetails> favourites = new ArrayList<>();
        for (StoreDetails store : sorted) {
            setDistance(store, userLocation);
            store.setFavourite(favouriteIds.contains(store.getStoreID()));
            if (store.isFavourite()) {
                favourites.add(store);
            }
        }
        if (userLocation != null) {
            // Sorting happens only when a location is known, ascending by distance through
            // Float.compare.
            Collections.sort(sorted, (a, b) -> Float.compare(a.getDistance(), b.getDistance()));
        }
        // The same sorted list fills the near, click-and-collect and access slots. Favourites were
        // collected before sorting, so they keep the incoming order.
        mainThread.post(() -> callback.onStoresLoaded(sorted, favourites, sorted, sorted));
    }

    private void setDistance(StoreDetails store, UserLocation userLocation) {
        if (userLocation == null || store.getLatitude() == null || store.getLongitude() == null) {
            return;
        }
        try {
            double km = distanceKm(userLocation.getLatitude(), userLocation.getLongitude(),
                    Double.parseDouble(store.getLatitude()), Double.parseDouble(store.getLongitude()));
            // Any unit other than "km", null included, gives miles.
            boolean inMiles = !DistanceUnit.km.name().equals(store.getDistanceUnits());
            // Rounds to one decimal: 12.3456 km with units "km" gives round(123.456) = 123, which
            // becomes 12.3.
            store.setDistance((float) (Math.round((inMiles ? km / KM_PER_MILE : km) * 10) / 10.0));
        } catch (NumberFormatException ignored) {
            // a store without coordinates keeps no distance
        }
    }

    /**
     * Haversine great-circle distance. Two points one degree of latitude apart on one meridian
     * give dLat = 0.017453 rad, a = 7.615e-5 and a central angle of 0.017453 rad, and 6371 times
     * that is about 111.19 km.
     */
    private static double distanceKm(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        // The atan2 form stays accurate for very short distances and when a is near 1.
        return EARTH_RADIUS_KM * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }

    private Set<String> getFavouriteIds(Context context) {
        // Copied into a new HashSet because the set returned by getStringSet must not be modified
        // in place. The default is an empty set when nothing is stored yet.
        return new HashSet<>(prefs(context).getStringSet(KEY_FAVOURITES, new HashSet<>()));
    }

    private static SharedPreferences prefs(Context context) {
        // MODE_PRIVATE keeps the file readable by this app only.
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
