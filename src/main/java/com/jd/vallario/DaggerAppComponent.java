/*
 * Builds the app's object graph as a chain of nested components: the singleton component builds
 * activity-retained components, those build activity components, and activity components build
 * fragment and ViewModel components, each keeping references to its parents. Shared singleton
 * bindings sit in DoubleCheck-wrapped SwitchingProviders, so the first get runs the matching
 * factory case and later gets return the same object, while private helpers such as interceptors,
 * OkHttp clients and Retrofit instances build a fresh object per call. Construction only creates
 * providers; objects are built on first request, so every provider field must be assigned before
 * any get.
 */
package com.jd.vallario;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import app.di.AmazonHomeContentServiceProvider;
import app.di.ClientConfigProvider;
import app.di.ClientProvider;
import app.di.ContentRepositoryProvider;
import app.di.GsonProvider;
import app.di.HomeContentRepositoryProvider;
import app.di.HomeContentServiceProvider;
import app.di.RetrofitProvider;
import app.di.RetrofitWithGsonProvider;
import app.mesh.CredentialsProvider;


import com.google.gson.Gson;
import com.jd.vallario.ui.MainActivity;
import com.jd.vallario.ui.brands.BrandListActivity;
import com.jd.vallario.ui.home.HomeFragmentV2;
import com.jd.vallario.ui.home.HomeViewModel;
import com.jd.vallario.ui.home.HomeViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jd.vallario.ui.microsite.MicroSiteFragment;
import com.jd.vallario.ui.microsite.MicroSiteViewModel;
import com.jd.vallario.ui.microsite.MicroSiteViewModel_HiltModules_KeyModule_ProvideFactory;
import com.jd.vallario.ui.presentation.brands.BrandsListActivity;
import com.jd.vallario.ui.presentation.brands.BrandsListFragment;
import com.jd.vallario.ui.presentation.brands.BrandsListViewModel;
import com.jd.vallario.ui.presentation.brands.BrandsListViewModel_HiltModules_KeyModule_ProvideFactory;
import com.vallario.data.api.adapter.BannerTypeAdapter;
import com.vallario.data.api.adapter.NavigationTypeAdapter;
import com.privirio.meshcommercesdk.retrofit.adapter.ResetDeliveryTypeAdapter;
import com.vallario.data.api.adapter.SocialWallNavigationTypeAdapter;
import com.vallario.data.api.interceptors.TokenAuthenticator;
import com.vallario.data.api.services.BrandsListService;
import com.vallario.data.api.services.CustomerAuthService;
import com.vallario.data.common.NetworkStatus;
import com.vallario.data.di.NetworkModule_ProvideAccessTokenInterceptorFactory;
import com.vallario.data.di.NetworkModule_ProvideBrandsListServiceFactory;
import com.vallario.data.di.NetworkModule_ProvideCommerceAuthInterceptorFactory;
import com.vallario.data.di.NetworkModule_ProvideCuatomerAuthOkHttpFactory;
import com.vallario.data.di.NetworkModule_ProvideCustomerAuthRetrofitFactory;
import com.vallario.data.di.NetworkModule_ProvideCustomerAuthServiceFactory;
import com.vallario.data.di.NetworkModule_ProvideGsonFactory;
import com.vallario.data.di.NetworkModule_ProvideHawInterceptorFactory;
import com.vallario.data.di.NetworkModule_ProvideHttpLoggingInterceptorFactory;
import com.vallario.data.di.NetworkModule_ProvideNetworkInterceptorFactory;
import com.vallario.data.di.NetworkModule_ProvideNetworkStatusFactory;
import com.vallario.data.di.NetworkModule_ProvideNonAuthOkHttpFactory;
import com.vallario.data.di.NetworkModule_ProvideNonAuthRetrofitFactory;
import com.vallario.data.di.NetworkModule_ProvidesTokenAuthenticatorFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideBrandDataSourceFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideBrandDataStoreFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory;
import com.vallario.data.di.RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory;
import com.vallario.data.di.RepositoryModule_ProvideBrandRepositoryFactory;
import com.vallario.data.di.RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory;
import com.vallario.data.repositories.brands.BrandDataSource;
import com.vallario.data.repositories.brands.BrandDataStore;
import com.vallario.data.repositories.config.FasciaConfigDataStore;
import com.vallario.data.repositories.config.NetworkConfiguration;
import com.vallario.data.repositories.customer.CustomerAuthDataSource;
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.domain.repositories.BrandsListRepository;
import com.vallario.domain.repositories.FasciaConfigRepository;
import com.vallario.domain.usecase.brands.GetBrandsUseCase;
import com.vallario.domain.usecase.brands.SearchBrandsUseCase;
import com.privirio.meshcommercesdk.retrofit.service.home.AmazonHomeContentService;
import com.privirio.meshcommercesdk.retrofit.service.home.HomeContentService;

