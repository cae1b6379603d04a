/*
 * Builds an AndroidComponent from a single AndroidModule. The constructor wraps each module
 * factory in DoubleCheck, so each binding is created at most once per component, on first request,
 * and then reused; the getters only call get() on those providers. The Context provider is built
 * first because the package info, notification, connectivity, audio and telephony factories
 * receive it, so they all share one cached Context. LocalBroadcastManager and Toaster are not held
 * in providers; each request calls the module's static provide method again with the cached
 * Context. Instances come only from newBuilder(), then setModule(), then build().
 */
package com.tordaria.zabava.dagger.v2.application;

import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.telephony.TelephonyManager;

import com.tordaria.zabava.utils.ChineseDevicesHolder;
import com.tordaria.zabava.utils.NetworkStatusListener;
import com.tordaria.zabava.utils.Toaster;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAndroidComponent implements AndroidComponent {
  private AndroidModule module;

  private Provider<Context> context;

  private Provider<PackageInfo> packageInfo;

  private Provider<NotificationManager> notificationManager;

  private Provider<NetworkStatusListener> networkStatusListener;

  private Provider<ConnectivityManager> connectivityManager;

  private Provider<ChineseDevicesHolder> chineseDevicesHolder;

  private Provider<AudioManager> audioManager;

  private Provider<TelephonyManager> telephonyManager;

  private DaggerAndroidComponent(Builder builder) {

    // DoubleCheck makes the first get() call the module and later calls return that same object.
    // The Context provider must exist before the factories below take it as an argument.
    this.context =
        DoubleCheck.provider(AndroidModule_ProvideContext$core_userReleaseFactory.create(builder.module));

    this.packageInfo =
        DoubleCheck.provider(
            AndroidModule_ProvideAppPackageInfo$core_userReleaseFactory.create(
                builder.module, context));

    this.notificationManager =
        DoubleCheck.provider(
            AndroidModule_ProvideNotificationManager$core_userReleaseFactory.create(
                builder.module, context));

    this.module = builder.module;

    this.networkStatusListener =
        DoubleCheck.provider(
            AndroidModule_ProvideNetworkListener$core_userReleaseFactory.create(builder.module));

    this.connectivityManager =
        DoubleCheck.provider(
            AndroidModule_ProvideConnectivityManager$core_userReleaseFactory.create(
                builder.module, context));

    this.chineseDevicesHolder =
        DoubleCheck.provider(
            AndroidModule_ProvideChineseDevicesHolder$core_userReleaseFactory.create(
                builder.module));

    this.audioManager =
        DoubleCheck.provider(
            AndroidModule_ProvideAudioManager$core_userReleaseFactory.create(
                builder.module, context));

    this.telephonyManager =
        DoubleCheck.provider(
            AndroidModule_ProvideTelephonyManager$core_userReleaseFactory.create(
                builder.module, context));
  }

  /**
   * The constructors are private, so this builder is the only way to obtain an instance.
   */
  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public Context getContext() {
    return context.get();
  }

  @Override
  public PackageInfo getPackageInfo() {
    return packageInfo.get();
  }

  @Override
  public NotificationManager getNotificationManager() {
    return notificationManager.get();
  }

  @Override
  public LocalBroadcastManager getLocalBroadcastManager() {
    // Not cached: every call reaches the static provide method again, passing the shared cached
    // Context.
    return AndroidModule_ProvideLocalBroadcastManager$core_userReleaseFactory
        .provideLocalBroadcastManager(context.get());
  }

  @Override
  public Toaster getToaster() {
    // Like the broadcast manager, this calls the provide method anew on each request instead of
    // keeping a result.
    return AndroidModule_ProvideToaster$core_userReleaseFactory.provideToaster(context.get());
  }

  @Override
  public ConnectivityManager getConnectivityManager() {
    return connectivityManager.get();
  }

  @Override
  public ChineseDevicesHolder getChineseDevicesHolder() {
    return chineseDevicesHolder.get();
  }

  public static final class Builder {
    private AndroidModule module;

    private Builder() {}

    public AndroidComponent build() {
      // setModule already rejects null, so this check only fails when setModule was never called
      // before build().
      if (module == null) {
        throw new IllegalStateException(
            AndroidModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAndroidComponent(this);
    }

    public Builder setModule(AndroidModule module) {
      // checkNotNull throws NullPointerException on null, so a null module fails here rather than
      // inside build().
      this.module = Preconditions.checkNotNull(module);
      return this;
    }
  }
}
