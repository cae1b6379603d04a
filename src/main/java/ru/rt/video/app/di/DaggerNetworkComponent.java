/*
 * Wires the network layer's object graph: initialize turns ApiModule factories and
 * INetworkDependencies getters into provider chains, and the getters at the end hand out the
 * finished objects. Most module bindings are wrapped in DoubleCheck, so each is built once per
 * component on first request and reused after that. Providers backed by the dependencies call the
 * supplied INetworkDependencies again on every get(). Building the component runs no provide
 * method; the first getRemoteApi() call, for example, builds Gson, the interceptors, the main
 * OkHttp client, the balancer, the call adapter factory and Retrofit in turn.
 */
package ru.rt.video.app.di;

import android.content.Context;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

import ru.rt.video.app.api.DiscoverServicesApi;
import ru.rt.video.app.api.IIpApi;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.api.interceptor.ApiBalancer;
import ru.rt.video.app.api.interceptor.ApiCallAdapterFactory;
import ru.rt.video.app.api.interceptor.ApiUrlInterceptor;
import ru.rt.video.app.api.interceptor.CountryNotSupportedInterceptor;
import ru.rt.video.app.api.interceptor.SessionIdInterceptor;
import ru.rt.video.app.log.LoggerInterceptor;
import ru.rt.video.app.prefs.INetworkPrefs;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.ConnectionUtils;
import ru.rt.video.app.utils.IConfigProvider;
import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.MemoryManager;
import ru.rt.video.app.utils.log.LogApiManager;

public final class DaggerNetworkComponent implements NetworkComponent {
  /**
   * One cached Gson is shared by the IP API, the balancer, the call adapter factory, the main
   * Retrofit and getGson().
   */
  private Provider<Gson> gsonProvider;

  private Provider<IIpApi> ipApiProvider;

  private Provider<OkHttpClient> okHttpClientProvider;

  private Provider<IRemoteApi> remoteApiProvider;

  private Provider<DiscoverServicesApi> discoverServicesApiProvider;

  private Provider<LogApiManager> apiLogManagerProvider;

  private Provider<LoggerInterceptor> loggerInterceptorProvider;

  /**
   * This client is built from the logger, prefs and config alone, without the session, country or
   * URL interceptors. The IP API uses it, and getOkHttpClient() returns it.
   */
  private Provider<OkHttpClient> cleanOkHttpClientProvider;

  /**
   * The single cached interceptor goes into both the main and the discover OkHttp clients and is
   * also returned by getSessionIdInterceptor(), so all three see the same state.
   */
  private Provider<SessionIdInterceptor> sessionIdInterceptorProvider;

  private Provider<CountryNotSupportedInterceptor> countryNotSupportedInterceptorProvider;

  private Provider<INetworkPrefs> networkPrefsProvider;

  private Provider<ApiUrlInterceptor> apiUrlInterceptorProvider;

  private Provider<Context> contextProvider;

  private Provider<ConnectionUtils> connectionUtilsProvider;

  private Provider<IResourceResolver> resourceResolverProvider;

  private Provider<ApiBalancer> apiBalancerProvider;

  private Provider<ApiCallAdapterFactory> apiCallAdapterFactoryProvider;

  private Provider<Retrofit> retrofitProvider;

  private Provider<OkHttpClient> discoverOkHttpClientProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() builds a new Retrofit. Within this class its only
   * reader is the cached discoverServicesApiProvider, so in practice it is built once per
   * component.
   */
  private Provider<Retrofit> discoverServerRetrofitProvider;

  /**
   * Private, so callers must go through builder(), which guarantees that dependencies is set.
   */
  private DaggerNetworkComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each create() keeps the provider object it receives, so a field must be assigned before it is
   * passed as an argument. Moving, say, okHttpClientProvider below apiBalancerProvider would hand
   * the balancer factory a null provider, which would fail only on a later get().
   */
  private void initialize(final Builder builder) {
    this.gsonProvider =
        DoubleCheck.provider(ApiModule_ProvideGsonFactory.create(builder.apiModule));

    this.networkPrefsProvider =
        new ru_rt_video_app_di_INetworkDependencies_getNetworkPrefs(builder.dependencies);

    // Kept local because only the log manager factory needs it.
    Provider<MemoryManager> memoryManagerProvider =
        new ru_rt_video_app_di_INetworkDependencies_getMemoryManager(builder.dependencies);

    this.apiLogManagerProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiLogManagerFactory.create(
                builder.apiModule, memoryManagerProvider));

