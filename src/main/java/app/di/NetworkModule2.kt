package app.di

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.privirio.meshcommercesdk.retrofit.service.home.AmazonHomeContentService
import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService
import com.vallario.data.repositories.config.DefaultNetworkConfiguration
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The home content network: one OkHttp client, the content editor Retrofit (home content)
 * and the Amazon-hosted fallback Retrofit. Their base URLs are the same settings the
 * [DefaultNetworkConfiguration] reads (system properties, falling back to `vallario.baseUrl`).
 */
object NetworkModule2 {

    /**
     * A missing or blank key falls back to the base URL. With neither set the result is empty, and
     * Retrofit's baseUrl throws on that.
     */
    private fun setting(key: String): String =
        System.getProperty(key)?.takeIf { it.isNotBlank() }
            ?: System.getProperty(DefaultNetworkConfiguration.BASE_URL).orEmpty()

    /**
     * BASIC logs each request and response line with its timing, but no headers or bodies.
     */
    fun provideClientConfig(): Interceptor =
        HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC)

    /**
     * Connect, read and write are each allowed 60 seconds.
     */
    fun provideClient(clientConfig: Interceptor): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(clientConfig)
            .build()

    fun provideGson(): Gson = GsonBuilder().create()

    /** The Amazon-hosted content (fallback of the content editor). */
    fun provideRetrofit(gson: Gson, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(setting(DefaultNetworkConfiguration.AMAZON_CONTENT_EDITOR_URL))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    /** The home content editor. */
    fun provideRetrofitWithGson(gson: Gson, client: OkHttpClient): Retrofit =
        Retrofit.Builder()
            .baseUrl(setting(DefaultNetworkConfiguration.HOME_CONTENT_EDITOR_URL))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()

    /**
     * Both service providers take a Retrofit, so pass the content editor one
     * (provideRetrofitWithGson) here.
     */
    fun provideHomeContentService(retrofit: Retrofit): HomeContentService =
        retrofit.create(HomeContentService::class.java)

    /**
     * Pass the fallback Retrofit from provideRetrofit here.
     */
    fun provideAmazonHomeContentService(retrofit: Retrofit): AmazonHomeContentService =
        retrofit.create(AmazonHomeContentService::class.java)
}
