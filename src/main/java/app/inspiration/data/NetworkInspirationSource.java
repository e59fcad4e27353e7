/*
 * Fetches single inspirations and inspiration boards over HTTP through a Retrofit
 * GetTheLookService, as an InspirationSource. Each load sends the configured search URL, the id,
 * and query parameters that carry the locale as channel plus an expand list, then enqueues the
 * call to run asynchronously. A response with a body goes to the callback's success path; a
 * missing body and a transport failure both report error code 2. The status and refresh arguments
 * are not read here.
 */
package app.inspiration.data;

import com.privirio.meshcommercesdk.retrofit.service.getthelook.GetTheLookService;

import app.callback.ResultCallback;
import app.inspiration.Board;
import app.inspiration.Inspiration2;
import app.logging.NetworkStatus2;
import app.network2.RetrofitFactory;
import config.AppConfig;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class NetworkInspirationSource implements InspirationSource {
    /**
     * Created once, together with the singleton in getInstance, and shared by every load.
     */
    private static GetTheLookService service;
    private static NetworkInspirationSource instance;
    /**
     * Read once when the singleton is built; the locale and search URL are then read from it on
     * every request.
     */
    private AppConfig config = AppConfig.getInstance();

    private NetworkInspirationSource() {
    }

    public static NetworkInspirationSource getInstance() {
        if (instance == null) {
            instance = new NetworkInspirationSource();
            service = RetrofitFactory.createDefaultService(GetTheLookService.class);
        }
        return instance;
    }

    @Override
    public void loadInspiration(NetworkStatus2 status, String id, boolean refresh, InspirationCallback callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", config.getLocale());
        params.put("expand",
                "taggedImage,products");
        service.getInspiration(config.getSearchUrl(), id, params).enqueue(new Callback<Inspiration2>() {
            @Override
            public void onResponse(Call<Inspiration2> call, Response<Inspiration2> response) {
                // The single inspiration returned is wrapped in a one-element list with selected
                // index 0, to fit the list-based callback.
                List<Inspiration2> inspirations = new ArrayList<>();

                // Retrofit's body() is also null for non-2xx responses, so HTTP errors end in
                // onError(2) as well.
                if (response.body() != null) {
                    inspirations.add(response.body());
                    callback.onResult(inspirations, 0);
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<Inspiration2> call, Throwable t) {
                callback.onError(2);
            }
        });
    }

    @Override
    public void loadInspirationCollection(NetworkStatus2 status, String id, ResultCallback<Board> callback) {
        HashMap<String, String> params = new HashMap<>();
        params.put("channel", config.getLocale());
        params.put("expand",
                "inspirations,taggedImage,products");
        service.getInspirationCollection(config.getSearchUrl(), id, params).enqueue(new Callback<Board>() {
            @Override
            public void onResponse(Call<Board> call, Response<Board> response) {
                if (response.body() != null) {
                    callback.onSuccess(response.body());
                } else {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<Board> call, Throwable t) {
                callback.onError(2);
            }
        });
    }
}
