/*
 * Wraps the remote customer and token endpoints behind asynchronous calls. Each public method
 * picks a Retrofit service, enqueues one request that carries the search URL and locale read from
 * AppConfig, and turns the outcome into ResultCallback.onSuccess with the response body or onError
 * with an integer code. getInstance creates the two default services once; buildService,
 * updateCustomer and deleteStoredCard2 pick a service on every call, using a cached service tied
 * to TokenStore when a session exists and a default one otherwise. Every transport failure goes
 * through errorCode, and fetchUserDetails can chain into updateCustomer before it reports back.
 */
package app.customer;

import android.content.Context;

import app.auth.AuthToken;
import app.callback.ResultCallback;
import app.giftcard.GetGiftCardError;
import app.data.model.ApiResponse;
import app.data.model.CardCollection;
import app.data.model.CartRequest;
import app.data.model.CartResponse;
import app.data.model.Customer2;
import app.data.model.EmailRequest;
import com.vallario.domain.entities.customer.KlarnaInstoreToken;
import com.vallario.domain.entities.customer.NikeConnectRequest;
import app.data.model.NikeConnectResponse2;
import app.logging.Logger;
import app.logging.NetworkStatus2;
import app.logging.ResponseConverter;
import app.network2.RetrofitFactory;
import config.AppConfig;

import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.instrumentation.JSONObjectInstrumentation;
import com.privirio.meshcommercesdk.oauth.AccessTokenServices;
import com.privirio.meshcommercesdk.retrofit.service.customer.CustomerService;
import com.privirio.meshcommercesdk.retrofit.service.customer.CustomersService;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

import okhttp3.RequestBody;
import com.vallario.domain.entities.customer.ResetPasswordRequest;
import okhttp3.MediaType;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Singleton that can only be reached through getInstance, so customersService and tokenServices
 * are always set before any instance method reads them.
 */
@Instrumented
public final class CustomerClient {
    /**
     * Created lazily by the first getInstance call and kept for the life of the process.
     */
    private static CustomerClient instance;
    /**
     * Default (non-session) service for the newsletter, customer creation and password reset
     * calls; assigned once, together with instance.
     */
    private static CustomersService customersService;
    /**
     * Default service used for both the password grant in login and the refresh grant in
     * refreshToken.
     */
    private static AccessTokenServices tokenServices;
    /**
     * Shared across calls and replaced by each updateCustomer and deleteStoredCard2 call, so it
     * always holds the service that the most recent of those two calls built.
     */
    private static CustomerService customerService;
    /**
     * Captured when the singleton is constructed; every request reads the base URL from
     * getSearchUrl and the locale from getLocale at the moment it is sent.
     */
    private AppConfig session = AppConfig.getInstance();

    private CustomerClient() {
    }


    /**
     * The first call builds the instance and both default services in the same step, and later
     * calls return that same instance unchanged.
     */
    public static CustomerClient getInstance(){

        if (instance == null)
        {
            instance = new CustomerClient();
            customersService = RetrofitFactory.createDefaultService(CustomersService.class);
            tokenServices = RetrofitFactory.createDefaultService(AccessTokenServices.class);
        }

        return instance;
    }

    // 1 for network (I/O) failures, 2 for any other failure
    private static int errorCode(Throwable throwable)
    {
        // For example, a socket timeout is an IOException and maps to 1, while an
        // IllegalStateException raised during the call maps to 2.
        if(throwable instanceof IOException)
        {
            return 1;
        }
        else
        {
            return 2;
        }
    }

