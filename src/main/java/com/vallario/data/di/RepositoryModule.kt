/*
 * Turns data-layer collaborators into domain repositories: each provider takes some mix of remote
 * data sources, local data stores and, in one case, a network configuration, constructs the
 * matching default implementation and returns it typed as the domain repository interface. Callers
 * therefore see only domain interfaces, while this object decides which implementation backs each
 * one. Nothing here caches or shares instances, so every call builds a new repository around
 * whatever collaborators are passed in. Five nested annotation classes each mark one provider, and
 * several parameters carry annotations from RemoteDataSourceModule that name the specific source
 * they take.
 */
package com.vallario.data.di

import com.vallario.data.repositories.address.AddressDataSource
import com.vallario.data.repositories.address.DefaultAddressRepository
import com.vallario.data.repositories.billingcountries.CountriesDataSource
import com.vallario.data.repositories.billingcountries.DefaultGetCountriesRepository
import com.vallario.data.repositories.brands.BrandDataSource
import com.vallario.data.repositories.brands.BrandDataStore
import com.vallario.data.repositories.brands.BrandRepositoryDefault
import com.vallario.data.repositories.cart.CartDataSource
import com.vallario.data.repositories.cart.CartDataStore
import com.vallario.data.repositories.cart.CartRepositoryDefault
import com.vallario.data.repositories.config.DefaultFasciaConfigRepository
import com.vallario.data.repositories.config.FasciaConfigDataStore
import com.vallario.data.repositories.config.NetworkConfiguration
import com.vallario.data.repositories.configuration.AppConfigDataSource
import com.vallario.data.repositories.counties.CountiesDataSource
import com.vallario.data.repositories.counties.CountiesDataStore
import com.vallario.data.repositories.counties.CountiesRepositoryDefault
import com.vallario.data.repositories.caldetor.CaldetorDataSource
import com.vallario.data.repositories.caldetor.CaldetorRepositoryDefault
import com.vallario.data.repositories.customer.CustomerAuthDataSource
import com.vallario.data.repositories.customer.CustomerDataSource
import com.vallario.data.repositories.customer.CustomerDataStore
import com.vallario.data.repositories.customer.CustomerRepositoryDefault
import com.vallario.data.repositories.faq.FAQDataSource
import com.vallario.data.repositories.faq.FAQDataStore
import com.vallario.data.repositories.faq.FAQRepositoryDefault
import com.vallario.data.repositories.getthelook.GetTheLookDataSource
import com.vallario.data.repositories.getthelook.GetTheLookDataStore
import com.vallario.data.repositories.getthelook.GetTheLookRepositoryDefault
import com.vallario.data.repositories.giftcard.GiftCardDataSource
import com.vallario.data.repositories.giftcard.GiftCardRepositoryDefault
import com.vallario.data.repositories.home.HomeDataSource
import com.vallario.data.repositories.home.HomeRepositoryDefault
import com.vallario.data.repositories.livesearch.LiveSearchLocalDataStore
import com.vallario.data.repositories.livesearch.LiveSearchRemoteDataSource
import com.vallario.data.repositories.livesearch.LiveSearchRepositoryDefault
import com.vallario.data.repositories.rendavo.RendavoDataSource
import com.vallario.data.repositories.rendavo.RendavoDataStore
import com.vallario.data.repositories.rendavo.RendavoRepositoryDefault
import com.vallario.data.repositories.moremenu.MoreMenuDataStore
import com.vallario.data.repositories.moremenu.MoreMenuRepositoryDefault
import com.vallario.data.repositories.navigation.NavigationDataSource
import com.vallario.data.repositories.navigation.NavigationDataStore
import com.vallario.data.repositories.navigation.NavigationRepositoryDefault
import com.vallario.data.repositories.order.OrdersDataSource
import com.vallario.data.repositories.order.OrdersRepositoryDefault
import com.vallario.data.repositories.payment.PaymentDataSource
import com.vallario.data.repositories.payment.PaymentDataStore
import com.vallario.data.repositories.payment.PaymentRepositoryDefault
import com.vallario.data.repositories.product.ProductDataSource
import com.vallario.data.repositories.product.ProductDataStore
import com.vallario.data.repositories.product.ProductRepositoryDefault
import com.vallario.data.repositories.product.recentlyviewed.RecentlyViewedDataStore
import com.vallario.data.repositories.socialwall.SocialWallDataSource
import com.vallario.data.repositories.socialwall.SocialWallDataStore
import com.vallario.data.repositories.socialwall.SocialWallRepositoryDefault
import com.vallario.data.repositories.stockchecker.StockCheckerDataSource
import com.vallario.data.repositories.stockchecker.StockCheckerRepositoryDefault
import com.vallario.data.repositories.stores.StoresDataSource
import com.vallario.data.repositories.stores.StoresDataStore
import com.vallario.data.repositories.stores.StoresRepositoryDefault
import com.vallario.data.repositories.stores.instorebarcode.StoreBarcodeDataSource
import com.vallario.data.repositories.stores.instorebarcode.StoreBarcodeRepositoryDefault
import com.vallario.data.repositories.taggstar.TaggStarDataSource
import com.vallario.data.repositories.taggstar.TaggStarRepositoryDefault
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataSource
import com.vallario.data.repositories.tryonrequest.TryOnRequestDataStore
import com.vallario.data.repositories.tryonrequest.TryOnRequestRepositoryDefault
import com.vallario.data.repositories.wishlist.WishListDataSource
import com.vallario.data.repositories.wishlist.WishListRepositoryDefault
import com.vallario.data.repositories.wishlist.datastore.WishListLocalDataStore
import com.vallario.data.repositories.wishlist.datastore.WishListRemoteDataStore
import com.vallario.domain.repositories.AppConfigRepository
import com.vallario.domain.repositories.BrandsListRepository
import com.vallario.domain.repositories.CartRepository
import com.vallario.domain.repositories.CountiesRepository
import com.vallario.domain.repositories.CountriesRepository
import com.vallario.domain.repositories.CaldetorRepository
import com.vallario.domain.repositories.CustomerRepository
import com.vallario.domain.repositories.FAQRepository
import com.vallario.domain.repositories.FasciaConfigRepository
import com.vallario.domain.repositories.GetTheLookRepository
import com.vallario.domain.repositories.GiftCardRepository
import com.vallario.domain.repositories.HomeRepository
import com.vallario.domain.repositories.LiveSearchRepository
import com.vallario.domain.repositories.RendavoRepository
import com.vallario.domain.repositories.MoreMenuRepository
import com.vallario.domain.repositories.NavigationRepository
import com.vallario.domain.repositories.OrdersRepository
import com.vallario.domain.repositories.PaymentRepository
import com.vallario.domain.repositories.ProductRepository
import com.vallario.domain.repositories.SocialWallRepository
import com.vallario.domain.repositories.StockCheckerRepository
import com.vallario.domain.repositories.StoreBarcodeRepository
import com.vallario.domain.repositories.StoresRepository
import com.vallario.domain.repositories.TaggStarRepository
import com.vallario.domain.repositories.TryOnRequestRepository
import com.vallario.domain.repositories.WishListRepository

