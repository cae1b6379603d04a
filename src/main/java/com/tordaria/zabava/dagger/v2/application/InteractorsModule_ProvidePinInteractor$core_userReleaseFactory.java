/*
 * Supplies a PinInteractor by calling the static InteractorsModule.providePinInteractor with the
 * remote API and core preferences taken from its two providers. The providers are only stored at
 * construction and are queried afresh on every get().
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.pin.PinInteractor;
import com.tordaria.zabava.utils.CorePreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;

public final class InteractorsModule_ProvidePinInteractor$core_userReleaseFactory implements Factory<PinInteractor> {
  private final InteractorsModule module;

  private final Provider<IRemoteApi> remoteApiProvider;

  private final Provider<CorePreferences> corePreferencesProvider;

  private InteractorsModule_ProvidePinInteractor$core_userReleaseFactory(InteractorsModule module,
      Provider<IRemoteApi> remoteApiProvider, Provider<CorePreferences> corePreferencesProvider) {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
    this.corePreferencesProvider = corePreferencesProvider;
  }

  /**
   * The remote API provider is queried before the preferences provider. If the module method
   * returns null, checkNotNull throws a NullPointerException carrying the message below rather
   * than returning null.
   */
  @Override
  public PinInteractor get() {
    PinInteractor provided = InteractorsModule.providePinInteractor(remoteApiProvider.get(), corePreferencesProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractorsModule_ProvidePinInteractor$core_userReleaseFactory create(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider,
      Provider<CorePreferences> corePreferencesProvider) {
    return new InteractorsModule_ProvidePinInteractor$core_userReleaseFactory(module, remoteApiProvider, corePreferencesProvider);
  }
}
