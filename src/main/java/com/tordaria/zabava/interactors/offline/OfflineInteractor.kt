/*
 * OfflineInteractor implements IOfflineInteractor and takes its collaborators through the
 * constructor: a download repository, file utilities, Rx schedulers, the download controller, and
 * helpers for notifications, offline assets, download errors, asset size and toasts. It keeps each
 * of them as a private property. It also owns a subject for asset events.
 */
package com.tordaria.zabava.interactors.offline

import com.tordaria.zabava.download.OfflineAssetSizeCalculator
import com.tordaria.zabava.interactors.offline.download.DownloadController
import com.tordaria.zabava.interactors.offline.download.DownloadErrorHandler
import com.tordaria.zabava.interactors.offline.download.interfaces.DownloadNotificationManager
import com.tordaria.zabava.repositories.IDownloadRepository
import com.tordaria.zabava.utils.OfflineAssetsHelper
import com.tordaria.zabava.utils.Toaster

import io.reactivex.subjects.PublishSubject

import ru.rt.video.app.utils.FileUtils
import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * Every dependency is passed in from outside; the class builds none of them itself.
 */
class OfflineInteractor(
    private val downloadRepository: IDownloadRepository,
    private val fileUtils: FileUtils,
    private val rxSchedulersAbs: RxSchedulersAbs,
    private val downloadController: DownloadController,
    private val notificationManager: DownloadNotificationManager,
    private val offlineAssetsHelper: OfflineAssetsHelper,
    private val downloadErrorHandler: DownloadErrorHandler,
    private val offlineAssetSizeCalculator: OfflineAssetSizeCalculator,
    private val toaster: Toaster
) : IOfflineInteractor {
	/**
	 * A PublishSubject relays only the items emitted after a subscriber joins, so late subscribers
	 * get nothing replayed.
	 */
	private val assetSubject = PublishSubject.create<Any>()
}