import home.data.AmazonHomeContentRemoteDataSource;
import home.data.HomeContentRemoteDataSource;
import home.data.HomeContentRepository;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import javax.inject.Provider;

import dagger.internal.MapBuilder;
import dagger.internal.Preconditions;
import dagger.internal.SetBuilder;
import dagger.internal.DoubleCheck;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;

import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideApplicationFactory;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.ApplicationContextModule_ProvideContextFactory;

import providers.CredentialStoreProvider;
import providers.CredentialsProviderFactory;
import providers.FasciaConfigDataStoreProvider;
import providers.GetBrandsUseCaseProvider;
import providers.NetworkConfigurationProvider;
import providers.SearchBrandsUseCaseProvider;

import dagger.hilt.android.ActivityRetainedLifecycle;

import retrofit2.Retrofit;

/**
 * Exposes only builder(); every component instance comes from the returned builder, and this outer
 * class holds no state.
 */
public final class DaggerAppComponent {
  public static ApplicationComponentBuilder builder() {
    return new ApplicationComponentBuilder();
  }

  /**
   * Application-wide component; one instance exists per build() call, and all singleton-scoped
   * objects are cached in its provider fields.
   */
  private static final class SingletonComponentImpl extends BaseSingletonComponent {
    /**
     * Supplies the application Context and Application to factory cases and helpers; it is read
     * lazily, never during construction.
     */
    private final ApplicationContextModule applicationModule;

    /**
     * Handed to each SwitchingProvider so its get can read this component's provider fields and
     * private helpers.
     */
    private final SingletonComponentImpl self = this;

    /**
     * Each provider field below wraps a SwitchingProvider with a fixed id; the field-to-id pairing
     * in initialize decides which factory case runs for that type.
     */
    private Provider<FasciaConfigDataStore> fasciaConfigDataStoreProvider;

    private Provider<CredentialStore> credentialStoreProvider;

    /**
     * Holds the CredentialsProvider binding (case 7), from which NetworkConfiguration (case 6) is
     * built.
     */
    private Provider<CredentialsProvider> localConfigProvider;

    private Provider<NetworkConfiguration> networkConfigurationProvider;

    private Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

    private Provider<CustomerDataStore> customerDataStoreProvider;

    private Provider<CustomerAuthDataSource> customerAuthDataSourceProvider;

    private Provider<BrandsListService> brandsListServiceProvider;

    private Provider<BrandDataSource> brandDataSourceProvider;

    private Provider<BrandDataStore> brandDataStoreProvider;

    private Provider<BrandsListRepository> brandsListRepositoryProvider;

    private Provider<GetBrandsUseCase> getBrandsUseCaseProvider;

    private Provider<SearchBrandsUseCase> searchBrandsUseCaseProvider;

    /**
     * Two Retrofit bindings share one type and are told apart only by field: this one uses case 15
     * and feeds HomeContentService, while amazonRetrofitProvider uses case 16 and feeds
     * AmazonHomeContentService.
     */
    private Provider<Retrofit> homeRetrofitProvider;

    private Provider<HomeContentRemoteDataSource> homeContentSourceProvider;

    private Provider<Retrofit> amazonRetrofitProvider;

    /**
     * Holds the HomeContentRepository built by case 13; HomeViewModel receives it.
     */
    private Provider<HomeContentRepository> homeDataSourceProvider;

    /**
     * The module is stored before initialize, but initialize only wires lazy providers, so no
     * dependency is created while the component is constructed.
     */
    private SingletonComponentImpl(ApplicationContextModule applicationContextModuleParam) {
      this.applicationModule = applicationContextModuleParam;
      initialize(applicationContextModuleParam);

    }

    /**
     * Not cached: each call builds a new interceptor, though all of them share the one cached
     * FasciaConfigRepository.
     */
    private Interceptor commerceAuthInterceptor() {
      return NetworkModule_ProvideCommerceAuthInterceptorFactory.provideCommerceAuthInterceptor(fasciaConfigRepositoryProvider.get());
    }

