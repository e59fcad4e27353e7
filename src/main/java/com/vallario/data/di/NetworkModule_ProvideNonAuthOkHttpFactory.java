package com.vallario.data.di;

import checks.ProviderHelper;

import com.vallario.data.api.interceptors.TokenAuthenticator;

import net.ClientConfig;
import net.HttpClient;

import providers.KeyFactory;

public final class NetworkModule_ProvideNonAuthOkHttpFactory implements KeyFactory<HttpClient> {
  private final KeyFactory<ClientConfig> loggingInterceptorProvider;

  private final KeyFactory<ClientConfig> networkInterceptorProvider;

  private final KeyFactory<ClientConfig> commerceAuthInterceptorProvider;

  private final KeyFactory<ClientConfig> hawkInterceptorProvider;

  private final KeyFactory<ClientConfig> accessTokenAuthProvider;

  private final KeyFactory<TokenAuthenticator> authenticatorProvider;

  public NetworkModule_ProvideNonAuthOkHttpFactory(
      KeyFactory<ClientConfig> loggingInterceptorProvider,
      KeyFactory<ClientConfig> networkInterceptorProvider,
      KeyFactory<ClientConfig> commerceAuthInterceptorProvider,
      KeyFactory<ClientConfig> hawkInterceptorProvider,
      KeyFactory<ClientConfig> accessTokenAuthProvider,
      KeyFactory<TokenAuthenticator> authenticatorProvider) {
    this.loggingInterceptorProvider = loggingInterceptorProvider;
    this.networkInterceptorProvider = networkInterceptorProvider;
    this.commerceAuthInterceptorProvider = commerceAuthInterceptorProvider;
    this.hawkInterceptorProvider = hawkInterceptorProvider;
    this.accessTokenAuthProvider = accessTokenAuthProvider;
    this.authenticatorProvider = authenticatorProvider;
  }

  @Override
  public HttpClient get() {
    return provideNonAuthOkHttp(loggingInterceptorProvider.get(), networkInterceptorProvider.get(), commerceAuthInterceptorProvider.get(), hawkInterceptorProvider.get(), accessTokenAuthProvider.get(), authenticatorProvider.get());
  }

  public static NetworkModule_ProvideNonAuthOkHttpFactory create(
      KeyFactory<ClientConfig> loggingInterceptorProvider,
      KeyFactory<ClientConfig> networkInterceptorProvider,
      KeyFactory<ClientConfig> commerceAuthInterceptorProvider,
      KeyFactory<ClientConfig> hawkInterceptorProvider,
      KeyFactory<ClientConfig> accessTokenAuthProvider,
      KeyFactory<TokenAuthenticator> authenticatorProvider) {
    return new NetworkModule_ProvideNonAuthOkHttpFactory(loggingInterceptorProvider, networkInterceptorProvider, commerceAuthInterceptorProvider, hawkInterceptorProvider, accessTokenAuthProvider, authenticatorProvider);
  }

  public static HttpClient provideNonAuthOkHttp(ClientConfig loggingInterceptor,
      ClientConfig networkInterceptor, ClientConfig commerceAuthInterceptor,
      ClientConfig hawkInterceptor, ClientConfig accessTokenAuth,
      TokenAuthenticator authenticator) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideNonAuthOkHttp(loggingInterceptor, networkInterceptor, commerceAuthInterceptor, hawkInterceptor, accessTokenAuth, authenticator));
  }
}
