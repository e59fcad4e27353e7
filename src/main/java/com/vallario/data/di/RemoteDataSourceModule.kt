/*
 * Binds each data-layer interface to its Default implementation for Hilt, covering network-backed
 * data sources and local data stores. Dagger calls a provider only when something asks for its
 * return type, and fills the parameters from other modules: the network status, the fascia config
 * repository, the service interfaces and Context. Most remote sources get the same set of inputs:
 * network status, fascia config, one service and Dispatchers.IO. A few providers here feed each
 * other: random ID generator to unique-user ID generator to try-on store, distance calculator to
 * stores store, and wish-list remote store to wish-list local store. No provider has a scope
 * annotation, so each injection builds a new instance.
 */
package com.vallario.data.di

import android.content.Context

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
import com.vallario.data.api.services.PaymentService
import com.vallario.data.api.services.ProductService
import com.vallario.data.api.services.SocialWallService
import com.vallario.data.api.services.StockCheckerService
import com.vallario.data.api.services.StoreBarcodeService
import com.vallario.data.api.services.StoreLocatorService
import com.vallario.data.api.services.TaggStarService
import com.vallario.data.api.services.TrendingSearchService
import com.vallario.data.api.services.TryOnRequestService
import com.vallario.data.api.services.WishListService
import com.vallario.data.common.DistanceCalculator
import com.vallario.data.common.DistanceCalculatorDefault
import com.vallario.data.common.NetworkStatus
import com.vallario.data.common.RandomIDGenerator
import com.vallario.data.common.RandomIDGeneratorDefault
import com.vallario.data.common.UniqueUserIDGenerator
import com.vallario.data.common.UniqueUserIDGeneratorDefault
import com.vallario.data.di.NetworkModule.DefaultNetworkStatus
import com.vallario.data.repositories.address.AddressDataSource
import com.vallario.data.repositories.address.AddressDataSourceDefault
import com.vallario.data.repositories.billingcountries.CountriesDataSource
import com.vallario.data.repositories.billingcountries.DefaultGetCountriesDataSource
import com.vallario.data.repositories.brands.BrandDataSource
import com.vallario.data.repositories.brands.BrandDataSourceDefault
import com.vallario.data.repositories.brands.BrandDataStore
import com.vallario.data.repositories.brands.BrandDataStoreDefault
import com.vallario.data.repositories.cart.CartDataSource
import com.vallario.data.repositories.cart.CartDataSourceDefault
import com.vallario.data.repositories.cart.CartDataStore
import com.vallario.data.repositories.cart.CartDataStoreDefault
import com.vallario.data.repositories.configuration.AppConfigDataSource
import com.vallario.data.repositories.counties.CountiesDataSource
import com.vallario.data.repositories.counties.CountiesDataSourceDefault
import com.vallario.data.repositories.counties.CountiesDataStore
import com.vallario.data.repositories.counties.CountiesDataStoreDefault
import com.vallario.data.repositories.caldetor.CaldetorDataSource
import com.vallario.data.repositories.caldetor.CaldetorDataSourceDefault
import com.vallario.data.repositories.customer.CustomerAuthDataSource
import com.vallario.data.repositories.customer.CustomerAuthDataSourceDefault
import com.vallario.data.repositories.customer.CustomerDataSource
import com.vallario.data.repositories.customer.CustomerDataSourceDefault
import com.vallario.data.repositories.customer.CustomerDataStore
import com.vallario.data.repositories.customer.CustomerDataStoreDefault
import com.vallario.data.repositories.faq.FAQDataSource
import com.vallario.data.repositories.faq.FAQDataSourceDefault
import com.vallario.data.repositories.faq.FAQDataStore
import com.vallario.data.repositories.faq.FAQDataStoreDefault
import com.vallario.data.repositories.getthelook.GetTheLookDataSource
import com.vallario.data.repositories.getthelook.GetTheLookDataSourceDefault
import com.vallario.data.repositories.getthelook.GetTheLookDataStore
import com.vallario.data.repositories.getthelook.GetTheLookDataStoreDefault
import com.vallario.data.repositories.giftcard.GiftCardDataSource
import com.vallario.data.repositories.giftcard.GiftCardDataSourceDefault
import com.vallario.data.repositories.home.HomeDataSource
import com.vallario.data.repositories.home.HomeDataSourceDefault
import com.vallario.data.repositories.livesearch.LiveSearchLocalDataStore
import com.vallario.data.repositories.livesearch.LiveSearchLocalDataStoreDefault
import com.vallario.data.repositories.livesearch.LiveSearchRemoteDataSource
import com.vallario.data.repositories.livesearch.LiveSearchRemoteDataSourceDefault
import com.vallario.data.repositories.rendavo.RendavoDataSource
import com.vallario.data.repositories.rendavo.RendavoDataSourceDefault
import com.vallario.data.repositories.rendavo.RendavoDataStore
import com.vallario.data.repositories.rendavo.RendavoDataStoreDefault
import com.vallario.data.repositories.navigation.NavigationDataSource
import com.vallario.data.repositories.navigation.NavigationDataSourceDefault
import com.vallario.data.repositories.navigation.NavigationDataStore
import com.vallario.data.repositories.navigation.NavigationDataStoreDefault
import com.vallario.data.repositories.order.OrdersDataSource
import com.vallario.data.repositories.order.OrdersDataSourceDefault
import com.vallario.data.repositories.payment.PaymentDataSource
import com.vallario.data.repositories.payment.PaymentDataSourceDefault
import com.vallario.data.repositories.product.ProductDataSource
import com.vallario.data.repositories.product.ProductDataSourceDefault
import com.vallario.data.repositories.product.ProductDataStore
import com.vallario.data.repositories.product.ProductLocalDataStoreDefault
import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore
import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStoreDefault
import com.vallario.data.repositories.socialwall.SocialWallDataSource
import com.vallario.data.repositories.socialwall.SocialWallDataSourceDefault
import com.vallario.data.repositories.socialwall.SocialWallDataStore
import com.vallario.data.repositories.socialwall.SocialWallDataStoreDefault
import com.vallario.data.repositories.stockchecker.StockCheckerDataSource
import com.vallario.data.repositories.stockchecker.StockCheckerDataSourceDefault
import com.vallario.data.repositories.stores.StoresDataSource
import com.vallario.data.repositories.stores.StoresDataSourceDefault
import com.vallario.data.repositories.stores.StoresDataStore
import com.vallario.data.repositories.stores.StoresDataStoreDefault
import com.vallario.data.repositories.stores.instorebarcode.StoreBarcodeDataSource
import com.vallario.data.repositories.stores.instorebarcode.StoresBarcodeDataSourceDefault
import com.vallario.data.repositories.taggstar.TaggStarDataSource
import com.vallario.data.repositories.taggstar.TaggStarDataSourceDefault
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataSource
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataSourceDefault
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataStore
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataStoreDefault
import com.vallario.data.repositories.wishlist.WishListDataSource
import com.vallario.data.repositories.wishlist.WishListDataSourceDefault
import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore
import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStoreDefault
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStoreDefault
import com.vallario.domain.repositories.AppConfigRepository
import com.vallario.domain.repositories.CustomerRepository
import com.vallario.domain.repositories.FasciaConfigRepository

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

