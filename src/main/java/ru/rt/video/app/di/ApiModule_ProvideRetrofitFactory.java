package ru.rt.video.app.di;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.rt.video.app.api.interceptor.ApiCallAdapterFactory;
import ru.rt.video.app.prefs.INetworkPrefs;

/**
 * Provides the Retrofit from ApiModule.provideRetrofit, built from prefs, Gson, the main OkHttp
 * client and the call adapter factory. Each get() builds a fresh instance, so sharing one relies
 * on the caller caching this factory.
 */
public final class ApiModule_ProvideRetrofitFactory implements Factory<Retrofit> {
  private final ApiModule module;

  private final Provider<INetworkPrefs> networkPrefsProvider;

  private final Provider<Gson> gsonProvider;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private final Provider<ApiCallAdapterFactory> apiCallAdapterFactoryProvider;

  private ApiModule_ProvideRetrofitFactory(
      ApiModule module,
      Provider<INetworkPrefs> networkPrefsProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiCallAdapterFactory> apiCallAdapterFactoryProvider) {
    this.module = module;
    this.networkPrefsProvider = networkPrefsProvider;
    this.gsonProvider = gsonProvider;
    this.okHttpClientProvider = okHttpClientProvider;
    this.apiCallAdapterFactoryProvider = apiCallAdapterFactoryProvider;
  }

  @Override
  public Retrofit get() {
    // The four providers are queried in argument order before provideRetrofit runs. A null result
    // throws NullPointerException here instead of reaching injection sites.
    return Preconditions.checkNotNull(
        this.module.provideRetrofit(
            networkPrefsProvider.get(),
            gsonProvider.get(),
            okHttpClientProvider.get(),
            apiCallAdapterFactoryProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApiModule_ProvideRetrofitFactory create(
      ApiModule module,
      Provider<INetworkPrefs> networkPrefsProvider,
      Provider<Gson> gsonProvider,
      Provider<OkHttpClient> okHttpClientProvider,
      Provider<ApiCallAdapterFactory> apiCallAdapterFactoryProvider) {
    return new ApiModule_ProvideRetrofitFactory(
        module,
        networkPrefsProvider,
        gsonProvider,
        okHttpClientProvider,
        apiCallAdapterFactoryProvider);
  }
}
