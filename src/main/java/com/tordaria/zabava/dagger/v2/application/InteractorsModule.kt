/*
 * Dagger module that builds the app's interactors and two helpers as @Singleton bindings, each
 * @Provides method combining the remote API, preferences, caches and other interactors into one
 * instance. Dagger resolves the parameters from this and other modules, so the methods form a
 * graph: for example, SessionInteractor needs MenuLoadInteractor, SkuPriceInteractor,
 * ServiceInteractor and RemindersInteractor, and LoginInteractor in turn needs SessionInteractor.
 * The module is an object with no fields, so it holds no state; the singleton instances are cached
 * by the component that uses it. SplashInteractor takes most of its collaborators as Lazy, so they
 * are built only when it first calls get().
 */
package com.tordaria.zabava.dagger.v2.application

import android.content.Context

import com.tordaria.zabava.billing.BillingManager
import com.tordaria.zabava.download.OfflineAssetSizeCalculator
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.auth.SessionInteractor
import com.tordaria.zabava.interactors.billing.BillingInteractor
import com.tordaria.zabava.interactors.billing.SkuPriceInteractor
import com.tordaria.zabava.interactors.channelpreview.ChannelPreviewInteractor
import com.tordaria.zabava.interactors.content.ContentAvailabilityInteractor
import com.tordaria.zabava.interactors.content.IContentAvailabilityInteractor
import com.tordaria.zabava.interactors.devices.DevicesInteractor
import com.tordaria.zabava.interactors.dictionaries.VodDictionariesInteractor
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor
import com.tordaria.zabava.interactors.fcm.FirebaseCloudMessagingInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor
import com.tordaria.zabava.interactors.multiscreen.MultiScreenInteractor
import com.tordaria.zabava.interactors.mycollection.MyCollectionInteractor
import com.tordaria.zabava.interactors.offer.OfferInteractor
import com.tordaria.zabava.interactors.offline.IOfflineInteractor
import com.tordaria.zabava.interactors.offline.OfflineInteractor
import com.tordaria.zabava.interactors.offline.download.DownloadController
import com.tordaria.zabava.interactors.offline.download.DownloadErrorHandler
import com.tordaria.zabava.interactors.offline.download.interfaces.DownloadNotificationManager
import com.tordaria.zabava.interactors.payments.PurchaseHistoryInteractor
import com.tordaria.zabava.interactors.pin.PinInteractor
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor
import com.tordaria.zabava.interactors.profile.ProfileInteractor
import com.tordaria.zabava.interactors.reminders.RemindersAlarmManager
import com.tordaria.zabava.interactors.reminders.RemindersInteractor
import com.tordaria.zabava.interactors.search.SearchInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor
import com.tordaria.zabava.interactors.splash.SplashInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.repositories.IDownloadRepository
import com.tordaria.zabava.service.purchase.PurchaseServiceDispatcher
import com.tordaria.zabava.utils.ChineseDevicesHolder
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.OfflineAssetsHelper
import com.tordaria.zabava.utils.Toaster
import com.tordaria.zabava.utils.timesync.TimeSyncController

import dagger.Lazy
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.analytic.AppLifecycleObserver
import ru.rt.video.app.analytic.AppsFlyerAnalyticManager
import ru.rt.video.app.api.DiscoverServicesApi
import ru.rt.video.app.api.IRemoteApi
import ru.rt.video.app.api.interceptor.SessionIdInterceptor
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor
import ru.rt.video.app.utils.AppInfoHelper
import ru.rt.video.app.utils.CacheManager
import ru.rt.video.app.utils.FileUtils
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.MemoryPolicyHelper
import ru.rt.video.app.utils.rx.RxSchedulersAbs

@Module
object InteractorsModule {