    /**
     * Builds a new Gson with four fresh type adapters on each call; only the customer-auth and
     * non-auth Retrofit instances use it, while cases 15 and 16 take GsonProvider's Gson.
     */
    private Gson gson() {
      return NetworkModule_ProvideGsonFactory.provideGson(new BannerTypeAdapter(), new NavigationTypeAdapter(), new SocialWallNavigationTypeAdapter(), new ResetDeliveryTypeAdapter());
    }

    /**
     * Client for the customer-auth API: the same five interceptors as nonAuthOkHttpClient but no
     * TokenAuthenticator. Adding tokenAuthenticator here would make case 10 depend on itself,
     * because the authenticator reads customerAuthDataSourceProvider, and case 10 builds this
     * client.
     */
    private OkHttpClient customerAuthOkHttpClient() {
      return NetworkModule_ProvideCuatomerAuthOkHttpFactory.provideCuatomerAuthOkHttp(httpLoggingInterceptor(), networkInterceptor(), commerceAuthInterceptor(), hawInterceptor(), accessTokenInterceptor());
    }

    /**
     * Each call builds a new client, Gson and Retrofit, and also passes the cached
     * FasciaConfigRepository to the Retrofit factory.
     */
    private Retrofit customerAuthRetrofit() {
      return NetworkModule_ProvideCustomerAuthRetrofitFactory.provideCustomerAuthRetrofit(customerAuthOkHttpClient(), fasciaConfigRepositoryProvider.get(), gson());
    }

    /**
     * Called only from case 10, so through that cached provider it runs once per component.
     */
    private CustomerAuthService customerAuthService() {
      return NetworkModule_ProvideCustomerAuthServiceFactory.provideCustomerAuthService(customerAuthRetrofit());
    }

    /**
     * New NetworkStatus per call, built from the application Context; cases 2 and 10 each get
     * their own instance.
     */
    private NetworkStatus networkStatus() {
      return NetworkModule_ProvideNetworkStatusFactory.provideNetworkStatus(ApplicationContextModule_ProvideContextFactory.provideContext(applicationModule));
    }

    private Interceptor hawInterceptor() {
      return NetworkModule_ProvideHawInterceptorFactory.provideHawInterceptor(fasciaConfigRepositoryProvider.get());
    }

    /**
     * Reads the case 15 Retrofit; only case 14 calls this.
     */
    private HomeContentService homeContentService() {
      return HomeContentServiceProvider.provideHomeContentService(homeRetrofitProvider.get());
    }

    private Interceptor httpLoggingInterceptor() {
      return NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(fasciaConfigRepositoryProvider.get());
    }

    /**
     * Each field gets a DoubleCheck-wrapped SwitchingProvider, so the case body runs once and
     * later gets return the same object. Assignment order here is free because nothing is resolved
     * yet, but every field must be set before the first get. Example:
     * getBrandsUseCaseProvider.get() runs case 0, which asks for case 1, then case 2, then case 3,
     * whose nonAuthRetrofit pulls case 4; case 4 needs cases 5 and 6, case 6 needs case 7, and
     * case 7 needs case 8.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final ApplicationContextModule applicationContextModuleParam) {
      this.fasciaConfigDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<FasciaConfigDataStore>(self, 5));
      this.credentialStoreProvider = DoubleCheck.provider(new SwitchingProvider<CredentialStore>(self, 8));
      this.localConfigProvider = DoubleCheck.provider(new SwitchingProvider<CredentialsProvider>(self, 7));
      this.networkConfigurationProvider = DoubleCheck.provider(new SwitchingProvider<NetworkConfiguration>(self, 6));
      this.fasciaConfigRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FasciaConfigRepository>(self, 4));
      this.customerDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<CustomerDataStore>(self, 9));
      this.customerAuthDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<CustomerAuthDataSource>(self, 10));
      this.brandsListServiceProvider = DoubleCheck.provider(new SwitchingProvider<BrandsListService>(self, 3));
      this.brandDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<BrandDataSource>(self, 2));
      this.brandDataStoreProvider = DoubleCheck.provider(new SwitchingProvider<BrandDataStore>(self, 11));
      this.brandsListRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<BrandsListRepository>(self, 1));
      this.getBrandsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<GetBrandsUseCase>(self, 0));
      this.searchBrandsUseCaseProvider = DoubleCheck.provider(new SwitchingProvider<SearchBrandsUseCase>(self, 12));
      this.homeRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(self, 15));
      this.homeContentSourceProvider = DoubleCheck.provider(new SwitchingProvider<HomeContentRemoteDataSource>(self, 14));
      this.amazonRetrofitProvider = DoubleCheck.provider(new SwitchingProvider<Retrofit>(self, 16));
      this.homeDataSourceProvider = DoubleCheck.provider(new SwitchingProvider<HomeContentRepository>(self, 13));
    }

    private Interceptor networkInterceptor() {
      return NetworkModule_ProvideNetworkInterceptorFactory.provideNetworkInterceptor(fasciaConfigRepositoryProvider.get());
    }

    /**
     * Client behind BrandsListService: five interceptors plus the TokenAuthenticator, whose
     * construction resolves the cached CustomerDataStore (case 9) and CustomerAuthDataSource (case
     * 10).
     */
    private OkHttpClient nonAuthOkHttpClient() {
      return NetworkModule_ProvideNonAuthOkHttpFactory.provideNonAuthOkHttp(httpLoggingInterceptor(), networkInterceptor(), commerceAuthInterceptor(), hawInterceptor(), accessTokenInterceptor(), tokenAuthenticator());
    }

