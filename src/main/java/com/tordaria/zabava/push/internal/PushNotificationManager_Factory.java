/*
 * Assembles a PushNotificationManager from the system NotificationManager, a resource resolver, an
 * Android context, core preferences, a LocalBroadcastManager, a PushEventHandler and a
 * PushNotificationCreator. create stores one provider for each, and get resolves them all and
 * builds a new manager. The handler arrives through a Provider, so a Factory<PushEventHandler> can
 * be passed in here. In that case each manager built gets its own newly assembled handler.
 */
package com.tordaria.zabava.push.internal;

import android.app.NotificationManager;
import android.content.Context;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.tordaria.zabava.push.PushNotificationCreator;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;

public final class PushNotificationManager_Factory implements Factory<PushNotificationManager> {
  private final Provider<NotificationManager> notificationManagerProvider;

  private final Provider<IResourceResolver> resourceResolverProvider;

  private final Provider<Context> contextProvider;

  private final Provider<CorePreferences> corePreferencesProvider;

  private final Provider<LocalBroadcastManager> localBroadcastManagerProvider;

  /**
   * Because this is a provider rather than a handler instance, the handler's own dependencies are
   * not resolved until this factory's get runs.
   */
  private final Provider<PushEventHandler> pushEventHandlerProvider;

  private final Provider<PushNotificationCreator> pushNotificationCreatorProvider;

  /**
   * Private: instances come only from create, which forwards all seven providers by position.
   */
  private PushNotificationManager_Factory(Provider<NotificationManager> notificationManagerProvider,
                                          Provider<IResourceResolver> resourceResolverProvider,
                                          Provider<Context> contextProvider,
                                          Provider<CorePreferences> corePreferencesProvider,
                                          Provider<LocalBroadcastManager> localBroadcastManagerProvider,
                                          Provider<PushEventHandler> pushEventHandlerProvider,
                                          Provider<PushNotificationCreator> pushNotificationCreatorProvider) {
    this.notificationManagerProvider = notificationManagerProvider;
    this.resourceResolverProvider = resourceResolverProvider;
    this.contextProvider = contextProvider;
    this.corePreferencesProvider = corePreferencesProvider;
    this.localBroadcastManagerProvider = localBroadcastManagerProvider;
    this.pushEventHandlerProvider = pushEventHandlerProvider;
    this.pushNotificationCreatorProvider = pushNotificationCreatorProvider;
  }

  @Override
  public PushNotificationManager get() {
    // Providers are called in constructor order, from the notification manager to the notification
    // creator, and their results are passed straight through. A failure in any one provider aborts
    // the whole build, and the providers after it are not called.
    return new PushNotificationManager(notificationManagerProvider.get(),
                                       resourceResolverProvider.get(),
                                       contextProvider.get(),
                                       corePreferencesProvider.get(),
                                       localBroadcastManagerProvider.get(),
                                       pushEventHandlerProvider.get(),
                                       pushNotificationCreatorProvider.get());
  }

  /**
   * Each call returns a distinct factory holding the given providers. It does not call any of
   * them, so a provider that cannot yet produce a value is still accepted here.
   */
  public static PushNotificationManager_Factory create(Provider<NotificationManager> notificationManagerProvider,
                                                       Provider<IResourceResolver> resourceResolverProvider,
                                                       Provider<Context> contextProvider,
                                                       Provider<CorePreferences> corePreferencesProvider,
                                                       Provider<LocalBroadcastManager> localBroadcastManagerProvider,
                                                       Provider<PushEventHandler> pushEventHandlerProvider,
                                                       Provider<PushNotificationCreator> pushNotificationCreatorProvider) {
    return new PushNotificationManager_Factory(notificationManagerProvider,
                                               resourceResolverProvider,
                                               contextProvider,
                                               corePreferencesProvider,
                                               localBroadcastManagerProvider,
                                               pushEventHandlerProvider,
                                               pushNotificationCreatorProvider);
  }
}
