package com.vallario.data.di;

import checks.ProviderHelper;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import net.HttpClient;

import retrofit2.Retrofit;

import providers.KeyFactory;

public final class NetworkModule_ProvideHomeContentRetrofitFactory implements KeyFactory<Retrofit> {
  private final KeyFactory<HttpClient> nonAuthOkHttpClientProvider;

  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final KeyFactory<Gson> gsonProvider;

  public NetworkModule_ProvideHomeContentRetrofitFactory(
      KeyFactory<HttpClient> nonAuthOkHttpClientProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<Gson> gsonProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideHomeContentRetrofit(nonAuthOkHttpClientProvider.get(), fasciaConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideHomeContentRetrofitFactory create(
      KeyFactory<HttpClient> nonAuthOkHttpClientProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<Gson> gsonProvider) {
    return new NetworkModule_ProvideHomeContentRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
  }

  public static Retrofit provideHomeContentRetrofit(HttpClient nonAuthOkHttpClient,
      FasciaConfigRepository fasciaConfigRepository, Gson gson) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideHomeContentRetrofit(nonAuthOkHttpClient, fasciaConfigRepository, gson));
  }
}
