/*
 * Wires the analytics feature's object graph from the host's IAnalyticsDependencies. The Builder
 * takes those dependencies, and initialize wraps each dependency getter in a null-checking
 * Provider and passes the providers to the module factories. Most feature objects are wrapped in
 * DoubleCheck, so each is built once per component, on its first get, and shared after that; for
 * example, one AnalyticManager serves the lifecycle observer and both player helpers. Nothing is
 * built until a getter or inject is called, and callers must go through
 * builder().setDependencies(...).build(), because build throws without dependencies.
 */
package ru.rt.video.app.analytic.di;

import android.content.Context;
import android.net.ConnectivityManager;

import com.google.gson.Gson;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

import ru.rt.video.app.analytic.AnalyticManager;
import ru.rt.video.app.analytic.AppLifecycleObserver;
import ru.rt.video.app.analytic.AppsFlyerAnalyticManager;
import ru.rt.video.app.analytic.api.ISpyApi;
import ru.rt.video.app.analytic.events.AnalyticEventHelper;
import ru.rt.video.app.analytic.helpers.MediaPlayerAnalyticsHelper;
import ru.rt.video.app.analytic.helpers.TvPlayerAnalyticsHelper;
import ru.rt.video.app.analytic.log.LogSpyManager;
import ru.rt.video.app.analytic.prefs.IAnalyticPrefs;
import ru.rt.video.app.analytic.senders.AnalyticEventsSender;
import ru.rt.video.app.analytic.service.SpyEventsSendService;
import ru.rt.video.app.analytic.service.SpyEventsSendService_MembersInjector;
import ru.rt.video.app.domain.interactors.IpApiInteractor;
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor;
import ru.rt.video.app.log.LoggerInterceptor;
import ru.rt.video.app.utils.AppInfoHelper;
import ru.rt.video.app.utils.IConfigProvider;
import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.MemoryManager;
import ru.rt.video.app.utils.log.LogApiManager;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

/**
 * Every field is assigned only in the constructor or in initialize, so the provider graph never
 * changes after construction.
 */
public final class DaggerAnalyticsComponent implements AnalyticsComponent {
  /**
   * Fields typed with the nested adapter classes call straight through to dependencies on every
   * get and cache nothing. The Provider<...> fields hold DoubleCheck wrappers that keep the first
   * instance they make.
   */
  private ru_rt_video_app_analytic_di_IAnalyticsDependencies_getAnalyticPrefs analyticPrefsProvider;

  private ru_rt_video_app_analytic_di_IAnalyticsDependencies_getGson gsonProvider;

  private ru_rt_video_app_analytic_di_IAnalyticsDependencies_getLogApiManager logApiManagerProvider;

  /**
   * Holds one shared interceptor, which the spy HTTP client takes as an input.
   */
  private Provider<LoggerInterceptor> loggerInterceptorProvider;

  private ru_rt_video_app_analytic_di_IAnalyticsDependencies_getConfigProvider configProviderProvider;

  /**
   * Built once from prefs, the interceptor and the config provider, so every spy API call goes
   * through the same client and interceptor.
   */
  private Provider<OkHttpClient> spyOkHttpClientProvider;

  /**
   * Read only by inject, so the spy chain of interceptor, client and API is built only when a
   * SpyEventsSendService is injected.
   */
  private Provider<ISpyApi> spyApiProvider;

  private ru_rt_video_app_analytic_di_IAnalyticsDependencies_getIpApiInteractor ipApiInteractorProvider;

  private ru_rt_video_app_analytic_di_IAnalyticsDependencies_getHelpInteractor helpInteractorProvider;

  private ru_rt_video_app_analytic_di_IAnalyticsDependencies_getConnectivityManager
      connectivityManagerProvider;

  private ru_rt_video_app_analytic_di_IAnalyticsDependencies_getAppInfoHelper appInfoHelperProvider;

  private ru_rt_video_app_analytic_di_IAnalyticsDependencies_getResourceResolver
      resourceResolverProvider;

  private Provider<AnalyticEventHelper> analyticEventHelperProvider;

  private ru_rt_video_app_analytic_di_IAnalyticsDependencies_getRxSchedulersAbs rxSchedulersProvider;

  private ru_rt_video_app_analytic_di_IAnalyticsDependencies_getContext contextProvider;

