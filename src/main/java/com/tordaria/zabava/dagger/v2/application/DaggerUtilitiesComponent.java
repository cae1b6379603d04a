/*
 * Builds the utilities component from UtilitiesModule plus an IAndroidComponent that supplies the
 * Context. Every binding the getters expose is wrapped in DoubleCheck, so each object is made
 * once, on first request, and shared afterwards. The constructor wires the providers in dependency
 * order: the Context adapter before the alarm, resource and file helpers that need it, the alarm
 * manager before the reminders manager, the resource resolver before the error-message and
 * notification-time helpers, and file utils before the offline assets helper. Callers must set the
 * Android component before build().
 */
package com.tordaria.zabava.dagger.v2.application;

import android.app.AlarmManager;
import android.content.Context;

import com.tordaria.zabava.interactors.reminders.RemindersAlarmManager;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.ErrorMessageResolver;
import com.tordaria.zabava.utils.OfflineAssetsHelper;
import com.tordaria.zabava.utils.fabric.FabricInitializer;
import com.tordaria.zabava.utils.reminders.NotificationTimeHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.analytic.prefs.IAnalyticPrefs;
import ru.rt.video.app.domain.interactors.repositories.ISystemInfoRepository;
import ru.rt.video.app.prefs.INetworkPrefs;
import ru.rt.video.app.utils.FileUtils;
import ru.rt.video.app.utils.IResourceResolver;

public final class DaggerUtilitiesComponent implements UtilitiesComponent {
  private Provider<IAnalyticPrefs> analyticPrefs;
  private Provider<CorePreferences> corePreferences;
  private Provider<INetworkPrefs> networkPrefs;
  private Provider<ISystemInfoRepository> systemInfoRepository;
  /**
   * Adapter holding the Android component; it is not wrapped in DoubleCheck, so each get() asks
   * that component for its Context again.
   */
  private com_tordaria_zabava_dagger_v2_application_IAndroidComponent_provideContext
      contextProvider;
  private Provider<AlarmManager> alarmManager;
  private Provider<RemindersAlarmManager> remindersAlarmManager;
  private Provider<IResourceResolver> resourceResolver;
  private Provider<ErrorMessageResolver> errorMessageResolver;
  private Provider<NotificationTimeHelper> notificationTimeHelper;
  private Provider<FileUtils> fileUtils;
  private Provider<OfflineAssetsHelper> offlineAssetsHelper;
  private Provider<FabricInitializer> fabricInitializer;

  private DaggerUtilitiesComponent(Builder builder) {

    this.analyticPrefs =
        DoubleCheck.provider(UtilitiesModule_ProvideAnalyticPrefs$core_userReleaseFactory.create(builder.module));
    this.corePreferences =
        DoubleCheck.provider(UtilitiesModule_ProvideCorePreferences$core_userReleaseFactory.create(builder.module));
    this.networkPrefs =
        DoubleCheck.provider(UtilitiesModule_ProvideNetworkPrefs$core_userReleaseFactory.create(builder.module));
    this.systemInfoRepository =
        DoubleCheck.provider(UtilitiesModule_ProvideSystemInfoRepository$core_userReleaseFactory.create(builder.module));
    // This adapter has to be created before the providers below that take it, or they would
    // receive null.
    this.contextProvider =
        new com_tordaria_zabava_dagger_v2_application_IAndroidComponent_provideContext(
            builder.androidComponent);
    // The alarm manager is assigned before the reminders alarm manager because that factory
    // receives this provider.
    this.alarmManager =
        DoubleCheck.provider(UtilitiesModule_ProvideAlarmManager$core_userReleaseFactory.create(builder.module, contextProvider));
    // Both inputs are cached providers. The first get() here builds the reminders manager and, if
    // it is not yet built, the alarm manager, which later requests then reuse.
    this.remindersAlarmManager =
        DoubleCheck.provider(UtilitiesModule_ProvideReminderAlarmManager$core_userReleaseFactory.create(
            builder.module, contextProvider, alarmManager));
    // Resolving resources needs the Context; the resulting resolver is shared by the error-message
    // and notification-time helpers below.
    this.resourceResolver =
        DoubleCheck.provider(UtilitiesModule_ProvideResourceResolver$core_userReleaseFactory.create(builder.module, contextProvider));
    this.errorMessageResolver =
        DoubleCheck.provider(UtilitiesModule_ProvideErrorMessageResolver$core_userReleaseFactory.create(
            builder.module, resourceResolver));
    this.notificationTimeHelper =
        DoubleCheck.provider(UtilitiesModule_ProvideNotificationTimeHelper$core_userReleaseFactory.create(
            builder.module, resourceResolver));
    // This provider is built before the offline assets helper, whose factory takes it as an
    // argument.
    this.fileUtils =
        DoubleCheck.provider(UtilitiesModule_ProvideLogFileUtils$core_userReleaseFactory.create(builder.module, contextProvider));
    // The offline assets helper gets the same cached FileUtils instance that getFileUtils()
    // returns.
    this.offlineAssetsHelper =
        DoubleCheck.provider(UtilitiesModule_ProvideOfflineAssetsHelperFactory.create(
            builder.module, contextProvider, fileUtils));
    this.fabricInitializer =
        DoubleCheck.provider(UtilitiesModule_ProvideFabricInitializer$core_userReleaseFactory.create(
            builder.module, contextProvider));
  }

