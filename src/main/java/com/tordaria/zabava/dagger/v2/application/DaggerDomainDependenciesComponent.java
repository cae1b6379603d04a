/*
 * Assembles a DomainDependenciesComponent by forwarding each request to one of four sources
 * supplied through its Builder. The network provider serves the remote and IP APIs, the Android
 * component serves the ConnectivityManager, the utils provider serves the CacheManager, and the
 * utilities component serves the system info repository. Nothing is cached: each getter asks its
 * source again and passes the answer through Preconditions.checkNotNull. A null from any source
 * therefore surfaces as a NullPointerException with the shown message instead of being handed on.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.net.ConnectivityManager;

import dagger.internal.Preconditions;

import ru.rt.video.app.api.IIpApi;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.di.INetworkProvider;
import ru.rt.video.app.domain.interactors.repositories.ISystemInfoRepository;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.di.IUtilsProvider;

public final class DaggerDomainDependenciesComponent implements DomainDependenciesComponent {
  private INetworkProvider networkProvider;

  private IAndroidComponent androidComponent;

  private IUtilsProvider utilsProvider;

  private IUtilitiesComponent utilitiesComponent;

  /**
   * build() has already confirmed that all four fields are non-null, so the getters can call them
   * without checks of their own.
   */
  private DaggerDomainDependenciesComponent(Builder builder) {

    this.networkProvider = builder.networkProvider;
    this.androidComponent = builder.androidComponent;
    this.utilsProvider = builder.utilsProvider;
    this.utilitiesComponent = builder.utilitiesComponent;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public IRemoteApi getRemoteApi() {
    // For example, if the network provider's getRemoteApi() returns null, this throws
    // NullPointerException with the message "Cannot return null from a non-@Nullable component
    // method".
    return Preconditions.checkNotNull(
        networkProvider.getRemoteApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IIpApi getIpApi() {
    return Preconditions.checkNotNull(
        networkProvider.getIpApi(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return Preconditions.checkNotNull(
        androidComponent.getConnectivityManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public CacheManager getCacheManager() {
    return Preconditions.checkNotNull(
        utilsProvider.getCacheManager(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public ISystemInfoRepository getSystemInfoRepository() {
    return Preconditions.checkNotNull(
        utilitiesComponent.getSystemInfoRepository(),
        "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private IAndroidComponent androidComponent;

    private IUtilitiesComponent utilitiesComponent;

    private INetworkProvider networkProvider;

    private IUtilsProvider utilsProvider;

    private Builder() {}

    /**
     * The checks run in a fixed order, so when several sources are missing the message names the
     * first: Android component, then network provider, then utilities component, then utils
     * provider.
     */
    public DomainDependenciesComponent build() {
      if (androidComponent == null) {
        throw new IllegalStateException(
            IAndroidComponent.class.getCanonicalName() + " must be set");
      }
      if (networkProvider == null) {
        throw new IllegalStateException(
            INetworkProvider.class.getCanonicalName() + " must be set");
      }
      if (utilitiesComponent == null) {
        throw new IllegalStateException(
            IUtilitiesComponent.class.getCanonicalName() + " must be set");
      }
      if (utilsProvider == null) {
        throw new IllegalStateException(IUtilsProvider.class.getCanonicalName() + " must be set");
      }
      return new DaggerDomainDependenciesComponent(this);
    }

    /**
     * Each setter rejects null at once and returns this, so calls can be chained in any order;
     * calling a setter again replaces the earlier value.
     */
    public Builder setAndroidComponent(IAndroidComponent androidComponent) {
      this.androidComponent = Preconditions.checkNotNull(androidComponent);
      return this;
    }

    public Builder setUtilitiesComponent(IUtilitiesComponent utilitiesComponent) {
      this.utilitiesComponent = Preconditions.checkNotNull(utilitiesComponent);
      return this;
    }

    public Builder setNetworkProvider(INetworkProvider networkProvider) {
      this.networkProvider = Preconditions.checkNotNull(networkProvider);
      return this;
    }

    public Builder setUtilsProvider(IUtilsProvider utilsProvider) {
      this.utilsProvider = Preconditions.checkNotNull(utilsProvider);
      return this;
    }
  }
}
