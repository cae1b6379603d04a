/*
 * Makes a DownloadErrorHandler backed by a resource resolver. The factory keeps only the resolver
 * provider and builds a new handler on each get.
 */
package com.tordaria.zabava.interactors.offline.download;

import dagger.internal.Factory;

import javax.inject.Provider;

import ru.rt.video.app.utils.IResourceResolver;

public final class DownloadErrorHandler_Factory implements Factory<DownloadErrorHandler> {
  private final Provider<IResourceResolver> resourceResolverProvider;

  private DownloadErrorHandler_Factory(Provider<IResourceResolver> resourceResolverProvider) {
    this.resourceResolverProvider = resourceResolverProvider;
  }

  @Override
  public DownloadErrorHandler get() {
    // If the provider throws, no handler is built and the exception reaches the caller.
    return new DownloadErrorHandler(resourceResolverProvider.get());
  }

  public static DownloadErrorHandler_Factory create(Provider<IResourceResolver> resourceResolverProvider) {
    return new DownloadErrorHandler_Factory(resourceResolverProvider);
  }
}