    this.loggerInterceptorProvider =
        DoubleCheck.provider(
            ApiModule_ProvideLoggerInterceptorFactory.create(
                builder.apiModule, networkPrefsProvider, apiLogManagerProvider));

    Provider<IConfigProvider> configProviderProvider =
        new ru_rt_video_app_di_INetworkDependencies_getConfigProvider(builder.dependencies);

    this.cleanOkHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCleanOkHttpClientFactory.create(
                builder.apiModule,
                loggerInterceptorProvider,
                networkPrefsProvider,
                configProviderProvider));

    this.ipApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideIpApiFactory.create(
                builder.apiModule, gsonProvider, cleanOkHttpClientProvider));

    Provider<CacheManager> cacheManagerProvider =
        new ru_rt_video_app_di_INetworkDependencies_getCacheManager(builder.dependencies);

    // DoubleCheck is what lets both OkHttp clients and the public getter share one interceptor
    // instance.
    this.sessionIdInterceptorProvider =
        DoubleCheck.provider(
            ApiModule_ProvideSessionIdInterceptor$core_features_network_userReleaseFactory
                .create(builder.apiModule, networkPrefsProvider, cacheManagerProvider));

    this.countryNotSupportedInterceptorProvider =
        DoubleCheck.provider(
            ApiModule_ProvideCountryNotSupportedIntercator$core_features_network_userReleaseFactory
                .create(builder.apiModule, networkPrefsProvider));

    this.apiUrlInterceptorProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiUrlInterceptorFactory.create(
                builder.apiModule, networkPrefsProvider));

    // The main client takes the logger, session id, country and URL interceptors, together with
    // prefs and config.
    this.okHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideOkHttpClientFactory.create(
                builder.apiModule,
                loggerInterceptorProvider,
                sessionIdInterceptorProvider,
                countryNotSupportedInterceptorProvider,
                networkPrefsProvider,
                apiUrlInterceptorProvider,
                configProviderProvider));

    this.contextProvider =
        new ru_rt_video_app_di_INetworkDependencies_getContext(builder.dependencies);

    this.connectionUtilsProvider =
        new ru_rt_video_app_di_INetworkDependencies_getConnectionUtils(builder.dependencies);

    this.resourceResolverProvider =
        new ru_rt_video_app_di_INetworkDependencies_getResourceResolver(builder.dependencies);

    // The balancer takes the main OkHttp client, so resolving it also builds that client if
    // nothing has built it yet.
    this.apiBalancerProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiTimeoutBalancerFactory.create(
                builder.apiModule,
                connectionUtilsProvider,
                okHttpClientProvider,
                networkPrefsProvider,
                resourceResolverProvider,
                gsonProvider));

    // One call adapter factory, and through it one balancer, serves both the main Retrofit and the
    // discover Retrofit.
    this.apiCallAdapterFactoryProvider =
        DoubleCheck.provider(
            ApiModule_ProvideApiCallAdapterFactory$core_features_network_userReleaseFactory
                .create(
                    builder.apiModule, contextProvider, gsonProvider, apiBalancerProvider));

    this.retrofitProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRetrofitFactory.create(
                builder.apiModule,
                networkPrefsProvider,
                gsonProvider,
                okHttpClientProvider,
                apiCallAdapterFactoryProvider));

    this.remoteApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideRemoteApiFactory.create(builder.apiModule, retrofitProvider));

    // The discover client shares the session id interceptor but has no logger, country or URL
    // interceptor.
    this.discoverOkHttpClientProvider =
        DoubleCheck.provider(
            ApiModule_ProvideDiscoverOkHttpClientFactory.create(
                builder.apiModule,
                networkPrefsProvider,
                sessionIdInterceptorProvider,
                configProviderProvider));

    // Plain factory with no caching; see the field comment.
    this.discoverServerRetrofitProvider =
        ApiModule_ProvideDiscoverServerRetrofitFactory.create(
            builder.apiModule,
            networkPrefsProvider,
            resourceResolverProvider,
            apiCallAdapterFactoryProvider,
            discoverOkHttpClientProvider);

    this.discoverServicesApiProvider =
        DoubleCheck.provider(
            ApiModule_ProvideDiscoverServerApiFactory.create(
                builder.apiModule, discoverServerRetrofitProvider));
  }

  @Override
  public Gson getGson() {
    return gsonProvider.get();
  }

  @Override
  public IIpApi getIpApi() {
    return ipApiProvider.get();
  }

  @Override
  public IRemoteApi getRemoteApi() {
    return remoteApiProvider.get();
  }

  @Override
  public DiscoverServicesApi getDiscoverServicesApi() {
    return discoverServicesApiProvider.get();
  }

  @Override
  public LogApiManager getLogApiManager() {
    return apiLogManagerProvider.get();
  }

  /**
   * Returns the clean client, not the main client that backs Retrofit and the balancer.
   */
  @Override
  public OkHttpClient getOkHttpClient() {
    return cleanOkHttpClientProvider.get();
  }

  /**
   * The same instance that was placed into both OkHttp clients.
   */
  @Override
  public SessionIdInterceptor getSessionIdInterceptor() {
    return sessionIdInterceptorProvider.get();
  }

  @Override
  public CountryNotSupportedInterceptor getCountryNotSupportedInterceptor() {
    return countryNotSupportedInterceptorProvider.get();
  }

  /**
   * Each of these adapter classes forwards get() to one INetworkDependencies method with no
   * caching. A null return throws NullPointerException with the component-method message.
   */
  static class ru_rt_video_app_di_INetworkDependencies_getResourceResolver
      implements Provider<IResourceResolver> {
    private final INetworkDependencies dependencies;

    ru_rt_video_app_di_INetworkDependencies_getResourceResolver(
        INetworkDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public IResourceResolver get() {
      return Preconditions.checkNotNull(
          dependencies.getResourceResolver(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  static class ru_rt_video_app_di_INetworkDependencies_getConnectionUtils
      implements Provider<ConnectionUtils> {
    private final INetworkDependencies dependencies;

    ru_rt_video_app_di_INetworkDependencies_getConnectionUtils(
        INetworkDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ConnectionUtils get() {
      return Preconditions.checkNotNull(
          dependencies.getConnectionUtils(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  static class ru_rt_video_app_di_INetworkDependencies_getContext
      implements Provider<Context> {
    private final INetworkDependencies dependencies;

    ru_rt_video_app_di_INetworkDependencies_getContext(INetworkDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          dependencies.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class ru_rt_video_app_di_INetworkDependencies_getNetworkPrefs
      implements Provider<INetworkPrefs> {
    private final INetworkDependencies dependencies;

    ru_rt_video_app_di_INetworkDependencies_getNetworkPrefs(INetworkDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public INetworkPrefs get() {
      return Preconditions.checkNotNull(
          dependencies.getNetworkPrefs(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  static class ru_rt_video_app_di_INetworkDependencies_getCacheManager
      implements Provider<CacheManager> {
    private final INetworkDependencies dependencies;

    ru_rt_video_app_di_INetworkDependencies_getCacheManager(INetworkDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public CacheManager get() {
      return Preconditions.checkNotNull(
          dependencies.getCacheManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  public static final class Builder {
    private ApiModule apiModule;

    private INetworkDependencies dependencies;

    private Builder() {}

    /**
     * Checks the dependencies before constructing the component, so a missing value fails here
     * rather than on the first get().
     */
    public NetworkComponent build() {
      // No setter assigns apiModule, so build always creates a default ApiModule here.
      if (apiModule == null) {
        this.apiModule = new ApiModule();
      }
      // A component without dependencies fails here with an IllegalStateException naming
      // INetworkDependencies.
      if (dependencies == null) {
        throw new IllegalStateException(
            INetworkDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetworkComponent(this);
    }

    /**
     * A null argument throws NullPointerException at once. The method returns this, so it can be
     * chained before build().
     */
    public Builder setDependencies(INetworkDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }

  /**
   * Read by the clean, main and discover OkHttp client factories.
   */
  static class ru_rt_video_app_di_INetworkDependencies_getConfigProvider
      implements Provider<IConfigProvider> {
    private final INetworkDependencies dependencies;

    ru_rt_video_app_di_INetworkDependencies_getConfigProvider(INetworkDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public IConfigProvider get() {
      return Preconditions.checkNotNull(
          dependencies.getConfigProvider(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Feeds only the log manager factory, which is cached, so each component reads the memory
   * manager once through this adapter.
   */
  static class ru_rt_video_app_di_INetworkDependencies_getMemoryManager
      implements Provider<MemoryManager> {
    private final INetworkDependencies dependencies;

    ru_rt_video_app_di_INetworkDependencies_getMemoryManager(INetworkDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public MemoryManager get() {
      return Preconditions.checkNotNull(
          dependencies.getMemoryManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
