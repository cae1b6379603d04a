/*
 * Turns seven dependency components into the providers that app-level and screen-level injections
 * read. The constructor assigns every Provider field once. Method references cover what the
 * dependency components expose. DoubleCheck-wrapped factories cover the cached interactors and
 * managers, and bare factories cover the rest. ActivityComponentImpl, made on each
 * createActivityComponent call, adds the activity-level providers. The screen subcomponents nested
 * in it read both levels directly, because all of them are inner classes. Nothing is resolved
 * while building: each inject method calls get() as it runs, so a cached binding is created by
 * whichever injection or binding asks for it first.
 */
package com.tordaria.zabava.dagger.application;

import android.app.NotificationManager;
import android.content.Context;
import android.net.ConnectivityManager;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.google.gson.Gson;
import com.tordaria.zabava.CoreApplication_MembersInjector;
import com.tordaria.zabava.TvApplication;
import com.tordaria.zabava.TvApplication_MembersInjector;
import com.tordaria.zabava.billing.BillingHelper;
import com.tordaria.zabava.billing.BillingManager;
import com.tordaria.zabava.dagger.activity.ActivityComponent;
import com.tordaria.zabava.dagger.activity.ActivityHolder;
import com.tordaria.zabava.dagger.activity.ActivityModule;
import com.tordaria.zabava.dagger.activity.ActivityModule_ProvideActivity$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.activity.ActivityModule_ProvideActivityHolder$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.activity.ActivityModule_ProvideBackgroundManagerDelegate$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.activity.ActivityModule_ProvideCardPresenterSelector$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.activity.ActivityModule_ProvideItemViewClickedListener$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.activity.ActivityModule_ProvideItemViewSelectedListener$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.activity.ActivityModule_ProvidePeriod$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.activity.ActivityModule_ProvidePopupFactoryFactory;
import com.tordaria.zabava.dagger.activity.ActivityModule_ProvideReminderNotificationManager$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.activity.ActivityModule_ProvideRouter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.activity.ActivityModule_ProvideSmartLockManager$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.authorization.AuthorizationComponent;
import com.tordaria.zabava.dagger.authorization.AuthorizationModule;
import com.tordaria.zabava.dagger.authorization.AuthorizationModule_ProvidePurchaseAuthorizationStepOnePresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.authorization.AuthorizationModule_ProvidePurchaseAuthorizationStepTwoPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.billing.BillingComponent;
import com.tordaria.zabava.dagger.billing.BillingModule;
import com.tordaria.zabava.dagger.billing.BillingModule_ProvideBillingHelper$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.billing.BillingModule_ProvideBillingPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.billing.BillingModule_ProvideTestBillingPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.changeaccountsettings.ChangeAccountSettingsComponent;
import com.tordaria.zabava.dagger.changeaccountsettings.ChangeAccountSettingsModule;
import com.tordaria.zabava.dagger.changeaccountsettings.ChangeAccountSettingsModule_ProvideChangAccountSettingsPresenterFactoryFactory;
import com.tordaria.zabava.dagger.channel.ChannelDemoComponent;
import com.tordaria.zabava.dagger.channel.ChannelDemoModule;
import com.tordaria.zabava.dagger.channel.ChannelDemoModule_ProvideBuyChannelPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.channel.ChannelDemoModule_ProvideChannelDemoPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.devices.DevicesListComponent;
import com.tordaria.zabava.dagger.devices.DevicesListModule;
import com.tordaria.zabava.dagger.devices.DevicesListModule_ProvideDeletePresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.devices.DevicesListModule_ProvideDevicesListPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.devices.DevicesListModule_ProvideSwitchDevicePresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.epg.EpgComponent;
import com.tordaria.zabava.dagger.epg.EpgModule;
import com.tordaria.zabava.dagger.epg.EpgModule_ProvideEpgDetailsPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.epg.EpgModule_ProvideEpgPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.epg.EpgModule_ProvideTvGuideChannelDemoPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.error.ErrorComponent;
import com.tordaria.zabava.dagger.error.ErrorModule;
import com.tordaria.zabava.dagger.error.ErrorModule_ProvideErrorViewPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.error.ErrorModule_ProvidePlayerErrorPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.help.HelpComponent;
import com.tordaria.zabava.dagger.help.HelpModule;
import com.tordaria.zabava.dagger.help.HelpModule_ProvideHelpPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.logout.LogoutConfirmationComponent;
import com.tordaria.zabava.dagger.logout.LogoutConfirmationModule;
import com.tordaria.zabava.dagger.logout.LogoutConfirmationModule_ProvideLogoutConfirmationPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.mediaitem.MediaItemDetailsComponent;
import com.tordaria.zabava.dagger.mediaitem.MediaItemDetailsModule;
import com.tordaria.zabava.dagger.mediaitem.MediaItemDetailsModule_ProvideMediaItemDetailsPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.mediaitem.MediaItemListComponent;
import com.tordaria.zabava.dagger.mediaitem.MediaItemListModule;
import com.tordaria.zabava.dagger.mediaitem.MediaItemListModule_ProvideMediaItemListPresenterFactory;
import com.tordaria.zabava.dagger.mediaitem.PurchasesComponent;
import com.tordaria.zabava.dagger.mediaitem.PurchasesModule;
import com.tordaria.zabava.dagger.mediaitem.PurchasesModule_ProvidePurchasesPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.mediaitem.SeasonsComponent;
import com.tordaria.zabava.dagger.mediaitem.SeasonsModule;
import com.tordaria.zabava.dagger.mediaitem.SeasonsModule_ProvideSeasonsPresenterFactory;
import com.tordaria.zabava.dagger.mediapositions.MediaPositionsListComponent;
import com.tordaria.zabava.dagger.mediapositions.MediaPositionsListModule;
import com.tordaria.zabava.dagger.mediapositions.MediaPositionsListModule_ProvidClearHistoryPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.mediapositions.MediaPositionsListModule_ProvideDeleteMediaPositionPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.mediapositions.MediaPositionsListModule_ProvideMediaPositionListPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.mediaview.MediaViewComponent;
import com.tordaria.zabava.dagger.mediaview.MediaViewModule;
import com.tordaria.zabava.dagger.mediaview.MediaViewModule_ProvideMatrosovChannelCardPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.mediaview.MediaViewModule_ProvideMediaViewPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.menu.MenuComponent;
import com.tordaria.zabava.dagger.menu.MenuModule;
import com.tordaria.zabava.dagger.menu.MenuModule_ProvideMenuPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.multiscreen.MultiScreenComponent;
import com.tordaria.zabava.dagger.multiscreen.MultiScreenModule;
import com.tordaria.zabava.dagger.multiscreen.MultiScreenModule_ProvideMultiScreenPresenterFactory;
import com.tordaria.zabava.dagger.mycollection.MyCollectionComponent;
import com.tordaria.zabava.dagger.mycollection.MyCollectionModule;
import com.tordaria.zabava.dagger.mycollection.MyCollectionModule_ProvideMyCollectionPresenterFactory;
import com.tordaria.zabava.dagger.myscreen.MyScreenComponent;
import com.tordaria.zabava.dagger.myscreen.MyScreenModule;
import com.tordaria.zabava.dagger.myscreen.MyScreenModule_ProvideMyScreenPresenterFactory;
import com.tordaria.zabava.dagger.pin.PinCodeHelperModule_ProvidePinCodeHelper$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.pin.PinComponent;
import com.tordaria.zabava.dagger.pin.PinModule;
import com.tordaria.zabava.dagger.pin.PinModule_ProvidePinPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.pin.PinModule_ProvideResetPincodeConfirmPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.profile.ProfileComponent;
import com.tordaria.zabava.dagger.profile.ProfileModule;
import com.tordaria.zabava.dagger.profile.ProfileModule_ProfileEditProfilePresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.profile.ProfileModule_ProvideDeleteProfilePresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.profile.ProfileModule_ProvideNewProfilePresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.profile.ProfileModule_ProvideProfileActionsPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.profile.ProfileModule_ProvideProfilesListPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.promo.ActivatePromocodeComponent;
import com.tordaria.zabava.dagger.promo.ActivatePromocodeModule;
import com.tordaria.zabava.dagger.promo.ActivatePromocodeModule_ProvideActivatePromocodePresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.purchase.PurchaseHistoryComponent;
import com.tordaria.zabava.dagger.purchase.PurchaseHistoryModule;
import com.tordaria.zabava.dagger.purchase.PurchaseHistoryModule_ProvidePurchaseHistoryPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.purchase.PurchaseHistoryModule_ProvidePurchaseInfoPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.qa.QaComponent;
import com.tordaria.zabava.dagger.qa.QaModule;
import com.tordaria.zabava.dagger.qa.QaModule_ProvideQaPresenterFactory;
import com.tordaria.zabava.dagger.reminders.RemindersComponent;
import com.tordaria.zabava.dagger.reminders.RemindersModule;
import com.tordaria.zabava.dagger.reminders.RemindersModule_ProvideRemindersDevelopPresenterFactory;
import com.tordaria.zabava.dagger.reminders.RemindersModule_ProvideRemindersListPresenterFactory;
import com.tordaria.zabava.dagger.salescreen.SaleScreenComponent;
import com.tordaria.zabava.dagger.salescreen.SaleScreenModule;
import com.tordaria.zabava.dagger.salescreen.SaleScreenModule_ProvideSaleScreenPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.search.SearchComponent;
import com.tordaria.zabava.dagger.search.SearchModule;
import com.tordaria.zabava.dagger.search.SearchModule_ProvideSearchPresenterFactory;
import com.tordaria.zabava.dagger.service.ServiceComponent;
import com.tordaria.zabava.dagger.service.ServiceModule;
import com.tordaria.zabava.dagger.service.ServiceModule_ProvideServiceDetailsPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.service.ServiceModule_ProvideServiceListPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.splash.SplashComponent;
import com.tordaria.zabava.dagger.splash.SplashModule;
import com.tordaria.zabava.dagger.splash.SplashModule_ProvideSplashPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.terms.TermsComponent;
import com.tordaria.zabava.dagger.terms.TermsModule;
import com.tordaria.zabava.dagger.terms.TermsModule_ProvideTermsPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.dagger.tv.ChannelSwitcherComponent;
import com.tordaria.zabava.dagger.tv.ChannelSwitcherModule;
import com.tordaria.zabava.dagger.tv.ChannelSwitcherModule_ProvideChannelSwitcherPresenterFactory;
import com.tordaria.zabava.dagger.tv.TvComponent;
import com.tordaria.zabava.dagger.tv.TvModule;
import com.tordaria.zabava.dagger.tv.TvModule_ProvideChannelSelectorPresenterFactory;
import com.tordaria.zabava.dagger.tv.TvModule_ProvideEpgSelectorPresenterFactory;
import com.tordaria.zabava.dagger.tv.TvModule_ProvideTvPlayerPresenterFactory;
import com.tordaria.zabava.dagger.v2.ICoreComponentDependencies;
import com.tordaria.zabava.dagger.v2.application.IAndroidComponent;
import com.tordaria.zabava.dagger.v2.application.IUtilitiesComponent;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideAgeLimitsInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideBillingInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideBillingManager$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideChannelPreviewInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideContentAvailabilityInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideDevicesInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideFavoritesInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideFirebaseInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideLoginTvInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideMediaItemInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideMediaPositionInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideMemoryPolicyHelper$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideMenuLoadInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideMultiScreenInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideMyCollectionInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideOfferInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvidePinInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideProfileInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideProfileSettingsInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvidePurchaseDetailsInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvidePurchaseHistoryInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideRemindersInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideSearchInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideServiceInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideSessionInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideSplashInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideTimeSyncControllerFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideTvInteractor$core_userReleaseFactory;
import com.tordaria.zabava.dagger.v2.application.InteractorsModule_ProvideVodDictionariesInteractorFactory;
import com.tordaria.zabava.dagger.vod.VodComponent;
import com.tordaria.zabava.dagger.vod.VodModule;
import com.tordaria.zabava.dagger.vod.VodModule_ProvideVodPlayerPresenter$tv_userReleaseFactory;
import com.tordaria.zabava.interactors.auth.LoginInteractor;
import com.tordaria.zabava.interactors.auth.SessionInteractor;
import com.tordaria.zabava.interactors.billing.BillingInteractor;
import com.tordaria.zabava.interactors.billing.SkuPriceInteractor;
import com.tordaria.zabava.interactors.channelpreview.ChannelPreviewInteractor;
import com.tordaria.zabava.interactors.content.ContentAvailabilityInteractor_Factory;
import com.tordaria.zabava.interactors.content.IContentAvailabilityInteractor;
import com.tordaria.zabava.interactors.devices.DevicesInteractor;
import com.tordaria.zabava.interactors.dictionaries.VodDictionariesInteractor;
import com.tordaria.zabava.interactors.favorites.FavoritesInteractor;
import com.tordaria.zabava.interactors.fcm.FirebaseCloudMessagingInteractor;
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor;
import com.tordaria.zabava.interactors.mediapositions.MediaPositionInteractor;
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor;
import com.tordaria.zabava.interactors.multiscreen.MultiScreenInteractor;
import com.tordaria.zabava.interactors.mycollection.MyCollectionInteractor;
import com.tordaria.zabava.interactors.offer.OfferInteractor;
import com.tordaria.zabava.interactors.payments.PurchaseHistoryInteractor;
import com.tordaria.zabava.interactors.pin.PinInteractor;
import com.tordaria.zabava.interactors.profile.AgeLimitsInteractor;
import com.tordaria.zabava.interactors.profile.ProfileInteractor;
import com.tordaria.zabava.interactors.reminders.RemindersAlarmManager;
import com.tordaria.zabava.interactors.reminders.RemindersInteractor;
import com.tordaria.zabava.interactors.search.SearchInteractor;
import com.tordaria.zabava.interactors.service.ServiceInteractor;
import com.tordaria.zabava.interactors.settings.ProfileSettingsInteractor;
import com.tordaria.zabava.interactors.splash.SplashInteractor;
import com.tordaria.zabava.interactors.tv.TvInteractor;
import com.tordaria.zabava.notifications.PopupNotificationFragment;
import com.tordaria.zabava.notifications.PopupNotificationFragment_MembersInjector;
import com.tordaria.zabava.push.PopupFactory;
import com.tordaria.zabava.push.PushNotificationReceiver;
import com.tordaria.zabava.push.internal.PushEventHandler_Factory;
import com.tordaria.zabava.push.internal.PushNotificationManager;
import com.tordaria.zabava.push.internal.PushNotificationManager_Factory;
import com.tordaria.zabava.push.internal.ResponseNotificationManager;
import com.tordaria.zabava.push.service.InstanceIdService;
import com.tordaria.zabava.push.service.InstanceIdService_MembersInjector;
import com.tordaria.zabava.push.service.MessagingService;
import com.tordaria.zabava.push.service.MessagingService_MembersInjector;
import com.tordaria.zabava.service.purchase.PurchaseServiceDispatcher_Factory;
import com.tordaria.zabava.service.purchase.PurchaseSyncService;
import com.tordaria.zabava.service.purchase.PurchaseSyncService_MembersInjector;
import com.tordaria.zabava.smartlock.SmartLockManager;
import com.tordaria.zabava.system.search.ExternalSearchProvider;
import com.tordaria.zabava.system.search.ExternalSearchProvider_MembersInjector;
import com.tordaria.zabava.system.search.redirect.SearchRedirectFragment;
import com.tordaria.zabava.system.search.redirect.SearchRedirectFragment_MembersInjector;
import com.tordaria.zabava.ui.MainActivity;
import com.tordaria.zabava.ui.MainActivity_MembersInjector;
import com.tordaria.zabava.ui.accountsettings.AccountSettingsActionPresenter;
import com.tordaria.zabava.ui.accountsettings.change.common.AccountSettingsChangePresenterFactory;
import com.tordaria.zabava.ui.accountsettings.change.presenter.promo.ActivatePromocodePresenter;
import com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeFragment;
import com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeFragment_MembersInjector;
import com.tordaria.zabava.ui.accountsettings.presenter.AccountSettingsPresenter;
import com.tordaria.zabava.ui.accountsettings.view.AccountSettingsFragment;
import com.tordaria.zabava.ui.accountsettings.view.AccountSettingsFragment_MembersInjector;
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter;
import com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter;
import com.tordaria.zabava.ui.authorization.view.AuthorizationActivity;
import com.tordaria.zabava.ui.authorization.view.AuthorizationActivity_MembersInjector;
import com.tordaria.zabava.ui.authorization.view.AuthorizationStepOneFragment;
import com.tordaria.zabava.ui.authorization.view.AuthorizationStepOneFragment_MembersInjector;
import com.tordaria.zabava.ui.authorization.view.AuthorizationStepTwoFragment;
import com.tordaria.zabava.ui.authorization.view.AuthorizationStepTwoFragment_MembersInjector;
import com.tordaria.zabava.ui.authorization.view.AuthorizationSuccessFragment;
import com.tordaria.zabava.ui.authorization.view.AuthorizationSuccessFragment_MembersInjector;
import com.tordaria.zabava.ui.common.BackgroundManagerDelegate;
import com.tordaria.zabava.ui.common.BaseActivity;
import com.tordaria.zabava.ui.common.BaseActivity_MembersInjector;
import com.tordaria.zabava.ui.common.CardPresenterSelector;
import com.tordaria.zabava.ui.common.ItemViewClickedListener;
import com.tordaria.zabava.ui.common.ItemViewSelectedListener;
import com.tordaria.zabava.ui.common.guided.GuidedStepMultipleActionsFragment;
import com.tordaria.zabava.ui.common.guided.GuidedStepMultipleActionsFragment_MembersInjector;
import com.tordaria.zabava.ui.developer.DeveloperFragment;
import com.tordaria.zabava.ui.developer.DeveloperFragment_MembersInjector;
import com.tordaria.zabava.ui.developer.logs.LogsFragment;
import com.tordaria.zabava.ui.developer.logs.LogsFragment_MembersInjector;
import com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter;
import com.tordaria.zabava.ui.developer.purchase.view.TestBillingFragment;
import com.tordaria.zabava.ui.developer.purchase.view.TestBillingFragment_MembersInjector;
import com.tordaria.zabava.ui.developer.reminders.ReminderDevelopPresenter;
import com.tordaria.zabava.ui.developer.reminders.RemindersDevelopFragment;
import com.tordaria.zabava.ui.developer.reminders.RemindersDevelopFragment_MembersInjector;
import com.tordaria.zabava.ui.devices.DeviceActionPresenter;
import com.tordaria.zabava.ui.devices.presenter.DeleteDevicesPresenter;
import com.tordaria.zabava.ui.devices.presenter.DevicesListPresenter;
import com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter;
import com.tordaria.zabava.ui.devices.view.DeleteDeviceGuidedStepFragment;
import com.tordaria.zabava.ui.devices.view.DeleteDeviceGuidedStepFragment_MembersInjector;
import com.tordaria.zabava.ui.devices.view.DevicesListFragment;
import com.tordaria.zabava.ui.devices.view.DevicesListFragment_MembersInjector;
import com.tordaria.zabava.ui.devices.view.SwitchDeviceGuidedStepFragment;
import com.tordaria.zabava.ui.devices.view.SwitchDeviceGuidedStepFragment_MembersInjector;
import com.tordaria.zabava.ui.epg.details.presenter.EpgDetailsPresenter;
import com.tordaria.zabava.ui.epg.details.view.EpgDetailsFragment;
import com.tordaria.zabava.ui.epg.details.view.EpgDetailsFragment_MembersInjector;
import com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter;
import com.tordaria.zabava.ui.epg.tvguide.presenter.TvGuideChannelDemoPresenter;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment;
import com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment_MembersInjector;
import com.tordaria.zabava.ui.epg.tvguide.view.TvPreviewPlayerFragment;
import com.tordaria.zabava.ui.epg.tvguide.view.TvPreviewPlayerFragment_MembersInjector;
import com.tordaria.zabava.ui.error.general.presenter.ErrorViewPresenter;
import com.tordaria.zabava.ui.error.general.view.ErrorFragment;
import com.tordaria.zabava.ui.error.general.view.ErrorFragment_MembersInjector;
import com.tordaria.zabava.ui.error.player.presenter.PlayerErrorPresenter;
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment;
import com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment_MembersInjector;
import com.tordaria.zabava.ui.help.presenter.HelpPresenter;
import com.tordaria.zabava.ui.help.view.HelpFragment;
import com.tordaria.zabava.ui.help.view.HelpFragment_MembersInjector;
import com.tordaria.zabava.ui.logout.presenter.LogoutConfirmationPresenter;
import com.tordaria.zabava.ui.logout.view.LogoutConfirmationFragment;
import com.tordaria.zabava.ui.logout.view.LogoutConfirmationFragment_MembersInjector;
import com.tordaria.zabava.ui.mediaitem.details.presenter.MediaItemDetailsPresenter;
import com.tordaria.zabava.ui.mediaitem.details.view.MediaItemDetailsFragment;
import com.tordaria.zabava.ui.mediaitem.details.view.MediaItemDetailsFragment_MembersInjector;
import com.tordaria.zabava.ui.mediaitem.list.presenter.MediaItemListPresenter;
import com.tordaria.zabava.ui.mediaitem.list.view.MediaItemListFragment;
import com.tordaria.zabava.ui.mediaitem.list.view.MediaItemListFragment_MembersInjector;
import com.tordaria.zabava.ui.mediaitem.purchases.presenter.PurchasePresenter;
import com.tordaria.zabava.ui.mediaitem.purchases.view.PurchaseOptionFragment;
import com.tordaria.zabava.ui.mediaitem.purchases.view.PurchaseOptionFragment_MembersInjector;
import com.tordaria.zabava.ui.mediaitem.seasons.presenter.SeasonsPresenter;
import com.tordaria.zabava.ui.mediaitem.seasons.view.SeasonsFragment;
import com.tordaria.zabava.ui.mediaitem.seasons.view.SeasonsFragment_MembersInjector;
import com.tordaria.zabava.ui.mediapositions.presenter.ClearHistoryPresenter;
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionActionsPresenter;
import com.tordaria.zabava.ui.mediapositions.presenter.MediaPositionListPresenter;
import com.tordaria.zabava.ui.mediapositions.view.ClearHistoryFragment;
import com.tordaria.zabava.ui.mediapositions.view.ClearHistoryFragment_MembersInjector;
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionActionsFragment;
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionActionsFragment_MembersInjector;
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionListFragment;
import com.tordaria.zabava.ui.mediapositions.view.MediaPositionListFragment_MembersInjector;
import com.tordaria.zabava.ui.mediaview.MediaViewDetailsFragment;
import com.tordaria.zabava.ui.mediaview.MediaViewDetailsFragment_MembersInjector;
import com.tordaria.zabava.ui.mediaview.cardpresenters.ChannelCardPresenter;
import com.tordaria.zabava.ui.mediaview.cardpresenters.EpgCardPresenter;
import com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter;
import com.tordaria.zabava.ui.mediaview.view.MediaViewFragment;
import com.tordaria.zabava.ui.mediaview.view.MediaViewFragment_MembersInjector;
import com.tordaria.zabava.ui.menu.view.MenuFragment;
import com.tordaria.zabava.ui.menu.view.MenuFragment_MembersInjector;
import com.tordaria.zabava.ui.multiscreen.MultiScreenTutorialFragment;
import com.tordaria.zabava.ui.multiscreen.MultiScreenTutorialFragment_MembersInjector;
import com.tordaria.zabava.ui.multiscreen.view.MultiScreenFragment;
import com.tordaria.zabava.ui.multiscreen.view.MultiScreenFragment_MembersInjector;
import com.tordaria.zabava.ui.mycollection.view.MyCollectionFragment;
import com.tordaria.zabava.ui.mycollection.view.MyCollectionFragment_MembersInjector;
import com.tordaria.zabava.ui.myscreen.view.MyScreenFragment;
import com.tordaria.zabava.ui.myscreen.view.MyScreenFragment_MembersInjector;
import com.tordaria.zabava.ui.pin.view.PinFragment;
import com.tordaria.zabava.ui.pin.view.PinFragment_MembersInjector;
import com.tordaria.zabava.ui.playback.presenter.VodPlayerPresenter;
import com.tordaria.zabava.ui.playback.view.VodPlayerFragment;
import com.tordaria.zabava.ui.playback.view.VodPlayerFragment_MembersInjector;
import com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter;
import com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter;
import com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter;
import com.tordaria.zabava.ui.profile.presenter.ProfileActionsPresenter;
import com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter;
import com.tordaria.zabava.ui.profile.view.DeleteProfileFragment;
import com.tordaria.zabava.ui.profile.view.DeleteProfileFragment_MembersInjector;
import com.tordaria.zabava.ui.profile.view.EditProfileFragment;
import com.tordaria.zabava.ui.profile.view.EditProfileFragment_MembersInjector;
import com.tordaria.zabava.ui.profile.view.NewProfileFragment;
import com.tordaria.zabava.ui.profile.view.NewProfileFragment_MembersInjector;
import com.tordaria.zabava.ui.profile.view.ProfileActionsStepFragment;
import com.tordaria.zabava.ui.profile.view.ProfileActionsStepFragment_MembersInjector;
import com.tordaria.zabava.ui.profile.view.ProfilesListFragment;
import com.tordaria.zabava.ui.profile.view.ProfilesListFragment_MembersInjector;
import com.tordaria.zabava.ui.promo.view.ActivatePromocodeFragment;
import com.tordaria.zabava.ui.promo.view.ActivatePromocodeFragment_MembersInjector;
import com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter;
import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment;
import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment_MembersInjector;
import com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter;
import com.tordaria.zabava.ui.purchase.history.view.PurchaseHistoryFragment;
import com.tordaria.zabava.ui.purchase.history.view.PurchaseHistoryFragment_MembersInjector;
import com.tordaria.zabava.ui.purchase.info.presenter.PurchaseInfoPresenter;
import com.tordaria.zabava.ui.purchase.info.view.PurchaseInfoFragment;
import com.tordaria.zabava.ui.purchase.info.view.PurchaseInfoFragment_MembersInjector;
import com.tordaria.zabava.ui.qa.presenter.QaPresenter;
import com.tordaria.zabava.ui.qa.view.QaFragment;
import com.tordaria.zabava.ui.qa.view.QaFragment_MembersInjector;
import com.tordaria.zabava.ui.reminders.notification.ReminderNotificationDialog;
import com.tordaria.zabava.ui.reminders.notification.ReminderNotificationDialog_MembersInjector;
import com.tordaria.zabava.ui.reminders.notification.ReminderNotificationManager;
import com.tordaria.zabava.ui.reminders.presenter.RemindersListPresenter;
import com.tordaria.zabava.ui.reminders.view.RemindersListFragment;
import com.tordaria.zabava.ui.reminders.view.RemindersListFragment_MembersInjector;
import com.tordaria.zabava.ui.resetpincode.view.ResetPinCodeSelectVerificationFragment;
import com.tordaria.zabava.ui.resetpincode.view.ResetPinCodeSelectVerificationFragment_MembersInjector;
import com.tordaria.zabava.ui.resetpincode.view.ResetPinCodeVerificationFragment;
import com.tordaria.zabava.ui.resetpincode.view.ResetPinCodeVerificationFragment_MembersInjector;
import com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter;
import com.tordaria.zabava.ui.salescreen.view.SaleScreenFragment;
import com.tordaria.zabava.ui.salescreen.view.SaleScreenFragment_MembersInjector;
import com.tordaria.zabava.ui.search.presenter.SearchPresenter;
import com.tordaria.zabava.ui.search.view.SearchFragment;
import com.tordaria.zabava.ui.search.view.SearchFragment_MembersInjector;
import com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter;
import com.tordaria.zabava.ui.service.details.view.ServiceDetailsFragment;
import com.tordaria.zabava.ui.service.details.view.ServiceDetailsFragment_MembersInjector;
import com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter;
import com.tordaria.zabava.ui.service.list.view.ServiceListFragment;
import com.tordaria.zabava.ui.service.list.view.ServiceListFragment_MembersInjector;
import com.tordaria.zabava.ui.settings.SettingsActionPresenter;
import com.tordaria.zabava.ui.settings.agreement.presenter.TermsPresenter;
import com.tordaria.zabava.ui.settings.agreement.view.TermsFragment;
import com.tordaria.zabava.ui.settings.agreement.view.TermsFragment_MembersInjector;
import com.tordaria.zabava.ui.settings.presenter.SettingsPresenter;
import com.tordaria.zabava.ui.settings.view.SettingsFragment;
import com.tordaria.zabava.ui.settings.view.SettingsFragment_MembersInjector;
import com.tordaria.zabava.ui.splash.SplashActivity;
import com.tordaria.zabava.ui.splash.SplashActivity_MembersInjector;
import com.tordaria.zabava.ui.splash.presenter.SplashPresenter;
import com.tordaria.zabava.ui.splash.view.SplashFragment;
import com.tordaria.zabava.ui.splash.view.SplashFragment_MembersInjector;
import com.tordaria.zabava.ui.tvcard.channelselect.presenter.ChannelSelectorPresenter;
import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorFragment;
import com.tordaria.zabava.ui.tvcard.channelselect.view.ChannelSelectorFragment_MembersInjector;
import com.tordaria.zabava.ui.tvcard.demo.presenter.BuyChannelPresenter;
import com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter;
import com.tordaria.zabava.ui.tvcard.demo.view.BuyChannelFragment;
import com.tordaria.zabava.ui.tvcard.demo.view.BuyChannelFragment_MembersInjector;
import com.tordaria.zabava.ui.tvcard.demo.view.TvChannelDemoFragment;
import com.tordaria.zabava.ui.tvcard.demo.view.TvChannelDemoFragment_MembersInjector;
import com.tordaria.zabava.ui.tvcard.epgselect.presenter.EpgSelectorPresenter;
import com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorFragment;
import com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorFragment_MembersInjector;
import com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter;
import com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter;
import com.tordaria.zabava.ui.tvcard.view.ChannelSwitcherFragment;
import com.tordaria.zabava.ui.tvcard.view.ChannelSwitcherFragment_MembersInjector;
import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment;
import com.tordaria.zabava.ui.tvcard.view.TvChannelFragment_MembersInjector;
import com.tordaria.zabava.utils.AuthorizationManager;
import com.tordaria.zabava.utils.ChineseDevicesHolder;
import com.tordaria.zabava.utils.ConnectionStatusObserver;
import com.tordaria.zabava.utils.CorePreferences;
import com.tordaria.zabava.utils.ErrorMessageResolver;
import com.tordaria.zabava.utils.Period;
import com.tordaria.zabava.utils.PinCodeHelper;
import com.tordaria.zabava.utils.Router;
import com.tordaria.zabava.utils.TvPreferences;
import com.tordaria.zabava.utils.fabric.FabricInitializer;
import com.tordaria.zabava.utils.reminders.NotificationTimeHelper;
import com.tordaria.zabava.utils.reminders.ReminderReceiver;
import com.tordaria.zabava.utils.reminders.ReminderReceiver_MembersInjector;
import com.tordaria.zabava.utils.timesync.TimeChangedReceiver;
import com.tordaria.zabava.utils.timesync.TimeChangedReceiver_MembersInjector;
import com.tordaria.zabava.utils.timesync.TimeSyncController;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;
import ru.rt.video.app.analytic.AnalyticManager;
import ru.rt.video.app.analytic.AppLifecycleObserver;
import ru.rt.video.app.analytic.AppsFlyerAnalyticManager;
import ru.rt.video.app.analytic.di.IAnalyticsProvider;
import ru.rt.video.app.analytic.helpers.MediaPlayerAnalyticsHelper;
import ru.rt.video.app.analytic.helpers.TvPlayerAnalyticsHelper;
import ru.rt.video.app.analytic.log.LogSpyManager;
import ru.rt.video.app.api.DiscoverServicesApi;
import ru.rt.video.app.api.IRemoteApi;
import ru.rt.video.app.api.interceptor.CountryNotSupportedInterceptor;
import ru.rt.video.app.api.interceptor.SessionIdInterceptor;
import ru.rt.video.app.di.INetworkProvider;
import ru.rt.video.app.domain.interactors.di.IDomainProvider;
import ru.rt.video.app.domain.interactors.diagnosticinfo.HelpInteractor;
import ru.rt.video.app.utils.AppInfoHelper;
import ru.rt.video.app.utils.CacheManager;
import ru.rt.video.app.utils.FileUtils;
import ru.rt.video.app.utils.IConfigProvider;
import ru.rt.video.app.utils.IResourceResolver;
import ru.rt.video.app.utils.MemoryPolicyHelper;
import ru.rt.video.app.utils.di.IUtilsProvider;
import ru.rt.video.app.utils.log.LogApiManager;
import ru.rt.video.app.utils.rx.RxSchedulersAbs;

