/*
 * Supplies a VodDictionariesInteractor by resolving the IRemoteApi provider and passing the result
 * to the static InteractorsModule.provideVodDictionariesInteractor, once per get() call.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.dictionaries.VodDictionariesInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;

public final class InteractorsModule_ProvideVodDictionariesInteractorFactory
  implements Factory<VodDictionariesInteractor>
{
  private final InteractorsModule module;
  private final Provider<IRemoteApi> remoteApiProvider;
  
  private InteractorsModule_ProvideVodDictionariesInteractorFactory(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider)
  {
    this.module = module;
    this.remoteApiProvider = remoteApiProvider;
  }
  
  /**
   * Only stores its arguments; the remote API is not requested until get().
   */
  public static InteractorsModule_ProvideVodDictionariesInteractorFactory create(InteractorsModule module, Provider<IRemoteApi> remoteApiProvider)
  {
    return new InteractorsModule_ProvideVodDictionariesInteractorFactory(module, remoteApiProvider);
  }
  
  @Override
  public final VodDictionariesInteractor get()
  {
    // The factory keeps no result, so each get() makes a fresh module call; a null return is
    // rejected with a NullPointerException.
    return Preconditions.checkNotNull(InteractorsModule.provideVodDictionariesInteractor(remoteApiProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