    /**
     * Posts the email to the newsletter endpoint. A successful response passes response.body(),
     * which carries no data for a Void call. A 409 is passed on as 409 and every other HTTP error
     * as 2. A null listener is allowed and simply receives nothing.
     */
    public void subscribeNewsletter(final Context context, final NetworkStatus2 networkStatus, final EmailRequest email, final ResultCallback<Void> listener)
    {
        customersService.subscribeToNewsLetter(session.getSearchUrl(),
                session.getLocale(),
                email).enqueue(new Callback<Void>() {


            @Override
            public void onResponse(Call<Void> call, Response<Void> response) {

                if(response.isSuccessful())
                {
                    if(listener != null)
                    {
                        listener.onSuccess(response.body());
                    }
                }
                else if(response.code() == 409)
                {
                    if(listener != null)
                    {
                        listener.onError(409);
                    }
                }
                else
                {
                    if(listener != null)
                    {
                        listener.onError(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<Void> call, Throwable t) {
                if(listener != null)
                {
                    listener.onError(errorCode(t));
                }
            }
        });
    }

    /**
     * Creates a customer from the given Customer2. Unlike subscribeNewsletter, callback is called
     * without a null check, so it must be non-null.
     */
    public void createCustomer(final NetworkStatus2 networkStatus, final Customer2 customer, final ResultCallback<Customer2> callback)
    {

        customersService.createCustomer(session.getSearchUrl(), session.getLocale(),customer).enqueue(new Callback<Customer2>() {
            @Override
            public void onResponse(Call<Customer2> call, Response<Customer2> response) {
                if(response.isSuccessful())
                {
                    callback.onSuccess(response.body());
                }
                else
                {
                    // When there is no error body there is nothing to parse, so the call falls
                    // back to the generic code 2.
                    if(response.errorBody() != null)
                    {
                        // Parses the error payload into the GetGiftCardError shape so that the
                        // server's own error code can be read.
                        GetGiftCardError error = ResponseConverter.convertError(response, GetGiftCardError.class);

                        // Because && short-circuits, the nested code is read only for 409
                        // responses. Example: a 409 whose code is CUSTOMER_POST_2 gives 62, a 409
                        // with any other code gives 110, and a 400 with an error body also gives
                        // 110.
                        if(response.code() == 409 && error.getError().getCode().equals("CUSTOMER_POST_2"))
                        {
                            callback.onError(62);
                        }
                        else
                        {
                            callback.onError(110);
                        }
                    }
                    else
                        {
                        callback.onError(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<Customer2> call, Throwable t) {
                callback.onError(errorCode(t));
            }
        });
    }

    /**
     * Sends a password grant with the username, password and client id to the token endpoint. A
     * successful response hands back the AuthToken body. A 500 gives 2 and any other HTTP error,
     * for example 401 or 400, gives 9.
     */
    public void login(final Context context, final NetworkStatus2 networkStatus, String username, String password, final ResultCallback<AuthToken> callback)
    {
        tokenServices.getAccessToken(session.getSearchUrl(),"password",username, password,"YOUR_CLIENT_ID").enqueue(new Callback<AuthToken>() {
            @Override
            public void onResponse(Call<AuthToken> call, Response<AuthToken> response) {

                if(response.isSuccessful())
                {
                    callback.onSuccess(response.body());
                }
                else
                {
                    if(response.code() == 500)
                    {
                        callback.onError(2);
                    }
                    else
                    {
                        callback.onError(9);
                    }
                }

            }

            @Override
            public void onFailure(Call<AuthToken> call, Throwable t) {
                callback.onError(errorCode(t));
            }
        });
    }

    /**
     * Same error mapping as login (500 gives 2, other HTTP errors give 9), but it exchanges the
     * stored refresh token using the refresh_token grant.
     */
    public void refreshToken(Context context, NetworkStatus2 networkStatus, String refreshToken, final ResultCallback<AuthToken> callback)
    {
        tokenServices.refreshAccessToken(session.getSearchUrl(),"refresh_token",refreshToken, "YOUR_CLIENT_ID").enqueue(new Callback<AuthToken>() {
            @Override
            public void onResponse(Call<AuthToken> call, Response<AuthToken> response) {

                if(response.isSuccessful())
                {
                    callback.onSuccess(response.body());
                }
                else
                {
                    if(response.code() == 500)
                    {
                        callback.onError(2);
                    }
                    else
                    {
                        callback.onError(9);
                    }
                }

            }

            @Override
            public void onFailure(Call<AuthToken> call, Throwable t) {
                callback.onError(errorCode(t));
            }
        });
    }

    /**
     * Loads the customer for sessionId through a session-aware or default service, depending on
     * TokenStore. A non-success response always gives 38, whatever the status, and a transport
     * failure gives the errorCode value.
     */
    public void fetchUserDetails(final Context context, String sessionId, final ResultCallback<Customer2> callback, final NetworkStatus2 networkStatus)
    {
        buildService(context).getUserDetails(sessionId, session.getSearchUrl(),
                session.getLocale()).enqueue(new Callback<Customer2>() {
            @Override
            public void onResponse(Call<Customer2> call, Response<Customer2> response) {

                if(response.isSuccessful())
                {
                    final Customer2 customer = response.body();

                    // Backfills the phone from the mobile number when the phone is missing.
                    // Example: phone "" with mobile "0123" triggers an update; phone "555" returns
                    // the customer directly; mobile "" leaves the customer as fetched.
                    if(customer != null && (customer.getPhone() == null || customer.getPhone().equals("")) && !"".equals(customer.getMobile()))
                    {
                        // The local copy is changed before sending so that the update request
                        // carries the new phone value.
                        customer.setPhone(customer.getMobile());

                        // In this branch the caller receives the updated customer returned by the
                        // update call, not the fetched one, and any update error (2 or an
                        // errorCode value) is passed through unchanged.
                        updateCustomer(context, customer, new ResultCallback<Customer2>() {
                            @Override
                            public void onSuccess(Customer2 result) {
                                callback.onSuccess(result);
                            }

                            @Override
                            public void onError(int errorCode) {
                                callback.onError(errorCode);
                            }
                        }, networkStatus);
                    }
                    else
                    {
                        callback.onSuccess(customer);
                    }
                }
                else
                {
                    callback.onError(38);
                }

            }

            @Override
            public void onFailure(Call<Customer2> call, Throwable t) {
                callback.onError(errorCode(t));
            }
        });
    }

    /**
     * Sends the whole customer to the update endpoint, keyed by customer.getID(), so customer must
     * be non-null. The callback is a raw ResultCallback, so onSuccess receives the Customer2 body
     * without a type check. Any HTTP error gives 2.
     */
    public void updateCustomer(final Context context, Customer2 customer, final ResultCallback callback, final NetworkStatus2 networkStatus)
    {
        if (TokenStore.getInstance().hasSession(context) == true)
        {
            // This branch makes the same session-or-default choice as buildService, but stores the
            // result in the shared static field instead of a local.
            customerService = RetrofitFactory.createCachedService(context, CustomerService.class, AppConfig.getInstance().getSearchUrl(), TokenStore.getInstance());
        }
        else
        {
            customerService = RetrofitFactory.createDefaultService(CustomerService.class);
        }

        customerService.updateCustomerDetails(customer, customer.getID(), session.getSearchUrl(), session.getLocale()).enqueue(new Callback<Customer2>() {
            @Override
            public void onResponse(Call<Customer2> call, Response<Customer2> response) {
                if(response.isSuccessful())
                {
                    callback.onSuccess(response.body());
                }
                else
                {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<Customer2> call, Throwable t) {
                callback.onError(errorCode(t));
            }
        });
    }

    /**
     * Requests a password reset by sending a ResetPasswordRequest built from username to the
     * customers service. A successful response passes the ApiResponse body, and any HTTP error
     * gives 106.
     */
    public void resetPassword(final NetworkStatus2 networkStatus, String username, final ResultCallback<ApiResponse> callback)
    {
        JSONObject parameters = new JSONObject();
        try
        {
            parameters.put("username", username);
        }
        catch(JSONException e)
        {
            Logger.reportError(e, true);
        }

        RequestBody passwordResetRequest = RequestBody.create(MediaType.get("application/json; charset=utf-8"),JSONObjectInstrumentation.toString(parameters));

        customersService.resetPassword(new ResetPasswordRequest(username), session.getSearchUrl(), session.getLocale()).enqueue(new Callback<ApiResponse>() {
            @Override
            public void onResponse(Call<ApiResponse> call, Response<ApiResponse> response) {

                if(response.isSuccessful())
                {
                    callback.onSuccess(response.body());
                }
                else
                {
                    callback.onError(106);
                }

            }

            @Override
            public void onFailure(Call<ApiResponse> call, Throwable t) {
                callback.onError(errorCode(t));
            }
        });
    }

    /**
     * Fetches the saved payment cards for sessionId through a session-aware or default service.
     * Any HTTP error gives 2.
     */
    public void getStoredCards(final Context context, String sessionId, final ResultCallback<CardCollection> callback, final NetworkStatus2 networkStatus, boolean showBin)
    {
        CustomerService service = buildService(context);

        // The include value is "1" only when showBin is true and stays null otherwise, so the
        // request asks for the extra card data only when the caller wants it.
        String include = null;
        if (showBin == true)
        {
            include = "1";
        }

        service.getStoredCards(sessionId, session.getSearchUrl(), session.getLocale(), include).enqueue(new Callback<CardCollection>() {
            @Override
            public void onResponse(Call<CardCollection> call, Response<CardCollection> response) {

                if(response.isSuccessful())
                {
                    callback.onSuccess(response.body());
                }
                else
                {
                    callback.onError(2);
                }
            }

            @Override
            public void onFailure(Call<CardCollection> call, Throwable t) {
                callback.onError(errorCode(t));
            }
        });
    }

    /**
     * Builds a new service on every call instead of caching one. When TokenStore reports a session
     * for this context, the service is built with TokenStore so that it can attach the session's
     * credentials; otherwise the plain default service is returned.
     */
    private CustomerService buildService(Context context)
    {
        if (TokenStore.getInstance().hasSession(context))
        {
            return RetrofitFactory.createCachedService(context, CustomerService.class, AppConfig.getInstance().getSearchUrl(), TokenStore.getInstance());
        }
        else
        {
            return RetrofitFactory.createDefaultService(CustomerService.class);
        }
    }

    /**
     * Always builds the cached, TokenStore-backed service, even when no session exists, and keeps
     * it in the shared customerService field. A successful delete passes the returned
     * CardCollection, and any HTTP error gives 2.
     */
    public void deleteStoredCard2(final Context context, String sessionId, String cardId, final ResultCallback<CardCollection> callback, final NetworkStatus2 networkStatus)
    {
        customerService = RetrofitFactory.createCachedService(context, CustomerService.class, AppConfig.getInstance().getSearchUrl(), TokenStore.getInstance());

        customerService.deleteStoredCard(sessionId, cardId,session.getSearchUrl(), session.getLocale()).enqueue(new Callback<CardCollection>() {
            @Override
            public void onResponse(Call<CardCollection> call, Response<CardCollection> response) {

                if(response.isSuccessful())
                {
                    callback.onSuccess(response.body());
                }
                else
                {
                    callback.onError(2);
                }

            }

            @Override
            public void onFailure(Call<CardCollection> call, Throwable t) {
                callback.onError(errorCode(t));
            }
        });
    }

    /**
     * Fetches an in-store payment token for sessionId. A 409 is passed on as 409 so callers can
     * handle a conflict separately, and other HTTP errors give 2. A null callback is allowed.
     */
    public void getKlarnaToken(final Context context, final NetworkStatus2 networkStatus, String sessionId, final ResultCallback<KlarnaInstoreToken> callback)
    {
        buildService(context).getKlarnaInstoreToken(sessionId, session.getSearchUrl(), session.getLocale()).enqueue(new Callback<KlarnaInstoreToken>() {
            @Override
            public void onResponse(Call<KlarnaInstoreToken> call, Response<KlarnaInstoreToken> response) {
                if(response.isSuccessful())
                {
                    if(callback != null)
                    {
                        callback.onSuccess(response.body());
                    }
                }
                else
                {
                    if(response.code() == 409)
                    {
                        if(callback != null)
                        {
                            callback.onError(409);
                        }
                    }
                    else
                    {
                        if(callback != null)
                        {
                            callback.onError(2);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<KlarnaInstoreToken> call, Throwable t) {
                if(callback != null)
                {
                    callback.onError(errorCode(t));
                }
            }
        });
    }

    /**
     * Signs the session's customer up for the in-store payment option and returns the resulting
     * CartResponse. Every HTTP error, including 409, gives 2, and a null callback is allowed.
     */
    public void signupKlarna(final Context context, final NetworkStatus2 networkStatus, String sessionId, final ResultCallback<CartResponse> callback)
    {
        buildService(context).signupCustomerToKlarna(sessionId, session.getSearchUrl(), session.getLocale()).enqueue(new Callback<CartResponse>() {
            @Override
            public void onResponse(Call<CartResponse> call, Response<CartResponse> response) {
                if(response.isSuccessful())
                {
                    if(callback != null)
                    {
                        callback.onSuccess(response.body());
                    }
                }
                else
                {
                    if(callback != null)
                    {
                        callback.onError(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<CartResponse> call, Throwable t) {
                if(callback != null)
                {
                    callback.onError(errorCode(t));
                }
            }
        });
    }

    /**
     * Sends cartRequest as the body of the in-store authorization call and returns the customer
     * from the response. Any HTTP error gives 2, and a null callback is allowed.
     */
    public void authorizeKlarna(final Context context, final NetworkStatus2 networkStatus, String sessionId, CartRequest cartRequest, final ResultCallback<Customer2> callback)
    {
        buildService(context).authorizeKlarnaInstore(sessionId, session.getSearchUrl(), session.getLocale(), cartRequest).enqueue(new Callback<Customer2>() {
            @Override
            public void onResponse(Call<Customer2> call, Response<Customer2> response) {
                if(response.isSuccessful())
                {
                    if (callback != null)
                    {
                        callback.onSuccess(response.body());
                    }
                }
                else
                {
                    if(callback != null)
                    {
                        callback.onError(2);
                    }
                }
            }

            @Override
            public void onFailure(Call<Customer2> call, Throwable t) {
                if(callback != null)
                {
                    callback.onError(errorCode(t));
                }
            }
        });
    }

    /**
     * Links an external account using the given request. A 409 here is reported as 110, not 409,
     * unlike disconnectNike and getKlarnaToken, so callers must check for a different code on each
     * call.
     */
    public void connectNike(final Context context, NikeConnectRequest request, String sessionId, final ResultCallback<NikeConnectResponse2> callback, final NetworkStatus2 networkStatus)
    {
        buildService(context).nikeConnect(request, sessionId, session.getSearchUrl(), session.getLocale()).enqueue(new Callback<NikeConnectResponse2>() {
            @Override
            public void onResponse(Call<NikeConnectResponse2> call, Response<NikeConnectResponse2> response) {
                if(response.isSuccessful())
                {
                    if(callback != null)
                    {
                        callback.onSuccess(response.body());
                    }
                }
                else
                {
                    if(response.code() == 409)
                    {
                        if(callback != null)
                        {
                            callback.onError(110);
                        }
                    }
                    else
                    {
                        if(callback != null)
                        {
                            callback.onError(2);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NikeConnectResponse2> call, Throwable t) {
                if(callback != null)
                {
                    callback.onError(errorCode(t));
                }
            }
        });
    }

    /**
     * Unlinks the external account for sessionId. A 409 is passed on as 409, other HTTP errors
     * give 2, and a transport failure gives the errorCode value; a null callback is allowed.
     */
    public void disconnectNike(final Context context, String sessionId, final ResultCallback<NikeConnectResponse2> callback, final NetworkStatus2 networkStatus)
    {
        buildService(context).nikeDisconnect(sessionId, session.getSearchUrl(), session.getLocale()).enqueue(new Callback<NikeConnectResponse2>() {
            @Override
            public void onResponse(Call<NikeConnectResponse2> call, Response<NikeConnectResponse2> response) {
                if(response.isSuccessful())
                {
                    if(callback != null)
                    {
                        callback.onSuccess(response.body());
                    }
                }
                else
                {
                    if(response.code() == 409)
                    {
                        if(callback != null)
                        {
                            callback.onError(409);
                        }
                    }
                    else
                    {
                        if(callback != null)
                        {
                            callback.onError(2);
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<NikeConnectResponse2> call, Throwable t) {
                if(callback != null)
                {
                    callback.onError(errorCode(t));
                }
            }
        });
    }
}
