/*
 * Fetches live-search suggestions and store trending phrases through a lazily built Retrofit
 * service, and keeps this device's recent searches in private shared preferences. Both network
 * calls check the passed network status first and report 1 without sending a request when offline.
 * Results and error codes arrive on the callback passed in. Recent searches are stored as one
 * newline-joined string: addRecentSearch rewrites it and getRecentSearches reads it back through
 * the same parser.
 */
package livesearch;

import android.content.Context;
import android.content.SharedPreferences;

import com.privirio.meshcommercesdk.retrofit.service.LiveSearch.LiveSearchService;
import com.vallario.data.repositories.config.DefaultNetworkConfiguration;

import java.util.ArrayList;
import java.util.List;

import app.callback.ResultCallback;
import app.logging.NetworkStatus2;
import app.mesh.FasciaConfig2;
import app.network2.RetrofitFactory;
import app.search.Phrase;
import app.search.PhraseList;
import app.search.SearchResponse;
import app.search.SearchTerm;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Live search: the keyword and product suggestions for what is typed (the live-search host, {@code /{store}/{query}}),
 * the store's trending phrases ({@code /stores/{store}/trendingsearches}) and the searches made on this device.
 * The live-search host is a setting ({@code vallario.liveSearchUrl}), else the legacy core's base URL.
 * Error codes as the legacy core's: 1 offline, 2 no answer.
 */
public class SearchService {

    private static final String PREFERENCES = "live_search";
    private static final String RECENT_SEARCHES = "recent_searches";
    /**
     * Recent terms are kept as one preference string joined by this, e.g. "boots\njeans".
     */
    private static final String SEPARATOR = "\n";
    /**
     * Cap on the number of kept searches; addRecentSearch drops the oldest beyond it.
     */
    private static final int MAX_RECENT_SEARCHES = 10;
    private static final String CHANNEL = "android";

    private static SearchService instance;

    private LiveSearchService api;

    /**
     * Synchronized so concurrent first callers share a single instance.
     */
    public static synchronized SearchService getInstance() {
        if (instance == null) {
            instance = new SearchService();
        }
        return instance;
    }

    private LiveSearchService api() {
        if (api == null) {
            String host = System.getProperty(DefaultNetworkConfiguration.LIVE_SEARCH_URL);
            api = host != null && !host.isEmpty()
                    ? RetrofitFactory.createServiceWithBaseUrl(LiveSearchService.class, host.endsWith("/") ? host : host + "/")
                    : RetrofitFactory.createDefaultService(LiveSearchService.class);
        }
        return api;
    }

    public void search(NetworkStatus2 status, String query, final ResultCallback<SearchResponse> callback) {
        // When offline, report 1 without making a request.
        if (!status.isOnline()) {
            callback.onError(1);
            return;
        }
        api().getLiveSearch(FasciaConfig2.getInstance().getStoreId(), query).enqueue(new Callback<SearchResponse>() {
            @Override
            public void onResponse(Call<SearchResponse> call, Response<SearchResponse> response) {
                // A failed status, or a reply without a body, reports the reply's own HTTP code.
                if (response.isSuccessful() && response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(response.code());
                }
            }

            @Override
            public void onFailure(Call<SearchResponse> call, Throwable t) {
                // A transport failure (no answer) reports 2.
                callback.onError(2);
            }
        });
    }

    public void loadPopularPhrases(NetworkStatus2 status, final ResultCallback<List<Phrase>> callback) {
        if (!status.isOnline()) {
            callback.onError(1);
            return;
        }
        api().getTrendingItems(FasciaConfig2.getInstance().getStoreId(), CHANNEL).enqueue(new Callback<PhraseList>() {
            @Override
            public void onResponse(Call<PhraseList> call, Response<PhraseList> response) {
                // Phrases are passed on only when the reply succeeded and also carries a phrase
                // list.
                if (response.isSuccessful() && response.body() != null && response.body().getPhrases() != null) {
                    callback.onSuccess(response.body().getPhrases());
                } else {
                    // A successful reply without phrases reports 2; a failed status reports its
                    // HTTP code, e.g. 500.
                    callback.onError(response.isSuccessful() ? 2 : response.code());
                }
            }

            @Override
            public void onFailure(Call<PhraseList> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    /** The searches made on this device, newest first. */
    public List<SearchTerm> getRecentSearches(Context context) {
        List<SearchTerm> terms = new ArrayList<>();
        for (String text : stored(context)) {
            SearchTerm term = new SearchTerm();
            term.setSearchterm(text);
            terms.add(term);
        }
        return terms;
    }

    /** Remembers a search made on this device (in front; a repeated search moves to the front). */
    public void addRecentSearch(Context context, String text) {
        // Null or blank text is not recorded.
        if (text == null || text.trim().isEmpty()) {
            return;
        }
        List<String> terms = stored(context);
        // Removing the trimmed text first moves a repeat to the front instead of storing it twice:
        // stored "jeans\nboots" plus "boots" becomes "boots\njeans".
        terms.remove(text.trim());
        terms.add(0, text.trim());
        // Trims from the end, so with 10 terms stored, an 11th add drops the oldest one.
        while (terms.size() > MAX_RECENT_SEARCHES) {
            terms.remove(terms.size() - 1);
        }
        // apply() writes to disk in the background, but later reads of these preferences already
        // see the new value.
        preferences(context).edit().putString(RECENT_SEARCHES, String.join(SEPARATOR, terms)).apply();
    }

    private static List<String> stored(Context context) {
        List<String> terms = new ArrayList<>();
        // With nothing saved, the default "" splits into one empty piece, which the loop skips, so
        // the list comes back empty.
        String saved = preferences(context).getString(RECENT_SEARCHES, "");
        for (String text : saved.split(SEPARATOR)) {
            if (!text.isEmpty()) {
                terms.add(text);
            }
        }
        return terms;
    }

    private static SharedPreferences preferences(Context context) {
        // Uses the application context, so the preferences do not keep a short-lived context
        // alive.
        return context.getApplicationContext().getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }
}
