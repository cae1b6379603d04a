/*
 * Supplies a FirebaseCloudMessagingInteractor made from two dependencies, the remote API and
 * CorePreferences. get() resolves both from their providers and passes them to the static
 * InteractorsModule.provideFirebaseCloudMessagingInteractor. create is the only entry point, and
 * its argument order matches the constructor's, with the module first.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.fcm.FirebaseCloudMessagingInteractor;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;

public final class InteractorsModule_ProvideFirebaseInteractor$core_userReleaseFactory
  implements Factory<FirebaseCloudMessagingInteractor>
{
  private final InteractorsModule module;
  private final Provider<IRemoteApi> remoteApiProvider;
  private final Provider<CorePreferences> corePreferencesProvider;
  
  private InteractorsModule_ProvideFirebaseInteractor$core_userReleaseFactory(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<CorePreferences> corePreferencesProvider)
  {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.corePreferencesProvider = corePreferencesProvider;
  }
  
  public static InteractorsModule_ProvideFirebaseInteractor$core_userReleaseFactory create(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider, Provider<CorePreferences> corePreferencesProvider)
  {
    return new InteractorsModule_ProvideFirebaseInteractor$core_userReleaseFactory(module, remoteApiProvider, corePreferencesProvider);
  }
  
  @Override
  public final FirebaseCloudMessagingInteractor get()
  {
    // Java evaluates arguments left to right, so the remote API provider is asked before the
    // preferences provider, and if the first throws, the second is never asked. A null result
    // throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(InteractorsModule.provideFirebaseCloudMessagingInteractor(remoteApiProvider.get(), corePreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
