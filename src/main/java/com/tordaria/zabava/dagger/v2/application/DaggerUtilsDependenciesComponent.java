/*
 * Serves Context, PackageInfo and IConfigProvider to the utils layer by forwarding each request to
 * one of two sources set on its Builder. Context and PackageInfo come from the Android component,
 * and the config provider comes from the core component dependencies. Each getter asks its source
 * on every call and turns a null answer into a NullPointerException. build() requires both
 * sources.
 */
package com.tordaria.zabava.dagger.v2.application;

import android.content.Context;
import android.content.pm.PackageInfo;

import com.tordaria.zabava.dagger.v2.ICoreComponentDependencies;

import dagger.internal.Preconditions;

import ru.rt.video.app.utils.IConfigProvider;

public final class DaggerUtilsDependenciesComponent implements UtilsDependenciesComponent {
  private IAndroidComponent androidComponent;

  private ICoreComponentDependencies coreComponentDependencies;

  /**
   * Both fields are non-null here, since build() throws IllegalStateException before this
   * constructor runs if either one is missing.
   */
  private DaggerUtilsDependenciesComponent(Builder builder) {

    this.androidComponent = builder.androidComponent;
    this.coreComponentDependencies = builder.coreComponentDependencies;
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public Context getContext() {
    // Nothing is cached here, so repeated calls return whatever the Android component returns each
    // time.
    return Preconditions.checkNotNull(
        androidComponent.getContext(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public PackageInfo getPackageInfo() {
    return Preconditions.checkNotNull(
        androidComponent.getPackageInfo(),
        "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public IConfigProvider getConfigProvider() {
    return Preconditions.checkNotNull(
        coreComponentDependencies.getConfigProvider(),
        "Cannot return null from a non-@Nullable component method");
  }

  public static final class Builder {
    private IAndroidComponent androidComponent;

    private ICoreComponentDependencies coreComponentDependencies;

    private Builder() {}

    /**
     * The Android component is checked first, so with both sources missing the message names
     * IAndroidComponent.
     */
    public UtilsDependenciesComponent build() {
      if (androidComponent == null) {
        throw new IllegalStateException(
            IAndroidComponent.class.getCanonicalName() + " must be set");
      }
      if (coreComponentDependencies == null) {
        throw new IllegalStateException(
            ICoreComponentDependencies.class.getCanonicalName() + " must be set");
      }
      return new DaggerUtilsDependenciesComponent(this);
    }

    public Builder setAndroidComponent(IAndroidComponent androidComponent) {
      this.androidComponent = Preconditions.checkNotNull(androidComponent);
      return this;
    }

    /**
     * This setter rejects null immediately and returns the builder, so the two setters can be
     * chained in either order.
     */
    public Builder setCoreComponentDependencies(
        ICoreComponentDependencies coreComponentDependencies) {
      this.coreComponentDependencies = Preconditions.checkNotNull(coreComponentDependencies);
      return this;
    }
  }
}
