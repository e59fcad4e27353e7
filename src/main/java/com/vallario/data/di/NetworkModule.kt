/*
 * Builds the app's HTTP stack for Hilt's singleton component, layering interceptors into OkHttp
 * clients, clients into Retrofit instances, and Retrofit instances into service interfaces.
 * Requests pass through one of three client setups: a customer-auth client, a client that also has
 * a token authenticator on 401 responses, and a lighter social-wall client. Base URLs,
 * credentials, host names and the logging switch are read from FasciaConfigRepository (or
 * AppConfigRepository for barcodes) when a provider runs, not per request. Because many bindings
 * share the types Interceptor, OkHttpClient, Retrofit and Gson, each one is told apart by a
 * qualifier annotation declared here, and every injection site must name the same qualifier.
 */
package com.vallario.data.di

import android.content.Context

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.vallario.data.api.adapter.BannerTypeAdapter
import com.vallario.data.api.adapter.NavigationTypeAdapter
import com.privirio.meshcommercesdk.retrofit.adapter.ResetDeliveryTypeAdapter
import com.vallario.data.api.adapter.SocialWallNavigationTypeAdapter
import com.vallario.data.api.interceptors.AccessTokenAuthInterceptor
import com.vallario.data.api.interceptors.CommerceAuthInterceptor
import com.vallario.data.api.interceptors.HawkInterceptor
import com.vallario.data.api.interceptors.SocialWallAuthInterceptor
import com.vallario.data.api.interceptors.TokenAuthenticator
import com.vallario.data.api.services.AddressService
import com.vallario.data.api.services.AmazonHomeContentService
import com.vallario.data.api.services.BrandsListService
import com.vallario.data.api.services.CartService
import com.vallario.data.api.services.ConfigurationService
import com.vallario.data.api.services.CountiesService
import com.vallario.data.api.services.CountriesService
import com.vallario.data.api.services.CaldetorService
import com.vallario.data.api.services.CustomerAuthService
import com.vallario.data.api.services.CustomerService
import com.vallario.data.api.services.FAQService
import com.vallario.data.api.services.GetTheLookService
import com.vallario.data.api.services.GiftCardService
import com.vallario.data.api.services.HomeContentService
import com.vallario.data.api.services.LiveSearchService
import com.vallario.data.api.services.RendavoService
import com.vallario.data.api.services.NavigationService
import com.vallario.data.api.services.OrdersService
import com.vallario.data.api.services.ProductService
import com.vallario.data.api.services.SocialWallService
import com.vallario.data.api.services.StockCheckerService
import com.vallario.data.api.services.StoreBarcodeService
import com.vallario.data.api.services.StoreLocatorService
import com.vallario.data.api.services.TaggStarService
import com.vallario.data.api.services.TrendingSearchService
import com.vallario.data.api.services.TryOnRequestService
import com.vallario.data.api.services.WishListService
import com.vallario.data.common.DefaultAppNetworkStatus
import com.vallario.data.common.NetworkStatus
import com.vallario.data.repositories.customer.CustomerAuthDataSource
import com.vallario.data.repositories.customer.CustomerDataStore
import com.vallario.domain.entities.cart.request.ResetDeliveryAddressRequestBody
import com.vallario.domain.entities.socialwall.Navigation
import com.vallario.domain.navigation.Banner
import com.vallario.domain.navigation.SubNav
import com.vallario.domain.repositories.AppConfigRepository
import com.vallario.domain.repositories.FasciaConfigRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

import networking.HostsBuilder
import networking.NetworkLoggingInterceptor

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import okhttp3.logging.HttpLoggingInterceptor.Level

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

import java.util.concurrent.TimeUnit
import javax.inject.Qualifier
import javax.inject.Singleton

/**
 * No provider here is called from Kotlin code; Hilt's generated component reaches them, so
 * warnings about unused members are suppressed.
 */