/**
 * Holds no fields, so the providers share no state and can be called in any order without
 * affecting one another.
 */
object RepositoryModule {

    /**
     * Combines the wish-list data source with two separate stores, one named local and one named
     * remote, into a single repository.
     */
    fun provideWishListRepository(
        wishListDataSource: WishListDataSource,
        wishListLocalDataStore: WishListLocalDataStore,
        wishListRemoteDataStore: WishListRemoteDataStore,
    ): WishListRepository {
        // Arguments are positional here, unlike every other provider in this object, so they must
        // stay in the order WishListRepositoryDefault declares its parameters. The named arguments
        // used elsewhere keep working if a constructor reorders its parameters.
        return WishListRepositoryDefault(
            wishListDataSource,
            wishListLocalDataStore,
            wishListRemoteDataStore,
        )
    }

    /**
     * The cart source and store are passed by name in the reverse of the order they are received,
     * which is harmless because names, not positions, bind them to the constructor.
     */
    fun provideCartRepository(
        cartDataSource: CartDataSource,
        cartDataStore: CartDataStore,
    ): CartRepository {
        return CartRepositoryDefault(
            cartDataStore = cartDataStore,
            cartDataSource = cartDataSource,
        )
    }

    /**
     * Parameter names differ from the constructor's: remoteDataSource is forwarded as
     * storesDataSource, and localDataSource, typed StoresDataStore, is forwarded as
     * storesDataStore.
     */
    fun provideStoresRepository(
        remoteDataSource: StoresDataSource,
        localDataSource: StoresDataStore,
    ): StoresRepository {
        return StoresRepositoryDefault(
            storesDataSource = remoteDataSource,
            storesDataStore = localDataSource,
        )
    }