  public static Builder newBuilder() {
    return new Builder();
  }

  @Override
  public IAnalyticPrefs getAnalyticPrefs() {
    return analyticPrefs.get();
  }

  @Override
  public CorePreferences getCorePreferences() {
    return corePreferences.get();
  }

  @Override
  public INetworkPrefs getNetworkPrefs() {
    return networkPrefs.get();
  }

  @Override
  public ISystemInfoRepository getSystemInfoRepository() {
    return systemInfoRepository.get();
  }

  @Override
  public RemindersAlarmManager getRemindersAlarmManager() {
    return remindersAlarmManager.get();
  }

  @Override
  public ErrorMessageResolver getErrorMessageResolver() {
    return errorMessageResolver.get();
  }

  @Override
  public NotificationTimeHelper getNotificationTimeHelper() {
    return notificationTimeHelper.get();
  }

  @Override
  public OfflineAssetsHelper getOfflineAssetsHelper() {
    return offlineAssetsHelper.get();
  }

  @Override
  public FabricInitializer getFabricInitializer() {
    return fabricInitializer.get();
  }

  @Override
  public IResourceResolver getResourceResolver() {
    return resourceResolver.get();
  }

  @Override
  public FileUtils getFileUtils() {
    return fileUtils.get();
  }

  public static final class Builder {
    private UtilitiesModule module;
    private IAndroidComponent androidComponent;

    private Builder() {}

    public UtilitiesComponent build() {
      // The Builder has no setter for module, so build() always falls back to
      // UtilitiesModule.INSTANCE.
      if (this.module == null) {
        this.module = UtilitiesModule.INSTANCE;
      }
      // Unlike the module, the Android component has no default, so leaving it unset makes build()
      // throw IllegalStateException.
      if (this.androidComponent == null) {
        throw new IllegalStateException(
            IAndroidComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerUtilitiesComponent(this);
    }

    public Builder setAndroidComponent(IAndroidComponent androidComponent) {
      this.androidComponent = Preconditions.checkNotNull(androidComponent);
      return this;
    }
  }

  // Exposes the context of the android component as a provider.
  static class com_tordaria_zabava_dagger_v2_application_IAndroidComponent_provideContext
      implements Provider<Context> {
    /**
     * The component passed in from the builder; build() has already checked that it is not null.
     */
    private final IAndroidComponent androidComponent;

    com_tordaria_zabava_dagger_v2_application_IAndroidComponent_provideContext(
        IAndroidComponent androidComponent) {
      this.androidComponent = androidComponent;
    }

    @Override
    public Context get() {
      // A null Context from the Android component becomes a NullPointerException here, before any
      // utilities factory receives it.
      return Preconditions.checkNotNull(
          androidComponent.getContext(),
          "Cannot return null from a non-@Nullable component method");
    }
  }
}
