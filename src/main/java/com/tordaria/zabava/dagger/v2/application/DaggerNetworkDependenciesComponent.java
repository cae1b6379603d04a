/*
 * Provides network-layer dependencies by delegating each getter to one of four sources set on its
 * Builder. Preferences and the resource resolver come from the utilities component; connection
 * utils, memory manager and cache manager come from the utils provider; the config provider comes
 * from the core component dependencies; and the Context comes from the Android component. Each
 * getter fetches anew on every call and checks the result with Preconditions.checkNotNull, so
 * nothing is cached at this level. build() throws IllegalStateException unless all four sources
 * have been set.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;

import com.tordaria.zabava.dagger.v2.ICoreComponentDependencies;

import dagger.internal.Preconditions;

import ru.rt.video.app.prefs.INetworkPrefs;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.ConnectionUtils;
import ru.rt.video.app.utils.IConfigProvider;
import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.MemoryManager;
import ru.rt.video.app.utils.di.IUtilsProvider;

public final class DaggerNetworkDependenciesComponent implements NetworkDependenciesComponent {
  private IUtilitiesComponent utilitiesComponent;

  private IUtilsProvider utilsProvider;

  private ICoreComponentDependencies coreComponentDependencies;

  private IAndroidComponent androidComponent;

  /**
   * The fields are copied as is from the builder; build() has already rejected a missing source,
   * so none of them is null here.
   */
  private DaggerNetworkDependenciesComponent(Builder builder) {

    this.utilitiesComponent = builder.utilitiesComponent;
    this.utilsProvider = builder.utilsProvider;
    this.coreComponentDependencies = builder.coreComponentDependencies;
    this.androidComponent = builder.androidComponent;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public INetworkPrefs getNetworkPrefs() {
    // A null from the source becomes a NullPointerException here, so consumers can rely on a
    // non-null INetworkPrefs.
    return Preconditions.checkNotNull(
        utilitiesComponent.getNetworkPrefs(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectionUtils getConnectionUtils() {
    return Preconditions.checkNotNull(
        utilsProvider.getConnectionUtils(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public MemoryManager getMemoryManager() {
    // Three getters share the utils provider, so that single source must answer for connection
    // utils, memory and cache management.
    return Preconditions.checkNotNull(
        utilsProvider.getMemoryManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CacheManager getCacheManager() {
    return Preconditions.checkNotNull(
        utilsProvider.getCacheManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IConfigProvider getConfigProvider() {
    // This is the only getter that reaches the core component dependencies, which is why build()
    // insists on that source too.
    return Preconditions.checkNotNull(
        coreComponentDependencies.getConfigProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Context getContext() {
    // The Context is taken from the Android component on every call; any caching depends on that
    // component, not on this class.
    return Preconditions.checkNotNull(
        androidComponent.getContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IResourceResolver getResourceResolver() {
    return Preconditions.checkNotNull(
        utilitiesComponent.getResourceResolver(),
        "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private ICoreComponentDependencies coreComponentDependencies;

    private IAndroidComponent androidComponent;

    private IUtilitiesComponent utilitiesComponent;

    private IUtilsProvider utilsProvider;

    private Builder() {}

    /**
     * The checks run in order: Android component, utilities component, utils provider, then core
     * dependencies. The first missing one is the one named in the exception.
     */
    public NetworkDependenciesComponent build() {
      if (androidComponent == null) {
        throw new IllegalStateException(
            IAndroidComponent.class.getCanonicalName() + " must be set");
      }
      if (utilitiesComponent == null) {
        throw new IllegalStateException(
            IUtilitiesComponent.class.getCanonicalName() + " must be set");
      }
      if (utilsProvider == null) {
        throw new IllegalStateException(IUtilsProvider.class.getCanonicalName() + " must be set");
      }
      if (coreComponentDependencies == null) {
        throw new IllegalStateException(
            ICoreComponentDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerNetworkDependenciesComponent(this);
    }

    /**
     * Like the other setters, this fails fast on null with NullPointerException and returns the
     * builder for chaining.
     */
    public Builder setCoreComponentDependencies(
        ICoreComponentDependencies coreComponentDependencies) {
      this.coreComponentDependencies = Preconditions.checkNotNull(coreComponentDependencies);
      return this;
    }

    public Builder setAndroidComponent(IAndroidComponent androidComponent) {
      this.androidComponent = Preconditions.checkNotNull(androidComponent);
      return this;
    }

    public Builder setUtilitiesComponent(IUtilitiesComponent utilitiesComponent) {
      this.utilitiesComponent = Preconditions.checkNotNull(utilitiesComponent);
      return this;
    }

    public Builder setUtilsProvider(IUtilsProvider utilsProvider) {
      this.utilsProvider = Preconditions.checkNotNull(utilsProvider);
      return this;
    }
  }
}
