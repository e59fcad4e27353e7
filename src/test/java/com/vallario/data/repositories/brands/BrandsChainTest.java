/*
 * Builds the brands repository by hand from the generated provider factories, then runs
 * GetBrandsUseCase and SearchBrandsUseCase against a MeshStubServer. wire() marks the network as
 * having internet and builds credentials, fascia config, one Gson and the shared interceptors. It
 * then builds a customer-auth client whose service backs the token authenticator. Last come the
 * non-auth client, Retrofit and BrandsListService used by the repository's data source. The test
 * calls the suspending use cases from Java through runBlocking.
 */
package com.vallario.data.repositories.brands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import org.robolectric.RuntimeEnvironment;
import app.mesh.CredentialsProvider;
import com.google.gson.Gson;
import com.jd.vallario.CredentialStore;
import com.privirio.meshcommercesdk.retrofit.adapter.ResetDeliveryTypeAdapter;
import com.vallario.data.api.adapter.BannerTypeAdapter;
import com.vallario.data.api.adapter.NavigationTypeAdapter;
import com.vallario.data.api.adapter.SocialWallNavigationTypeAdapter;
import com.vallario.data.api.services.BrandsListService;
import com.vallario.data.api.services.CustomerAuthService;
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
import com.vallario.data.repositories.customer.CustomerDataStore;
import com.vallario.domain.common.Result;
import com.vallario.domain.entities.brands.Brand;
import com.vallario.domain.repositories.BrandsListRepository;
import com.vallario.domain.repositories.FasciaConfigRepository;
import com.vallario.domain.usecase.brands.GetBrandsUseCase;
import com.vallario.domain.usecase.brands.SearchBrandsUseCase;
import java.util.List;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import providers.CredentialStoreProvider;
import providers.CredentialsProviderFactory;
import providers.FasciaConfigDataStoreProvider;
import providers.GetBrandsUseCaseProvider;
import providers.NetworkConfigurationProvider;
import providers.SearchBrandsUseCaseProvider;
import retrofit2.Retrofit;
import stubs.backend.MeshStubServer;