/**
 * The application graph: the bindings of TvUtilsModule, TvAppModule and InteractorsModule over
 * the seven dependency components. Bindings marked @Singleton in the modules are held in
 * DoubleCheck, and so is the push notification manager, which numbers the notifications it shows;
 * the activity component holds its activity, holder, router, PIN helper, background delegate,
 * reminder manager and smart lock manager once per activity.
 */
public final class DaggerTvAppComponent implements TvAppComponent {
  /**
   * Read through the android component's getters on each get(). connectivityManager goes only to
   * TvApplication, and notificationManager only to the push notification manager.
   */
  private Provider<Context> context;
  private Provider<ConnectivityManager> connectivityManager;
  private Provider<NotificationManager> notificationManager;
  private Provider<LocalBroadcastManager> localBroadcastManager;
  /**
   * Given only to splashInteractor.
   */
  private Provider<ChineseDevicesHolder> chineseDevicesHolder;
  /**
   * From the utilities component; corePreferences and errorMessageResolver reach many of the
   * interactors and presenters below.
   */
  private Provider<CorePreferences> corePreferences;
  private Provider<ErrorMessageResolver> errorMessageResolver;
  private Provider<IResourceResolver> resourceResolver;
  /**
   * fileUtils and fabricInitializer go only to the application's injection.
   */
  private Provider<FileUtils> fileUtils;
  private Provider<FabricInitializer> fabricInitializer;
  /**
   * The alarm manager feeds remindersInteractor and splashInteractor; the time helper goes to
   * ReminderReceiver and ReminderNotificationDialog.
   */
  private Provider<RemindersAlarmManager> remindersAlarmManager;
  private Provider<NotificationTimeHelper> notificationTimeHelper;
  /**
   * The only binding taken from the core dependencies component. It goes to the application, QA,
   * player error and help.
   */
  private Provider<IConfigProvider> configProvider;
  /**
   * Network bindings; remoteApi is passed to most interactor factories below, while gson reaches
   * only MessagingService.
   */
  private Provider<IRemoteApi> remoteApi;
  private Provider<Gson> gson;
  /**
   * discoverServicesApi goes only to splashInteractor, and countryNotSupportedInterceptor only to
   * the router.
   */
  private Provider<DiscoverServicesApi> discoverServicesApi;
  private Provider<LogApiManager> logApiManager;
  /**
   * The session id interceptor reaches remindersInteractor, the router and ExternalSearchProvider.
   */
  private Provider<SessionIdInterceptor> sessionIdInterceptor;
  private Provider<CountryNotSupportedInterceptor> countryNotSupportedInterceptor;
  /**
   * Analytics bindings. analyticManager reaches login, splash, the router, the menu and billing
   * presenters. The other manager reaches only login and billing.
   */
  private Provider<AnalyticManager> analyticManager;
  private Provider<AppLifecycleObserver> appLifecycleObserver;
  private Provider<AppsFlyerAnalyticManager> appsFlyerAnalyticManager;
  /**
   * Maps to the analytics component's getSpyLogManager; only LogsFragment takes it.
   */
  private Provider<LogSpyManager> logSpyManager;
  /**
   * The media player helper goes to the VOD and media item details fragments; the TV helper goes
   * to the preview player and TV channel fragments.
   */
  private Provider<MediaPlayerAnalyticsHelper> mediaPlayerAnalyticsHelper;
  private Provider<TvPlayerAnalyticsHelper> tvPlayerAnalyticsHelper;
  /**
   * The one binding read from the domain provider. It feeds menuLoadInteractor and the player
   * error and help presenters.
   */
  private Provider<HelpInteractor> helpInteractor;
  /**
   * From the utils provider. cacheManager reaches most interactors, the push event handler and the
   * QA presenter; appInfoHelper reaches billing and the application.
   */
  private Provider<RxSchedulersAbs> rxSchedulers;
  private Provider<CacheManager> cacheManager;
  private Provider<AppInfoHelper> appInfoHelper;
  /**
   * From here through splashInteractor, each field holds an InteractorsModule binding wrapped in
   * DoubleCheck, so there is one instance per component.
   */
  private Provider<MemoryPolicyHelper> memoryPolicyHelper;
  private Provider<BillingManager> billingManager;
  private Provider<BillingInteractor> billingInteractor;
  private Provider<ServiceInteractor> serviceInteractor;
  private Provider<SkuPriceInteractor> skuPriceInteractor;
  private Provider<MenuLoadInteractor> menuLoadInteractor;
  private Provider<RemindersInteractor> remindersInteractor;
  private Provider<SessionInteractor> sessionInteractor;
  private Provider<LoginInteractor> loginInteractor;
  private Provider<MediaPositionInteractor> mediaPositionInteractor;
  private Provider<MediaItemInteractor> mediaItemInteractor;
  private Provider<FavoritesInteractor> favoritesInteractor;
  private Provider<TvInteractor> tvInteractor;
  private Provider<ProfileInteractor> profileInteractor;
  private Provider<PinInteractor> pinInteractor;
  private Provider<AgeLimitsInteractor> ageLimitsInteractor;
  private Provider<ProfileSettingsInteractor> profileSettingsInteractor;
  private Provider<VodDictionariesInteractor> vodDictionariesInteractor;
  private Provider<DevicesInteractor> devicesInteractor;
  private Provider<MultiScreenInteractor> multiScreenInteractor;
  private Provider<MyCollectionInteractor> myCollectionInteractor;
  private Provider<ChannelPreviewInteractor> channelPreviewInteractor;
  private Provider<PurchaseHistoryInteractor> purchaseHistoryInteractor;
  private Provider<SearchInteractor> searchInteractor;
  private Provider<OfferInteractor> offerInteractor;
  private Provider<IContentAvailabilityInteractor> contentAvailabilityInteractor;
  private Provider<FirebaseCloudMessagingInteractor> firebaseCloudMessagingInteractor;
  private Provider<TimeSyncController> timeSyncController;
  private Provider<SplashInteractor> splashInteractor;
  /**
   * TvUtilsModule bindings; the two card presenters and tvPreferences are not cached.
   */
  private Provider<ChannelCardPresenter> channelCardPresenter;
  private Provider<EpgCardPresenter> epgCardPresenter;
  private Provider<AuthorizationManager> authorizationManager;
  private Provider<ConnectionStatusObserver> connectionStatusObserver;
  private Provider<TvPreferences> tvPreferences;
  /**
   * Built once and shared by MessagingService, ReminderReceiver, every router and every base
   * activity's response manager.
   */
  private Provider<PushNotificationManager> pushNotificationManager;