@Suppress("unused")
@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * The Interceptor qualifiers (this one, NetworkInterceptor, HawInterceptor,
     * CommerceAuthInterceptors, AccessTokenAuthInterceptors, SocialWallAuthInterceptors) all mark
     * bindings of type Interceptor, so omitting one at an injection site leaves Dagger with an
     * unqualified Interceptor it cannot find.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class HttpLoggingInterceptors

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class NetworkInterceptor

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class HawInterceptor

    /**
     * AuthOkHttpClient is declared but no provider in this module is annotated with it.
     */
    @Retention(
        AnnotationRetention.RUNTIME
    )
    @Qualifier
    annotation class AuthOkHttpClient

    @Retention(
        AnnotationRetention.RUNTIME
    )
    @Qualifier
    annotation class NonAuthOkHttpClient

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class SocialAuthOkHttpClient

    /**
     * Marks the Retrofit on getBaseUrl() backed by the client with the TokenAuthenticator, which
     * most services below use.
     */
    @Retention(
        AnnotationRetention.RUNTIME
    )
    @Qualifier
    annotation class NonAuthRetrofit

    /**
     * The two Gson qualifiers differ only by the final s: CustomGsonWithTypeAdapters carries four
     * adapters, CustomGsonWithTypeAdapter carries one.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class CustomGsonWithTypeAdapters

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class CustomGsonWithTypeAdapter

    /**
     * Each Retrofit qualifier from here on pairs one base URL with one client, and each service
     * provider picks its host through the qualifier it asks for.
     */
    @Retention(
        AnnotationRetention.RUNTIME
    )
    @Qualifier
    annotation class CaldetorRetrofit

    @Retention(
        AnnotationRetention.RUNTIME
    )
    @Qualifier
    annotation class CustomerAuthRetrofit

    @Retention(
        AnnotationRetention.RUNTIME
    )
    @Qualifier
    annotation class CustomerAuthOkHttpClient

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class LiveSearchRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class TaggStarRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class ContentEditorRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class StoresBarcodeRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class AmazonContentEditorRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class CommerceAuthInterceptors

    @Retention(
        AnnotationRetention.RUNTIME
    )
    @Qualifier
    annotation class AccessTokenAuthInterceptors

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class DefaultNetworkStatus

    /**
     * Qualifies a TokenAuthenticator rather than an Interceptor; because the binding is qualified,
     * injecting a bare TokenAuthenticator will not resolve to this provider.
     */
    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class TokenAuthenticators

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class SocialWallRetrofit

    @Retention(AnnotationRetention.RUNTIME)
    @Qualifier
    annotation class SocialWallAuthInterceptors

    /**
     * Unscoped, so every client build gets a new AccessTokenAuthInterceptor over the same injected
     * CustomerDataStore.
     */
    @Provides
    @AccessTokenAuthInterceptors
    fun provideAccessTokenInterceptor(
        customerDataStore: CustomerDataStore
    ): Interceptor = AccessTokenAuthInterceptor(customerDataStore)

    /**
     * Unscoped service providers like this rebuild the whole NonAuth chain (interceptors, client,
     * Gson, Retrofit) on each injection, so config values are read afresh every time.
     */
    @Provides
    fun provideAddressService(
        @NonAuthRetrofit retrofit: Retrofit
    ): AddressService = retrofit.create(AddressService::class.java)

    /**
     * Uses the NonAuth client and adapter-bearing Gson, only swapping the base URL for the Amazon
     * content editor one.
     */
    @AmazonContentEditorRetrofit
    @Provides
    fun provideAmazonFallBackRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        fasciaConfigRepository: FasciaConfigRepository,
        @CustomGsonWithTypeAdapters gson: Gson
    ): Retrofit = Retrofit.Builder()
        .client(nonAuthOkHttpClient)
        .baseUrl(fasciaConfigRepository.getAmazonContentEditorBaseUrl())
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    @Provides
    fun provideAmazonFallBackService(
        @AmazonContentEditorRetrofit retrofit: Retrofit
    ): AmazonHomeContentService = retrofit.create(AmazonHomeContentService::class.java)

    @Provides
    fun provideAppConfigService(
        @NonAuthRetrofit retrofit: Retrofit
    ): ConfigurationService = retrofit.create(
        ConfigurationService::class.java
    )

    @Provides
    @Singleton
    fun provideBillingCountriesService(
        @NonAuthRetrofit retrofit: Retrofit
    ): CountriesService =
        retrofit.create(CountriesService::class.java)

    @Provides
    @Singleton
    fun provideBrandsListService(
        @NonAuthRetrofit retrofit: Retrofit
    ): BrandsListService =
        retrofit.create(BrandsListService::class.java)

    /**
     * Cart calls go through the customer-auth client, which shares the NonAuth interceptors but
     * has no TokenAuthenticator, so a 401 here is returned to the caller rather than retried.
     */
    @Provides
    @Singleton
    fun provideCartService(
        @CustomerAuthRetrofit retrofit: Retrofit
    ): CartService =
        retrofit.create(CartService::class.java)

    @Provides
    @CommerceAuthInterceptors
    fun provideCommerceAuthInterceptor(
        fasciaConfigRepository: FasciaConfigRepository
    ): Interceptor = CommerceAuthInterceptor(fasciaConfigRepository)

    @Provides
    @Singleton
    fun provideCountiesService(
        @NonAuthRetrofit retrofit: Retrofit
    ): CountiesService = retrofit.create(CountiesService::class.java)

    /**
     * The parameter name keeps its misspelling as declared; the qualifier, not the name, is what
     * Dagger matches.
     */
    @CustomerAuthOkHttpClient
    @Provides
    fun provideCuatomerAuthOkHttp(
        /***HTTP LOGGING INTERCEPTOR */
        @HttpLoggingInterceptors loggingInterceptor: Interceptor,
        /** NETWORK INTERCEPTOR */
        @NetworkInterceptor networkInterceptor: Interceptor,
        /**COMMERCE AUTH INTERCEPTOR, ADDED BEFORE THE ACCESS TOKEN INTERCEPTOR */
        @CommerceAuthInterceptors commerceAuthInterceptor: Interceptor,
        @HawInterceptor hawkInterceptor: Interceptor,
        @AccessTokenAuthInterceptors
        accessTokenAuth: Interceptor
    ): OkHttpClient {
        // OkHttp runs application interceptors in the order added (commerce auth, hawk, access
        // token, logging) and runs the network interceptor after all of them, per network attempt.
        // Logging is last so it records headers the earlier three added. Reordering changes which
        // headers each later interceptor can see.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(commerceAuthInterceptor)
            .addInterceptor(hawkInterceptor)
            .addNetworkInterceptor(networkInterceptor)
            .addInterceptor(accessTokenAuth)
            .addInterceptor(loggingInterceptor)

            .build()
    }

    /**
     * Caldetor shares the NonAuth client, so its calls also carry every NonAuth interceptor and
     * the authenticator.
     */
    @Provides
    @CaldetorRetrofit
    fun provideCaldetorRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        @CustomGsonWithTypeAdapters gson: Gson,
        fasciaConfigRepository: FasciaConfigRepository
    ): Retrofit {
        return Retrofit.Builder()
            .client(nonAuthOkHttpClient)
            .baseUrl(fasciaConfigRepository.getCaldetorBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    fun provideCaldetorService(
        @CaldetorRetrofit retrofit: Retrofit
    ): CaldetorService =
        retrofit.create(CaldetorService::class.java)

    @Provides
    @CustomerAuthRetrofit
    fun provideCustomerAuthRetrofit(
        @CustomerAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        fasciaConfigRepository: FasciaConfigRepository,
        @CustomGsonWithTypeAdapters gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(nonAuthOkHttpClient)
            .baseUrl(fasciaConfigRepository.getBaseUrl()!!)
            .addConverterFactory(GsonConverterFactory.create(gson))

            .build()
    }

    @Provides
    fun provideCustomerAuthService(
        @CustomerAuthRetrofit retrofit: Retrofit
    ): CustomerAuthService =
        retrofit.create(CustomerAuthService::class.java)

    @Provides
    @Singleton
    fun provideCustomerService(
        @NonAuthRetrofit retrofit: Retrofit
    ): CustomerService =
        retrofit.create(CustomerService::class.java)

    @Provides
    @Singleton
    fun provideFAQService(
        @NonAuthRetrofit retrofit: Retrofit
    ): FAQService =
        retrofit.create(FAQService::class.java)

    @Provides
    @Singleton
    fun provideGetTheLookService(
        @NonAuthRetrofit retrofit: Retrofit
    ): GetTheLookService =
        retrofit.create(GetTheLookService::class.java)

    @Provides
    @Singleton
    fun provideGiftCardService(
        @NonAuthRetrofit retrofit: Retrofit
    ): GiftCardService =
        retrofit.create(GiftCardService::class.java)

    /**
     * registerTypeAdapter binds each adapter to its exact class, so subclasses of Banner, SubNav,
     * Navigation or ResetDeliveryAddressRequestBody are not routed through these adapters. Every
     * Retrofit in this module uses this Gson.
     */
    @CustomGsonWithTypeAdapters
    @Provides
    fun provideGson(
        bannerTypeAdapter: BannerTypeAdapter,
        navigationTypeAdapter: NavigationTypeAdapter,
        socialWallNavigationTypeAdapter: SocialWallNavigationTypeAdapter,
        resetDeliveryTypeAdapter: ResetDeliveryTypeAdapter
    ): Gson {
        return GsonBuilder()
            .registerTypeAdapter(Banner::class.java, bannerTypeAdapter)
            .registerTypeAdapter(SubNav::class.java, navigationTypeAdapter)
            .registerTypeAdapter(Navigation::class.java, socialWallNavigationTypeAdapter)
            .registerTypeAdapter(ResetDeliveryAddressRequestBody::class.java, resetDeliveryTypeAdapter)
            .create()
    }

    /** Gson with only the reset delivery type adapter registered. */
    @CustomGsonWithTypeAdapter
    @Provides
    fun provideGsonWithTypeAdapters(resetDeliveryTypeAdapter: ResetDeliveryTypeAdapter): Gson {
        // Banner, SubNav and Navigation get no registered adapter in this instance; nothing in
        // this module injects it.
        return GsonBuilder()
            .registerTypeAdapter(ResetDeliveryAddressRequestBody::class.java, resetDeliveryTypeAdapter)
            .create()
    }

    @Provides
    @HawInterceptor
    fun provideHawInterceptor(fasciaConfigRepository: FasciaConfigRepository): Interceptor {
        // Credentials are read once per interceptor instance; a change in FasciaConfigRepository
        // only reaches requests after a new client is built.
        val credentials =
            fasciaConfigRepository.getCredentials()
        return HawkInterceptor(
            credentials.identifier,
            credentials.key,
            fasciaConfigRepository.getOauth2storeCredential()
        )
    }

    /**
     * Home content uses its own editor base URL but the same NonAuth client and Gson as the main
     * API.
     */
    @ContentEditorRetrofit
    @Provides
    fun provideHomeContentRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        fasciaConfigRepository: FasciaConfigRepository,
        @CustomGsonWithTypeAdapters gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(nonAuthOkHttpClient)
            .baseUrl(fasciaConfigRepository.getHomeContentEditorBaseUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    fun provideHomeContentService(
        @ContentEditorRetrofit retrofit: Retrofit
    ): HomeContentService = retrofit.create(
        HomeContentService::class.java
    )

    @Provides
    @HttpLoggingInterceptors
    fun provideHttpLoggingInterceptor(fasciaConfigRepository: FasciaConfigRepository): Interceptor {
        // Level.BODY logs request and response lines, headers and bodies; Level.NONE logs nothing.
        // The flag is sampled when the interceptor is built, not per call.
        val loggingInterceptor = HttpLoggingInterceptor()
        loggingInterceptor.setLevel(
            if (fasciaConfigRepository.isApiLoggingEnabled) Level.BODY else Level.NONE
        )
        return loggingInterceptor
    }

    /**
     * Live search gets its own host via getLiveSearchUrl() while reusing the NonAuth client.
     */
    @Provides
    @LiveSearchRetrofit
    fun provideLiveSearchRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        fasciaConfigRepository: FasciaConfigRepository,
        @CustomGsonWithTypeAdapters gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(nonAuthOkHttpClient)
            .baseUrl(fasciaConfigRepository.getLiveSearchUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    fun provideLiveSearchService(
        @LiveSearchRetrofit retrofit: Retrofit
    ): LiveSearchService = retrofit.create(LiveSearchService::class.java)

    @Provides
    fun provideRendavoService(
        @NonAuthRetrofit retrofit: Retrofit
    ): RendavoService =
        retrofit.create(RendavoService::class.java)

    @Provides
    fun provideNavigationService(
        @NonAuthRetrofit retrofit: Retrofit
    ): NavigationService = retrofit.create(
        NavigationService::class.java
    )

    /***NETWORK INTERCEPTOR */
    @Provides
    @NetworkInterceptor
    fun provideNetworkInterceptor(
        fasciaConfigRepository: FasciaConfigRepository
    ): Interceptor {
        // The HostsBuilder logger gets the same logging flag as the HTTP logging interceptor, so
        // both switch together.
        return HostsBuilder()
            .logger(
                NetworkLoggingInterceptor(
                    fasciaConfigRepository.isApiLoggingEnabled
                )
            )
            .apply {
                // One host() call per configured name, in list order; an empty list builds the
                // interceptor with no hosts registered.
                for (hostName in fasciaConfigRepository.getHosts()) {
                    host(hostName)
                }
            }
            .build()
    }

    /**
     * Takes the application context, so the status object holds no reference to an Activity;
     * unscoped, so each injection gets a new instance.
     */
    @Provides
    @DefaultNetworkStatus
    fun provideNetworkStatus(
        @ApplicationContext context: Context
    ): NetworkStatus {
        return DefaultAppNetworkStatus(context)
    }

    /** This client is consumed by the non-authenticated retrofit instances. */
    @Provides
    @NonAuthOkHttpClient
    fun provideNonAuthOkHttp(
        /***HTTP LOGGING INTERCEPTOR */
        @HttpLoggingInterceptors loggingInterceptor: Interceptor,
        /** NETWORK INTERCEPTOR */
        @NetworkInterceptor networkInterceptor: Interceptor,
        /**COMMERCE AUTH INTERCEPTOR, ADDED BEFORE THE NETWORK INTERCEPTOR */
        @CommerceAuthInterceptors commerceAuthInterceptor: Interceptor,
        @HawInterceptor hawkInterceptor: Interceptor,
        @AccessTokenAuthInterceptors
        accessTokenAuth: Interceptor,
        @TokenAuthenticators
        authenticator: TokenAuthenticator
    ): OkHttpClient {
        // Same interceptor chain and 60-second timeouts as the customer-auth client; the
        // difference is the authenticator, which OkHttp calls on a 401 response to supply a retry
        // request, or gives up when it returns null.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(commerceAuthInterceptor)
            .addInterceptor(hawkInterceptor)
            .addNetworkInterceptor(networkInterceptor)
            .addInterceptor(accessTokenAuth)
            .addInterceptor(loggingInterceptor)
            .authenticator(authenticator)
            .build()
    }

    /**
     * Same !! precondition on getBaseUrl() as the customer-auth Retrofit.
     */
    @Provides
    @NonAuthRetrofit
    fun provideNonAuthRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        @CustomGsonWithTypeAdapters gson: Gson,
        fasciaConfigRepository: FasciaConfigRepository
    ): Retrofit {
        return Retrofit.Builder()
            .client(nonAuthOkHttpClient)
            .baseUrl(fasciaConfigRepository.getBaseUrl()!!)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    /**
     * Unscoped, so each injection builds a new customer-auth Retrofit and client.
     */
    @Provides
    fun provideOrdersService(@CustomerAuthRetrofit retrofit: Retrofit): OrdersService = retrofit.create(
        OrdersService::class.java
    )

    @Provides
    @Singleton
    fun provideProductService(@NonAuthRetrofit retrofit: Retrofit): ProductService =
        retrofit.create(ProductService::class.java)

    /**
     * The only interceptor the social-wall client adds besides logging.
     */
    @Provides
    @SocialWallAuthInterceptors
    fun provideSocialWallAuthInterceptor(fasciaConfigRepository: FasciaConfigRepository): Interceptor =
        SocialWallAuthInterceptor(fasciaConfigRepository)

    @Provides
    @SocialAuthOkHttpClient
    fun provideSocialWallAuthOkHttp(
        @HttpLoggingInterceptors loggingInterceptor: Interceptor,
        @SocialWallAuthInterceptors socialWallAuthInterceptor: Interceptor,
    ): OkHttpClient {
        // This client has no commerce, hawk, access-token or network interceptor and no
        // authenticator, so social-wall requests carry only the social-wall auth and logging.
        return OkHttpClient.Builder()
            .connectTimeout(60, TimeUnit.SECONDS)
            .writeTimeout(60, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .addInterceptor(socialWallAuthInterceptor)
            .addInterceptor(loggingInterceptor)
            .build()
    }

    /**
     * The names are crossed: this provider returns the SocialWallService, and
     * provideSocialWallService below returns its Retrofit.
     */
    @Provides
    @Singleton
    fun provideSocialWallAuthService(
        @SocialWallRetrofit retrofit: Retrofit
    ): SocialWallService =
        retrofit.create(SocialWallService::class.java)

    @Provides
    @SocialWallRetrofit
    fun provideSocialWallService(
        @SocialAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        @CustomGsonWithTypeAdapters gson: Gson,
        fasciaConfigRepository: FasciaConfigRepository
    ): Retrofit {
        return Retrofit.Builder()
            .client(nonAuthOkHttpClient)
            .baseUrl(fasciaConfigRepository.getSocialWallUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    fun provideStockCheckerService(
        @NonAuthRetrofit retrofit: Retrofit
    ): StockCheckerService =
        retrofit.create(StockCheckerService::class.java)

    /**
     * The barcode URL comes from the loaded app configuration through a chain of safe calls, so
     * the configuration and its barcodeServiceURL must be present before StoreBarcodeService is
     * first injected; the builder gets no URL otherwise.
     */
    @Provides
    @StoresBarcodeRetrofit
    fun provideStoreBarcodeRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        @CustomGsonWithTypeAdapters gson: Gson,
        @RepositoryModule.DefaultAppConfigRepository appConfigRepository: AppConfigRepository
    ): Retrofit = Retrofit.Builder()
        .client(nonAuthOkHttpClient)
        .baseUrl(appConfigRepository.getAppConfiguration()?.configuration?.barcodeServiceURL)
        .addConverterFactory(GsonConverterFactory.create(gson))
        .build()

    @Provides
    fun provideStoreLocatorService(
        @NonAuthRetrofit retrofit: Retrofit
    ): StoreLocatorService = retrofit.create(StoreLocatorService::class.java)

    @Provides
    fun provideStoresBarcodeService(
        @StoresBarcodeRetrofit retrofit: Retrofit
    ): StoreBarcodeService = retrofit.create(StoreBarcodeService::class.java)

    /**
     * TaggStar uses its own base URL with the shared NonAuth client and adapter-bearing Gson.
     */
    @TaggStarRetrofit
    @Provides
    fun provideTaggStarRetrofit(
        @NonAuthOkHttpClient nonAuthOkHttpClient: OkHttpClient,
        fasciaConfigRepository: FasciaConfigRepository,
        @CustomGsonWithTypeAdapters gson: Gson
    ): Retrofit {
        return Retrofit.Builder()
            .client(nonAuthOkHttpClient)
            .baseUrl(fasciaConfigRepository.getTaggStarUrl())
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    @Provides
    fun provideTaggStarService(
        @TaggStarRetrofit retrofit: Retrofit
    ): TaggStarService = retrofit.create(TaggStarService::class.java)

    @Provides
    fun provideTrendingSearchService(
        @NonAuthRetrofit retrofit: Retrofit
    ): TrendingSearchService =
        retrofit.create(TrendingSearchService::class.java)

    @Provides
    @Singleton
    fun provideTryOnRequestService(
        @NonAuthRetrofit retrofit: Retrofit
    ): TryOnRequestService =
        retrofit.create(TryOnRequestService::class.java)

    /**
     * Singleton, so the customer-auth Retrofit captured here, with its base URL and interceptors,
     * lasts for the process.
     */
    @Provides
    @Singleton
    fun provideWishListService(
        @CustomerAuthRetrofit retrofit: Retrofit
    ): WishListService =
        retrofit.create(WishListService::class.java)

    @Provides
    @TokenAuthenticators
    fun providesTokenAuthenticator(
        fasciaConfigRepository: FasciaConfigRepository,
        customerDataStore: CustomerDataStore,
        customerAuthDataSource: CustomerAuthDataSource
    ): TokenAuthenticator {
        // The authenticator gets config, the customer store and the auth data source; only the
        // NonAuth client installs it.
        return TokenAuthenticator(
            fasciaConfigRepository,
            customerDataStore,
            customerAuthDataSource
        )
    }
}
