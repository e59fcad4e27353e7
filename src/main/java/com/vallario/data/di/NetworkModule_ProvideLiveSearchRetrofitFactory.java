package com.vallario.data.di;

import checks.ProviderHelper;

import com.google.gson.Gson;
import com.vallario.domain.repositories.FasciaConfigRepository;

import net.HttpClient;

import retrofit2.Retrofit;

import providers.KeyFactory;

public final class NetworkModule_ProvideLiveSearchRetrofitFactory implements KeyFactory<Retrofit> {
  private final KeyFactory<HttpClient> nonAuthOkHttpClientProvider;

  private final KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider;

  private final KeyFactory<Gson> gsonProvider;

  public NetworkModule_ProvideLiveSearchRetrofitFactory(
      KeyFactory<HttpClient> nonAuthOkHttpClientProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<Gson> gsonProvider) {
    this.nonAuthOkHttpClientProvider = nonAuthOkHttpClientProvider;
    this.fasciaConfigRepositoryProvider = fasciaConfigRepositoryProvider;
    this.gsonProvider = gsonProvider;
  }

  @Override
  public Retrofit get() {
    return provideLiveSearchRetrofit(nonAuthOkHttpClientProvider.get(), fasciaConfigRepositoryProvider.get(), gsonProvider.get());
  }

  public static NetworkModule_ProvideLiveSearchRetrofitFactory create(
      KeyFactory<HttpClient> nonAuthOkHttpClientProvider,
      KeyFactory<FasciaConfigRepository> fasciaConfigRepositoryProvider,
      KeyFactory<Gson> gsonProvider) {
    return new NetworkModule_ProvideLiveSearchRetrofitFactory(nonAuthOkHttpClientProvider, fasciaConfigRepositoryProvider, gsonProvider);
  }

  public static Retrofit provideLiveSearchRetrofit(HttpClient nonAuthOkHttpClient,
      FasciaConfigRepository fasciaConfigRepository, Gson gson) {
    return ProviderHelper.checkNotNull(NetworkModule.INSTANCE.provideLiveSearchRetrofit(nonAuthOkHttpClient, fasciaConfigRepository, gson));
  }
}