    /**
     * Only case 3 calls this, and that case runs once per component, so this client, Gson and
     * Retrofit are built once.
     */
    private Retrofit nonAuthRetrofit() {
      return NetworkModule_ProvideNonAuthRetrofitFactory.provideNonAuthRetrofit(nonAuthOkHttpClient(), gson(), fasciaConfigRepositoryProvider.get());
    }

    /**
     * Built from ClientConfigProvider alone, with none of the fascia-config interceptors; cases 15
     * and 16 each create their own instance.
     */
    private OkHttpClient defaultOkHttpClient() {
      return ClientProvider.provideClient(ClientConfigProvider.provideClientConfig());
    }

    /**
     * New authenticator per call; its three dependencies come from cached providers, so repeated
     * calls share them.
     */
    private TokenAuthenticator tokenAuthenticator() {
      return NetworkModule_ProvidesTokenAuthenticatorFactory.providesTokenAuthenticator(fasciaConfigRepositoryProvider.get(), customerDataStoreProvider.get(), customerAuthDataSourceProvider.get());
    }

    /**
     * Reads the cached CustomerDataStore (case 9); each of the two OkHttp clients gets its own
     * interceptor instance.
     */
    private Interceptor accessTokenInterceptor() {
      return NetworkModule_ProvideAccessTokenInterceptorFactory.provideAccessTokenInterceptor(customerDataStoreProvider.get());
    }

    /**
     * Uncached; reached only from case 13, which itself runs once, and wraps a service built on
     * the case 16 Retrofit.
     */
    private AmazonHomeContentRemoteDataSource amazonHomeContentSource() {
      return new AmazonHomeContentRemoteDataSource(amazonHomeContentService());
    }

    private AmazonHomeContentService amazonHomeContentService() {
      return AmazonHomeContentServiceProvider.provideAmazonHomeContentService(amazonRetrofitProvider.get());
    }

    @Override
    public void inject(JDApplication jDApplication) {
    }

    /**
     * Returns no flag values, so Hilt's FragmentGetContextFix falls back to its default behaviour.
     */
    @Override
    public Set<Boolean> getDisableFragmentGetContextFix() {
      return Collections.<Boolean>emptySet();
    }

    /**
     * Every call returns a new builder bound to this singleton, and each build gives a separate
     * retained component.
     */
    @Override
    public dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder retainedComponentBuilder() {
      return new ActivityRetainedComponentBuilder(self);
    }

    /**
     * One provider class serves every singleton binding by switching on providerId instead of a
     * class per type; its get is not cached itself, the caching comes from the DoubleCheck wrapper
     * in initialize.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponent;

      /**
       * Valid ids are 0 to 16; any other value makes get throw AssertionError.
       */
      private final int providerId;