    //region Interactors
    @Provides
    @Singleton
    @JvmStatic
    fun provideLoginInteractor(api: IRemoteApi,
                               corePreferences: CorePreferences,
                               sessionInteractor: SessionInteractor,
                               menuLoadInteractor: MenuLoadInteractor,
                               skuPriceInteractor: SkuPriceInteractor,
                               billingInteractor: BillingInteractor,
                               remindersInteractor: RemindersInteractor,
                               appsFlyerAnalytics: AppsFlyerAnalyticManager,
                               analyticManager: AnalyticManager): LoginInteractor {
        // The arguments pass straight through in parameter order. Dagger supplies the same
        // SessionInteractor, SkuPriceInteractor, BillingInteractor and RemindersInteractor
        // singletons that the other providers here receive, so any state held in them is shared
        // with LoginInteractor.
        return LoginInteractor(api,
                corePreferences,
                sessionInteractor,
                menuLoadInteractor,
                skuPriceInteractor,
                billingInteractor,
                remindersInteractor,
                appsFlyerAnalytics,
                analyticManager)
    }

    /**
     * Building SessionInteractor first builds MenuLoadInteractor, SkuPriceInteractor,
     * ServiceInteractor and RemindersInteractor, together with their own dependencies.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideSessionInteractor(remoteApi: IRemoteApi,
                                 context: Context,
                                 corePreferences: CorePreferences,
                                 menuLoadInteractor: MenuLoadInteractor,
                                 skuPriceInteractor: SkuPriceInteractor,
                                 serviceInteractor: ServiceInteractor,
                                 cacheManager: CacheManager,
                                 remindersInteractor: RemindersInteractor): SessionInteractor {
        // corePreferences is passed seventh, after cacheManager, which is not its place in this
        // method's parameters. Arguments are positional, so keep this call in line with
        // SessionInteractor's constructor whenever either changes.
        return SessionInteractor(remoteApi, context, menuLoadInteractor,
            skuPriceInteractor, serviceInteractor, cacheManager, corePreferences, remindersInteractor)
    }

    /**
     * Within this module, only LoginInteractor uses BillingInteractor directly, and
     * SplashInteractor uses it through Lazy.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideBillingInteractor(api: IRemoteApi,
                                 preferences: CorePreferences,
                                 purchaseServiceDispatcher: PurchaseServiceDispatcher,
                                 cacheManager: CacheManager,
                                 appInfoHelper: AppInfoHelper): BillingInteractor {
        return BillingInteractor(api, preferences, purchaseServiceDispatcher, cacheManager, appInfoHelper)
    }

    /**
     * BillingManager comes from provideBillingManager below, so SkuPriceInteractor shares that
     * single instance with every other consumer in the same component.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideSkuPriceInteractor(corePreferences: CorePreferences,
                                  billingManager: BillingManager,
                                  serviceInteractor: ServiceInteractor): SkuPriceInteractor {
        return SkuPriceInteractor(corePreferences, billingManager, serviceInteractor)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideContentAvailabilityInteractor(interactor: ContentAvailabilityInteractor): IContentAvailabilityInteractor = interactor

    /**
     * Takes only the remote API, with no cache manager or memory policy.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideVodDictionariesInteractor(api: IRemoteApi): VodDictionariesInteractor {
        return VodDictionariesInteractor(api)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideMediaItemInteractor(remoteApi: IRemoteApi,
            mediaPositionInteractor: MediaPositionInteractor,
            memoryPolicyHelper: MemoryPolicyHelper,
            cacheManager: CacheManager): MediaItemInteractor {
        return MediaItemInteractor(remoteApi, mediaPositionInteractor, memoryPolicyHelper, cacheManager)
    }

    /**
     * LoginInteractor and SessionInteractor both receive this same instance.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideMenuLoadInteractor(remoteApi: IRemoteApi, corePreferences: CorePreferences,
                                  helpInteractor: HelpInteractor,
                                  memoryPolicyHelper: MemoryPolicyHelper,
                                  cacheManager: CacheManager): MenuLoadInteractor {
        return MenuLoadInteractor(remoteApi, corePreferences, helpInteractor, memoryPolicyHelper, cacheManager)
    }

    /**
     * Built only from two other singletons of this module and takes no remote API of its own.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideMultiScreenInteractor(
            devicesInteractor: DevicesInteractor,
            mediaPositionInteractor: MediaPositionInteractor): MultiScreenInteractor {
        return MultiScreenInteractor(devicesInteractor, mediaPositionInteractor)
    }

    /**
     * The binding is exposed only as IOfflineInteractor, so a request for the concrete
     * OfflineInteractor is not served by this method.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideOfflineInteractor(fileUtils: FileUtils,
                                 downloadRepository: IDownloadRepository,
                                 rxSchedulersAbs: RxSchedulersAbs,
                                 downloadController: DownloadController,
                                 notificationManager: DownloadNotificationManager,
                                 offlineAssetsHelper: OfflineAssetsHelper,
                                 downloadErrorHandler: DownloadErrorHandler,
                                 offlineAssetSizeCalculator: OfflineAssetSizeCalculator,
                                 toaster: Toaster): IOfflineInteractor {
        // downloadRepository and fileUtils are swapped compared with this method's parameters.
        // Keep the positional order in step with OfflineInteractor's constructor.
        return OfflineInteractor(downloadRepository, fileUtils, rxSchedulersAbs, downloadController,
            notificationManager, offlineAssetsHelper, downloadErrorHandler, offlineAssetSizeCalculator, toaster)
    }

    /**
     * Needs only the remote API and the core preferences.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun providePinInteractor(api: IRemoteApi, corePreferences: CorePreferences): PinInteractor {
        return PinInteractor(api, corePreferences)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideAgeLimitsInteractor(api: IRemoteApi,
                                   memoryPolicyHelper: MemoryPolicyHelper,
                                   cacheManager: CacheManager): AgeLimitsInteractor {
        return AgeLimitsInteractor(api, memoryPolicyHelper, cacheManager)
    }

    /**
     * Through the singleton scope, this shares SkuPriceInteractor and RemindersInteractor with
     * SessionInteractor and LoginInteractor.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideProfileInteractor(api: IRemoteApi,
                                 cacheManager: CacheManager,
                                 corePreferences: CorePreferences,
                                 skuPriceInteractor: SkuPriceInteractor,
                                 remindersInteractor: RemindersInteractor): ProfileInteractor {
        return ProfileInteractor(api, cacheManager, corePreferences, skuPriceInteractor, remindersInteractor)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideRemindersInteractor(api: IRemoteApi,
                                   memoryPolicyHelper: MemoryPolicyHelper,
                                   cacheManager: CacheManager,
                                   alarmManager: RemindersAlarmManager,
                                   corePreferences: CorePreferences,
                                   sessionIdInterceptor: SessionIdInterceptor): RemindersInteractor {
        // corePreferences moves ahead of cacheManager and alarmManager in this call compared with
        // the parameter list. Keep the positional order matched to RemindersInteractor's
        // constructor.
        return RemindersInteractor(api, memoryPolicyHelper, corePreferences, cacheManager, alarmManager, sessionIdInterceptor)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideProfileSettingsInteractor(api: IRemoteApi, cacheManager: CacheManager): ProfileSettingsInteractor {
        return ProfileSettingsInteractor(api, cacheManager)
    }

    /**
     * The plain parameters are built together with SplashInteractor, while the seven Lazy ones are
     * created on their first get(). For a singleton binding, Lazy.get() returns the shared
     * instance, so no second copy appears.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideSplashInteractor(discoverApi: DiscoverServicesApi,
                                corePreferences: CorePreferences,
                                remindersAlarmManager: RemindersAlarmManager,
                                resourceResolver: IResourceResolver,
                                sessionInteractor: Lazy<SessionInteractor>,
                                billingInteractor: Lazy<BillingInteractor>,
                                remindersInteractor: Lazy<RemindersInteractor>,
                                analyticManager: Lazy<AnalyticManager>,
                                appLifecycleObserver: Lazy<AppLifecycleObserver>,
                                firebaseCloudMessagingInteractor: Lazy<FirebaseCloudMessagingInteractor>,
                                chineseDevicesHolder: ChineseDevicesHolder,
                                timeSyncController: Lazy<TimeSyncController>): SplashInteractor {
        return SplashInteractor(discoverApi, corePreferences, remindersAlarmManager, resourceResolver,
                sessionInteractor, billingInteractor, remindersInteractor, analyticManager,
                appLifecycleObserver, firebaseCloudMessagingInteractor,
                chineseDevicesHolder, timeSyncController)
    }

    /**
     * FavoritesInteractor comes from provideFavoritesInteractor in this module.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideTvInteractor(remoteApi: IRemoteApi,
                            resourceResolver: IResourceResolver,
                            memoryPolicyHelper: MemoryPolicyHelper,
                            cacheManager: CacheManager,
                            favoritesInteractor: FavoritesInteractor): TvInteractor {
        // The call reorders the arguments compared with the parameters and passes remoteApi last.
        // Keep it in step with TvInteractor's constructor.
        return TvInteractor(memoryPolicyHelper, cacheManager, favoritesInteractor, resourceResolver, remoteApi)
    }

    /**
     * SplashInteractor takes this through Lazy. This provider therefore runs on that Lazy's first
     * get(), unless another consumer requests it earlier.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideTimeSyncController(remoteApi: IRemoteApi, rxSchedulersAbs: RxSchedulersAbs): TimeSyncController {
        return TimeSyncController(remoteApi, rxSchedulersAbs)
    }
    //endregion

    //region Helpers
    @Provides
    @Singleton
    @JvmStatic
    fun provideMemoryPolicyHelper(): MemoryPolicyHelper {
        // One MemoryPolicyHelper is shared by the MediaItem, MenuLoad, AgeLimits, Reminders, Tv,
        // MyCollection, MediaPosition, Service and Search interactors.
        return MemoryPolicyHelper()
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideBillingManager(): BillingManager {
        // This is the single BillingManager passed to SkuPriceInteractor.
        return BillingManager()
    }
    //endregion

    @Provides
    @Singleton
    @JvmStatic
    fun provideFavoritesInteractor(api: IRemoteApi): FavoritesInteractor = FavoritesInteractor(api)

    /**
     * Only SplashInteractor uses this in this module, and only through Lazy.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideFirebaseCloudMessagingInteractor(api: IRemoteApi, corePreferences: CorePreferences): FirebaseCloudMessagingInteractor {
        return FirebaseCloudMessagingInteractor(api, corePreferences)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideMyCollectionInteractor(api: IRemoteApi, memoryPolicyHelper: MemoryPolicyHelper, cacheManager: CacheManager): MyCollectionInteractor {
        return MyCollectionInteractor(api, memoryPolicyHelper, cacheManager)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideChannelPreviewInteractor(api: IRemoteApi): ChannelPreviewInteractor {
        return ChannelPreviewInteractor(api)
    }

    /**
     * MediaItemInteractor and MultiScreenInteractor both receive this same instance.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideMediaPositionInteractor(api: IRemoteApi, memoryPolicyHelper: MemoryPolicyHelper, cacheManager: CacheManager): MediaPositionInteractor {
        return MediaPositionInteractor(api, memoryPolicyHelper, cacheManager)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun providePurchaseHistoryInteractor(api: IRemoteApi): PurchaseHistoryInteractor {
        return PurchaseHistoryInteractor(api)
    }

    /**
     * SessionInteractor and SkuPriceInteractor both receive this same instance.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideServiceInteractor(api: IRemoteApi, memoryPolicyHelper: MemoryPolicyHelper, cacheManager: CacheManager): ServiceInteractor {
        return ServiceInteractor(api, memoryPolicyHelper, cacheManager)
    }

    /**
     * In this module, only MultiScreenInteractor uses this.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideDevicesInteractor(api: IRemoteApi): DevicesInteractor {
        return DevicesInteractor(api)
    }

    @Provides
    @Singleton
    @JvmStatic
    fun provideSearchInteractor(api: IRemoteApi, memoryPolicyHelper: MemoryPolicyHelper, cacheManager: CacheManager): SearchInteractor {
        return SearchInteractor(api, memoryPolicyHelper, cacheManager)
    }

    /**
     * Needs only the remote API, and no other provider in this module depends on OfferInteractor.
     */
    @Provides
    @Singleton
    @JvmStatic
    fun provideOfferInteractor(api: IRemoteApi): OfferInteractor {
        return OfferInteractor(api)
    }
}
