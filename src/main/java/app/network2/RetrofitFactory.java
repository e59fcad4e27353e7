/*
 * Builds Retrofit service implementations from static settings stored by configure, which must run
 * first: buildHeaderInterceptor iterates the stored header list, so a null list fails.
 * createDefaultService and createServiceWithBaseUrl go through initClient, which replaces the
 * shared client and Retrofit builders and records the built Retrofit for getRetrofit.
 * createCachedService builds its own client that also carries bearer authorization and a token
 * authenticator. createService builds a minimal client with only logging and the header policy and
 * no custom type adapters. Each create call builds a new OkHttp client.
 */
package app.network2;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.privirio.meshcommercesdk.retrofit.adapter.BannerTypeAdapter;
import com.privirio.meshcommercesdk.retrofit.adapter.DeliveryMethodTypeAdapter;
import com.privirio.meshcommercesdk.retrofit.adapter.NavigationTypeAdapter;
import com.privirio.meshcommercesdk.retrofit.adapter.ResetDeliveryTypeAdapter;
import com.privirio.meshcommercesdk.retrofit.model.product.ProductDeserializer;
import com.privirio.meshcommercesdk.retrofit.model.product.storestock.InstoreProductDeserializer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.config.Banner2;
import app.config.NavigationTarget;

import app.product.model.Product2;

import app.auth.TokenAuthenticator2;

import app.customer.TokenStore;

import headers.HeaderPolicy;
import headers.HeaderPolicyBuilder;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import com.vallario.domain.entities.cart.request.ResetDeliveryAddressRequestBody;
import delivery.DeliveryMethodRequest;

import stock.InstoreStockMap;

public class RetrofitFactory {

    /**
     * Settings written only by configure and read by the create methods; deviceId receives
     * configure's token argument.
     */
    private static String baseUrl;
    private static String appKey;
    private static String clientId;
    private static String storeCode;
    private static String deviceId;
    private static String locale;
    private static List<String> headers;
    private static boolean loggingEnabled;

    /**
     * Shared state replaced by initClient (builder, clientBuilder) and by createServiceWithBaseUrl
     * (retrofit); each later call overwrites what an earlier one left.
     */
    private static Retrofit retrofit;
    private static Retrofit.Builder builder;
    private static OkHttpClient.Builder clientBuilder;

    /**
     * Registers the custom deserializers and type adapters used by initClient and
     * createCachedService; createService does not call this, so its Gson maps these types by
     * default reflection.
     */
    private static void registerTypeAdapters(GsonBuilder gsonBuilder) {
        gsonBuilder.registerTypeAdapter(Banner2.class, new BannerTypeAdapter());
        gsonBuilder.registerTypeAdapter(NavigationTarget.class, new NavigationTypeAdapter());
        gsonBuilder.registerTypeAdapter(ResetDeliveryAddressRequestBody.class, new ResetDeliveryTypeAdapter());
        gsonBuilder.registerTypeAdapter(InstoreStockMap.class, new InstoreProductDeserializer());
        gsonBuilder.registerTypeAdapter(com.vallario.domain.entities.storestock.StoreAvailability.class, new com.vallario.domain.entities.storestock.InstoreProductDeserializer());
        gsonBuilder.registerTypeAdapter(DeliveryMethodRequest.class, new DeliveryMethodTypeAdapter());
        gsonBuilder.registerTypeAdapter(Product2.class, new ProductDeserializer());
    }