    /**
     * Alongside the remote source and local store, the product repository takes a third
     * collaborator for recently viewed items. All three are forwarded unchanged.
     */
    fun provideProductRepository(
        remoteDataSource: ProductDataSource,
        localDataStore: ProductDataStore,
        recentlyViewedDataStore: RecentlyViewedDataStore,
    ): ProductRepository {
        return ProductRepositoryDefault(
            remoteDataSource = remoteDataSource,
            localDataStore = localDataStore,
            recentlyViewedDataStore = recentlyViewedDataStore,
        )
    }

    /**
     * The customer repository combines a general customer source, a separate authentication source
     * and the customer store. Because each is passed by name, the call's argument order need not
     * match the parameter order.
     */
    fun provideCustomerRepository(
        customerDataSource: CustomerDataSource,
        customerDataStore: CustomerDataStore,
        customerAuthDataSource: CustomerAuthDataSource,
    ): CustomerRepository {
        return CustomerRepositoryDefault(
            customerDataSource = customerDataSource,
            customerAuthDataSource = customerAuthDataSource,
            customerDataStore = customerDataStore,
        )
    }

    /**
     * Marked with the nested AddressRepository annotation, and the parameter takes the source
     * marked RemoteAddressDataSource. The return type is written fully qualified because inside
     * this object the simple name AddressRepository resolves to that nested annotation class, not
     * to the domain interface.
     */
    @AddressRepository
    fun provideAddressRepository(
        @RemoteDataSourceModule.RemoteAddressDataSource addressDataSource: AddressDataSource,
    ): com.vallario.domain.repositories.AddressRepository {
        return DefaultAddressRepository(
            dataSource = addressDataSource,
        )
    }

    /**
     * The parameter named countriesDataSource holds a CountiesDataSource and is forwarded as
     * countiesDataSource. The CountiesRepository built here is a different type from the
     * CountriesRepository returned by the next provider.
     */
    fun provideCountiesRepository(
        countriesDataSource: CountiesDataSource,
        countiesDataStore: CountiesDataStore,
    ): CountiesRepository {
        return CountiesRepositoryDefault(
            countiesDataSource = countriesDataSource,
            countiesDataStore = countiesDataStore,
        )
    }

    /**
     * Marked BillingCountriesRepository. The CountriesRepository it returns is built from the
     * source marked BillingCountriesDataSource alone, with no local store passed in.
     */
    @BillingCountriesRepository
    fun provideBillingCountriesRepository(
        @RemoteDataSourceModule.BillingCountriesDataSource remoteDataSource: CountriesDataSource,
    ): CountriesRepository {
        return DefaultGetCountriesRepository(
            dataSource = remoteDataSource,
        )
    }

    /**
     * The implementation is written fully qualified because inside this object the simple name
     * DefaultAppConfigRepository resolves to the nested annotation class that marks this very
     * method. Only the source marked DefaultAppConfigDataSource is passed in.
     */
    @DefaultAppConfigRepository
    fun provideDefaultAppConfigRepository(
        @RemoteDataSourceModule.DefaultAppConfigDataSource appConfigDataSource: AppConfigDataSource,
    ): AppConfigRepository {
        return com.vallario.data.repositories.configuration.DefaultAppConfigRepository(
            appConfigDataSource = appConfigDataSource,
        )
    }