import kotlinx.coroutines.Dispatchers

/**
 * Installing into SingletonComponent makes these bindings visible app-wide, but it does not make
 * the objects singletons. Each provider here has no scope annotation, so Dagger calls it again for
 * every injection point that asks for its type.
 */
@InstallIn(SingletonComponent::class)
@Module
object RemoteDataSourceModule {

    /**
     * The two NetworkStatus spellings in this object, NetworkModule.DefaultNetworkStatus and the
     * imported short DefaultNetworkStatus, name the same annotation. Dagger does not care about
     * parameter order, but the constructor call below is positional: service, then network status,
     * then dispatcher.
     */
    @Provides
    fun provideFAQDataSource(
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus,
        faqService: FAQService
    ): FAQDataSource {
        // Dispatchers.IO is passed in rather than fixed inside the class, so the implementation
        // runs its blocking work on whatever dispatcher it is given.
        return FAQDataSourceDefault(
            faqService, networkStatus, Dispatchers.IO
        )
    }

    /**
     * Takes no dependencies. Because the binding is unscoped, each consumer gets its own
     * FAQDataStoreDefault, so any in-memory state it holds is not shared between injection sites.
     */
    @Provides
    fun provideFAQDataStore(): FAQDataStore {
        return FAQDataStoreDefault()
    }

