/*
 * Builds an OkHttpClient from five interceptors and a TokenAuthenticator, each held behind its own
 * provider. get resolves all six in constructor order and passes them to the static
 * provideNonAuthOkHttp, which calls NetworkModule.INSTANCE.provideNonAuthOkHttp and rejects a null
 * result. This factory does not attach anything to the client itself; that happens inside the
 * module method.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.vallario.data.api.interceptors.TokenAuthenticator;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideNonAuthOkHttpFactory implements Factory<OkHttpClient> {
  /**
   * Five fields share the type Provider<Interceptor>, so only argument position separates the
   * logging, network, commerce auth, hawk and access token interceptors. Swapping two of them in a
   * create call still compiles and quietly swaps their roles.
   */
  private final Provider<Interceptor> loggingInterceptorProvider;

  private final Provider<Interceptor> networkInterceptorProvider;

  private final Provider<Interceptor> commerceAuthInterceptorProvider;

  private final Provider<Interceptor> hawkInterceptorProvider;

  private final Provider<Interceptor> accessTokenAuthProvider;

  /**
   * The only input with its own type, so it can't be mixed up with the interceptors.
   */
  private final Provider<TokenAuthenticator> authenticatorProvider;

  public NetworkModule_ProvideNonAuthOkHttpFactory(
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> networkInterceptorProvider,
      Provider<Interceptor> commerceAuthInterceptorProvider,
      Provider<Interceptor> hawkInterceptorProvider,
      Provider<Interceptor> accessTokenAuthProvider,
      Provider<TokenAuthenticator> authenticatorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.commerceAuthInterceptorProvider = commerceAuthInterceptorProvider;
    this.hawkInterceptorProvider = hawkInterceptorProvider;
    this.accessTokenAuthProvider = accessTokenAuthProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public OkHttpClient get() {
    // Arguments are evaluated left to right, so on every call the logging interceptor is resolved
    // first and the authenticator last.
    return provideNonAuthOkHttp(loggingInterceptorProvider.get(), networkInterceptorProvider.get(), commerceAuthInterceptorProvider.get(), hawkInterceptorProvider.get(), accessTokenAuthProvider.get(), authenticatorProvider.get());
  }

  public static NetworkModule_ProvideNonAuthOkHttpFactory create(
      Provider<Interceptor> loggingInterceptorProvider,
      Provider<Interceptor> networkInterceptorProvider,
      Provider<Interceptor> commerceAuthInterceptorProvider,
      Provider<Interceptor> hawkInterceptorProvider,
      Provider<Interceptor> accessTokenAuthProvider,
      Provider<TokenAuthenticator> authenticatorProvider) {
    return new NetworkModule_ProvideNonAuthOkHttpFactory(loggingInterceptorProvider, networkInterceptorProvider, commerceAuthInterceptorProvider, hawkInterceptorProvider, accessTokenAuthProvider, authenticatorProvider);
  }

  public static OkHttpClient provideNonAuthOkHttp(Interceptor loggingInterceptor,
      Interceptor networkInterceptor, Interceptor commerceAuthInterceptor,
      Interceptor hawkInterceptor, Interceptor accessTokenAuth,
      TokenAuthenticator authenticator) {
    // A null client from the module becomes a NullPointerException here.
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideNonAuthOkHttp(loggingInterceptor, networkInterceptor, commerceAuthInterceptor, hawkInterceptor, accessTokenAuth, authenticator));
  }
}