    /**
     * Generate the Retrofit interface for a specified class.
     * @param serviceClass Retrofit interface.
     * @return generated service implementation
     */
    public static <S> S createService(Class<S> serviceClass, String baseURL) {

        //logging interceptor
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        // HttpLoggingInterceptor logs nothing at its default level, so the interceptor is always
        // added but only writes full request and response bodies when logging is enabled.
        if(loggingEnabled) {
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        }

        //retrofit header interceptor based on app config
        Interceptor headersInterceptor = buildHeaderInterceptor(headers, loggingEnabled);

        //add interceptors to client with timeout
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(loggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(headersInterceptor)
                .build();

        Gson gson = new GsonBuilder()
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(serviceClass);
    }

    /**
     * Builds the shared client builder and Retrofit builder for the given base URL.
     */
    private static void initClient(String apiKey, String clientId, String baseURL, String storeCode, String deviceId, String userAgent){

        clientBuilder = new OkHttpClient.Builder();

        //api key interceptor
        ApiKeyInterceptor apiInterceptor = new ApiKeyInterceptor(apiKey, clientId, userAgent);

        //logging interceptor
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        if(loggingEnabled) {
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        }

        //retrofit header interceptor based on app config
        Interceptor headersInterceptor = buildHeaderInterceptor(headers, loggingEnabled);

        //hawk auth interceptor
        HawkAuthInterceptor hawkInterceptor = new HawkAuthInterceptor(storeCode, deviceId);

        //add interceptors to client with timeout
        OkHttpClient client = clientBuilder
                .addInterceptor(apiInterceptor)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .addNetworkInterceptor(headersInterceptor)
                .addInterceptor(hawkInterceptor)
                .build();

        GsonBuilder gsonBuilder = new GsonBuilder();

        //register type adapters
        registerTypeAdapters(gsonBuilder);

        Gson gson = gsonBuilder
                .create();

        // Only the builder is kept here; callers build the Retrofit instance, and
        // createServiceWithClient swaps in a new client before building.
        builder = new Retrofit.Builder()
                .baseUrl(baseURL)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson));
    }

    /**
     * Uses the base URL stored by configure; like createServiceWithBaseUrl it also sets the
     * Retrofit returned by getRetrofit.
     */
    public static <S> S createDefaultService(Class<S> serviceClass) {
        return createServiceWithBaseUrl(serviceClass, baseUrl);
    }

    /**
     * Rebuilds the shared client and builder for baseURL, then stores the built Retrofit for
     * getRetrofit before creating the service.
     */
    public static <S> S createServiceWithBaseUrl(Class<S> serviceClass, String baseURL) {
        initClient(appKey, clientId, baseURL, storeCode, deviceId, locale);
        retrofit = builder.build();
        return retrofit.create(serviceClass);
    }

    /**
     * Builds a second client from the clientBuilder that initClient just filled, so it carries the
     * same interceptors and timeouts; unlike createServiceWithBaseUrl it leaves the retrofit field
     * unchanged.
     */
    public static <S> S createServiceWithClient(Class<S> serviceClass) {
        initClient(appKey, clientId, baseUrl, storeCode, deviceId, locale);
        OkHttpClient client = clientBuilder.build();
        return builder.client(client).build().create(serviceClass);
    }

    /**
     * Adds bearer authorization from AppConfig and the shared TokenAuthenticator2 instance, which
     * OkHttp consults when a response demands authentication. Application interceptors run as API
     * key, bearer, logging, then Hawk. The service uses the configured baseUrl; baseAppUrl only
     * goes to the authenticator.
     */
    public static <S> S createCachedService(Context context, Class<S> serviceClass, String baseAppUrl, TokenStore store) {

        //token authenticator
        TokenAuthenticator2 authenticator = TokenAuthenticator2.getInstance(context.getApplicationContext(), storeCode, deviceId, baseAppUrl, store);

        //api key interceptor
        ApiKeyInterceptor apiInterceptor = new ApiKeyInterceptor(appKey, clientId, locale);

        BearerAuthInterceptor bearerInterceptor = new BearerAuthInterceptor();

        //logging interceptor
        okhttp3.logging.HttpLoggingInterceptor loggingInterceptor = new okhttp3.logging.HttpLoggingInterceptor();
        if(loggingEnabled) {
            loggingInterceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BODY);
        }

        //retrofit header interceptor based on app config
        Interceptor headersInterceptor = buildHeaderInterceptor(headers, loggingEnabled);

        //hawk auth interceptor
        HawkAuthInterceptor hawkInterceptor = new HawkAuthInterceptor(storeCode, deviceId);

        //add interceptors to client with timeout
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(apiInterceptor)
                .readTimeout(120, TimeUnit.SECONDS)
                .addInterceptor(bearerInterceptor)
                .addInterceptor(loggingInterceptor)
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .authenticator(authenticator)
                .addNetworkInterceptor(headersInterceptor)
                .addInterceptor(hawkInterceptor)
                .build();

        GsonBuilder gsonBuilder = new GsonBuilder();

        //register type adapters
        registerTypeAdapters(gsonBuilder);

        Gson gson = gsonBuilder
                .create();

        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build();

        return retrofit.create(serviceClass);
    }

    /**
     * Turns each configured header name into a HeaderPolicyBuilder entry; an empty list yields a
     * policy with no names, and a null list throws here.
     */
    private static Interceptor buildHeaderInterceptor(List<String> headers, boolean loggingEnabled) {
        HeaderPolicy headerPolicy = new HeaderPolicy(loggingEnabled);
        HeaderPolicyBuilder builder = new HeaderPolicyBuilder().setPolicy(headerPolicy);

        for (String header : headers) {
            builder.addHeaderName(header);
        }

        return builder.build();
    }

    /**
     * Returns the Retrofit last built by createServiceWithBaseUrl or createDefaultService, or null
     * before either has run or after reset.
     */
    public static Retrofit getRetrofit(){
        return retrofit != null ? retrofit : null;
    }

    /**
     * Stores settings for later create calls only; services created earlier keep the clients they
     * were built with.
     */
    public static void configure(String baseUrl, String clientId, String appKey, String storeCode, String token, String locale, List<String> headers, boolean loggingEnabled){
        RetrofitFactory.baseUrl = baseUrl;
        RetrofitFactory.clientId = clientId;
        RetrofitFactory.appKey = appKey;
        RetrofitFactory.storeCode = storeCode;
        RetrofitFactory.deviceId = token;
        RetrofitFactory.locale = locale;
        RetrofitFactory.headers = headers;
        RetrofitFactory.loggingEnabled = loggingEnabled;
    }

    /**
     * Clears only the retrofit reference; stored settings and the shared builders remain.
     */
    public static void reset(){
        retrofit = null;
    }
}
