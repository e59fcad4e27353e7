/*
 * Builds the Retrofit that NetworkModule.INSTANCE.provideHomeContentRetrofit makes from an
 * OkHttpClient, a FasciaConfigRepository and a Gson, each held behind a provider. get resolves the
 * three in that order on every call and passes them to the static provideHomeContentRetrofit,
 * which rejects a null result.
 */
package com.vallario.data.di;

import dagger.internal.Preconditions;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import dagger.internal.Factory;
import javax.inject.Provider;

public final class NetworkModule_ProvideHomeContentRetrofitFactory implements Factory<Retrofit> {
  /**
   * Only the type Provider<OkHttpClient> is enforced here; which client binding feeds it is
   * decided by whoever calls create or the constructor.
   */
  private final Provider<OkHttpClient> nonAuthOkHttpClientProvider;

  private final Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  /**
   * Typed as plain Gson even though this package has two Gson factories, so the caller that passes
   * this provider in makes the choice between them.
   */
  private final Provider<Gson> gsonProvider;

  public NetworkModule_ProvideHomeContentRetrofitFactory(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideHomeContentRetrofit(nonAuthOkHttpClientProvider.get(), fasciaConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideHomeContentRetrofitFactory create(
      Provider<OkHttpClient> nonAuthOkHttpClientProvider,
      Provider<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      Provider<Gson> gsonProvider) {
    return new NetworkModule_ProvideHomeContentRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
  }

  public static Retrofit provideHomeContentRetrofit(OkHttpClient nonAuthOkHttpClient,
      FasciaConfigRepository fasciaConfigRepository, Gson gson) {
    return Preconditions.checkNotNull(NetworkModule.INSTANCE.provideHomeContentRetrofit(nonAuthOkHttpClient, fasciaConfigRepository, gson));
  }
}
