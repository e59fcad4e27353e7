/*
 * Keeps a most-recent-first list of up to six Product2 objects as JSON in the private preferences
 * file "RecentlyViewedPrefs" under the key "Recently Viewed". save reads the list through load,
 * moves or inserts the product at the front, trims the list and writes it back. load returns an
 * empty list when there is no context or nothing parses, and it wipes the file when parsing
 * throws. A single shared instance comes from getInstance, without locking.
 */
package app.history;

import android.content.Context;
import android.content.SharedPreferences;

import app.product.model.Product2;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.newrelic.agent.android.instrumentation.GsonInstrumentation;
import com.newrelic.agent.android.instrumentation.Instrumented;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@Instrumented
public class RecentlyViewedStore {

    private static RecentlyViewedStore instance;
    public static RecentlyViewedStore getInstance() {
        if (instance == null) {
            instance = new RecentlyViewedStore();
        }
        return instance;
    }

    /**
     * This empties the whole preferences file, not just the list key. commit writes synchronously,
     * so a read made right after sees the cleared state.
     */
    public void clear2(Context context) {
        if (context == null) { return; }
        SharedPreferences.Editor editor = context
                .getSharedPreferences("RecentlyViewedPrefs", Context.MODE_PRIVATE)
                .edit();
        editor.clear();
        editor.commit();
    }
    public List<Product2> load(Context context, boolean showMoreThanFive) {
        if (context != null) {
            SharedPreferences sp = context
                    .getSharedPreferences("RecentlyViewedPrefs", Context.MODE_PRIVATE);
            String saved = sp.getString("Recently Viewed", "");
            try {
                Gson gson = new Gson();
                Type type = new TypeToken<ArrayList<Product2>>() {}.getType();
                // The string is parsed twice: once for the null check and again for the returned
                // value.
                if (GsonInstrumentation.fromJson(gson, saved, type) != null) {
                    return GsonInstrumentation.fromJson(gson, saved, type);
                }
            } catch (Exception e) {
                // Unparseable data clears the whole file asynchronously, so the next load starts
                // from an empty list.
                sp.edit().clear().apply();
            }
        }
        return new ArrayList<>();
    }

    public void save(Context context, Product2 product, boolean showMoreThanFive) {
        List<Product2> list = load(context, showMoreThanFive);
        if (list != null) {
            // indexOf relies on Product2.equals. A product already at the front returns without
            // writing, which leaves the stored list unchanged.
            int idx = list.indexOf(product);
            if (idx == 0) {
                return;
            } else if (idx > -1 && idx < list.size()) {
                // An earlier entry is removed so the product appears only once. For example,
                // saving C into [A, B, C] gives [C, A, B].
                list.remove(idx);
            }
        } else {
            list = new ArrayList<>();
        }

        list.add(0, product);
        // With six stored items, inserting a new one makes seven. subList(6, 7).clear() then drops
        // the oldest entry.
        if (list.size() > 6) {
            list.subList(6, list.size()).clear();
        }

        String json = GsonInstrumentation.toJson(new Gson(), list);
        // With a null context the list is built but never written.
        if (context != null) {
            SharedPreferences.Editor editor = context
                    .getSharedPreferences("RecentlyViewedPrefs", Context.MODE_PRIVATE)
                    .edit();
            editor.putString("Recently Viewed", json);
            editor.apply();
        }
    }

}