      SwitchingProvider(SingletonComponentImpl singletonComponentParam, int providerIdParam) {
        this.singletonComponent = singletonComponentParam;
        this.providerId = providerIdParam;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case builds its object from other cached providers or helpers; the (T) cast is
        // unchecked, so an id paired with the wrong field type in initialize would only fail with
        // ClassCastException where the value is used.
        switch (providerId) {
          case 0: // com.vallario.domain.usecase.brands.GetBrandsUseCase
          // Cases 0 and 12 both read provider 1, so the two use cases share one
          // BrandsListRepository.
          return (T) GetBrandsUseCaseProvider.provideGetBrandsUseCase(singletonComponent.brandsListRepositoryProvider.get());

          case 1: // com.vallario.domain.repositories.BrandsListRepository
          return (T) RepositoryModule_ProvideBrandRepositoryFactory.provideBrandRepository(singletonComponent.brandDataSourceProvider.get(), singletonComponent.brandDataStoreProvider.get());

          case 2: // com.vallario.data.repositories.brands.BrandDataSource
          // Combines the cached BrandsListService, a new NetworkStatus and the cached
          // FasciaConfigRepository.
          return (T) RemoteDataSourceModule_ProvideBrandDataSourceFactory.provideBrandDataSource(singletonComponent.brandsListServiceProvider.get(), singletonComponent.networkStatus(), singletonComponent.fasciaConfigRepositoryProvider.get());

          case 3: // com.vallario.data.api.services.BrandsListService
          // Building the non-auth OkHttp client and Retrofit here resolves cases 4, 9 and 10
          // through the interceptors and the authenticator.
          return (T) NetworkModule_ProvideBrandsListServiceFactory.provideBrandsListService(singletonComponent.nonAuthRetrofit());

          case 4: // com.vallario.domain.repositories.FasciaConfigRepository
          // The commerce-auth, hawInterceptor, network and logging interceptors, the token
          // authenticator, both fascia-config Retrofit builders and cases 2 and 10 all read this
          // one cached repository.
          return (T) RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory.provideDefaultFasciaConfigRepository(singletonComponent.fasciaConfigDataStoreProvider.get(), singletonComponent.networkConfigurationProvider.get());

          case 5: // com.vallario.data.repositories.config.FasciaConfigDataStore
          return (T) FasciaConfigDataStoreProvider.provideFasciaConfigDataStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));

          case 6: // com.vallario.data.repositories.config.NetworkConfiguration
          // Resolving case 7 here pulls in the credential chain, so building NetworkConfiguration
          // first creates the CredentialsProvider and then, through it, case 8.
          return (T) NetworkConfigurationProvider.provideNetworkConfiguration(singletonComponent.localConfigProvider.get());

          case 7: // app.mesh.CredentialsProvider
          return (T) CredentialsProviderFactory.provideCredentialsProvider(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule), singletonComponent.credentialStoreProvider.get());