  /**
   * A factory takes the providers as they are when it is created, so each one is assigned after
   * those it is given.
   */
  private DaggerTvAppComponent(Builder builder) {
    // Locals for the five components read most often; build() has already checked that all seven
    // are set, so none is null here.
    IAndroidComponent androidComponent = builder.iAndroidComponent;
    IUtilitiesComponent utilities = builder.iUtilitiesComponent;
    INetworkProvider network = builder.iNetworkProvider;
    IAnalyticsProvider analytics = builder.iAnalyticsProvider;
    IUtilsProvider utils = builder.iUtilsProvider;
    // A Kotlin object: its single instance goes to every InteractorsModule factory below that
    // takes a module.
    InteractorsModule module = InteractorsModule.INSTANCE;

    // A method reference used as a Provider calls the component's getter on every get() and keeps
    // nothing here; whether the same object comes back is up to that component.
    this.context = androidComponent::getContext;
    this.connectivityManager = androidComponent::getConnectivityManager;
    this.notificationManager = androidComponent::getNotificationManager;
    // The local broadcast manager goes to the push notification manager and twice into each base
    // activity.
    this.localBroadcastManager = androidComponent::getLocalBroadcastManager;
    this.chineseDevicesHolder = androidComponent::getChineseDevicesHolder;
    this.corePreferences = utilities::getCorePreferences;
    this.errorMessageResolver = utilities::getErrorMessageResolver;
    this.resourceResolver = utilities::getResourceResolver;
    this.fileUtils = utilities::getFileUtils;
    this.fabricInitializer = utilities::getFabricInitializer;
    this.remindersAlarmManager = utilities::getRemindersAlarmManager;
    this.notificationTimeHelper = utilities::getNotificationTimeHelper;
    // The receiver is read when this reference is created, so the core dependencies object held by
    // the builder at that moment is the one used.
    this.configProvider = builder.iCoreComponentDependencies::getConfigProvider;
    this.remoteApi = network::getRemoteApi;
    this.gson = network::getGson;
    this.discoverServicesApi = network::getDiscoverServicesApi;
    this.logApiManager = network::getLogApiManager;
    this.sessionIdInterceptor = network::getSessionIdInterceptor;
    this.countryNotSupportedInterceptor = network::getCountryNotSupportedInterceptor;
    this.analyticManager = analytics::getAnalyticManager;
    this.appLifecycleObserver = analytics::getAppLifecycleObserver;
    this.appsFlyerAnalyticManager = analytics::getAppsFlyerAnalyticManager;
    this.logSpyManager = analytics::getSpyLogManager;
    this.mediaPlayerAnalyticsHelper = analytics::getMediaPlayerAnalyticsHelper;
    this.tvPlayerAnalyticsHelper = analytics::getTvPlayerAnalyticsHelper;
    this.helpInteractor = builder.iDomainProvider::getHelpInteractor;
    this.rxSchedulers = utils::getRxSchedulers;
    this.cacheManager = utils::getCacheManager;
    this.appInfoHelper = utils::getAppInfoHelper;

    // Has no inputs and is needed by nine interactors below, so it comes first among the module
    // bindings.
    this.memoryPolicyHelper =
        DoubleCheck.provider(InteractorsModule_ProvideMemoryPolicyHelper$core_userReleaseFactory.create(module));
    // Also has no inputs. skuPriceInteractor, SplashActivity, BaseActivity and the billing
    // subcomponent all get this one manager.
    this.billingManager =
        DoubleCheck.provider(InteractorsModule_ProvideBillingManager$core_userReleaseFactory.create(module));
    // The purchase service dispatcher comes from its own factory over context and is handed
    // straight to this factory, without a field of its own.
    this.billingInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideBillingInteractor$core_userReleaseFactory.create(
            module, remoteApi, corePreferences, PurchaseServiceDispatcher_Factory.create(context),
            cacheManager, appInfoHelper));
    // Needed by skuPriceInteractor and sessionInteractor, so it comes before both.
    this.serviceInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideServiceInteractor$core_userReleaseFactory.create(
            module, remoteApi, memoryPolicyHelper, cacheManager));
    // The purchase-details factory fills the field named skuPriceInteractor. It combines the
    // billing manager with serviceInteractor, so both must be assigned above it.
    this.skuPriceInteractor =
        DoubleCheck.provider(InteractorsModule_ProvidePurchaseDetailsInteractor$core_userReleaseFactory.create(
            module, corePreferences, billingManager, serviceInteractor));
    // Takes helpInteractor from the domain provider alongside the cached policy helper and cache.
    this.menuLoadInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideMenuLoadInteractor$core_userReleaseFactory.create(
            module, remoteApi, corePreferences, helpInteractor, memoryPolicyHelper, cacheManager));
    // Also takes the alarm manager from utilities and the session id interceptor from network.
    this.remindersInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideRemindersInteractor$core_userReleaseFactory.create(
            module, remoteApi, memoryPolicyHelper, cacheManager, remindersAlarmManager, corePreferences,
            sessionIdInterceptor));
    // Takes menuLoadInteractor, skuPriceInteractor, serviceInteractor and remindersInteractor;
    // assigning this before any of them would pass null in its place.
    this.sessionInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideSessionInteractor$core_userReleaseFactory.create(
            module, remoteApi, context, corePreferences, menuLoadInteractor, skuPriceInteractor,
            serviceInteractor, cacheManager, remindersInteractor));
    // Built after sessionInteractor, which it takes along with the billing interactor and both
    // analytic managers; the router and many presenters take it.
    this.loginInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideLoginTvInteractor$core_userReleaseFactory.create(
            module, remoteApi, corePreferences, sessionInteractor, menuLoadInteractor, skuPriceInteractor,
            billingInteractor, remindersInteractor, appsFlyerAnalyticManager, analyticManager));
    // Comes before mediaItemInteractor and multiScreenInteractor, both of which take it.
    this.mediaPositionInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideMediaPositionInteractor$core_userReleaseFactory.create(
            module, remoteApi, memoryPolicyHelper, cacheManager));
    // Reaches the authorization manager, the click listener and the VOD, sale, purchase info,
    // details, list and seasons presenters.
    this.mediaItemInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideMediaItemInteractor$core_userReleaseFactory.create(
            module, remoteApi, mediaPositionInteractor, memoryPolicyHelper, cacheManager));
    // Needs only remoteApi; it is assigned before tvInteractor, which takes it.
    this.favoritesInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideFavoritesInteractor$core_userReleaseFactory.create(
            module, remoteApi));
    // Takes the cached favorites interactor; it is shared by the EPG card presenter, the
    // authorization manager, the click listener and the TV, EPG and reminder screens.
    this.tvInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideTvInteractor$core_userReleaseFactory.create(
            module, remoteApi, resourceResolver, memoryPolicyHelper, cacheManager, favoritesInteractor));
    // Takes skuPriceInteractor and remindersInteractor, the same cached instances that
    // sessionInteractor is given.
    this.profileInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideProfileInteractor$core_userReleaseFactory.create(
            module, remoteApi, cacheManager, corePreferences, skuPriceInteractor, remindersInteractor));
    // Reaches the push event handler, the pin code helper and both pin presenters.
    this.pinInteractor =
        DoubleCheck.provider(InteractorsModule_ProvidePinInteractor$core_userReleaseFactory.create(
            module, remoteApi, corePreferences));
    // Reaches the pin code helper and the channel demo, profile list, new profile, EPG and TV
    // channel presenters.
    this.ageLimitsInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideAgeLimitsInteractor$core_userReleaseFactory.create(
            module, remoteApi, memoryPolicyHelper, cacheManager));
    // Reaches the push event handler, the account settings presenter, promo code activation and
    // the account settings change factory.
    this.profileSettingsInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideProfileSettingsInteractor$core_userReleaseFactory.create(
            module, remoteApi, cacheManager));
    this.vodDictionariesInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideVodDictionariesInteractorFactory.create(module, remoteApi));
    // Assigned before multiScreenInteractor, which joins it with mediaPositionInteractor and takes
    // no remoteApi of its own.
    this.devicesInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideDevicesInteractor$core_userReleaseFactory.create(
            module, remoteApi));
    this.multiScreenInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideMultiScreenInteractor$core_userReleaseFactory.create(
            module, devicesInteractor, mediaPositionInteractor));
    // Shared by the collection presenter and the EPG presenter.
    this.myCollectionInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideMyCollectionInteractor$core_userReleaseFactory.create(
            module, remoteApi, memoryPolicyHelper, cacheManager));
    // Shared by the channel demo presenter and the TV guide demo presenter.
    this.channelPreviewInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideChannelPreviewInteractor$core_userReleaseFactory.create(
            module, remoteApi));
    this.purchaseHistoryInteractor =
        DoubleCheck.provider(InteractorsModule_ProvidePurchaseHistoryInteractor$core_userReleaseFactory.create(
            module, remoteApi));
    // Shared by ExternalSearchProvider and the search presenter.
    this.searchInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideSearchInteractor$core_userReleaseFactory.create(
            module, remoteApi, memoryPolicyHelper, cacheManager));
    this.offerInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideOfferInteractor$core_userReleaseFactory.create(
            module, remoteApi));
    // The inner ContentAvailabilityInteractor_Factory is a bare provider handed to the module
    // method; the outer DoubleCheck keeps one IContentAvailabilityInteractor for the graph.
    this.contentAvailabilityInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideContentAvailabilityInteractor$core_userReleaseFactory.create(
            module, ContentAvailabilityInteractor_Factory.create(remoteApi)));
    // Cached, so InstanceIdService and splashInteractor share one instance.
    this.firebaseCloudMessagingInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideFirebaseInteractor$core_userReleaseFactory.create(
            module, remoteApi, corePreferences));
    // One instance, shared by splashInteractor and TimeChangedReceiver.
    this.timeSyncController =
        DoubleCheck.provider(InteractorsModule_ProvideTimeSyncControllerFactory.create(
            module, remoteApi, rxSchedulers));
    // The last module binding. It takes twelve providers, among them session, billing, reminders,
    // messaging and time sync, so it must come after all of them.
    this.splashInteractor =
        DoubleCheck.provider(InteractorsModule_ProvideSplashInteractor$core_userReleaseFactory.create(
            discoverServicesApi, corePreferences, remindersAlarmManager, resourceResolver, sessionInteractor,
            billingInteractor, remindersInteractor, analyticManager, appLifecycleObserver,
            firebaseCloudMessagingInteractor, chineseDevicesHolder, timeSyncController));

    // Not cached: every get() goes back to the factory. The card presenter selector and the media
    // view and search screens each ask for it separately.
    this.channelCardPresenter =
        TvUtilsModule_ProvideMiniChannelCardPresenter$tv_userReleaseFactory.create(TvUtilsModule.INSTANCE, context);
    // Also not cached; every instance takes the one cached tvInteractor.
    this.epgCardPresenter =
        TvUtilsModule_ProvideEpgCardPresenter$tv_userReleaseFactory.create(context, tvInteractor, rxSchedulers);
    // One per graph, built from the media item, TV and profile interactors plus both resolvers;
    // every activity's router takes this same one.
    this.authorizationManager =
        DoubleCheck.provider(TvUtilsModule_ProvideAuthorizationManager$tv_userReleaseFactory.create(
            TvUtilsModule.INSTANCE, mediaItemInteractor, tvInteractor, rxSchedulers, profileInteractor,
            resourceResolver, errorMessageResolver));
    // Has no inputs. TvApplication and both error presenters get the same observer.
    this.connectionStatusObserver =
        DoubleCheck.provider(TvUtilsModule_ProvideConnectionStatusObserver$tv_userReleaseFactory.create(
            TvUtilsModule.INSTANCE));
    // Not cached; each get() builds through the factory from context.
    this.tvPreferences =
        TvUtilsModule_ProvideTvPreferences$tv_userReleaseFactory.create(TvUtilsModule.INSTANCE, context);
    // The event handler factory gets the profile, pin, profile settings, session, schedulers,
    // billing and cache providers directly; the notification creator comes from TvAppModule.
    this.pushNotificationManager =
        DoubleCheck.provider(PushNotificationManager_Factory.create(
            notificationManager, resourceResolver, context, corePreferences, localBroadcastManager,
            PushEventHandler_Factory.create(profileInteractor, pinInteractor, profileSettingsInteractor,
                sessionInteractor, rxSchedulers, billingInteractor, cacheManager),
            TvAppModule_ProvideNotificationCreatorFactory.create(TvAppModule.INSTANCE)));
  }

  /**
   * Every call gives an empty builder; all seven setters must run before build().
   */
  public static Builder builder() {
    return new Builder();
  }

  @Override
  public void inject(InstanceIdService service) {
    // Whichever get() comes first, here or inside another binding, creates the cached messaging
    // interactor.
    InstanceIdService_MembersInjector.injectFirebaseInteractor(service, firebaseCloudMessagingInteractor.get());
  }

  @Override
  public void inject(MessagingService service) {
    // Three app-wide objects; the push manager is the same one that the activities' response
    // managers wrap.
    MessagingService_MembersInjector.injectGson(service, gson.get());
    MessagingService_MembersInjector.injectPushNotificationManager(service, pushNotificationManager.get());
    MessagingService_MembersInjector.injectCorePreferences(service, corePreferences.get());
  }

  @Override
  public void inject(PurchaseSyncService service) {
    // billingInteractor is cached, so the sync service and the screens share it.
    PurchaseSyncService_MembersInjector.injectInteractor(service, billingInteractor.get());
    PurchaseSyncService_MembersInjector.injectRxSchedulers(service, rxSchedulers.get());
  }

  @Override
  public void inject(ReminderReceiver receiver) {
    // The time helper comes straight from the utilities component's getter.
    ReminderReceiver_MembersInjector.injectPushNotificationManager(receiver, pushNotificationManager.get());
    ReminderReceiver_MembersInjector.injectPreferences(receiver, corePreferences.get());
    ReminderReceiver_MembersInjector.injectTimeHelper(receiver, notificationTimeHelper.get());
  }

  @Override
  public void inject(TimeChangedReceiver receiver) {
    TimeChangedReceiver_MembersInjector.injectTimeSyncController(receiver, timeSyncController.get());
  }

  @Override
  public ActivityComponent createActivityComponent(ActivityModule module) {
    // Each call builds a new activity component, so the activity-level caches are per call: two
    // calls for one activity give two routers.
    return new ActivityComponentImpl(Preconditions.checkNotNull(module));
  }

  @Override
  public void injectSearchProvider(ExternalSearchProvider provider) {
    // Uses only app-level providers; no activity component is involved for a content provider.
    ExternalSearchProvider_MembersInjector.injectSessionInteractor(provider, sessionInteractor.get());
    ExternalSearchProvider_MembersInjector.injectSearchInteractor(provider, searchInteractor.get());
    ExternalSearchProvider_MembersInjector.injectSessionIdInterceptor(provider, sessionIdInterceptor.get());
    ExternalSearchProvider_MembersInjector.injectSchedulers(provider, rxSchedulers.get());
  }

  @Override
  public void injectApplication(TvApplication app) {
    // Fills CoreApplication's six @Inject fields, including preferences, which onCreate assigned
    // already; then it fills TvApplication's two.
    CoreApplication_MembersInjector.injectPreferences(app, corePreferences.get());
    CoreApplication_MembersInjector.injectFabricInitializer(app, fabricInitializer.get());
    CoreApplication_MembersInjector.injectAppInfoHelper(app, appInfoHelper.get());
    CoreApplication_MembersInjector.injectFileUtils(app, fileUtils.get());
    CoreApplication_MembersInjector.injectConfigProvider(app, configProvider.get());
    CoreApplication_MembersInjector.injectLogApiManager(app, logApiManager.get());
    TvApplication_MembersInjector.injectConnectivityManager(app, connectivityManager.get());
    TvApplication_MembersInjector.injectConnectionStatusObserver(app, connectionStatusObserver.get());
  }

  public static final class Builder {
    /**
     * Each field is null until its setter runs; build() checks all of them.
     */
    private IAndroidComponent iAndroidComponent;
    private IUtilitiesComponent iUtilitiesComponent;
    private ICoreComponentDependencies iCoreComponentDependencies;
    private INetworkProvider iNetworkProvider;
    private IAnalyticsProvider iAnalyticsProvider;
    private IDomainProvider iDomainProvider;
    private IUtilsProvider iUtilsProvider;

    private Builder() {}

    /**
     * All seven are required. The first unset one throws IllegalStateException with the type's
     * canonical name followed by " must be set".
     */
    public TvAppComponent build() {
      checkSet(iAndroidComponent, IAndroidComponent.class);
      checkSet(iUtilitiesComponent, IUtilitiesComponent.class);
      checkSet(iCoreComponentDependencies, ICoreComponentDependencies.class);
      checkSet(iNetworkProvider, INetworkProvider.class);
      checkSet(iAnalyticsProvider, IAnalyticsProvider.class);
      checkSet(iDomainProvider, IDomainProvider.class);
      checkSet(iUtilsProvider, IUtilsProvider.class);
      return new DaggerTvAppComponent(this);
    }

    private static void checkSet(Object dependency, Class<?> type) {
      if (dependency == null) {
        throw new IllegalStateException(type.getCanonicalName() + " must be set");
      }
    }

    /**
     * Each setter rejects null through checkNotNull and returns this for chaining; calling a
     * setter again replaces the earlier value.
     */
    public Builder iAndroidComponent(IAndroidComponent iAndroidComponent) {
      this.iAndroidComponent = Preconditions.checkNotNull(iAndroidComponent);
      return this;
    }

    public Builder iUtilitiesComponent(IUtilitiesComponent iUtilitiesComponent) {
      this.iUtilitiesComponent = Preconditions.checkNotNull(iUtilitiesComponent);
      return this;
    }

    public Builder iCoreComponentDependencies(ICoreComponentDependencies iCoreComponentDependencies) {
      this.iCoreComponentDependencies = Preconditions.checkNotNull(iCoreComponentDependencies);
      return this;
    }

    public Builder iNetworkProvider(INetworkProvider iNetworkProvider) {
      this.iNetworkProvider = Preconditions.checkNotNull(iNetworkProvider);
      return this;
    }

    public Builder iAnalyticsProvider(IAnalyticsProvider iAnalyticsProvider) {
      this.iAnalyticsProvider = Preconditions.checkNotNull(iAnalyticsProvider);
      return this;
    }

    public Builder iDomainProvider(IDomainProvider iDomainProvider) {
      this.iDomainProvider = Preconditions.checkNotNull(iDomainProvider);
      return this;
    }

    public Builder iUtilsProvider(IUtilsProvider iUtilsProvider) {
      this.iUtilsProvider = Preconditions.checkNotNull(iUtilsProvider);
      return this;
    }
  }

  /**
   * An inner class, so its factories read the outer component's provider fields directly; its own
   * fields hold the activity-level bindings.
   */
  private final class ActivityComponentImpl implements ActivityComponent {
    private Provider<FragmentActivity> activity;
    private Provider<ActivityHolder> activityHolder;
    private Provider<Router> router;
    private Provider<PinCodeHelper> pinCodeHelper;
    private Provider<BackgroundManagerDelegate> backgroundManagerDelegate;
    private Provider<ReminderNotificationManager> reminderNotificationManager;
    private Provider<SmartLockManager> smartLockManager;
    private Provider<CardPresenterSelector> cardPresenterSelector;
    private Provider<ItemViewClickedListener> itemViewClickedListener;
    private Provider<ItemViewSelectedListener> itemViewSelectedListener;
    private Provider<Period> period;
    private Provider<PopupFactory> popupFactory;

    private ActivityComponentImpl(ActivityModule module) {
      // Cached, so the smart lock manager built from it sees one activity for this component.
      this.activity =
          DoubleCheck.provider(ActivityModule_ProvideActivity$tv_userReleaseFactory.create(module));
      // The holder feeds the router, the background delegate, the reminder notification manager,
      // the card presenter selector and the popup factory.
      this.activityHolder =
          DoubleCheck.provider(ActivityModule_ProvideActivityHolder$tv_userReleaseFactory.create(module));
      // One router per activity component, built from the holder and seven app-level providers;
      // the screen injections below read this field.
      this.router =
          DoubleCheck.provider(ActivityModule_ProvideRouter$tv_userReleaseFactory.create(
              module, context, activityHolder, authorizationManager, loginInteractor, sessionIdInterceptor,
              countryNotSupportedInterceptor, analyticManager, pushNotificationManager));
      // Unlike the other cached bindings, this lambda calls get() on all seven providers when
      // first asked and hands instances, not providers, to the factory; the router is among them,
      // so the first helper also creates the router if needed.
      this.pinCodeHelper = DoubleCheck.provider(() ->
          PinCodeHelperModule_ProvidePinCodeHelper$tv_userReleaseFactory.create(
              profileInteractor.get(), pinInteractor.get(), ageLimitsInteractor.get(), rxSchedulers.get(),
              router.get(), resourceResolver.get(), corePreferences.get()));
      // Cached per activity, so itemViewSelectedListener and the fragments that take it drive the
      // same delegate.
      this.backgroundManagerDelegate =
          DoubleCheck.provider(ActivityModule_ProvideBackgroundManagerDelegate$tv_userReleaseFactory.create(
              module, activityHolder));
      // Cached per activity and built from the holder and preferences; BaseActivity and the popup
      // factory share it.
      this.reminderNotificationManager =
          DoubleCheck.provider(ActivityModule_ProvideReminderNotificationManager$tv_userReleaseFactory.create(
              module, activityHolder, corePreferences));
      // Built from the cached activity. It is shared by AuthorizationActivity and by the
      // multi-screen, authorization and logout presenters.
      this.smartLockManager =
          DoubleCheck.provider(ActivityModule_ProvideSmartLockManager$tv_userReleaseFactory.create(
              module, activity));
      // Not cached: each get() asks the factory again, which the two selectors of
      // MediaItemDetailsFragment rely on.
      this.cardPresenterSelector =
          ActivityModule_ProvideCardPresenterSelector$tv_userReleaseFactory.create(
              activityHolder, channelCardPresenter, corePreferences);
      // Not cached. Each listener gets this activity's one router and pin code helper plus six
      // app-level providers.
      this.itemViewClickedListener =
          ActivityModule_ProvideItemViewClickedListener$tv_userReleaseFactory.create(
              router, pinCodeHelper, mediaItemInteractor, serviceInteractor, menuLoadInteractor, tvInteractor,
              rxSchedulers, errorMessageResolver);
      // Not cached, but every instance takes the one cached background delegate.
      this.itemViewSelectedListener =
          ActivityModule_ProvideItemViewSelectedListener$tv_userReleaseFactory.create(backgroundManagerDelegate);
      // Not cached; each get() builds through the factory from the module and the resource
      // resolver.
      this.period = ActivityModule_ProvidePeriod$tv_userReleaseFactory.create(module, resourceResolver);
      // Takes itemViewClickedListener and reminderNotificationManager, so it is assigned after
      // both.
      this.popupFactory =
          ActivityModule_ProvidePopupFactoryFactory.create(
              activityHolder, router, itemViewClickedListener, reminderNotificationManager);
    }

    @Override
    public void inject(MainActivity activity) {
      // The BaseActivity overload runs first, so the base members are set before MainActivity's
      // five.
      inject((BaseActivity) activity);
      MainActivity_MembersInjector.injectAuthorizationManager(activity, authorizationManager.get());
      MainActivity_MembersInjector.injectPinCodeHelper(activity, pinCodeHelper.get());
      MainActivity_MembersInjector.injectRouter(activity, router.get());
      MainActivity_MembersInjector.injectAppLifecycleObserver(activity, appLifecycleObserver.get());
      MainActivity_MembersInjector.injectRxSchedulers(activity, rxSchedulers.get());
    }

    @Override
    public void inject(TvPreviewPlayerFragment fragment) {
      // The preview player gets only the TV player analytics helper.
      TvPreviewPlayerFragment_MembersInjector.injectAnalyticsHelper(fragment, tvPlayerAnalyticsHelper.get());
    }

    @Override
    public void inject(SplashActivity activity) {
      // SplashActivity receives just the shared billing manager.
      SplashActivity_MembersInjector.injectBillingManager(activity, billingManager.get());
    }

    @Override
    public void inject(AuthorizationActivity activity) {
      // Base members first, then the smart lock manager tied to this component's activity.
      inject((BaseActivity) activity);
      AuthorizationActivity_MembersInjector.injectSmartLockManager(activity, smartLockManager.get());
    }

    @Override
    public void inject(ReminderNotificationDialog dialog) {
      // The dialog gets this activity's router together with three app-level objects.
      ReminderNotificationDialog_MembersInjector.injectTvInteractor(dialog, tvInteractor.get());
      ReminderNotificationDialog_MembersInjector.injectCorePreferences(dialog, corePreferences.get());
      ReminderNotificationDialog_MembersInjector.injectRouter(dialog, router.get());
      ReminderNotificationDialog_MembersInjector.injectNotificationTimeHelper(dialog, notificationTimeHelper.get());
    }

    @Override
    public void inject(BaseActivity activity) {
      BaseActivity_MembersInjector.injectLocalBroadcastManager(activity, localBroadcastManager.get());
      BaseActivity_MembersInjector.injectBillingManager(activity, billingManager.get());
      // A new receiver for each injected activity, wrapping a popup factory taken fresh from its
      // uncached provider.
      BaseActivity_MembersInjector.injectPushNotificationReceiver(
          activity, new PushNotificationReceiver(popupFactory.get()));
      // Also new for each activity; it combines the local broadcast manager with the app-wide push
      // notification manager.
      BaseActivity_MembersInjector.injectResponseNotificationManager(
          activity, new ResponseNotificationManager(localBroadcastManager.get(), pushNotificationManager.get()));
      // The delegate and the reminder manager are this activity component's cached ones.
      BaseActivity_MembersInjector.injectBackgroundManagerDelegate(activity, backgroundManagerDelegate.get());
      BaseActivity_MembersInjector.injectReminderNotificationManager(activity, reminderNotificationManager.get());
      BaseActivity_MembersInjector.injectCorePreferences(activity, corePreferences.get());
      // tvPreferences is not cached, so each activity gets whatever its factory returns on this
      // get().
      BaseActivity_MembersInjector.injectTvPreferences(activity, tvPreferences.get());
    }

    @Override
    public void inject(GuidedStepMultipleActionsFragment fragment) {
      // Guided steps get only the router.
      GuidedStepMultipleActionsFragment_MembersInjector.injectRouter(fragment, router.get());
    }

    @Override
    public void inject(SettingsFragment fragment) {
      SettingsFragment_MembersInjector.injectItemViewClickedListener(fragment, itemViewClickedListener.get());
      // Both settings presenters are made with new on each injection; SettingsPresenter and the
      // fragment get the same cached pin code helper.
      SettingsFragment_MembersInjector.injectSettingsActionPresenter(
          fragment, new SettingsActionPresenter(context.get()));
      SettingsFragment_MembersInjector.injectSettingsPresenter(
          fragment, new SettingsPresenter(pinCodeHelper.get(), corePreferences.get()));
      SettingsFragment_MembersInjector.injectPinCodeHelper(fragment, pinCodeHelper.get());
      SettingsFragment_MembersInjector.injectRouter(fragment, router.get());
    }

    @Override
    public void inject(AccountSettingsFragment fragment) {
      // Both presenters are made with new on each injection; the second takes five app-level
      // objects.
      AccountSettingsFragment_MembersInjector.injectActionPresenter(
          fragment, new AccountSettingsActionPresenter(context.get()));
      AccountSettingsFragment_MembersInjector.injectPresenter(
          fragment,
          new AccountSettingsPresenter(profileInteractor.get(), profileSettingsInteractor.get(),
              rxSchedulers.get(), resourceResolver.get(), errorMessageResolver.get()));
      AccountSettingsFragment_MembersInjector.injectItemViewClickedListener(fragment, itemViewClickedListener.get());
      AccountSettingsFragment_MembersInjector.injectRouter(fragment, router.get());
    }

    @Override
    public void inject(MultiScreenTutorialFragment fragment) {
      MultiScreenTutorialFragment_MembersInjector.setRouter(fragment, router.get());
    }

    @Override
    public void inject(DeveloperFragment fragment) {
      DeveloperFragment_MembersInjector.injectRouter(fragment, router.get());
    }

    @Override
    public void inject(SearchRedirectFragment fragment) {
      // Three cached interactors and the schedulers, together with this activity's router.
      SearchRedirectFragment_MembersInjector.injectSkuPriceInteractor(fragment, skuPriceInteractor.get());
      SearchRedirectFragment_MembersInjector.injectServiceInteractor(fragment, serviceInteractor.get());
      SearchRedirectFragment_MembersInjector.injectTvInteractor(fragment, tvInteractor.get());
      SearchRedirectFragment_MembersInjector.injectRouter(fragment, router.get());
      SearchRedirectFragment_MembersInjector.injectRxSchedulers(fragment, rxSchedulers.get());
    }

    @Override
    public void inject(PopupNotificationFragment fragment) {
      PopupNotificationFragment_MembersInjector.injectRxSchedulers(fragment, rxSchedulers.get());
    }

    @Override
    public void inject(LogsFragment fragment) {
      // The log spy manager comes from analytics and the log API manager from network.
      LogsFragment_MembersInjector.injectLogSpyManager(fragment, logSpyManager.get());
      LogsFragment_MembersInjector.injectLogApiManager(fragment, logApiManager.get());
      LogsFragment_MembersInjector.injectRxSchedulers(fragment, rxSchedulers.get());
    }

    @Override
    public SplashComponent createSplashComponent(SplashModule splashModule) {
      // Every create method returns a new subcomponent, so any presenter cached in its fields is
      // cached per call.
      return new SplashComponentImpl();
    }

    @Override
    public MyScreenComponent createMyScreenComponent(MyScreenModule myScreenModule) {
      return new MyScreenComponentImpl();
    }

    @Override
    public VodComponent createVodComponent(VodModule vodModule) {
      return new VodComponentImpl();
    }

    @Override
    public MultiScreenComponent createMultiScreenComponent(MultiScreenModule multiScreenModule) {
      return new MultiScreenComponentImpl();
    }

    @Override
    public SaleScreenComponent createSaleScreenComponent(SaleScreenModule saleScreenModule) {
      return new SaleScreenComponentImpl();
    }

    @Override
    public PurchaseHistoryComponent createPurchaseHistoryComponent(PurchaseHistoryModule purchaseHistoryModule) {
      return new PurchaseHistoryComponentImpl();
    }

    @Override
    public ActivatePromocodeComponent createActivatePromocodeComponent(
        ActivatePromocodeModule activatePromocodeModule) {
      return new ActivatePromocodeComponentImpl();
    }

    @Override
    public AuthorizationComponent createAuthorizationComponent(AuthorizationModule authorizationModule) {
      return new AuthorizationComponentImpl();
    }

    @Override
    public MenuComponent createMenuComponent(MenuModule menuModule) {
      return new MenuComponentImpl();
    }

    @Override
    public QaComponent createQaComponent(QaModule qaModule) {
      return new QaComponentImpl();
    }

    @Override
    public BillingComponent createBillingComponent(BillingModule billingModule) {
      // The billing module is checked and kept, because the billing factories take it.
      return new BillingComponentImpl(Preconditions.checkNotNull(billingModule));
    }

    @Override
    public ErrorComponent createErrorComponent(ErrorModule errorModule) {
      return new ErrorComponentImpl();
    }

    @Override
    public DevicesListComponent createDevicesListComponent(DevicesListModule module) {
      return new DevicesListComponentImpl();
    }

    @Override
    public MyCollectionComponent createMyCollectionComponent(MyCollectionModule module) {
      return new MyCollectionComponentImpl();
    }

    @Override
    public MediaViewComponent createMediaViewComponent(MediaViewModule module) {
      return new MediaViewComponentImpl();
    }

    @Override
    public MediaItemDetailsComponent createMediaItemDetailsComponent(MediaItemDetailsModule module) {
      return new MediaItemDetailsComponentImpl();
    }

    @Override
    public MediaPositionsListComponent createMediaPositionsListComponent(MediaPositionsListModule module) {
      return new MediaPositionsListComponentImpl();
    }

    @Override
    public MediaItemListComponent createMediaItemListComponent(MediaItemListModule module) {
      return new MediaItemListComponentImpl();
    }

    @Override
    public PurchasesComponent createPurchasesComponent(PurchasesModule module) {
      return new PurchasesComponentImpl();
    }

    @Override
    public LogoutConfirmationComponent createLogoutConfirmationComponent(LogoutConfirmationModule module) {
      return new LogoutConfirmationComponentImpl();
    }

    @Override
    public PinComponent createPinComponent(PinModule module) {
      return new PinComponentImpl();
    }

    @Override
    public SeasonsComponent createSeasonsComponent(SeasonsModule module) {
      return new SeasonsComponentImpl();
    }

    @Override
    public TermsComponent createTermsComponent(TermsModule module) {
      return new TermsComponentImpl();
    }

    @Override
    public HelpComponent createHelpComponent(HelpModule module) {
      return new HelpComponentImpl();
    }

    @Override
    public ChannelDemoComponent createChannelDemoComponent(ChannelDemoModule module) {
      return new ChannelDemoComponentImpl();
    }

    @Override
    public ChangeAccountSettingsComponent createChangeAccountSettingsComponent(
        ChangeAccountSettingsModule module) {
      return new ChangeAccountSettingsComponentImpl();
    }

    @Override
    public ProfileComponent createProfileComponent(ProfileModule module) {
      return new ProfileComponentImpl();
    }

    @Override
    public ChannelSwitcherComponent createChannelSwitcherComponent(ChannelSwitcherModule module) {
      return new ChannelSwitcherComponentImpl();
    }

    @Override
    public RemindersComponent createRemindersComponent(RemindersModule module) {
      return new RemindersComponentImpl();
    }

    @Override
    public ServiceComponent createServiceComponent(ServiceModule serviceModule) {
      return new ServiceComponentImpl();
    }

    @Override
    public SearchComponent createSearchComponent(SearchModule module) {
      return new SearchComponentImpl();
    }

    @Override
    public EpgComponent createEpgComponent(EpgModule module) {
      return new EpgComponentImpl();
    }

    @Override
    public TvComponent createTvComponent(TvModule module) {
      return new TvComponentImpl();
    }

    private final class SplashComponentImpl implements SplashComponent {
      /**
       * Not wrapped in DoubleCheck, so each get() goes back to the factory; the presenter is built
       * from the splash interactor and four helpers.
       */
      private final Provider<SplashPresenter> splashPresenter =
          SplashModule_ProvideSplashPresenter$tv_userReleaseFactory.create(
              splashInteractor, rxSchedulers, resourceResolver, corePreferences, errorMessageResolver);

      @Override
      public void inject(SplashFragment fragment) {
        SplashFragment_MembersInjector.injectPresenter(fragment, splashPresenter.get());
        SplashFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class MyScreenComponentImpl implements MyScreenComponent {
      @Override
      public void inject(MyScreenFragment fragment) {
        // No stored providers: the presenter's module method runs inside inject on resolved
        // instances, on every injection.
        MyScreenFragment_MembersInjector.setItemViewClickedListener(fragment, itemViewClickedListener.get());
        MyScreenFragment_MembersInjector.setItemViewSelectedListener(fragment, itemViewSelectedListener.get());
        MyScreenFragment_MembersInjector.setMyScreenPresenter(
            fragment,
            MyScreenModule_ProvideMyScreenPresenterFactory.create(
                resourceResolver.get(), authorizationManager.get(), pinCodeHelper.get()));
        MyScreenFragment_MembersInjector.setPinCodeHelper(fragment, pinCodeHelper.get());
        MyScreenFragment_MembersInjector.setRouter(fragment, router.get());
      }
    }

    private final class VodComponentImpl implements VodComponent {
      /**
       * Wrapped in DoubleCheck, so every injection through one VodComponent gets the same
       * presenter; the lambda reads the five providers on the first get().
       */
      private final Provider<VodPlayerPresenter> vodPlayerPresenter = DoubleCheck.provider(() ->
          VodModule_ProvideVodPlayerPresenter$tv_userReleaseFactory.create(
              mediaItemInteractor.get(), rxSchedulers.get(), mediaPositionInteractor.get(),
              contentAvailabilityInteractor.get(), router.get()));

      @Override
      public void inject(VodPlayerFragment fragment) {
        // The selector and the click listener are uncached, so this fragment gets its own of each.
        VodPlayerFragment_MembersInjector.setCardPresenterSelector(fragment, cardPresenterSelector.get());
        VodPlayerFragment_MembersInjector.setItemViewClickedListener(fragment, itemViewClickedListener.get());
        VodPlayerFragment_MembersInjector.setVodPlayerPresenter(fragment, vodPlayerPresenter.get());
        VodPlayerFragment_MembersInjector.setRouter(fragment, router.get());
        VodPlayerFragment_MembersInjector.setMediaPlayerAnalyticsHelper(fragment, mediaPlayerAnalyticsHelper.get());
      }
    }

    private final class MultiScreenComponentImpl implements MultiScreenComponent {
      @Override
      public void inject(MultiScreenFragment fragment) {
        MultiScreenFragment_MembersInjector.setCardPresenterSelector(fragment, cardPresenterSelector.get());
        MultiScreenFragment_MembersInjector.setItemViewClickedListener(fragment, itemViewClickedListener.get());
        MultiScreenFragment_MembersInjector.setItemViewSelectedListener(fragment, itemViewSelectedListener.get());
        MultiScreenFragment_MembersInjector.setEpgCardPresenter(fragment, epgCardPresenter.get());
        // Made during inject from eight resolved objects, among them this activity's smart lock
        // manager.
        MultiScreenFragment_MembersInjector.setMultiScreenPresenter(
            fragment,
            MultiScreenModule_ProvideMultiScreenPresenterFactory.create(
                multiScreenInteractor.get(), mediaPositionInteractor.get(), loginInteractor.get(),
                profileInteractor.get(), resourceResolver.get(), rxSchedulers.get(), errorMessageResolver.get(),
                smartLockManager.get()));
        MultiScreenFragment_MembersInjector.setRouter(fragment, router.get());
      }
    }

    private final class SaleScreenComponentImpl implements SaleScreenComponent {
      /**
       * Not cached; combines preferences, the resolver, the billing and media item interactors and
       * the schedulers.
       */
      private final Provider<SaleScreenPresenter> saleScreenPresenter =
          SaleScreenModule_ProvideSaleScreenPresenter$tv_userReleaseFactory.create(
              corePreferences, resourceResolver, billingInteractor, mediaItemInteractor, rxSchedulers);

      @Override
      public void inject(SaleScreenFragment fragment) {
        // The selected listener is uncached but drives this activity's one background delegate.
        SaleScreenFragment_MembersInjector.injectCardPresenterSelector(fragment, cardPresenterSelector.get());
        SaleScreenFragment_MembersInjector.injectItemViewClickedListener(fragment, itemViewClickedListener.get());
        SaleScreenFragment_MembersInjector.injectItemViewSelectedListener(fragment, itemViewSelectedListener.get());
        SaleScreenFragment_MembersInjector.injectPresenter(fragment, saleScreenPresenter.get());
        SaleScreenFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class PurchaseHistoryComponentImpl implements PurchaseHistoryComponent {
      /**
       * Two uncached presenters for the two fragments: history takes the purchase history and
       * billing interactors, and info takes the media item and service interactors.
       */
      private final Provider<PurchaseHistoryPresenter> purchaseHistoryPresenter =
          PurchaseHistoryModule_ProvidePurchaseHistoryPresenter$tv_userReleaseFactory.create(
              purchaseHistoryInteractor, billingInteractor, rxSchedulers);
      private final Provider<PurchaseInfoPresenter> purchaseInfoPresenter =
          PurchaseHistoryModule_ProvidePurchaseInfoPresenter$tv_userReleaseFactory.create(
              rxSchedulers, mediaItemInteractor, serviceInteractor, errorMessageResolver);

      @Override
      public void inject(PurchaseHistoryFragment fragment) {
        PurchaseHistoryFragment_MembersInjector.injectPresenter(fragment, purchaseHistoryPresenter.get());
        PurchaseHistoryFragment_MembersInjector.injectRouter(fragment, router.get());
      }

      @Override
      public void inject(PurchaseInfoFragment fragment) {
        // The info fragment gets a click listener, so its items can lead onward through the
        // router.
        PurchaseInfoFragment_MembersInjector.injectPresenter(fragment, purchaseInfoPresenter.get());
        PurchaseInfoFragment_MembersInjector.injectItemViewClickedListener(fragment, itemViewClickedListener.get());
        PurchaseInfoFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class ActivatePromocodeComponentImpl implements ActivatePromocodeComponent {
      /**
       * Not cached; built from the profile settings interactor, the schedulers and the error
       * resolver.
       */
      private final Provider<ActivatePromocodePresenter> activatePromocodePresenter =
          ActivatePromocodeModule_ProvideActivatePromocodePresenter$tv_userReleaseFactory.create(
              profileSettingsInteractor, rxSchedulers, errorMessageResolver);

      @Override
      public void injectActivatePromocodeFragment(ActivatePromocodeFragment fragment) {
        ActivatePromocodeFragment_MembersInjector.injectPresenter(fragment, activatePromocodePresenter.get());
        ActivatePromocodeFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class AuthorizationComponentImpl implements AuthorizationComponent {
      /**
       * Both step presenters take the same six inputs, so both steps work against the same cached
       * authorization manager and this activity's smart lock manager.
       */
      private final Provider<AuthorizationStepOnePresenter> stepOnePresenter =
          AuthorizationModule_ProvidePurchaseAuthorizationStepOnePresenter$tv_userReleaseFactory.create(
              loginInteractor, rxSchedulers, errorMessageResolver, resourceResolver, authorizationManager,
              smartLockManager);
      private final Provider<AuthorizationStepTwoPresenter> stepTwoPresenter =
          AuthorizationModule_ProvidePurchaseAuthorizationStepTwoPresenter$tv_userReleaseFactory.create(
              loginInteractor, rxSchedulers, errorMessageResolver, resourceResolver, authorizationManager,
              smartLockManager);

      @Override
      public void injectStepOne(AuthorizationStepOneFragment fragment) {
        AuthorizationStepOneFragment_MembersInjector.injectPresenter(fragment, stepOnePresenter.get());
        // Step one also gets the authorization manager directly: the same cached instance its
        // presenter's factory was given.
        AuthorizationStepOneFragment_MembersInjector.injectAuthorizationManager(fragment, authorizationManager.get());
        AuthorizationStepOneFragment_MembersInjector.injectRouter(fragment, router.get());
      }

      @Override
      public void injectStepTwo(AuthorizationStepTwoFragment fragment) {
        AuthorizationStepTwoFragment_MembersInjector.injectPresenter(fragment, stepTwoPresenter.get());
        AuthorizationStepTwoFragment_MembersInjector.injectRouter(fragment, router.get());
      }

      @Override
      public void injectSuccess(AuthorizationSuccessFragment fragment) {
        // The success step has no presenter, only the router and the schedulers.
        AuthorizationSuccessFragment_MembersInjector.injectRouter(fragment, router.get());
        AuthorizationSuccessFragment_MembersInjector.injectRxSchedulers(fragment, rxSchedulers.get());
      }
    }

    private final class MenuComponentImpl implements MenuComponent {
      @Override
      public void inject(MenuFragment fragment) {
        // Built inside inject from five resolved objects, the analytic manager among them.
        MenuFragment_MembersInjector.setMenuPresenter(
            fragment,
            MenuModule_ProvideMenuPresenter$tv_userReleaseFactory.create(
                menuLoadInteractor.get(), loginInteractor.get(), corePreferences.get(), rxSchedulers.get(),
                analyticManager.get()));
        MenuFragment_MembersInjector.setRouter(fragment, router.get());
      }
    }

    private final class QaComponentImpl implements QaComponent {
      /**
       * Besides the help and player error presenters, the only presenter given the config
       * provider.
       */
      private final Provider<QaPresenter> qaPresenter =
          QaModule_ProvideQaPresenterFactory.create(cacheManager, corePreferences, resourceResolver, configProvider);

      @Override
      public void injectQaFragment(QaFragment fragment) {
        QaFragment_MembersInjector.injectPresenter(fragment, qaPresenter.get());
        QaFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    /**
     * The fragment and its billing helper share one presenter, so the results the helper passes
     * on reach the presenter the fragment shows.
     */
    private final class BillingComponentImpl implements BillingComponent {
      private final Provider<BillingPresenter> billingPresenter;
      private final Provider<BillingHelper> billingHelper;
      private final Provider<TestBillingPresenter> testBillingPresenter;

      private BillingComponentImpl(BillingModule module) {
        // Cached for this billing component. It takes the app-wide billing manager and interactor,
        // the schedulers, the error resolver and both analytic managers.
        this.billingPresenter =
            DoubleCheck.provider(BillingModule_ProvideBillingPresenter$tv_userReleaseFactory.Companion.create(
                module, billingManager, billingInteractor, rxSchedulers, errorMessageResolver, analyticManager,
                appsFlyerAnalyticManager));
        // Takes the cached billingPresenter provider, so it must be assigned after that field.
        this.billingHelper =
            BillingModule_ProvideBillingHelper$tv_userReleaseFactory.create(module, billingPresenter);
        // Not cached; built only from the billing manager and the resource resolver.
        this.testBillingPresenter =
            BillingModule_ProvideTestBillingPresenter$tv_userReleaseFactory.create(
                module, billingManager, resourceResolver);
      }

      @Override
      public void inject(TestBillingFragment fragment) {
        TestBillingFragment_MembersInjector.injectPresenter(fragment, testBillingPresenter.get());
      }

      @Override
      public void inject(BillingFragment fragment) {
        // Order does not matter here: the helper and the presenter both resolve the one cached
        // presenter.
        BillingFragment_MembersInjector.injectBillingHelper(fragment, billingHelper.get());
        BillingFragment_MembersInjector.injectPresenter(fragment, billingPresenter.get());
        BillingFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class ErrorComponentImpl implements ErrorComponent {
      /**
       * Both error presenters take connectionStatusObserver, the same instance TvApplication
       * holds.
       */
      private final Provider<ErrorViewPresenter> errorViewPresenter =
          ErrorModule_ProvideErrorViewPresenter$tv_userReleaseFactory.create(rxSchedulers, connectionStatusObserver);
      /**
       * The player error presenter also takes the help and login interactors, preferences and the
       * config provider.
       */
      private final Provider<PlayerErrorPresenter> playerErrorPresenter =
          ErrorModule_ProvidePlayerErrorPresenter$tv_userReleaseFactory.create(
              helpInteractor, connectionStatusObserver, rxSchedulers, resourceResolver, corePreferences,
              loginInteractor, configProvider);

      @Override
      public void inject(ErrorFragment fragment) {
        ErrorFragment_MembersInjector.injectErrorViewPresenter(fragment, errorViewPresenter.get());
        ErrorFragment_MembersInjector.injectResourceResolver(fragment, resourceResolver.get());
      }

      @Override
      public void inject(PlayerErrorFragment fragment) {
        PlayerErrorFragment_MembersInjector.injectPlayerErrorPresenter(fragment, playerErrorPresenter.get());
        PlayerErrorFragment_MembersInjector.injectResourceResolver(fragment, resourceResolver.get());
      }
    }

    private final class DevicesListComponentImpl implements DevicesListComponent {
      /**
       * Three uncached presenters over one cached devices interactor. The list and switch
       * presenters also take loginInteractor, and switch also takes the authorization manager.
       */
      private final Provider<DevicesListPresenter> devicesListPresenter =
          DevicesListModule_ProvideDevicesListPresenter$tv_userReleaseFactory.create(
              resourceResolver, devicesInteractor, rxSchedulers, corePreferences, errorMessageResolver,
              loginInteractor);
      private final Provider<SwitchDevicePresenter> switchDevicePresenter =
          DevicesListModule_ProvideSwitchDevicePresenter$tv_userReleaseFactory.create(
              devicesInteractor, rxSchedulers, errorMessageResolver, loginInteractor, authorizationManager);
      private final Provider<DeleteDevicesPresenter> deleteDevicesPresenter =
          DevicesListModule_ProvideDeletePresenter$tv_userReleaseFactory.create(
              devicesInteractor, rxSchedulers, errorMessageResolver, resourceResolver);

      @Override
      public void inject(DevicesListFragment fragment) {
        DevicesListFragment_MembersInjector.injectItemViewClickedListener(fragment, itemViewClickedListener.get());
        // A new action presenter for each injection, built from the context only.
        DevicesListFragment_MembersInjector.injectDeviceActionPresenter(
            fragment, new DeviceActionPresenter(context.get()));
        DevicesListFragment_MembersInjector.injectPresenter(fragment, devicesListPresenter.get());
        DevicesListFragment_MembersInjector.injectRouter(fragment, router.get());
      }

      @Override
      public void inject(SwitchDeviceGuidedStepFragment fragment) {
        SwitchDeviceGuidedStepFragment_MembersInjector.injectPresenter(fragment, switchDevicePresenter.get());
        SwitchDeviceGuidedStepFragment_MembersInjector.injectRouter(fragment, router.get());
      }

      @Override
      public void inject(DeleteDeviceGuidedStepFragment fragment) {
        DeleteDeviceGuidedStepFragment_MembersInjector.injectPresenter(fragment, deleteDevicesPresenter.get());
        // Deleting a device is the one step here that also gets the pin code helper.
        DeleteDeviceGuidedStepFragment_MembersInjector.injectPinCodeHelper(fragment, pinCodeHelper.get());
        DeleteDeviceGuidedStepFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class MyCollectionComponentImpl implements MyCollectionComponent {
      @Override
      public void inject(MyCollectionFragment fragment) {
        // Gets the background delegate directly as well as through the selected listener; both are
        // the activity's one cached delegate.
        MyCollectionFragment_MembersInjector.setBackgroundManagerDelegate(fragment, backgroundManagerDelegate.get());
        MyCollectionFragment_MembersInjector.setCardPresenterSelector(fragment, cardPresenterSelector.get());
        MyCollectionFragment_MembersInjector.setItemViewClickedListener(fragment, itemViewClickedListener.get());
        MyCollectionFragment_MembersInjector.setItemViewSelectedListener(fragment, itemViewSelectedListener.get());
        MyCollectionFragment_MembersInjector.setEpgCardPresenter(fragment, epgCardPresenter.get());
        // Made inside inject from six resolved objects.
        MyCollectionFragment_MembersInjector.setMyCollectionPresenter(
            fragment,
            MyCollectionModule_ProvideMyCollectionPresenterFactory.create(
                myCollectionInteractor.get(), billingInteractor.get(), rxSchedulers.get(), resourceResolver.get(),
                errorMessageResolver.get(), favoritesInteractor.get()));
        MyCollectionFragment_MembersInjector.setRouter(fragment, router.get());
      }
    }

    private final class MediaViewComponentImpl implements MediaViewComponent {
      /**
       * Runs the module method on every call; each inject below calls it once.
       */
      private MediaViewPresenter mediaViewPresenter() {
        return MediaViewModule_ProvideMediaViewPresenter$tv_userReleaseFactory.create(
            menuLoadInteractor.get(), billingInteractor.get(), rxSchedulers.get(), errorMessageResolver.get());
      }

      @Override
      public void inject(MediaViewDetailsFragment fragment) {
        MediaViewDetailsFragment_MembersInjector.setCardPresenterSelector(fragment, cardPresenterSelector.get());
        MediaViewDetailsFragment_MembersInjector.setItemViewClickedListener(fragment, itemViewClickedListener.get());
        MediaViewDetailsFragment_MembersInjector.setItemViewSelectedListener(fragment, itemViewSelectedListener.get());
        // The channel card presenter comes from its uncached app-level provider.
        MediaViewDetailsFragment_MembersInjector.setChannelCardPresenter(fragment, channelCardPresenter.get());
        MediaViewDetailsFragment_MembersInjector.setMediaViewPresenter(fragment, mediaViewPresenter());
        MediaViewDetailsFragment_MembersInjector.setCorePreferences(fragment, corePreferences.get());
        MediaViewDetailsFragment_MembersInjector.setRouter(fragment, router.get());
      }

      @Override
      public void inject(MediaViewFragment fragment) {
        MediaViewFragment_MembersInjector.setTvInteractor(fragment, tvInteractor.get());
        MediaViewFragment_MembersInjector.setCardPresenterSelector(fragment, cardPresenterSelector.get());
        MediaViewFragment_MembersInjector.setItemViewClickedListener(fragment, itemViewClickedListener.get());
        MediaViewFragment_MembersInjector.setItemViewSelectedListener(fragment, itemViewSelectedListener.get());
        MediaViewFragment_MembersInjector.setChannelCardPresenter(fragment, channelCardPresenter.get());
        MediaViewFragment_MembersInjector.setEpgCardPresenter(fragment, epgCardPresenter.get());
        // Another channel card presenter, built during inject from the context and the schedulers.
        MediaViewFragment_MembersInjector.setMatrosovChannelCardPresenter(
            fragment,
            MediaViewModule_ProvideMatrosovChannelCardPresenter$tv_userReleaseFactory.create(
                context.get(), rxSchedulers.get()));
        MediaViewFragment_MembersInjector.setMediaViewPresenter(fragment, mediaViewPresenter());
        MediaViewFragment_MembersInjector.setCorePreferences(fragment, corePreferences.get());
        MediaViewFragment_MembersInjector.setRouter(fragment, router.get());
        MediaViewFragment_MembersInjector.setRxSchedulersAbs(fragment, rxSchedulers.get());
      }
    }

    private final class MediaItemDetailsComponentImpl implements MediaItemDetailsComponent {
      /**
       * Not cached; takes eight providers, among them the favorites, media position and billing
       * interactors.
       */
      private final Provider<MediaItemDetailsPresenter> mediaItemDetailsPresenter =
          MediaItemDetailsModule_ProvideMediaItemDetailsPresenter$tv_userReleaseFactory.create(
              mediaItemInteractor, favoritesInteractor, mediaPositionInteractor, billingInteractor, corePreferences,
              rxSchedulers, resourceResolver, errorMessageResolver);

      /**
       * The tabs selector is a second selector of its own, since the fragment puts a rating card
       * presenter into its cache.
       */
      @Override
      public void inject(MediaItemDetailsFragment fragment) {
        MediaItemDetailsFragment_MembersInjector.injectCardPresenterSelector(fragment, cardPresenterSelector.get());
        MediaItemDetailsFragment_MembersInjector.injectItemViewClickedListener(fragment, itemViewClickedListener.get());
        MediaItemDetailsFragment_MembersInjector.injectMediaItemDetailsPresenter(
            fragment, mediaItemDetailsPresenter.get());
        MediaItemDetailsFragment_MembersInjector.injectRouter(fragment, router.get());
        MediaItemDetailsFragment_MembersInjector.injectAnalyticsHelper(fragment, mediaPlayerAnalyticsHelper.get());
        MediaItemDetailsFragment_MembersInjector.injectSecondaryCardPresenterSelector(
            fragment, cardPresenterSelector.get());
      }
    }

    private final class MediaPositionsListComponentImpl implements MediaPositionsListComponent {
      /**
       * Three uncached presenters over the cached media position interactor.
       */
      private final Provider<MediaPositionListPresenter> mediaPositionListPresenter =
          MediaPositionsListModule_ProvideMediaPositionListPresenter$tv_userReleaseFactory.create(
              mediaPositionInteractor, rxSchedulers, resourceResolver, errorMessageResolver);
      private final Provider<MediaPositionActionsPresenter> mediaPositionActionsPresenter =
          MediaPositionsListModule_ProvideDeleteMediaPositionPresenter$tv_userReleaseFactory.create(
              mediaPositionInteractor, rxSchedulers);
      private final Provider<ClearHistoryPresenter> clearHistoryPresenter =
          MediaPositionsListModule_ProvidClearHistoryPresenter$tv_userReleaseFactory.create(
              mediaPositionInteractor, rxSchedulers);

      @Override
      public void inject(MediaPositionListFragment fragment) {
        // The list fragment gets the delegate directly and the selected listener that drives it.
        MediaPositionListFragment_MembersInjector.injectBackgroundManagerDelegate(
            fragment, backgroundManagerDelegate.get());
        MediaPositionListFragment_MembersInjector.injectCardPresenterSelector(fragment, cardPresenterSelector.get());
        MediaPositionListFragment_MembersInjector.injectItemViewSelectedListener(
            fragment, itemViewSelectedListener.get());
        MediaPositionListFragment_MembersInjector.injectMediaPositionListPresenter(
            fragment, mediaPositionListPresenter.get());
        MediaPositionListFragment_MembersInjector.injectEpgCardPresenter(fragment, epgCardPresenter.get());
        MediaPositionListFragment_MembersInjector.injectRouter(fragment, router.get());
      }

      @Override
      public void inject(MediaPositionActionsFragment fragment) {
        MediaPositionActionsFragment_MembersInjector.injectItemViewClickedListener(
            fragment, itemViewClickedListener.get());
        MediaPositionActionsFragment_MembersInjector.injectActionsPresenter(
            fragment, mediaPositionActionsPresenter.get());
        MediaPositionActionsFragment_MembersInjector.injectRouter(fragment, router.get());
      }

      @Override
      public void inject(ClearHistoryFragment fragment) {
        // The clear history fragment gets only its presenter.
        ClearHistoryFragment_MembersInjector.injectClearHistoryPresenter(fragment, clearHistoryPresenter.get());
      }
    }

    private final class MediaItemListComponentImpl implements MediaItemListComponent {
      /**
       * Not cached; the only presenter given vodDictionariesInteractor.
       */
      private final Provider<MediaItemListPresenter> mediaItemListPresenter =
          MediaItemListModule_ProvideMediaItemListPresenterFactory.create(
              resourceResolver, mediaItemInteractor, vodDictionariesInteractor, rxSchedulers, errorMessageResolver);

      @Override
      public void inject(MediaItemListFragment fragment) {
        MediaItemListFragment_MembersInjector.injectCardPresenterSelector(fragment, cardPresenterSelector.get());
        MediaItemListFragment_MembersInjector.injectItemViewClickedListener(fragment, itemViewClickedListener.get());
        MediaItemListFragment_MembersInjector.injectItemViewSelectedListener(fragment, itemViewSelectedListener.get());
        MediaItemListFragment_MembersInjector.injectMediaItemListPresenter(fragment, mediaItemListPresenter.get());
        MediaItemListFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class PurchasesComponentImpl implements PurchasesComponent {
      /**
       * Not cached; takes the service and billing interactors with the schedulers and the
       * resolver.
       */
      private final Provider<PurchasePresenter> purchasePresenter =
          PurchasesModule_ProvidePurchasesPresenter$tv_userReleaseFactory.create(
              serviceInteractor, rxSchedulers, resourceResolver, billingInteractor);

      @Override
      public void inject(PurchaseOptionFragment fragment) {
        PurchaseOptionFragment_MembersInjector.injectItemViewSelectedListener(fragment, itemViewSelectedListener.get());
        PurchaseOptionFragment_MembersInjector.injectPurchasePresenter(fragment, purchasePresenter.get());
        // The purchase option fragment gets preferences directly as well.
        PurchaseOptionFragment_MembersInjector.injectCorePrefs(fragment, corePreferences.get());
        PurchaseOptionFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class LogoutConfirmationComponentImpl implements LogoutConfirmationComponent {
      /**
       * Not cached; logout takes the login interactor and this activity's smart lock manager.
       */
      private final Provider<LogoutConfirmationPresenter> logoutConfirmationPresenter =
          LogoutConfirmationModule_ProvideLogoutConfirmationPresenter$tv_userReleaseFactory.create(
              loginInteractor, rxSchedulers, resourceResolver, errorMessageResolver, smartLockManager);

      @Override
      public void inject(LogoutConfirmationFragment fragment) {
        LogoutConfirmationFragment_MembersInjector.injectLogoutConfirmationPresenter(
            fragment, logoutConfirmationPresenter.get());
        LogoutConfirmationFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class PinComponentImpl implements PinComponent {
      @Override
      public void inject(PinFragment fragment) {
        // Both pin presenters are made inside inject from resolved instances.
        PinFragment_MembersInjector.setPinPresenter(
            fragment,
            PinModule_ProvidePinPresenter$tv_userReleaseFactory.create(
                pinInteractor.get(), rxSchedulers.get(), errorMessageResolver.get(), corePreferences.get(),
                profileInteractor.get()));
        PinFragment_MembersInjector.setRouter(fragment, router.get());
      }

      @Override
      public void inject(ResetPinCodeVerificationFragment fragment) {
        ResetPinCodeVerificationFragment_MembersInjector.injectPresenter(
            fragment,
            PinModule_ProvideResetPincodeConfirmPresenter$tv_userReleaseFactory.create(
                loginInteractor.get(), rxSchedulers.get(), errorMessageResolver.get(), resourceResolver.get(),
                pinInteractor.get()));
        ResetPinCodeVerificationFragment_MembersInjector.injectRouter(fragment, router.get());
      }

      @Override
      public void inject(ResetPinCodeSelectVerificationFragment fragment) {
        // The verification choice screen gets only the router.
        ResetPinCodeSelectVerificationFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class SeasonsComponentImpl implements SeasonsComponent {
      /**
       * Not cached; takes the media item and billing interactors with preferences, the resolver
       * and the schedulers.
       */
      private final Provider<SeasonsPresenter> seasonsPresenter =
          SeasonsModule_ProvideSeasonsPresenterFactory.create(
              mediaItemInteractor, billingInteractor, corePreferences, resourceResolver, rxSchedulers);

      @Override
      public void inject(SeasonsFragment fragment) {
        SeasonsFragment_MembersInjector.injectItemClickListener(fragment, itemViewClickedListener.get());
        SeasonsFragment_MembersInjector.injectItemViewSelectedListener(fragment, itemViewSelectedListener.get());
        SeasonsFragment_MembersInjector.injectSeasonsPresenter(fragment, seasonsPresenter.get());
        SeasonsFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class TermsComponentImpl implements TermsComponent {
      /**
       * Built from the offer interactor, the schedulers and the error resolver; the fragment
       * receives no router.
       */
      private final Provider<TermsPresenter> termsPresenter =
          TermsModule_ProvideTermsPresenter$tv_userReleaseFactory.create(
              offerInteractor, rxSchedulers, errorMessageResolver);

      @Override
      public void inject(TermsFragment fragment) {
        TermsFragment_MembersInjector.injectPresenter(fragment, termsPresenter.get());
      }
    }

    private final class HelpComponentImpl implements HelpComponent {
      /**
       * Takes the domain provider's helpInteractor and the config provider.
       */
      private final Provider<HelpPresenter> helpPresenter =
          HelpModule_ProvideHelpPresenter$tv_userReleaseFactory.create(
              helpInteractor, loginInteractor, rxSchedulers, resourceResolver, corePreferences, configProvider);

      @Override
      public void inject(HelpFragment fragment) {
        HelpFragment_MembersInjector.injectHelpPresenter(fragment, helpPresenter.get());
      }
    }

    private final class ChannelDemoComponentImpl implements ChannelDemoComponent {
      /**
       * Takes ten providers, among them period and pinCodeHelper from this activity component.
       */
      private final Provider<TvChannelDemoPresenter> tvChannelDemoPresenter =
          ChannelDemoModule_ProvideChannelDemoPresenter$tv_userReleaseFactory.create(
              tvInteractor, corePreferences, channelPreviewInteractor, rxSchedulers, resourceResolver, period,
              pinCodeHelper, profileInteractor, ageLimitsInteractor, billingInteractor);
      /**
       * Takes the uncached period provider; BuyChannelFragment gets another Period through a
       * separate get().
       */
      private final Provider<BuyChannelPresenter> buyChannelPresenter =
          ChannelDemoModule_ProvideBuyChannelPresenter$tv_userReleaseFactory.create(
              serviceInteractor, corePreferences, rxSchedulers, resourceResolver, period);

      @Override
      public void inject(TvChannelDemoFragment fragment) {
        TvChannelDemoFragment_MembersInjector.injectPresenter(fragment, tvChannelDemoPresenter.get());
        TvChannelDemoFragment_MembersInjector.injectRouter(fragment, router.get());
      }

      @Override
      public void inject(BuyChannelFragment fragment) {
        BuyChannelFragment_MembersInjector.injectPresenter(fragment, buyChannelPresenter.get());
        BuyChannelFragment_MembersInjector.injectPreferences(fragment, corePreferences.get());
        BuyChannelFragment_MembersInjector.injectPeriod(fragment, period.get());
        BuyChannelFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class ChangeAccountSettingsComponentImpl implements ChangeAccountSettingsComponent {
      /**
       * An uncached provider of a presenter factory, which the fragment receives instead of a
       * presenter.
       */
      private final Provider<AccountSettingsChangePresenterFactory> presenterFactory =
          ChangeAccountSettingsModule_ProvideChangAccountSettingsPresenterFactoryFactory.create(
              resourceResolver, profileSettingsInteractor, loginInteractor, rxSchedulers, errorMessageResolver);

      @Override
      public void inject(AccountSettingsChangeFragment fragment) {
        AccountSettingsChangeFragment_MembersInjector.injectPresenterFactory(fragment, presenterFactory.get());
        AccountSettingsChangeFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class ProfileComponentImpl implements ProfileComponent {
      /**
       * Four of these five presenters take this activity's cached pin code helper;
       * NewProfilePresenter does not.
       */
      private final Provider<ProfilesListPresenter> profilesListPresenter =
          ProfileModule_ProvideProfilesListPresenter$tv_userReleaseFactory.create(
              ageLimitsInteractor, profileInteractor, rxSchedulers, pinCodeHelper, errorMessageResolver);
      private final Provider<ProfileActionsPresenter> profileActionsPresenter =
          ProfileModule_ProvideProfileActionsPresenter$tv_userReleaseFactory.create(
              rxSchedulers, errorMessageResolver, pinCodeHelper, resourceResolver);
      private final Provider<DeleteProfilePresenter> deleteProfilePresenter =
          ProfileModule_ProvideDeleteProfilePresenter$tv_userReleaseFactory.create(
              profileInteractor, rxSchedulers, pinCodeHelper, errorMessageResolver);
      private final Provider<EditProfilePresenter> editProfilePresenter =
          ProfileModule_ProfileEditProfilePresenter$tv_userReleaseFactory.create(
              profileInteractor, rxSchedulers, pinCodeHelper);
      private final Provider<NewProfilePresenter> newProfilePresenter =
          ProfileModule_ProvideNewProfilePresenter$tv_userReleaseFactory.create(
              profileInteractor, ageLimitsInteractor, rxSchedulers, resourceResolver, errorMessageResolver);

      @Override
      public void injectProfilesListFragment(ProfilesListFragment fragment) {
        ProfilesListFragment_MembersInjector.setItemViewClickedListener(fragment, itemViewClickedListener.get());
        ProfilesListFragment_MembersInjector.setItemViewSelectedListener(fragment, itemViewSelectedListener.get());
        ProfilesListFragment_MembersInjector.setProfilesListPresenter(fragment, profilesListPresenter.get());
        ProfilesListFragment_MembersInjector.setPinCodeHelper(fragment, pinCodeHelper.get());
        ProfilesListFragment_MembersInjector.setRouter(fragment, router.get());
      }

      @Override
      public void injectProfileActionsStepFragment(ProfileActionsStepFragment fragment) {
        ProfileActionsStepFragment_MembersInjector.setProfileActionsPresenter(fragment, profileActionsPresenter.get());
        ProfileActionsStepFragment_MembersInjector.setPinCodeHelper(fragment, pinCodeHelper.get());
        ProfileActionsStepFragment_MembersInjector.setRouter(fragment, router.get());
      }

      @Override
      public void injectDeleteProfileFragment(DeleteProfileFragment fragment) {
        // The delete profile fragment gets its presenter and the pin code helper, with no router.
        DeleteProfileFragment_MembersInjector.setDeleteProfilePresenter(fragment, deleteProfilePresenter.get());
        DeleteProfileFragment_MembersInjector.setPinCodeHelper(fragment, pinCodeHelper.get());
      }

      @Override
      public void injectEditProfileFragment(EditProfileFragment fragment) {
        EditProfileFragment_MembersInjector.setEditProfilePresenter(fragment, editProfilePresenter.get());
        EditProfileFragment_MembersInjector.setPinCodeHelper(fragment, pinCodeHelper.get());
        EditProfileFragment_MembersInjector.setRouter(fragment, router.get());
      }

      @Override
      public void injectNewProfileFragment(NewProfileFragment fragment) {
        NewProfileFragment_MembersInjector.setNewProfilePresenter(fragment, newProfilePresenter.get());
        NewProfileFragment_MembersInjector.setRouter(fragment, router.get());
      }
    }

    private final class ChannelSwitcherComponentImpl implements ChannelSwitcherComponent {
      /**
       * Takes only tvInteractor and the schedulers; the fragment gets no router.
       */
      private final Provider<ChannelSwitcherPresenter> channelSwitcherPresenter =
          ChannelSwitcherModule_ProvideChannelSwitcherPresenterFactory.create(tvInteractor, rxSchedulers);

      @Override
      public void inject(ChannelSwitcherFragment fragment) {
        ChannelSwitcherFragment_MembersInjector.injectPresenter(fragment, channelSwitcherPresenter.get());
      }
    }

    private final class RemindersComponentImpl implements RemindersComponent {
      /**
       * The list and developer presenters share the cached reminders interactor.
       */
      private final Provider<RemindersListPresenter> remindersListPresenter =
          RemindersModule_ProvideRemindersListPresenterFactory.create(
              remindersInteractor, rxSchedulers, resourceResolver, errorMessageResolver);
      private final Provider<ReminderDevelopPresenter> reminderDevelopPresenter =
          RemindersModule_ProvideRemindersDevelopPresenterFactory.create(
              tvInteractor, remindersInteractor, rxSchedulers, resourceResolver);

      @Override
      public void inject(RemindersListFragment fragment) {
        RemindersListFragment_MembersInjector.injectBackgroundManagerDelegate(fragment, backgroundManagerDelegate.get());
        RemindersListFragment_MembersInjector.injectCardPresenterSelector(fragment, cardPresenterSelector.get());
        RemindersListFragment_MembersInjector.injectItemViewClickedListener(fragment, itemViewClickedListener.get());
        RemindersListFragment_MembersInjector.injectItemViewSelectedListener(fragment, itemViewSelectedListener.get());
        RemindersListFragment_MembersInjector.injectEpgCardPresenter(fragment, epgCardPresenter.get());
        RemindersListFragment_MembersInjector.injectPresenter(fragment, remindersListPresenter.get());
        RemindersListFragment_MembersInjector.injectRouter(fragment, router.get());
      }

      @Override
      public void inject(RemindersDevelopFragment fragment) {
        // The developer fragment gets no router and no selected listener.
        RemindersDevelopFragment_MembersInjector.injectCardPresenterSelector(fragment, cardPresenterSelector.get());
        RemindersDevelopFragment_MembersInjector.injectItemViewClickedListener(fragment, itemViewClickedListener.get());
        RemindersDevelopFragment_MembersInjector.injectPresenter(fragment, reminderDevelopPresenter.get());
        RemindersDevelopFragment_MembersInjector.injectEpgCardPresenter(fragment, epgCardPresenter.get());
      }
    }

    private final class ServiceComponentImpl implements ServiceComponent {
      /**
       * Both service presenters take the same four inputs but come from separate uncached
       * providers.
       */
      private final Provider<ServiceListPresenter> serviceListPresenter =
          ServiceModule_ProvideServiceListPresenter$tv_userReleaseFactory.create(
              serviceInteractor, billingInteractor, rxSchedulers, resourceResolver);
      private final Provider<ServiceDetailsPresenter> serviceDetailsPresenter =
          ServiceModule_ProvideServiceDetailsPresenter$tv_userReleaseFactory.create(
              serviceInteractor, billingInteractor, rxSchedulers, resourceResolver);

      @Override
      public void inject(ServiceListFragment fragment) {
        ServiceListFragment_MembersInjector.injectCardPresenterSelector(fragment, cardPresenterSelector.get());
        ServiceListFragment_MembersInjector.injectItemViewClickedListener(fragment, itemViewClickedListener.get());
        ServiceListFragment_MembersInjector.injectItemViewSelectedListener(fragment, itemViewSelectedListener.get());
        ServiceListFragment_MembersInjector.injectPresenter(fragment, serviceListPresenter.get());
        ServiceListFragment_MembersInjector.injectRouter(fragment, router.get());
      }

      @Override
      public void inject(ServiceDetailsFragment fragment) {
        ServiceDetailsFragment_MembersInjector.injectCardPresenterSelector(fragment, cardPresenterSelector.get());
        ServiceDetailsFragment_MembersInjector.injectItemViewClickedListener(fragment, itemViewClickedListener.get());
        ServiceDetailsFragment_MembersInjector.injectItemViewSelectedListener(fragment, itemViewSelectedListener.get());
        // Only the details fragment takes the EPG card presenter.
        ServiceDetailsFragment_MembersInjector.injectEpgCardPresenter(fragment, epgCardPresenter.get());
        ServiceDetailsFragment_MembersInjector.injectPresenter(fragment, serviceDetailsPresenter.get());
        ServiceDetailsFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class SearchComponentImpl implements SearchComponent {
      /**
       * Not cached; takes the search interactor, the schedulers and the error resolver.
       */
      private final Provider<SearchPresenter> searchPresenter =
          SearchModule_ProvideSearchPresenterFactory.create(searchInteractor, rxSchedulers, errorMessageResolver);

      @Override
      public void inject(SearchFragment fragment) {
        SearchFragment_MembersInjector.injectCardPresenterSelector(fragment, cardPresenterSelector.get());
        SearchFragment_MembersInjector.injectItemViewClickedListener(fragment, itemViewClickedListener.get());
        // Both card presenters come from uncached app-level providers.
        SearchFragment_MembersInjector.injectChannelCardPresenter(fragment, channelCardPresenter.get());
        SearchFragment_MembersInjector.injectEpgCardPresenter(fragment, epgCardPresenter.get());
        SearchFragment_MembersInjector.injectPresenter(fragment, searchPresenter.get());
        SearchFragment_MembersInjector.injectRouter(fragment, router.get());
        SearchFragment_MembersInjector.injectRxSchedulersAbs(fragment, rxSchedulers.get());
      }
    }

    private final class EpgComponentImpl implements EpgComponent {
      /**
       * Takes ten providers, seven of them cached interactors.
       */
      private final Provider<EpgPresenter> epgPresenter =
          EpgModule_ProvideEpgPresenter$tv_userReleaseFactory.create(
              tvInteractor, favoritesInteractor, myCollectionInteractor, remindersInteractor, billingInteractor,
              rxSchedulers, resourceResolver, errorMessageResolver, profileInteractor, ageLimitsInteractor);
      /**
       * Uses the channel preview interactor, which the channel demo presenter also takes.
       */
      private final Provider<TvGuideChannelDemoPresenter> tvGuideChannelDemoPresenter =
          EpgModule_ProvideTvGuideChannelDemoPresenter$tv_userReleaseFactory.create(
              channelPreviewInteractor, rxSchedulers);
      private final Provider<EpgDetailsPresenter> epgDetailsPresenter =
          EpgModule_ProvideEpgDetailsPresenter$tv_userReleaseFactory.create(
              favoritesInteractor, remindersInteractor, tvInteractor, rxSchedulers, resourceResolver,
              errorMessageResolver);

      @Override
      public void inject(EpgFragment fragment) {
        EpgFragment_MembersInjector.injectEpgPresenter(fragment, epgPresenter.get());
        EpgFragment_MembersInjector.injectTvGuideChannelDemoPresenter(fragment, tvGuideChannelDemoPresenter.get());
        EpgFragment_MembersInjector.injectRouter(fragment, router.get());
        // tvPreferences is not cached, so each injection makes a fresh get().
        EpgFragment_MembersInjector.injectTvPrefs(fragment, tvPreferences.get());
      }

      @Override
      public void inject(EpgDetailsFragment fragment) {
        EpgDetailsFragment_MembersInjector.injectCardPresenterSelector(fragment, cardPresenterSelector.get());
        EpgDetailsFragment_MembersInjector.injectItemViewClickedListener(fragment, itemViewClickedListener.get());
        EpgDetailsFragment_MembersInjector.injectEpgDetailsPresenter(fragment, epgDetailsPresenter.get());
        EpgDetailsFragment_MembersInjector.injectRouter(fragment, router.get());
      }
    }

    private final class TvComponentImpl implements TvComponent {
      private final Provider<ChannelSelectorPresenter> channelSelectorPresenter =
          TvModule_ProvideChannelSelectorPresenterFactory.create(tvInteractor, rxSchedulers);
      private final Provider<EpgSelectorPresenter> epgSelectorPresenter =
          TvModule_ProvideEpgSelectorPresenterFactory.create(tvInteractor, rxSchedulers, errorMessageResolver);
      /**
       * Takes eleven providers, this activity's pinCodeHelper among them.
       */
      private final Provider<TvChannelPresenter> tvChannelPresenter =
          TvModule_ProvideTvPlayerPresenterFactory.create(
              tvInteractor, favoritesInteractor, remindersInteractor, rxSchedulers, errorMessageResolver,
              mediaPositionInteractor, contentAvailabilityInteractor, pinCodeHelper, profileInteractor,
              ageLimitsInteractor, corePreferences);

      @Override
      public void inject(ChannelSelectorFragment fragment) {
        // The channel selector gets only its presenter.
        ChannelSelectorFragment_MembersInjector.injectPresenter(fragment, channelSelectorPresenter.get());
      }

      @Override
      public void inject(EpgSelectorFragment fragment) {
        EpgSelectorFragment_MembersInjector.injectPresenter(fragment, epgSelectorPresenter.get());
        EpgSelectorFragment_MembersInjector.injectRouter(fragment, router.get());
      }

      @Override
      public void inject(TvChannelFragment fragment) {
        TvChannelFragment_MembersInjector.injectPresenter(fragment, tvChannelPresenter.get());
        TvChannelFragment_MembersInjector.injectRouter(fragment, router.get());
        // The same TV player analytics helper provider also feeds the preview player fragment
        // injected by the activity component.
        TvChannelFragment_MembersInjector.injectAnalyticsHelper(fragment, tvPlayerAnalyticsHelper.get());
      }
    }
  }
}
