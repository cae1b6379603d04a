/*
 * Makes a ContentAvailabilityInteractor over the remote API. create only wraps the provider, and
 * each get call fetches the API from it and builds a new interactor.
 */
package com.tordaria.zabava.interactors.content;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rt.video.app.api.IRemoteApi;

public final class ContentAvailabilityInteractor_Factory implements Factory<ContentAvailabilityInteractor> {
  private final Provider<IRemoteApi> remoteApiProvider;

  private ContentAvailabilityInteractor_Factory(Provider<IRemoteApi> remoteApiProvider) {
    this.remoteApiProvider = remoteApiProvider;
  }

  @Override
  public ContentAvailabilityInteractor get() {
    // The provider is queried on each call rather than once when the factory is built.
    return new ContentAvailabilityInteractor(remoteApiProvider.get());
  }

  public static ContentAvailabilityInteractor_Factory create(Provider<IRemoteApi> remoteApiProvider) {
    return new ContentAvailabilityInteractor_Factory(remoteApiProvider);
  }
}
