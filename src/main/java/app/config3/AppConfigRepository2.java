/*
 * Wraps two asynchronous config calls, one for the app configuration list and one for the latest
 * version, and maps their outcomes onto a ResultCallback with numeric error codes. One shared
 * instance holds the AppConfig session, and a static service is built from RetrofitFactory's
 * default settings at the same moment that instance is created. Each fetch reads the search URL
 * and the API version or locale at call time, enqueues the request, and reports one onSuccess or
 * onError from the response or failure handler.
 */
package app.config3;

import com.google.gson.stream.MalformedJsonException;
import com.privirio.meshcommercesdk.retrofit.service.Config.ConfigService;

import app.logging.Logger;
import app.logging.NetworkStatus2;

import java.io.IOException;
import java.util.List;

import app.config.ConfigItem;
import app.config.VersionUpdate;

import app.callback.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

import app.network2.RetrofitFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import config.AppConfig;
import config.SessionInfo;

public class AppConfigRepository2 {
    /**
     * Codes handed to callbacks: ERROR_CODE_SERVER for failed or unusable responses,
     * ERROR_CODE_STORE_DISABLED when the version call signals a disabled store.
     */
    private static final int ERROR_CODE_SERVER = 2;
    private static final int ERROR_CODE_STORE_DISABLED = 73;

    private static AppConfigRepository2 instance;
    private static ConfigService configService;
    private AppConfig session;

    private AppConfigRepository2() {
        this.session = AppConfig.getInstance();
    }

    /**
     * The service is created only together with the instance, so after reset the next call also
     * builds a fresh service from RetrofitFactory's current settings.
     */
    public static AppConfigRepository2 getInstance() {
        if (instance == null) {
            instance = new AppConfigRepository2();
            configService = RetrofitFactory.createDefaultService(ConfigService.class);
        }
        return instance;
    }

    public void fetchAppConfiguration(NetworkStatus2 networkStatus,
                                      ResultCallback<List<ConfigItem>> callback){
        Call<List<ConfigItem>> call = configService.getAppConfiguration(session.getSearchUrl(), SessionInfo.getInstance().getApiVersion());

        call.enqueue(new Callback<List<ConfigItem>>() {
            @Override
            public void onResponse(Call<List<ConfigItem>> call, Response<List<ConfigItem>> response) {
                // A successful response with an empty list is reported as ERROR_CODE_SERVER, the
                // same as an HTTP error.
                if (response.isSuccessful() && response.body().size()>0) {
                    callback.onSuccess(response.body());
                }else {
                    callback.onError(ERROR_CODE_SERVER);
                }
            }

            @Override
            public void onFailure(Call<List<ConfigItem>> call, Throwable t) {
                // Every transport failure maps to ERROR_CODE_SERVER; there is no separate network
                // code in this method.
                callback.onError(ERROR_CODE_SERVER);
            }
        });
    }

    /**
     * Fetches the latest version; a disabled store is reported as an error.
     */
    public void fetchLatestVersion(NetworkStatus2 networkStatus,
                                   String userToken,
                                   ResultCallback<VersionUpdate> callback){

        Call<VersionUpdate> call = configService.getLatestVersion(session.getSearchUrl(), userToken, session.getLocale());

        call.enqueue(new Callback<VersionUpdate>() {
            @Override
            public void onResponse(Call<VersionUpdate> call, Response<VersionUpdate> response) {
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body());
                }else {

                    //Handle disabled store
                    String errorBody = null;
                    // The error body is read once and parsed as JSON shaped like
                    // {"error":{"message":...}}. Only the exact message "Store disabled." yields
                    // ERROR_CODE_STORE_DISABLED. Any other message, or a missing error or message
                    // field, calls onSuccess(null), so callers must accept a null VersionUpdate.
                    try {
                        errorBody = response.errorBody().string();
                        JSONObject errorObject = new JSONObject(errorBody);
                        if (!errorObject.isNull("error")) {
                            JSONObject error = errorObject.getJSONObject("error");
                            if (!error.isNull("message")) {
                                String errorMessage = error.getString("message");
                                if ("Store disabled.".equals(errorMessage)) {
                                    callback.onError(ERROR_CODE_STORE_DISABLED);
                                } else {
                                    callback.onSuccess(null);
                                }
                            } else {
                                callback.onSuccess(null);
                            }
                        } else {
                            callback.onSuccess(null);
                        }
                    }catch (IOException e){
                        // Failure to read the body counts as a server error, while a body that is
                        // not valid JSON is reported below as a disabled store.
                        callback.onError(ERROR_CODE_SERVER);
                        Logger.reportError(e, true);
                    }catch(JSONException e){
                        callback.onError(ERROR_CODE_STORE_DISABLED);
                        Logger.reportError(e, true);
                    }
                }
            }

            @Override
            public void onFailure(Call<VersionUpdate> call, Throwable t) {
                // A malformed JSON failure from the converter is treated like a disabled store;
                // all other failures are server errors.
                if(t instanceof MalformedJsonException){
                    callback.onError(ERROR_CODE_STORE_DISABLED);
                }else {
                    callback.onError(ERROR_CODE_SERVER);
                }
            }
        });
    }

    /**
     * Only drops the shared instance; the next getInstance creates a new one and reads
     * AppConfig.getInstance() again for its session.
     */
    public void reset(){
        instance = null;
    }
}