/** The brands chain as DaggerAppComponent wires it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class BrandsChainTest {
    private MeshStubServer backend;
    private BrandsListRepository repository;

    @Before
    public void wire() throws Exception {
        // The server is started before any client is built; stop closes it and clears the
        // vallario.baseUrl system property, so later tests in the same JVM do not inherit it.
        backend = new MeshStubServer().useForApp();
        Context context = RuntimeEnvironment.getApplication();
        // Gives the active network the INTERNET capability, so a connectivity check through the
        // network status sees the device as online.
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        NetworkCapabilities online = ShadowNetworkCapabilities.newInstance();
        shadowOf(online).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), online);
        CredentialStore credentialStore = CredentialStoreProvider.provideCredentialStore(context);
        CredentialsProvider credentials = CredentialsProviderFactory.provideCredentialsProvider(context, credentialStore);
        // The fascia config combines its data store with a network configuration built from the
        // credentials. It is then passed to the interceptors, both Retrofits, the authenticator
        // and the data sources.
        FasciaConfigRepository config = RepositoryModule_ProvideDefaultFasciaConfigRepositoryFactory.provideDefaultFasciaConfigRepository(
                FasciaConfigDataStoreProvider.provideFasciaConfigDataStore(context),
                NetworkConfigurationProvider.provideNetworkConfiguration(credentials));
        Gson gson = NetworkModule_ProvideGsonFactory.provideGson(new BannerTypeAdapter(), new NavigationTypeAdapter(),
                new SocialWallNavigationTypeAdapter(), new ResetDeliveryTypeAdapter());
        // The five interceptors are created once and passed in the same order to both clients.
        Interceptor logging = NetworkModule_ProvideHttpLoggingInterceptorFactory.provideHttpLoggingInterceptor(config);
        Interceptor network = NetworkModule_ProvideNetworkInterceptorFactory.provideNetworkInterceptor(config);
        Interceptor commerce = NetworkModule_ProvideCommerceAuthInterceptorFactory.provideCommerceAuthInterceptor(config);
        Interceptor hawk = NetworkModule_ProvideHawInterceptorFactory.provideHawInterceptor(config);
        CustomerDataStore customerDataStore = RemoteDataSourceModule_ProvideCustomerDataStoreDefaultFactory.provideCustomerDataStoreDefault(context);
        Interceptor accessToken = NetworkModule_ProvideAccessTokenInterceptorFactory.provideAccessTokenInterceptor(customerDataStore);
        // The customer-auth client gets the interceptors but no authenticator, and its service
        // backs the CustomerAuthDataSource that the token authenticator uses to refresh.
        CustomerAuthService authService = NetworkModule_ProvideCustomerAuthServiceFactory.provideCustomerAuthService(
                NetworkModule_ProvideCustomerAuthRetrofitFactory.provideCustomerAuthRetrofit(
                        NetworkModule_ProvideCuatomerAuthOkHttpFactory.provideCuatomerAuthOkHttp(logging, network, commerce, hawk, accessToken), config, gson));
        // The brands client adds a token authenticator on top of the same interceptors, so a 401
        // there refreshes the token through the customer-auth client.
        OkHttpClient client = NetworkModule_ProvideNonAuthOkHttpFactory.provideNonAuthOkHttp(logging, network, commerce, hawk, accessToken,
                NetworkModule_ProvidesTokenAuthenticatorFactory.providesTokenAuthenticator(config, customerDataStore,
                        RemoteDataSourceModule_ProvideCustomerAuthDataSourceFactory.provideCustomerAuthDataSource(config,
                                NetworkModule_ProvideNetworkStatusFactory.provideNetworkStatus(context), authService)));
        Retrofit retrofit = NetworkModule_ProvideNonAuthRetrofitFactory.provideNonAuthRetrofit(client, gson, config);
        BrandsListService service = NetworkModule_ProvideBrandsListServiceFactory.provideBrandsListService(retrofit);
        // The repository pairs the remote data source, which has its own network status instance,
        // with a brand data store.
        repository = RepositoryModule_ProvideBrandRepositoryFactory.provideBrandRepository(
                RemoteDataSourceModule_ProvideBrandDataSourceFactory.provideBrandDataSource(service,
                        NetworkModule_ProvideNetworkStatusFactory.provideNetworkStatus(context), config),
                RemoteDataSourceModule_ProvideBrandDataStoreFactory.provideBrandDataStore());
    }

    @After
    public void stop() {
        backend.close();
        System.clearProperty("vallario.baseUrl");
    }

    @SuppressWarnings("unchecked")
    @Test
    public void brandsAreFetchedFromTheStoreAndSearched() throws Exception {
        GetBrandsUseCase getBrands = GetBrandsUseCaseProvider.provideGetBrandsUseCase(repository);
        // runBlocking takes a Kotlin lambda of scope and continuation; passing the continuation
        // straight to invoke calls the suspend function from Java and blocks until its Result is
        // ready.
        Result<? extends List<Brand>> result = (Result<? extends List<Brand>>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> getBrands.invoke(c));
        // The Result's text is the assertion message, so an error result shows what went wrong.
        assertTrue(String.valueOf(result), result instanceof Result.Success);
        List<Brand> brands = ((Result.Success<List<Brand>>) result).getData();
        assertEquals(3, brands.size());
        // Checks both the count and the order, by the name at index 1.
        assertEquals("Barbour", brands.get(1).getName());

        SearchBrandsUseCase search = SearchBrandsUseCaseProvider.provideSearchBrandsUseCase(repository);
        // The search term ACOS must match exactly one brand; the cast assumes a Success and would
        // throw ClassCastException on an error result.
        Result<List<Brand>> found = (Result<List<Brand>>) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> search.invoke("ACOS", c));
        assertEquals(1, ((Result.Success<List<Brand>>) found).getData().size());
    }
}
