/*
 * Builds an IOfflineInteractor for Dagger by taking nine dependencies from their providers and
 * handing them to the static InteractorsModule.provideOfflineInteractor method. The providers are
 * stored at construction and queried only when get() runs, so creating the factory builds nothing.
 * Each get() call queries every provider again and returns what the module method returns. A null
 * check first turns a null result into an exception, so null never reaches the caller.
 */
package com.tordaria.zabava.dagger.v2.application;

import com.tordaria.zabava.download.OfflineAssetSizeCalculator;
import com.tordaria.zabava.interactors.offline.IOfflineInteractor;
import com.tordaria.zabava.interactors.offline.download.DownloadController;
import com.tordaria.zabava.interactors.offline.download.DownloadErrorHandler;
import com.tordaria.zabava.interactors.offline.download.interfaces.DownloadNotificationManager;
import com.tordaria.zabava.repositories.IDownloadRepository;
import com.tordaria.zabava.utils.OfflineAssetsHelper;
import com.tordaria.zabava.utils.Toaster;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import ru.rt.video.app.utils.FileUtils;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

/**
 * Implements Dagger's Factory, so callers obtain the interactor through get(). The class is final
 * and its constructor private, so create is the only way to obtain an instance.
 */
public final class InteractorsModule_ProvideOfflineInteractor$core_userReleaseFactory implements Factory<IOfflineInteractor> {
  private final InteractorsModule module;

  private final Provider<FileUtils> fileUtilsProvider;

  private final Provider<IDownloadRepository> downloadRepositoryProvider;

  private final Provider<RxSchedulersAbs> schedulersProvider;

  private final Provider<DownloadController> downloadControllerProvider;

  private final Provider<DownloadNotificationManager> downloadNotificationManagerProvider;

  private final Provider<OfflineAssetsHelper> offlineAssetsHelperProvider;

  private final Provider<DownloadErrorHandler> downloadErrorHandlerProvider;

  private final Provider<OfflineAssetSizeCalculator> offlineAssetSizeCalculatorProvider;

  private final Provider<Toaster> toasterProvider;

  /**
   * Only stores references and calls no provider. Construction therefore has no side effects from
   * building dependencies.
   */
  private InteractorsModule_ProvideOfflineInteractor$core_userReleaseFactory(InteractorsModule module,
      Provider<FileUtils> fileUtilsProvider, Provider<IDownloadRepository> downloadRepositoryProvider,
      Provider<RxSchedulersAbs> schedulersProvider,
      Provider<DownloadController> downloadControllerProvider,
      Provider<DownloadNotificationManager> downloadNotificationManagerProvider,
      Provider<OfflineAssetsHelper> offlineAssetsHelperProvider,
      Provider<DownloadErrorHandler> downloadErrorHandlerProvider,
      Provider<OfflineAssetSizeCalculator> offlineAssetSizeCalculatorProvider,
      Provider<Toaster> toasterProvider) {
    this.module = module;
    this.fileUtilsProvider = fileUtilsProvider;
    this.downloadRepositoryProvider = downloadRepositoryProvider;
    this.schedulersProvider = schedulersProvider;
    this.downloadControllerProvider = downloadControllerProvider;
    this.downloadNotificationManagerProvider = downloadNotificationManagerProvider;
    this.offlineAssetsHelperProvider = offlineAssetsHelperProvider;
    this.downloadErrorHandlerProvider = downloadErrorHandlerProvider;
    this.offlineAssetSizeCalculatorProvider = offlineAssetSizeCalculatorProvider;
    this.toasterProvider = toasterProvider;
  }

  /**
   * Java evaluates arguments left to right, so the providers are queried in the order shown, file
   * utils first and toaster last. If any provider throws, the later ones are never queried and no
   * interactor is built. The argument order must match the parameter list of
   * provideOfflineInteractor.
   */
  @Override
  public IOfflineInteractor get() {
    IOfflineInteractor provided = InteractorsModule.provideOfflineInteractor(fileUtilsProvider.get(), downloadRepositoryProvider.get(), schedulersProvider.get(), downloadControllerProvider.get(), downloadNotificationManagerProvider.get(), offlineAssetsHelperProvider.get(), downloadErrorHandlerProvider.get(), offlineAssetSizeCalculatorProvider.get(), toasterProvider.get());
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // method returns null, so callers of get() never receive null.
    return Preconditions.checkNotNull(provided, "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point used to wire this factory. It passes all ten arguments straight to the
   * private constructor in the same order and performs no checks. A null provider is therefore
   * accepted here and fails only when get() dereferences it.
   */
  public static InteractorsModule_ProvideOfflineInteractor$core_userReleaseFactory create(InteractorsModule module,
      Provider<FileUtils> fileUtilsProvider, Provider<IDownloadRepository> downloadRepositoryProvider,
      Provider<RxSchedulersAbs> schedulersProvider,
      Provider<DownloadController> downloadControllerProvider,
      Provider<DownloadNotificationManager> downloadNotificationManagerProvider,
      Provider<OfflineAssetsHelper> offlineAssetsHelperProvider,
      Provider<DownloadErrorHandler> downloadErrorHandlerProvider,
      Provider<OfflineAssetSizeCalculator> offlineAssetSizeCalculatorProvider,
      Provider<Toaster> toasterProvider) {
    return new InteractorsModule_ProvideOfflineInteractor$core_userReleaseFactory(module, fileUtilsProvider, downloadRepositoryProvider, schedulersProvider, downloadControllerProvider, downloadNotificationManagerProvider, offlineAssetsHelperProvider, downloadErrorHandlerProvider, offlineAssetSizeCalculatorProvider, toasterProvider);
  }
}