  /**
   * Two providers share the AnalyticEventsSender type and are kept apart only by field. This one
   * feeds the AppsFlyer manager, while analyticEventsSenderProvider feeds AnalyticManager.
   */
  private Provider<AnalyticEventsSender> appsFlyerEventsSenderProvider;

  private Provider<AppsFlyerAnalyticManager> appsFlyerAnalyticManagerProvider;

  private Provider<AnalyticEventsSender> analyticEventsSenderProvider;

  private Provider<AnalyticManager> analyticManagerProvider;

  private Provider<AppLifecycleObserver> appLifecycleObserverProvider;

  private ru_rt_video_app_analytic_di_IAnalyticsDependencies_getMemoryManager
      memoryManagerProvider;

  /**
   * Assigned last in initialize, yet the interceptor factory reads it through a lambda, so the
   * field is looked up only when that lambda runs.
   */
  private Provider<LogSpyManager> spyLogManagerProvider;

  private AnalyticsModule analyticsModule;

  private IAnalyticsDependencies dependencies;

  /**
   * Private, so the only way in is Builder.build, which has already filled the module defaults and
   * checked dependencies.
   */
  private DaggerAnalyticsComponent(Builder builder) {
    // Uses the builder's fields, not this object's, so it does not depend on the two assignments
    // below having run yet.
    initialize(builder);
    this.analyticsModule = builder.analyticsModule;
    // The component methods and inject read dependencies directly after construction, so it
    // must be kept here as well as in the providers.
    this.dependencies = builder.dependencies;
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Each factory keeps the Provider references it is given at create time, so a provider must be
   * assigned before any factory that takes it. A field assigned later would be passed in as null.
   * The one forward reference, to spyLogManagerProvider, is wrapped in a lambda so that it is read
   * only when the lambda is called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // The most shared input, used by the interceptor, client, spy API, event helper, general
    // sender, AnalyticManager and lifecycle observer.
    this.analyticPrefsProvider =
        new ru_rt_video_app_analytic_di_IAnalyticsDependencies_getAnalyticPrefs(
            builder.dependencies);

    this.gsonProvider = new ru_rt_video_app_analytic_di_IAnalyticsDependencies_getGson(
        builder.dependencies);

    this.logApiManagerProvider =
        new ru_rt_video_app_analytic_di_IAnalyticsDependencies_getLogApiManager(
            builder.dependencies);

    // The logger interceptor is wired before the spy HTTP client, which takes it as an input. The
    // spy API in turn takes that client. It logs into the spy log (assigned below, read when the
    // interceptor is first made), which the spy mode of the logs screen reads.
    this.loggerInterceptorProvider =
        DoubleCheck.provider(
            AnalyticsApiModule_ProvideLoggerInterceptorFactory.create(
                builder.apiModule, analyticPrefsProvider, () -> spyLogManagerProvider.get()));

    this.configProviderProvider =
        new ru_rt_video_app_analytic_di_IAnalyticsDependencies_getConfigProvider(
            builder.dependencies);

    // Comes after both the interceptor and config providers because it receives both of them.
    this.spyOkHttpClientProvider =
        DoubleCheck.provider(
            AnalyticsApiModule_ProvideSpyOkHttpClientFactory.create(
                builder.apiModule,
                analyticPrefsProvider,
                loggerInterceptorProvider,
                configProviderProvider));

    // Needs gson and the spy client, so it must come after both.
    this.spyApiProvider =
        DoubleCheck.provider(
            AnalyticsApiModule_ProvideSpyApiFactory.create(
                builder.apiModule, analyticPrefsProvider, gsonProvider, spyOkHttpClientProvider));

    this.ipApiInteractorProvider =
        new ru_rt_video_app_analytic_di_IAnalyticsDependencies_getIpApiInteractor(
            builder.dependencies);

    this.helpInteractorProvider =
        new ru_rt_video_app_analytic_di_IAnalyticsDependencies_getHelpInteractor(
            builder.dependencies);

    this.connectivityManagerProvider =
        new ru_rt_video_app_analytic_di_IAnalyticsDependencies_getConnectivityManager(
            builder.dependencies);

    this.appInfoHelperProvider =
        new ru_rt_video_app_analytic_di_IAnalyticsDependencies_getAppInfoHelper(
            builder.dependencies);

    this.resourceResolverProvider =
        new ru_rt_video_app_analytic_di_IAnalyticsDependencies_getResourceResolver(
            builder.dependencies);

    // All seven inputs are assigned above. Because the result is memoized, the AppsFlyer manager
    // and AnalyticManager share one event helper.
    this.analyticEventHelperProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticEventHelper$core_features_analytic_userReleaseFactory
                .create(
                    builder.analyticsModule,
                    ipApiInteractorProvider,
                    helpInteractorProvider,
                    analyticPrefsProvider,
                    connectivityManagerProvider,
                    appInfoHelperProvider,
                    configProviderProvider,
                    resourceResolverProvider));

