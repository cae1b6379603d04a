/*
 * Supplies QaPresenter instances to the dependency-injection container. The container builds this
 * factory through create with four providers, and each get call resolves a cache manager, core
 * preferences, a resource resolver and a config provider, then passes them to
 * QaModule.createQaPresenter. The static createPresenter serves callers that already hold the four
 * objects and have no providers. A null result from the module method becomes a
 * NullPointerException instead of being returned.
 */
package com.tordaria.zabava.dagger.qa;

import com.tordaria.zabava.ui.qa.presenter.QaPresenter;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.IConfigProvider;
import ru.rt.video.app.utils.IResourceResolver;

public final class QaModule_ProvideQaPresenterFactory implements Factory<QaPresenter> {
  /**
   * Each provider is set once by the constructor and only read in get. None is checked for null
   * here, so a null provider fails only when get dereferences it.
   */
  private final Provider<CacheManager> cacheManager;

  private final Provider<CorePreferences> corePreferences;

  private final Provider<IResourceResolver> resolver;

  private final Provider<IConfigProvider> configProvider;

  private QaModule_ProvideQaPresenterFactory(Provider<CacheManager> cacheManager, Provider<CorePreferences> corePreferences, Provider<IResourceResolver> resolver, Provider<IConfigProvider> configProvider) {
      this.cacheManager = cacheManager;
      this.corePreferences = corePreferences;
      this.resolver = resolver;
      this.configProvider = configProvider;
  }

  /**
   * The constructor is private, so this method is the only way to obtain a factory. It keeps the
   * providers in the order given and does not call them yet.
   */
  public static QaModule_ProvideQaPresenterFactory create(Provider<CacheManager> cacheManager, Provider<CorePreferences> corePreferences, Provider<IResourceResolver> resolver, Provider<IConfigProvider> configProvider) {
      return new QaModule_ProvideQaPresenterFactory(cacheManager, corePreferences, resolver, configProvider);
  }



  /**
   * Preconditions.checkNotNull throws NullPointerException with the message below if
   * QaModule.createQaPresenter returns null, so callers never receive null.
   */
  public static QaPresenter createPresenter(CacheManager cacheManager,
      CorePreferences corePreferences,
      IResourceResolver resolver,
      IConfigProvider configProvider) {
    return Preconditions.checkNotNull(QaModule.createQaPresenter(cacheManager, corePreferences, resolver, configProvider),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public final QaPresenter get() {
  Provider<CacheManager> cacheManagerProvider = this.cacheManager;
  Provider<CorePreferences> corePreferencesProvider = this.corePreferences;
  Provider<IResourceResolver> resolverProvider = this.resolver;
  Provider<IConfigProvider> configProviderProvider = this.configProvider;
  // Java evaluates the arguments left to right, so the cache manager is resolved first and the
  // config provider last. This class stores no presenter, so every get repeats the four lookups
  // and the module call.
  return 
  createPresenter(cacheManagerProvider.get(), corePreferencesProvider.get(), resolverProvider.get(), configProviderProvider.get());
  }

}