    /**
     * Builds the TaggStar data source from only its service and network status. Unlike most remote
     * sources in this object, it does not receive the fascia config repository.
     */
    @Provides
    fun provideTaggStarDataStore(
        taggStarService: TaggStarService,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus
    ): TaggStarDataSource {
        return TaggStarDataSourceDefault(
            taggStarService, networkStatus, Dispatchers.IO
        )
    }

    /**
     * Needs two content services, the general home content service and the Amazon one, plus fascia
     * config and network status.
     */
    @Provides
    fun provideHomeDataSource(
        homeContentService: HomeContentService,
        amazonHomeContentService: AmazonHomeContentService,
        fasciaConfigRepository: FasciaConfigRepository,
        @NetworkModule.DefaultNetworkStatus networkStatus: NetworkStatus
    ): HomeDataSource {
        // The argument order differs from its neighbours: both services first, then the dispatcher
        // in the middle, then network status, then fascia config. Keep this order if the
        // constructor changes.
        return HomeDataSourceDefault(
            homeContentService, amazonHomeContentService,
            Dispatchers.IO, networkStatus, fasciaConfigRepository
        )
    }

    /**
     * A dependency-free brand store. It pairs with the remote brand source provided further down
     * under RemoteBrandsDataSource.
     */
    @Provides
    fun provideBrandDataStore(): BrandDataStore {
        return BrandDataStoreDefault()
    }