    this.rxSchedulersProvider =
        new ru_rt_video_app_analytic_di_IAnalyticsDependencies_getRxSchedulersAbs(
            builder.dependencies);

    this.contextProvider = new ru_rt_video_app_analytic_di_IAnalyticsDependencies_getContext(
        builder.dependencies);

    // Needs only the context and the config provider, both assigned just above.
    this.appsFlyerEventsSenderProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAppsyFlyerEventsSenderFactory.create(
                builder.analyticsModule, contextProvider, configProviderProvider));

    // Takes the event helper, the schedulers and the AppsFlyer sender, so it must follow all
    // three.
    this.appsFlyerAnalyticManagerProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAppsFlyerAnalyticManager$core_features_analytic_userReleaseFactory
                .create(
                    builder.analyticsModule,
                    analyticEventHelperProvider,
                    rxSchedulersProvider,
                    appsFlyerEventsSenderProvider));

    // The general sender, with its own memoized instance, separate from the AppsFlyer sender
    // despite the shared type.
    this.analyticEventsSenderProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticEventsSenderFactory.create(
                builder.analyticsModule,
                contextProvider,
                analyticPrefsProvider,
                rxSchedulersProvider,
                configProviderProvider));

    // Combines the general sender, event helper, prefs and schedulers. Its memoized instance is
    // what getAnalyticManager, the lifecycle observer and both player helpers receive.
    this.analyticManagerProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAnalyticManager$core_features_analytic_userReleaseFactory.create(
                builder.analyticsModule,
                analyticEventsSenderProvider,
                analyticEventHelperProvider,
                analyticPrefsProvider,
                rxSchedulersProvider));

    // Must follow analyticManagerProvider, which it takes as an input.
    this.appLifecycleObserverProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideAppLifecycleObserver$core_features_analytic_userReleaseFactory
                .create(builder.analyticsModule, analyticManagerProvider, analyticPrefsProvider));

    this.memoryManagerProvider =
        new ru_rt_video_app_analytic_di_IAnalyticsDependencies_getMemoryManager(
            builder.dependencies);

    // Assigned last. A get on the interceptor provider during initialize would have found this
    // field still null and failed, but every get happens after construction. Through the lambda,
    // the log manager is also built when the interceptor is.
    this.spyLogManagerProvider =
        DoubleCheck.provider(
            AnalyticsModule_ProvideSpyLogManager$core_features_analytic_userReleaseFactory.create(
                builder.analyticsModule, memoryManagerProvider));
  }

  /**
   * Like the other three getters below, the first call builds the object and its chain, and later
   * calls return the same instance.
   */
  @Override
  public AnalyticManager getAnalyticManager() {
    // The first call builds the general sender, the event helper and the manager itself, pulling
    // prefs, schedulers, context and the other dependencies as it goes.
    return analyticManagerProvider.get();
  }

  @Override
  public AppLifecycleObserver getAppLifecycleObserver() {
    return appLifecycleObserverProvider.get();
  }

  @Override
  public AppsFlyerAnalyticManager getAppsFlyerAnalyticManager() {
    return appsFlyerAnalyticManagerProvider.get();
  }

  @Override
  public LogSpyManager getSpyLogManager() {
    return spyLogManagerProvider.get();
  }

  /**
   * Can be called for any number of services. Prefs and schedulers are fetched again from
   * dependencies on each call, while the API comes from the memoized provider, so every injected
   * service shares one API object and client.
   */
  @Override
  public void inject(SpyEventsSendService service) {
    // A null from dependencies makes checkNotNull throw NullPointerException before anything is
    // injected.
    SpyEventsSendService_MembersInjector.injectPreferences(
        service,
        Preconditions.checkNotNull(
            dependencies.getAnalyticPrefs(), "Cannot return null from a non-@Nullable component method"));
    SpyEventsSendService_MembersInjector.injectRxSchedulers(
        service,
        Preconditions.checkNotNull(
            dependencies.getRxSchedulers(), "Cannot return null from a non-@Nullable component method"));
    // On the first call this builds the interceptor, the spy client, the spy API and, through the
    // interceptor's lambda, the spy log manager.
    SpyEventsSendService_MembersInjector.injectApi(service, spyApiProvider.get());
  }

  /**
   * Not memoized by the component: each call invokes the module's provide method again with the
   * shared AnalyticManager and a fresh null-checked schedulers lookup.
   */
  @Override
  public MediaPlayerAnalyticsHelper getMediaPlayerAnalyticsHelper() {
    return AnalyticsModule_ProvideMediaPlayerAnalyticsHelper$core_features_analytic_userReleaseFactory.provideMediaPlayerAnalyticsHelper(
        analyticManagerProvider.get(),
        Preconditions.checkNotNull(
            dependencies.getRxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Built the same way as the media player helper, with no caching at the component level.
   */
  @Override
  public TvPlayerAnalyticsHelper getTvPlayerAnalyticsHelper() {
    return AnalyticsModule_ProvideTvPlayerAnalyticsHelper$core_features_analytic_userReleaseFactory.provideTvPlayerAnalyticsHelper(
        analyticManagerProvider.get(),
        Preconditions.checkNotNull(
            dependencies.getRxSchedulers(), "Cannot return null from a non-@Nullable component method"));
  }

  /**
   * Collects the two modules and dependencies. The modules have no setters, so they always come
   * from the INSTANCE defaults.
   */
  public static final class Builder {
    private AnalyticsApiModule apiModule;

    private AnalyticsModule analyticsModule;

    private IAnalyticsDependencies dependencies;

    private Builder() {}

    /**
     * The modules default silently, but missing dependencies throws IllegalStateException naming
     * the interface. Each call makes a new component with its own memoized instances, so two
     * builds do not share managers.
     */
    public AnalyticsComponent build() {
      if (apiModule == null) {
        this.apiModule = AnalyticsApiModule.INSTANCE;
      }
      if (analyticsModule == null) {
        this.analyticsModule = AnalyticsModule.INSTANCE;
      }
      if (dependencies == null) {
        throw new IllegalStateException(
            IAnalyticsDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerAnalyticsComponent(this);
    }

    /**
     * A null argument throws immediately rather than at build. A second call replaces the earlier
     * value.
     */
    public Builder setDependencies(IAnalyticsDependencies dependencies) {
      this.dependencies = Preconditions.checkNotNull(dependencies);
      return this;
    }
  }

  /**
   * Each adapter below keeps the dependencies reference and calls the matching getter on every
   * get, with no caching. A null result throws NullPointerException with the fixed message.
   */
  static class ru_rt_video_app_analytic_di_IAnalyticsDependencies_getAnalyticPrefs
      implements Provider<IAnalyticPrefs> {
    private final IAnalyticsDependencies dependencies;

    ru_rt_video_app_analytic_di_IAnalyticsDependencies_getAnalyticPrefs(
        IAnalyticsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public IAnalyticPrefs get() {
      return Preconditions.checkNotNull(
          dependencies.getAnalyticPrefs(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Read by the spy client, the event helper and both senders.
   */
  static class ru_rt_video_app_analytic_di_IAnalyticsDependencies_getConfigProvider
      implements Provider<IConfigProvider> {
    private final IAnalyticsDependencies dependencies;

    ru_rt_video_app_analytic_di_IAnalyticsDependencies_getConfigProvider(
        IAnalyticsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public IConfigProvider get() {
      return Preconditions.checkNotNull(
          dependencies.getConfigProvider(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the event helper.
   */
  static class ru_rt_video_app_analytic_di_IAnalyticsDependencies_getConnectivityManager
      implements Provider<ConnectivityManager> {
    private final IAnalyticsDependencies dependencies;

    ru_rt_video_app_analytic_di_IAnalyticsDependencies_getConnectivityManager(
        IAnalyticsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public ConnectivityManager get() {
      return Preconditions.checkNotNull(
          dependencies.getConnectivityManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Passed to both the AppsFlyer sender and the general sender.
   */
  static class ru_rt_video_app_analytic_di_IAnalyticsDependencies_getContext
      implements Provider<Context> {
    private final IAnalyticsDependencies dependencies;

    ru_rt_video_app_analytic_di_IAnalyticsDependencies_getContext(
        IAnalyticsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Context get() {
      return Preconditions.checkNotNull(
          dependencies.getContext(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only when building the spy API.
   */
  static class ru_rt_video_app_analytic_di_IAnalyticsDependencies_getGson
      implements Provider<Gson> {
    private final IAnalyticsDependencies dependencies;

    ru_rt_video_app_analytic_di_IAnalyticsDependencies_getGson(
        IAnalyticsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public Gson get() {
      return Preconditions.checkNotNull(
          dependencies.getGson(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the event helper.
   */
  static class ru_rt_video_app_analytic_di_IAnalyticsDependencies_getHelpInteractor
      implements Provider<HelpInteractor> {
    private final IAnalyticsDependencies dependencies;

    ru_rt_video_app_analytic_di_IAnalyticsDependencies_getHelpInteractor(
        IAnalyticsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public HelpInteractor get() {
      return Preconditions.checkNotNull(
          dependencies.getHelpInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the event helper.
   */
  static class ru_rt_video_app_analytic_di_IAnalyticsDependencies_getIpApiInteractor
      implements Provider<IpApiInteractor> {
    private final IAnalyticsDependencies dependencies;

    ru_rt_video_app_analytic_di_IAnalyticsDependencies_getIpApiInteractor(
        IAnalyticsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public IpApiInteractor get() {
      return Preconditions.checkNotNull(
          dependencies.getIpApiInteractor(), "Cannot return null from a non-@Nullable component method");
    }
  }

  static class ru_rt_video_app_analytic_di_IAnalyticsDependencies_getLogApiManager
      implements Provider<LogApiManager> {
    private final IAnalyticsDependencies dependencies;

    ru_rt_video_app_analytic_di_IAnalyticsDependencies_getLogApiManager(
        IAnalyticsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public LogApiManager get() {
      return Preconditions.checkNotNull(
          dependencies.getLogApiManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Its only consumer is the spy log manager factory.
   */
  static class ru_rt_video_app_analytic_di_IAnalyticsDependencies_getMemoryManager
      implements Provider<MemoryManager> {
    private final IAnalyticsDependencies dependencies;

    ru_rt_video_app_analytic_di_IAnalyticsDependencies_getMemoryManager(
        IAnalyticsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public MemoryManager get() {
      return Preconditions.checkNotNull(
          dependencies.getMemoryManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the event helper.
   */
  static class ru_rt_video_app_analytic_di_IAnalyticsDependencies_getResourceResolver
      implements Provider<IResourceResolver> {
    private final IAnalyticsDependencies dependencies;

    ru_rt_video_app_analytic_di_IAnalyticsDependencies_getResourceResolver(
        IAnalyticsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public IResourceResolver get() {
      return Preconditions.checkNotNull(
          dependencies.getResourceResolver(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The schedulers reach the managers through this adapter. The player helpers and inject
   * fetch them from dependencies directly instead.
   */
  static class ru_rt_video_app_analytic_di_IAnalyticsDependencies_getRxSchedulersAbs
      implements Provider<RxSchedulersAbs> {
    private final IAnalyticsDependencies dependencies;

    ru_rt_video_app_analytic_di_IAnalyticsDependencies_getRxSchedulersAbs(
        IAnalyticsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public RxSchedulersAbs get() {
      // A null from the host fails here when the first manager or sender that needs schedulers is
      // built, not at build time.
      return Preconditions.checkNotNull(
          dependencies.getRxSchedulers(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Used only by the event helper.
   */
  static class ru_rt_video_app_analytic_di_IAnalyticsDependencies_getAppInfoHelper
      implements Provider<AppInfoHelper> {
    private final IAnalyticsDependencies dependencies;

    ru_rt_video_app_analytic_di_IAnalyticsDependencies_getAppInfoHelper(
        IAnalyticsDependencies dependencies) {
      this.dependencies = dependencies;
    }

    @Override
    public AppInfoHelper get() {
      return Preconditions.checkNotNull(
          dependencies.getAppInfoHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