          case 8: // com.jd.vallario.CredentialStore
          // Built only from the application Context; case 7 is its only reader.
          return (T) CredentialStoreProvider.provideCredentialStore(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));

          case 9: // com.vallario.data.repositories.customer.CustomerDataStore
          return (T) RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory.provideCustomerDataStoreDefault(ApplicationContextModule_ProvideContextFactory.provideContext(singletonComponent.applicationModule));

          case 10: // com.vallario.data.repositories.customer.CustomerAuthDataSource
          // Argument order resolves case 4 first; building customerAuthService then resolves case
          // 9 through accessTokenInterceptor.
          return (T) RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory.provideCustomerAuthDataSource(singletonComponent.fasciaConfigRepositoryProvider.get(), singletonComponent.networkStatus(), singletonComponent.customerAuthService());

          case 11: // com.vallario.data.repositories.brands.BrandDataStore
          // Takes no dependencies.
          return (T) RemoteDataSourceModule_ProvideBrandDataStoreFactory.provideBrandDataStore();

          case 12: // com.vallario.domain.usecase.brands.SearchBrandsUseCase
          return (T) SearchBrandsUseCaseProvider.provideSearchBrandsUseCase(singletonComponent.brandsListRepositoryProvider.get());

          case 13: // home.data.HomeContentRepository
          // Pairs the cached HomeContentRemoteDataSource (case 14) with an Amazon source built on
          // the spot.
          return (T) ContentRepositoryProvider.provideContentRepository(singletonComponent.homeContentSourceProvider.get(), singletonComponent.amazonHomeContentSource());

          case 14: // home.data.HomeContentRemoteDataSource
          // The value returned by provideHomeContentRepository is used as the
          // HomeContentRemoteDataSource binding, over a service built on the case 15 Retrofit.
          return (T) HomeContentRepositoryProvider.provideHomeContentRepository(singletonComponent.homeContentService());

          case 15: // retrofit2.Retrofit
          // Cases 15 and 16 call different Retrofit providers, but both take GsonProvider's Gson
          // and a fresh default client, so the two Retrofit objects never share a client.
          return (T) RetrofitWithGsonProvider.provideRetrofit(GsonProvider.provideGson(), singletonComponent.defaultOkHttpClient());

          case 16: // retrofit2.Retrofit
          return (T) RetrofitProvider.provideRetrofit(GsonProvider.provideGson(), singletonComponent.defaultOkHttpClient());

          // Reached only if a SwitchingProvider was created with an id outside 0 to 16.
          default: throw new AssertionError(providerId);
        }
      }
    }
  }

  /**
   * Middle layer between the singleton and activity components; its only state is the cached
   * lifecycle object.
   */
  private static final class ActivityRetainedComponentImpl extends BaseActivityRetainedComponent {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl self = this;

    /**
     * Raw Provider; getActivityRetainedLifecycle casts its value back to
     * ActivityRetainedLifecycle.
     */
    private Provider lifecycleProvider;

    private ActivityRetainedComponentImpl(SingletonComponentImpl singletonComponentParam) {
      this.singletonComponent = singletonComponentParam;
      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Wrapped in DoubleCheck so every caller of getActivityRetainedLifecycle on this component
      // gets the same lifecycle object.
      this.lifecycleProvider = DoubleCheck.provider(new SwitchingProvider<Object>(singletonComponent, self, 0));
    }

    @Override
    public dagger.hilt.android.internal.builders.ActivityComponentBuilder activityComponentBuilder() {
      // Each activity component built from here shares this retained component and its lifecycle.
      return new ActivityComponentBuilder(singletonComponent, self);
    }

    @Override
    public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
      return ((ActivityRetainedLifecycle) (lifecycleProvider.get()));
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final int providerId;

      SwitchingProvider(SingletonComponentImpl singletonComponentParam,
          ActivityRetainedComponentImpl activityRetainedComponentParam, int providerIdParam) {
        this.singletonComponent = singletonComponentParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
        this.providerId = providerIdParam;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (providerId) {
          case 0: // retained.ActivityRetainedLifecycleContract
          // Only id 0 exists here; it creates the library's lifecycle object with no dependencies.
          return (T) dagger.hilt.android.internal.managers.ActivityRetainedComponentManager_Lifecycle_Factory.newInstance();

          default: throw new AssertionError(providerId);
        }
      }
    }
  }

  /**
   * Created per ViewModel request with a SavedStateHandle; exposes providers for three ViewModels.
   */
  private static final class ViewModelComponentImpl extends BaseViewModelComponent {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ViewModelComponentImpl self = this;

    private Provider<BrandsListViewModel> brandsListViewModelProvider;

    private Provider<HomeViewModel> homeViewModelProvider;

    private Provider<MicroSiteViewModel> microSiteViewModelProvider;

    private ViewModelComponentImpl(SingletonComponentImpl singletonComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam,
        SavedStateHandle savedStateRegistryOwnerParam) {
      this.singletonComponent = singletonComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
      initialize(savedStateRegistryOwnerParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SavedStateHandle savedStateRegistryOwnerParam) {
      // Not wrapped in DoubleCheck, so each get builds a new ViewModel; their use cases and
      // repository still come from the singleton's cached providers.
      this.brandsListViewModelProvider = new SwitchingProvider<BrandsListViewModel>(singletonComponent, activityRetainedComponent, self, 0);
      this.homeViewModelProvider = new SwitchingProvider<HomeViewModel>(singletonComponent, activityRetainedComponent, self, 1);
      this.microSiteViewModelProvider = new SwitchingProvider<MicroSiteViewModel>(singletonComponent, activityRetainedComponent, self, 2);
    }

    @Override
    public Map<String, Provider<ViewModel>> getHiltViewModelMap(
        ) {
      // Builds a new three-entry map per call, keyed by fully qualified class name; the raw
      // Provider casts are needed because a Provider of BrandsListViewModel is not a Provider of
      // ViewModel under Java generics.
      return MapBuilder.<String, Provider<ViewModel>>newMapBuilder(3).put("com.jd.vallario.ui.presentation.brands.BrandsListViewModel", ((Provider) (brandsListViewModelProvider))).put("com.jd.vallario.ui.home.HomeViewModel", ((Provider) (homeViewModelProvider))).put("com.jd.vallario.ui.microsite.MicroSiteViewModel", ((Provider) (microSiteViewModelProvider))).build();
    }

    /**
     * Same id dispatch as the singleton SwitchingProvider, covering ids 0 to 2.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final SingletonComponentImpl singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private final ViewModelComponentImpl viewModelComponent;

      private final int providerId;

      SwitchingProvider(SingletonComponentImpl singletonComponentParam,
          ActivityRetainedComponentImpl activityRetainedComponentParam,
          ViewModelComponentImpl viewModelComponentParam, int providerIdParam) {
        this.singletonComponent = singletonComponentParam;
        this.activityRetainedComponent = activityRetainedComponentParam;
        this.viewModelComponent = viewModelComponentParam;
        this.providerId = providerIdParam;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        switch (providerId) {
          case 0: // com.jd.vallario.ui.presentation.brands.BrandsListViewModel
          // Both use cases come from the cached singleton providers 0 and 12, which share one
          // repository.
          return (T) new BrandsListViewModel(singletonComponent.getBrandsUseCaseProvider.get(), singletonComponent.searchBrandsUseCaseProvider.get());

          case 1: // com.jd.vallario.ui.home.HomeViewModel
          // Gets the singleton HomeContentRepository, so all HomeViewModel instances share it.
          return (T) new HomeViewModel(singletonComponent.homeDataSourceProvider.get());

          case 2: // com.jd.vallario.ui.microsite.MicroSiteViewModel
          return (T) new MicroSiteViewModel();

          default: throw new AssertionError(providerId);
        }
      }
    }
  }

  /**
   * One per activity; the builder checks that the Activity is non-null, but this constructor does
   * not keep it.
   */
  private static final class ActivityComponentImpl extends BaseActivityComponent {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl self = this;

    private ActivityComponentImpl(SingletonComponentImpl singletonComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam, Activity activityParam) {
      this.singletonComponent = singletonComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;


    }

    @Override
    public void injectMainActivity(MainActivity mainActivity) {
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory(
        ) {
      // Each call builds a new factory from the Application, the ViewModel key set and a fresh
      // ViewModelComponentBuilder. Hilt uses the key set to choose which ViewModels go through
      // that builder and looks their providers up by name in getHiltViewModelMap, so the two must
      // name the same classes.
      return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(ApplicationContextModule_ProvideApplicationFactory.provideApplication(singletonComponent.applicationModule), viewModelKeys(),
          new ViewModelComponentBuilder(singletonComponent, activityRetainedComponent));
    }

    @Override
    public dagger.hilt.android.internal.builders.FragmentComponentBuilder fragmentComponentBuilder() {
      return new FragmentComponentBuilder(singletonComponent, activityRetainedComponent, self);
    }

    @Override
    public void injectBrandListActivity(BrandListActivity brandListActivity) {
    }

    @Override
    public void inject(BrandsListActivity brandsListActivity) {
    }

    /**
     * New three-entry set per call; the key strings come from each ViewModel's key factory.
     */
    public Set<String> viewModelKeys(
        ) {
      return SetBuilder.<String>newSetBuilder(3).add(BrandsListViewModel_HiltModules_KeyModule_ProvideFactory.provide()).add(HomeViewModel_HiltModules_KeyModule_ProvideFactory.providedHomeViewModelKey()).add(MicroSiteViewModel_HiltModules_KeyModule_ProvideFactory.provideViewModelKey()).build();
    }

    /**
     * One builder per factory call, bound to this activity's singleton and retained components.
     */
    private static final class ViewModelComponentBuilder implements dagger.hilt.android.internal.builders.ViewModelComponentBuilder {
      private final SingletonComponentImpl singletonComponent;

      private final ActivityRetainedComponentImpl activityRetainedComponent;

      private SavedStateHandle owner;

      @Override
      public BaseViewModelComponent build() {
        // Fails with IllegalStateException when savedStateHandle was not called first.
        Preconditions.checkBuilderRequirement(owner, SavedStateHandle.class);
        return new ViewModelComponentImpl(singletonComponent, activityRetainedComponent, owner);
      }

      @Override
      public ViewModelComponentBuilder savedStateHandle(SavedStateHandle owner) {
        // Null is rejected with NullPointerException here at the setter, not later at build.
        this.owner = Preconditions.checkNotNull(owner);
        return this;
      }

      private ViewModelComponentBuilder(SingletonComponentImpl singletonComponent,
          ActivityRetainedComponentImpl activityRetainedComponent) {
        this.singletonComponent = singletonComponent;
        this.activityRetainedComponent = activityRetainedComponent;
      }
    }
  }

  /**
   * One per fragment; it owns no providers and forwards ViewModel factory requests to its activity
   * component.
   */
  private static final class FragmentComponentImpl extends BaseFragmentComponent {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private final FragmentComponentImpl self = this;

    private FragmentComponentImpl(SingletonComponentImpl singletonComponentParam,
        ActivityRetainedComponentImpl activityRetainedComponentParam,
        ActivityComponentImpl activityComponentParam, Fragment fragmentParam) {
      this.singletonComponent = singletonComponentParam;
      this.activityRetainedComponent = activityRetainedComponentParam;
      this.activityComponent = activityComponentParam;


    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
      // Delegates so fragments use the same Application, key set and retained component as their
      // host activity; a new factory object is still created on each call.
      return activityComponent.getHiltInternalFactoryFactory();
    }

    @Override
    public void inject(BrandsListFragment brandsListFragment) {
    }

    @Override
    public void injectHomeFragmentV2(HomeFragmentV2 homeFragmentV2) {
    }

    @Override
    public void injectFragment(MicroSiteFragment microSiteFragment) {
    }
  }

  /**
   * fragment(...) must be called before build, otherwise build throws IllegalStateException.
   */
  private static final class FragmentComponentBuilder implements dagger.hilt.android.internal.builders.FragmentComponentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private final ActivityComponentImpl activityComponent;

    private Fragment fragment;

    private FragmentComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent,
        ActivityComponentImpl activityComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
      this.activityComponent = activityComponent;
    }

    @Override
    public FragmentComponentBuilder fragment(Fragment fragment0) {
      // Rejects null immediately with NullPointerException.
      this.fragment = Preconditions.checkNotNull(fragment0);
      return this;
    }

    @Override
    public BaseFragmentComponent build() {
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new FragmentComponentImpl(singletonComponent, activityRetainedComponent, activityComponent, fragment);
    }
  }

  /**
   * Same pattern as FragmentComponentBuilder: activity(...) must be called before build.
   */
  private static final class ActivityComponentBuilder implements dagger.hilt.android.internal.builders.ActivityComponentBuilder {
    private final SingletonComponentImpl singletonComponent;

    private final ActivityRetainedComponentImpl activityRetainedComponent;

    private Activity activity;

    private ActivityComponentBuilder(SingletonComponentImpl singletonComponent,
        ActivityRetainedComponentImpl activityRetainedComponent) {
      this.singletonComponent = singletonComponent;
      this.activityRetainedComponent = activityRetainedComponent;
    }

    @Override
    public ActivityComponentBuilder activity(Activity activity0) {
      this.activity = Preconditions.checkNotNull(activity0);
      return this;
    }

    @Override
    public BaseActivityComponent build() {
      Preconditions.checkBuilderRequirement(activity, Activity.class);
      return new ActivityComponentImpl(singletonComponent, activityRetainedComponent, activity);
    }
  }

  /**
   * Needs no input, so build can be called straight away; each build returns a new retained
   * component.
   */
  private static final class ActivityRetainedComponentBuilder implements dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder {
    private final SingletonComponentImpl singletonComponent;

    @Override
    public BaseActivityRetainedComponent build() {
      return new ActivityRetainedComponentImpl(singletonComponent);
    }

    private ActivityRetainedComponentBuilder(SingletonComponentImpl singletonComponent) {
      this.singletonComponent = singletonComponent;
    }
  }

  /**
   * Public entry point: applicationModule must be supplied before build.
   */
  public static final class ApplicationComponentBuilder {
    private ApplicationContextModule applicationModule;

    private ApplicationComponentBuilder() {
    }

    public ApplicationComponentBuilder applicationModule(ApplicationContextModule applicationModule) {
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    public BaseSingletonComponent build() {
      // Throws IllegalStateException if applicationModule was not set.
      Preconditions.checkBuilderRequirement(applicationModule, ApplicationContextModule.class);
      // Each call makes an independent singleton component with its own cache, so objects from two
      // builds are not shared.
      return new SingletonComponentImpl(applicationModule);
    }
  }
}
