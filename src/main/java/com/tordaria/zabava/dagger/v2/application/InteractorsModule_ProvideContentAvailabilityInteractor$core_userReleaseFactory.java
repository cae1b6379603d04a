/*
 * Supplies the content-availability interactor under its interface type
 * IContentAvailabilityInteractor. get() takes the concrete ContentAvailabilityInteractor from its
 * provider and passes it to the static InteractorsModule.provideContentAvailabilityInteractor,
 * then returns that method's result. The constructor is private, so instances come only from
 * create, and get() may then be called any number of times.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.interactors.content.ContentAvailabilityInteractor;
import com.tordaria.zabava.interactors.content.IContentAvailabilityInteractor;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InteractorsModule_ProvideContentAvailabilityInteractor$core_userReleaseFactory
  implements Factory<IContentAvailabilityInteractor>
{
  private final InteractorsModule module;
  private final Provider<ContentAvailabilityInteractor> contentAvailabilityInteractorProvider;
  
  private InteractorsModule_ProvideContentAvailabilityInteractor$core_userReleaseFactory(InteractorsModule module, Provider<ContentAvailabilityInteractor> contentAvailabilityInteractorProvider)
  {
    this.module = module;
    this.contentAvailabilityInteractorProvider = contentAvailabilityInteractorProvider;
  }
  
  public static InteractorsModule_ProvideContentAvailabilityInteractor$core_userReleaseFactory create(InteractorsModule module, Provider<ContentAvailabilityInteractor> contentAvailabilityInteractorProvider)
  {
    return new InteractorsModule_ProvideContentAvailabilityInteractor$core_userReleaseFactory(module, contentAvailabilityInteractorProvider);
  }
  
  @Override
  public final IContentAvailabilityInteractor get()
  {
    // No result is cached, so each call asks the provider again and reruns the module method; a
    // null result throws NullPointerException with the quoted message.
    return Preconditions.checkNotNull(InteractorsModule.provideContentAvailabilityInteractor(contentAvailabilityInteractorProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