    /**
     * Marked BrandListRepository, while the return type is the differently spelled
     * BrandsListRepository. The remote source is the one marked RemoteBrandsDataSource, and the
     * BrandDataStore parameter carries no annotation.
     */
    @BrandListRepository
    fun provideBrandRepository(
        @RemoteDataSourceModule.RemoteBrandsDataSource remoteDataSource: BrandDataSource,
        brandDataStore: BrandDataStore,
    ): BrandsListRepository {
        return BrandRepositoryDefault(
            brandDataSource = remoteDataSource,
            brandDataStore = brandDataStore,
        )
    }

    /**
     * Built from the data source alone; no store is handed to this repository.
     */
    fun provideCaldetorRepository(
        caldetorDataSource: CaldetorDataSource,
    ): CaldetorRepository {
        return CaldetorRepositoryDefault(
            caldetorDataSource = caldetorDataSource,
        )
    }

    /**
     * The home repository receives only its data source and no local store.
     */
    fun provideHomeRepository(
        homeDataSource: HomeDataSource,
    ): HomeRepository {
        return HomeRepositoryDefault(
            homeDataSource = homeDataSource,
        )
    }

    /**
     * The gift card repository receives only its data source and no local store.
     */
    fun provideGiftCardRepository(
        giftCardDataSource: GiftCardDataSource,
    ): GiftCardRepository {
        return GiftCardRepositoryDefault(
            giftCardDataSource = giftCardDataSource,
        )
    }

    /**
     * Pairs the get-the-look data source with its store, both passed by name.
     */
    fun provideGetTheLookRepository(
        getTheLookDataSource: GetTheLookDataSource,
        getTheLookDataStore: GetTheLookDataStore,
    ): GetTheLookRepository {
        return GetTheLookRepositoryDefault(
            getTheLookDataSource = getTheLookDataSource,
            getTheLookDataStore = getTheLookDataStore,
        )
    }

    /**
     * Expects a PaymentDataStore, the same interface type that
     * DataStoreModule.providePaymentDataStore returns, paired with the payment data source.
     */
    fun providePaymentRepository(
        paymentDataSource: PaymentDataSource,
        paymentDataStore: PaymentDataStore,
    ): PaymentRepository {
        return PaymentRepositoryDefault(
            paymentDataSource = paymentDataSource,
            paymentDataStore = paymentDataStore,
        )
    }

    /**
     * The store is listed before the source here, the reverse of most providers, but named
     * arguments make that order irrelevant to the constructor.
     */
    fun provideSocialWallRepository(
        socialWallDataStore: SocialWallDataStore,
        socialWallDataSource: SocialWallDataSource,
    ): SocialWallRepository {
        return SocialWallRepositoryDefault(
            socialWallDataStore = socialWallDataStore,
            socialWallDataSource = socialWallDataSource,
        )
    }

    /**
     * The stock checker repository is built from its data source only.
     */
    fun provideStockCheckerRepository(
        stockCheckerDataSource: StockCheckerDataSource,
    ): StockCheckerRepository {
        return StockCheckerRepositoryDefault(
            stockCheckerDataSource = stockCheckerDataSource,
        )
    }

    /**
     * The orders repository is built from its data source only.
     */
    fun provideOrdersRepository(
        ordersDataSource: OrdersDataSource,
    ): OrdersRepository {
        return OrdersRepositoryDefault(
            ordersDataSource = ordersDataSource,
        )
    }

    /**
     * Pairs the navigation data source with its store, both forwarded by name.
     */
    fun provideNavigationRepository(
        navigationDataSource: NavigationDataSource,
        navigationDataStore: NavigationDataStore,
    ): NavigationRepository {
        return NavigationRepositoryDefault(
            navigationDataSource = navigationDataSource,
            navigationDataStore = navigationDataStore,
        )
    }

