/*
 * Supplies a PurchaseHistoryInteractor whose only input is the remote API. get() fetches it from
 * the single provider and passes it to the static
 * InteractorsModule.providePurchaseHistoryInteractor.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.payments.PurchaseHistoryInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;

public final class InteractorsModule_ProvidePurchaseHistoryInteractor$core_userReleaseFactory implements Factory<PurchaseHistoryInteractor> {
  private final InteractorsModule module;

  private final Provider<IRemoteApi> remoteApiProvider;

  private InteractorsModule_ProvidePurchaseHistoryInteractor$core_userReleaseFactory(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider) {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
  }

  /**
   * If the provider throws, no interactor is built. If the module method returns null,
   * checkNotNull throws a NullPointerException instead of returning it.
   */
  @Override
  public PurchaseHistoryInteractor get() {
    PurchaseHistoryInteractor provided = InteractorsModule.providePurchaseHistoryInteractor(remoteApiProvider.get());
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  public static InteractorsModule_ProvidePurchaseHistoryInteractor$core_userReleaseFactory create(
      InteractorsModule module, Provider<IRemoteApi> remoteApiProvider) {
    return new InteractorsModule_ProvidePurchaseHistoryInteractor$core_userReleaseFactory(module, remoteApiProvider);
  }
}