    /**
     * The cart source has the widest set of inputs in this object. It also takes the customer
     * repository and the app config repository, which is selected by RepositoryModule's
     * DefaultAppConfigRepository annotation, so a second AppConfigRepository binding elsewhere
     * does not clash here.
     */
    @Provides
    fun provideCartDataSource(
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        customerRepository: CustomerRepository,
        cartService: CartService,
        @RepositoryModule.DefaultAppConfigRepository appConfigRepository: AppConfigRepository
    ): CartDataSource {
        // The positional order is network status, fascia config, cart service, customer
        // repository, app config, dispatcher. That is not the parameter order above: cartService
        // moves ahead of customerRepository.
        return CartDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            cartService,
            customerRepository,
            appConfigRepository,
            Dispatchers.IO
        )
    }

    /**
     * Unlike the brand, FAQ and social-wall stores, the cart store needs a Context. That suggests
     * it keeps data on the device rather than only in memory.
     */
    @Provides
    fun provideCartDataStore(context: Context): CartDataStore {
        return CartDataStoreDefault(context)
    }

    @Provides
    fun provideSocialWallDataStore(): SocialWallDataStore {
        return SocialWallDataStoreDefault()
    }

    /**
     * Builds the counties source from the counties service, network status and fascia config.
     */
    @Provides
    fun provideCountiesDataSource(
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        countiesService: CountiesService
    ): CountiesDataSource {
        // The service comes second here, ahead of fascia config, which is the reverse of the
        // stock-checker and caldetor providers. Match the constructor, not the neighbours.
        return CountiesDataSourceDefault(
            networkStatus,
            countiesService,
            fasciaConfigRepository,
            Dispatchers.IO
        )
    }

    @Provides
    fun provideCountiesDataStore(): CountiesDataStore {
        return CountiesDataStoreDefault()
    }

    /**
     * Has no inputs. Its only consumer in this object is the unique-user ID generator below.
     */
    @Provides
    fun provideRandomID(): RandomIDGenerator {
        return RandomIDGeneratorDefault()
    }

    /**
     * Dagger resolves provideRandomID first and then calls this. Since neither binding is scoped,
     * every UniqueUserIDGenerator gets a fresh RandomIDGenerator.
     */
    @Provides
    fun provideUniqueUserID(
        context: Context,
        randomIDGenerator: RandomIDGenerator
    ): UniqueUserIDGenerator {
        return UniqueUserIDGeneratorDefault(context, randomIDGenerator)
    }

    /**
     * A local store built only from Context, with no network status or dispatcher. Any threading
     * is left to the implementation.
     */
    @Provides
    fun provideRecentlyViewedLocalDataStore(
        context: Context
    ): RecentlyViewedDataStore {
        return RecentlyViewedDataStoreDefault(context)
    }

    /**
     * Local half of live search. The remote half, provideLiveSearchDataSource, is provided
     * separately and shares nothing with this store here.
     */
    @Provides
    fun provideLiveSearchLocalDataStore(
        context: Context
    ): LiveSearchLocalDataStore {
        return LiveSearchLocalDataStoreDefault(context)
    }

    /**
     * Positional order network status, fascia config, service, dispatcher. The caldetor, payment,
     * customer-auth and get-the-look providers use the same pattern.
     */
    @Provides
    fun provideStockCheckerDataSource(
        stockCheckerService: StockCheckerService,
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): StockCheckerDataSource {
        return StockCheckerDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            stockCheckerService,
            Dispatchers.IO
        )
    }

    /**
     * The service is passed second, after network status. The trailing comma after Dispatchers.IO
     * is allowed in Kotlin argument lists.
     */
    @Provides
    fun provideSocialWallDataSource(
        service: SocialWallService,
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): SocialWallDataSource {
        return SocialWallDataSourceDefault(
            networkStatus,
            service,
            fasciaConfigRepository,
            Dispatchers.IO,
        )
    }

    /**
     * Stateless to construct. It is consumed by provideStoresLocalDataStore, and each stores store
     * gets its own calculator.
     */
    @Provides
    fun provideDistanceCalculator(): DistanceCalculator {
        return DistanceCalculatorDefault()
    }

    /**
     * The product local store takes fascia config but no Context, which sets it apart from the
     * other local stores that receive one.
     */
    @Provides
    fun provideProductLocalDataStore(
        fasciaConfigRepository: FasciaConfigRepository
    ): ProductDataStore {
        return ProductLocalDataStoreDefault(fasciaConfigRepository)
    }

    /**
     * Builds the customer auth source: fascia config goes second, and the auth service third.
     */
    @Provides
    fun provideCustomerAuthDataSource(
        fasciaConfigRepository: FasciaConfigRepository,
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        customerAuthService: CustomerAuthService
    ): CustomerAuthDataSource {
        return CustomerAuthDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            customerAuthService,
            Dispatchers.IO
        )
    }

    /**
     * Has no inputs. It is requested by provideWishListLocalDataStore and can also be injected
     * directly.
     */
    @Provides
    fun provideWishListRemoteDataStore(): WishListRemoteDataStore {
        return WishListRemoteDataStoreDefault()
    }

    /**
     * Dagger calls provideWishListRemoteDataStore to fill the second parameter. Because it is
     * unscoped, this local store wraps a remote store that no other consumer shares.
     */
    @Provides
    fun provideWishListLocalDataStore(
        context: Context,
        wishListRemoteDataStore: WishListRemoteDataStore
    ): WishListLocalDataStore {
        // Context first, then the remote store, matching the parameter order above.
        return WishListLocalDataStoreDefault(context, wishListRemoteDataStore)
    }

    /**
     * The second parameter is the unique-user ID generator, so building this store triggers the
     * full chain: provideRandomID, then provideUniqueUserID, then this provider.
     */
    @Provides
    fun provideTryOnRequestDataStore(
        context: Context,
        randomUUidGenerator: UniqueUserIDGenerator
    ): TryOnRequestDataStore {
        return TryOnRequestDataStoreDefault(context, randomUUidGenerator)
    }

    /**
     * Builds the caldetor source in the same positional pattern as the stock checker: network
     * status, fascia config, service, dispatcher.
     */
    @Provides
    fun provideCaldetorDataSource(
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        caldetorService: CaldetorService
    ): CaldetorDataSource {
        return CaldetorDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            caldetorService,
            Dispatchers.IO
        )
    }

    /**
     * Builds the try-on request data source (not the try-on store above). The trailing comma in
     * the parameter list is legal Kotlin.
     */
    @Provides
    fun provideTryOnRequestRepository(
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        service: TryOnRequestService,
        fasciaConfigRepository: FasciaConfigRepository,
    ): TryOnRequestDataSource {
        return TryOnRequestDataSourceDefault(
            networkStatus,
            service,
            fasciaConfigRepository,
            Dispatchers.IO,
        )
    }

    /**
     * In this constructor the service comes first, before network status. The gift-card provider
     * uses the same shape.
     */
    @Provides
    fun provideCustomerDataSourceDefault(
        customerService: CustomerService,
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): CustomerDataSource {
        return CustomerDataSourceDefault(
            customerService,
            networkStatus,
            fasciaConfigRepository,
            Dispatchers.IO
        )
    }

    /**
     * Builds a local customer store from Context alone. It is independent of CustomerDataSource
     * above, which talks to the customer service.
     */
    @Provides
    fun provideCustomerDataStoreDefault(
        context: Context,
    ): CustomerDataStore {
        return CustomerDataStoreDefault(context)
    }

    /**
     * The gift-card service is passed first even though it is the last parameter of the provider.
     */
    @Provides
    fun provideGiftCardDataSource(
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        giftCardService: GiftCardService
    ): GiftCardDataSource {
        return GiftCardDataSourceDefault(
            giftCardService,
            networkStatus,
            fasciaConfigRepository,
            Dispatchers.IO
        )
    }

    /**
     * Positional order network status, fascia config, service, dispatcher, written on one line.
     */
    @Provides
    fun provideRendavoDataSource(
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        rendavoService: RendavoService
    ): RendavoDataSource {
        return RendavoDataSourceDefault(
            networkStatus, fasciaConfigRepository, rendavoService, Dispatchers.IO
        )
    }

    /**
     * A dependency-free store for the rendavo feature, paired with the data source just above.
     */
    @Provides
    fun provideRendavoDataStore(): RendavoDataStore {
        return RendavoDataStoreDefault()
    }

    /**
     * A dependency-free navigation store. The navigation data source is provided further down.
     */
    @Provides
    fun provideNavigationDataStore(): NavigationDataStore {
        return NavigationDataStoreDefault()
    }

    /**
     * Carries RemoteBrandsDataSource, which is declared at the bottom of this object. Injection
     * sites for this source are written against that annotation, so renaming it means changing
     * them too.
     */
    @RemoteBrandsDataSource
    @Provides
    fun provideBrandDataSource(
        service: BrandsListService,
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): BrandDataSource {
        return BrandDataSourceDefault(
            service,
            networkStatus,
            fasciaConfigRepository,
            Dispatchers.IO
        )
    }

    /**
     * Carries the DefaultAppConfigDataSource annotation declared below. Unlike most remote sources
     * here, the constructor takes no dispatcher, only the service, fascia config and network
     * status.
     */
    @DefaultAppConfigDataSource
    @Provides
    fun provideDefaultAppConfigDataSource(
        configurationService: ConfigurationService,
        fasciaConfigRepository: FasciaConfigRepository,
        @DefaultNetworkStatus networkStatus: NetworkStatus
    ): AppConfigDataSource {
        // Fully qualified: the nested qualifier annotation shares this name
        return com.vallario.data.repositories.configuration.DefaultAppConfigDataSource(
            configurationService,
            fasciaConfigRepository,
            networkStatus
        )
    }

    /**
     * Builds the store-locator source with network status first and the dispatcher last.
     */
    @Provides
    fun provideStoresRemoteDataSource(
        service: StoreLocatorService,
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): StoresDataSource {
        return StoresDataSourceDefault(
            networkStatus,
            service,
            fasciaConfigRepository,
            Dispatchers.IO,
        )
    }

    /**
     * The barcode source needs neither fascia config nor a Context: only network status, its
     * service and the dispatcher.
     */
    @Provides
    fun provideStoresBarcodeRemoteDataSource(
        service: StoreBarcodeService,
        @DefaultNetworkStatus networkStatus: NetworkStatus
    ): StoreBarcodeDataSource {
        return StoresBarcodeDataSourceDefault(
            networkStatus,
            service,
            Dispatchers.IO
        )
    }

    /**
     * Gets its DistanceCalculator from provideDistanceCalculator. Together with Context, this is
     * what the stores store needs to work out distances to stores.
     */
    @Provides
    fun provideStoresLocalDataStore(
        context: Context,
        distanceCalculator: DistanceCalculator,
    ): StoresDataStore {
        return StoresDataStoreDefault(context, distanceCalculator)
    }

    /**
     * Builds the product remote source in the order network status, service, fascia config,
     * dispatcher.
     */
    @Provides
    fun provideProductRemoteDataSource(
        service: ProductService,
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): ProductDataSource {
        return ProductDataSourceDefault(
            networkStatus,
            service,
            fasciaConfigRepository,
            Dispatchers.IO
        )
    }

    /**
     * The remote wish-list source. It is separate from the local and remote wish-list stores
     * provided above, and none of them is handed to this one.
     */
    @Provides
    fun provideWishListDataSource(
        service: WishListService,
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): WishListDataSource {
        return WishListDataSourceDefault(
            networkStatus,
            service,
            fasciaConfigRepository,
            Dispatchers.IO
        )
    }

    /**
     * No dispatcher is passed to the navigation source. Its constructor takes only network status,
     * fascia config and the service.
     */
    @Provides
    fun provideNavigationDataSource(
        navigationService: NavigationService,
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): NavigationDataSource {
        return NavigationDataSourceDefault(
            networkStatus, fasciaConfigRepository, navigationService
        )
    }

    /**
     * Combines two services, live search and trending search, into one remote source. It receives
     * no dispatcher.
     */
    @Provides
    fun provideLiveSearchDataSource(
        liveSearchService: LiveSearchService,
        trendingSearchService: TrendingSearchService,
        fasciaConfigRepository: FasciaConfigRepository,
        @DefaultNetworkStatus networkStatus: NetworkStatus
    ): LiveSearchRemoteDataSource {
        // The order is both services, then fascia config, then network status, which is the
        // reverse of the parameter list's tail.
        return LiveSearchRemoteDataSourceDefault(
            liveSearchService, trendingSearchService, fasciaConfigRepository, networkStatus
        )
    }

    /**
     * Builds the get-the-look source in the usual order: network status, fascia config, service,
     * dispatcher.
     */
    @Provides
    fun provideGetTheLookDataSource(
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        getTheLookService: GetTheLookService
    ): GetTheLookDataSource {
        return GetTheLookDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            getTheLookService,
            Dispatchers.IO
        )
    }

    /**
     * A dependency-free store for get-the-look data, separate from the source above.
     */
    @Provides
    fun provideGetTheLookDataStore(): GetTheLookDataStore {
        return GetTheLookDataStoreDefault()
    }

    /**
     * Builds the orders source in its own order, which is not shared by the other providers.
     */
    @Provides
    fun provideOrdersDataSource(
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        ordersService: OrdersService
    ): OrdersDataSource {
        // Fascia config comes before network status here. That reverses the order used by every
        // other provider that passes both first.
        return OrdersDataSourceDefault(
            fasciaConfigRepository,
            networkStatus,
            ordersService,
            Dispatchers.IO
        )
    }

    /**
     * Builds the payment source in the same positional pattern as the stock checker and caldetor.
     */
    @Provides
    fun providePaymentDataSource(
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository,
        paymentService: PaymentService
    ): PaymentDataSource {
        return PaymentDataSourceDefault(
            networkStatus,
            fasciaConfigRepository,
            paymentService,
            Dispatchers.IO
        )
    }

    /**
     * Carries BillingCountriesDataSource. The constructor receives no dispatcher.
     */
    @BillingCountriesDataSource
    @Provides
    fun provideBillingCountriesRemoteDataSource(
        service: CountriesService,
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): CountriesDataSource {
        // Network status, then the countries service, then fascia config.
        return DefaultGetCountriesDataSource(
            networkStatus,
            service,
            fasciaConfigRepository
        )
    }

    /**
     * Carries RemoteAddressDataSource. Like billing countries, no dispatcher is passed.
     */
    @RemoteAddressDataSource
    @Provides
    fun provideAddressDataSource(
        service: AddressService,
        @DefaultNetworkStatus networkStatus: NetworkStatus,
        fasciaConfigRepository: FasciaConfigRepository
    ): AddressDataSource {
        // The address service goes first, then network status, then fascia config.
        return AddressDataSourceDefault(
            service,
            networkStatus,
            fasciaConfigRepository
        )

    }

    /**
     * RUNTIME retention keeps the annotation readable by reflection while the app runs. In this
     * object it marks only provideBrandDataSource.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RemoteBrandsDataSource

    /**
     * Marks only provideBillingCountriesRemoteDataSource in this object.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class BillingCountriesDataSource

    /**
     * Marks only provideDefaultAppConfigDataSource. Its name matches the implementation class in
     * the configuration package, which is why that provider writes the class out in full.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class DefaultAppConfigDataSource

    /**
     * Marks only provideAddressDataSource in this object.
     */
    @Retention(AnnotationRetention.RUNTIME)
    annotation class RemoteAddressDataSource
}