    /**
     * Unlike the fascia config provider, which also starts with provideDefault, this one carries
     * no annotation. Its remoteDataSource is forwarded as tryOnRequestDataSource, next to the
     * try-on request store.
     */
    fun provideDefaultTryOnRequestRepository(
        remoteDataSource: TryOnRequestDataSource,
        tryOnRequestDataStore: TryOnRequestDataStore,
    ): TryOnRequestRepository {
        return TryOnRequestRepositoryDefault(
            tryOnRequestDataSource = remoteDataSource,
            tryOnRequestDataStore = tryOnRequestDataStore,
        )
    }

    /**
     * Pairs the Rendavo data source with its store, both forwarded by name.
     */
    fun provideRendavoRepository(
        rendavoDataSource: RendavoDataSource,
        rendavoDataStore: RendavoDataStore,
    ): RendavoRepository {
        return RendavoRepositoryDefault(
            rendavoDataSource = rendavoDataSource,
            rendavoDataStore = rendavoDataStore,
        )
    }

    /**
     * The TaggStar repository is built from its data source only.
     */
    fun provideTaggStarRepository(
        taggStarDataSource: TaggStarDataSource,
    ): TaggStarRepository {
        return TaggStarRepositoryDefault(
            taggStarDataSource = taggStarDataSource,
        )
    }

    /**
     * Marked StoreSearchBarcodeRepository. The StoreBarcodeDataSource is passed to a constructor
     * parameter named storesDataSource, so that argument name must be kept when editing the call.
     */
    @StoreSearchBarcodeRepository
    fun provideStoreBarcodeRepository(
        storeBarcodeDataSource: StoreBarcodeDataSource,
    ): StoreBarcodeRepository {
        return StoreBarcodeRepositoryDefault(
            storesDataSource = storeBarcodeDataSource,
        )
    }

    /**
     * The only provider here that takes a store and no data source of any kind.
     */
    fun provideMoreMenuRepository(
        moreMenuDataStore: MoreMenuDataStore,
    ): MoreMenuRepository {
        return MoreMenuRepositoryDefault(
            moreMenuDataStore = moreMenuDataStore,
        )
    }

    /**
     * The only provider here that takes a NetworkConfiguration, which is passed beside the fascia
     * config store with no remote data source.
     */
    fun provideDefaultFasciaConfigRepository(
        fasciaConfigDataStore: FasciaConfigDataStore,
        networkConfiguration: NetworkConfiguration,
    ): FasciaConfigRepository {
        return DefaultFasciaConfigRepository(
            fasciaConfigDataStore = fasciaConfigDataStore,
            networkConfiguration = networkConfiguration,
        )
    }

    /**
     * Pairs the FAQ data source with its store, both forwarded by name.
     */
    fun provideFAQRepository(
        faqDataSource: FAQDataSource,
        faqDataStore: FAQDataStore,
    ): FAQRepository {
        return FAQRepositoryDefault(
            faqDataSource = faqDataSource,
            faqDataStore = faqDataStore,
        )
    }

    /**
     * The localDataSource parameter is typed LiveSearchLocalDataStore and is forwarded as
     * localDataStore, next to the remote source.
     */
    fun provideLiveSearchRepository(
        remoteDataSource: LiveSearchRemoteDataSource,
        localDataSource: LiveSearchLocalDataStore,
    ): LiveSearchRepository {
        return LiveSearchRepositoryDefault(
            remoteDataSource = remoteDataSource,
            localDataStore = localDataSource,
        )
    }

    /**
     * Nested marker annotations: each one marks exactly one provider in this object. Two of them,
     * AddressRepository and DefaultAppConfigRepository, share simple names with a domain interface
     * and an implementation class, so those types must be written fully qualified inside this
     * object.
     */
    annotation class AddressRepository

    annotation class BillingCountriesRepository

    annotation class DefaultAppConfigRepository

    annotation class BrandListRepository

    annotation class StoreSearchBarcodeRepository
}
