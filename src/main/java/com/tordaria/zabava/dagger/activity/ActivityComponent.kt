/*
 * Declares the activity-level injection surface. It has overloads that fill the dependencies of
 * particular activities, fragments and dialogs, and factory methods that build a screen's own
 * component from a module instance. A screen either passes itself to the inject overload for its
 * type, or constructs its module and calls the matching create method, then uses the component it
 * gets back. The interface holds no state. Adding a screen means adding either an inject overload
 * for its exact type, or a module and component pair together with a factory method here.
 */
package com.tordaria.zabava.dagger.activity

import com.tordaria.zabava.dagger.authorization.AuthorizationComponent
import com.tordaria.zabava.dagger.authorization.AuthorizationModule
import com.tordaria.zabava.dagger.billing.BillingComponent
import com.tordaria.zabava.dagger.billing.BillingModule
import com.tordaria.zabava.dagger.changeaccountsettings.ChangeAccountSettingsComponent
import com.tordaria.zabava.dagger.changeaccountsettings.ChangeAccountSettingsModule
import com.tordaria.zabava.dagger.channel.ChannelDemoComponent
import com.tordaria.zabava.dagger.channel.ChannelDemoModule
import com.tordaria.zabava.dagger.devices.DevicesListComponent
import com.tordaria.zabava.dagger.devices.DevicesListModule
import com.tordaria.zabava.dagger.epg.EpgComponent
import com.tordaria.zabava.dagger.epg.EpgModule
import com.tordaria.zabava.dagger.error.ErrorComponent
import com.tordaria.zabava.dagger.error.ErrorModule
import com.tordaria.zabava.dagger.help.HelpComponent
import com.tordaria.zabava.dagger.help.HelpModule
import com.tordaria.zabava.dagger.logout.LogoutConfirmationComponent
import com.tordaria.zabava.dagger.logout.LogoutConfirmationModule
import com.tordaria.zabava.dagger.mediaitem.MediaItemDetailsComponent
import com.tordaria.zabava.dagger.mediaitem.MediaItemDetailsModule
import com.tordaria.zabava.dagger.mediaitem.MediaItemListComponent
import com.tordaria.zabava.dagger.mediaitem.MediaItemListModule
import com.tordaria.zabava.dagger.mediaitem.PurchasesComponent
import com.tordaria.zabava.dagger.mediaitem.PurchasesModule
import com.tordaria.zabava.dagger.mediaitem.SeasonsComponent
import com.tordaria.zabava.dagger.mediaitem.SeasonsModule
import com.tordaria.zabava.dagger.mediapositions.MediaPositionsListComponent
import com.tordaria.zabava.dagger.mediapositions.MediaPositionsListModule
import com.tordaria.zabava.dagger.mediaview.MediaViewComponent
import com.tordaria.zabava.dagger.mediaview.MediaViewModule
import com.tordaria.zabava.dagger.menu.MenuComponent
import com.tordaria.zabava.dagger.menu.MenuModule
import com.tordaria.zabava.dagger.multiscreen.MultiScreenComponent
import com.tordaria.zabava.dagger.multiscreen.MultiScreenModule
import com.tordaria.zabava.dagger.mycollection.MyCollectionComponent
import com.tordaria.zabava.dagger.mycollection.MyCollectionModule
import com.tordaria.zabava.dagger.myscreen.MyScreenComponent
import com.tordaria.zabava.dagger.myscreen.MyScreenModule
import com.tordaria.zabava.dagger.pin.PinComponent
import com.tordaria.zabava.dagger.pin.PinModule
import com.tordaria.zabava.dagger.profile.ProfileComponent
import com.tordaria.zabava.dagger.profile.ProfileModule
import com.tordaria.zabava.dagger.promo.ActivatePromocodeComponent
import com.tordaria.zabava.dagger.promo.ActivatePromocodeModule
import com.tordaria.zabava.dagger.purchase.PurchaseHistoryComponent
import com.tordaria.zabava.dagger.purchase.PurchaseHistoryModule
import com.tordaria.zabava.dagger.qa.QaComponent
import com.tordaria.zabava.dagger.qa.QaModule
import com.tordaria.zabava.dagger.reminders.RemindersComponent
import com.tordaria.zabava.dagger.reminders.RemindersModule
import com.tordaria.zabava.dagger.salescreen.SaleScreenComponent
import com.tordaria.zabava.dagger.salescreen.SaleScreenModule
import com.tordaria.zabava.dagger.search.SearchComponent
import com.tordaria.zabava.dagger.search.SearchModule
import com.tordaria.zabava.dagger.service.ServiceComponent
import com.tordaria.zabava.dagger.service.ServiceModule
import com.tordaria.zabava.dagger.splash.SplashComponent
import com.tordaria.zabava.dagger.splash.SplashModule
import com.tordaria.zabava.dagger.terms.TermsComponent
import com.tordaria.zabava.dagger.terms.TermsModule
import com.tordaria.zabava.dagger.tv.ChannelSwitcherComponent
import com.tordaria.zabava.dagger.tv.ChannelSwitcherModule
import com.tordaria.zabava.dagger.tv.TvComponent
import com.tordaria.zabava.dagger.tv.TvModule
import com.tordaria.zabava.dagger.vod.VodComponent
import com.tordaria.zabava.dagger.vod.VodModule
import com.tordaria.zabava.notifications.PopupNotificationFragment
import com.tordaria.zabava.system.search.redirect.SearchRedirectFragment
import com.tordaria.zabava.ui.MainActivity
import com.tordaria.zabava.ui.accountsettings.view.AccountSettingsFragment
import com.tordaria.zabava.ui.authorization.view.AuthorizationActivity
import com.tordaria.zabava.ui.common.BaseActivity
import com.tordaria.zabava.ui.common.guided.GuidedStepMultipleActionsFragment
import com.tordaria.zabava.ui.developer.DeveloperFragment
import com.tordaria.zabava.ui.developer.logs.LogsFragment
import com.tordaria.zabava.ui.epg.tvguide.view.TvPreviewPlayerFragment
import com.tordaria.zabava.ui.multiscreen.MultiScreenTutorialFragment
import com.tordaria.zabava.ui.reminders.notification.ReminderNotificationDialog
import com.tordaria.zabava.ui.settings.view.SettingsFragment
import com.tordaria.zabava.ui.splash.SplashActivity

/**
 * Every member is abstract, so any implementation must supply each inject overload and each
 * factory. Adding or renaming a member here therefore changes what an implementation has to
 * provide.
 */
interface ActivityComponent {
    
    /**
     * Kotlin and Java choose an overload by the argument's static type. Code inside MainActivity
     * that passes this reaches this overload, not one declared for a supertype.
     */
    fun inject(activity: MainActivity)

    /**
     * Each fragment type needs its own overload, because the call is resolved by the declared type
     * of the argument and not by its runtime class.
     */
    fun inject(fragment: TvPreviewPlayerFragment)
    /**
     * SplashActivity and AuthorizationActivity have their own overloads. When the argument's
     * static type is one of these classes, its specific overload is chosen over any overload for a
     * supertype.
     */
    fun inject(activity: SplashActivity)
    fun inject(activity: AuthorizationActivity)
    /**
     * A dialog is injected through the same interface as activities and fragments; only the
     * parameter type picks the overload.
     */
    fun inject(dialog: ReminderNotificationDialog)
    /**
     * Accepts any BaseActivity. A subclass reaches this overload only when no more specific
     * overload for its own type exists here, or when it is passed through a reference typed as
     * BaseActivity.
     */
    fun inject(activity: BaseActivity)
    fun inject(fragment: GuidedStepMultipleActionsFragment)
    /**
     * SettingsFragment and AccountSettingsFragment are separate parameter types, so each must be
     * passed with its own static type to reach its overload.
     */
    fun inject(fragment: SettingsFragment)
    fun inject(fragment: AccountSettingsFragment)
    fun inject(fragment: MultiScreenTutorialFragment)
    fun inject(fragment: DeveloperFragment)
    fun inject(fragment: SearchRedirectFragment)
    fun inject(fragment: PopupNotificationFragment)
    /**
     * Adding an injectable fragment means adding an overload like this one with the fragment's
     * concrete type.
     */
    fun inject(fragment: LogsFragment)

    /**
     * Factory methods follow. Each takes a module built by the caller, so any constructor
     * arguments the module needs are chosen at the call site, and each returns the component type
     * paired with that module.
     */
    fun createSplashComponent(splashModule: SplashModule): SplashComponent
    fun createMyScreenComponent(myScreenModule: MyScreenModule): MyScreenComponent
    fun createVodComponent(vodModule: VodModule): VodComponent
    fun createMultiScreenComponent(multiScreenModule: MultiScreenModule): MultiScreenComponent
    fun createSaleScreenComponent(saleScreenModule: SaleScreenModule): SaleScreenComponent
    fun createPurchaseHistoryComponent(purchaseHistoryModule: PurchaseHistoryModule): PurchaseHistoryComponent
    fun createActivatePromocodeComponent(activatePromocodeModule: ActivatePromocodeModule): ActivatePromocodeComponent
    fun createAuthorizationComponent(authorizationModule: AuthorizationModule): AuthorizationComponent
    fun createMenuComponent(menuModule: MenuModule): MenuComponent
    fun createQaComponent(qaModule: QaModule): QaComponent
    /**
     * Billing screens get their component from a BillingModule instance that the caller creates
     * and passes in.
     */
    fun createBillingComponent(billingModule: BillingModule): BillingComponent
    fun createErrorComponent(errorModule: ErrorModule): ErrorComponent
    /**
     * From here on the parameter is named module rather than after its type. The name matters only
     * to Kotlin callers that use named arguments.
     */
    fun createDevicesListComponent(module: DevicesListModule): DevicesListComponent
    fun createMyCollectionComponent(module: MyCollectionModule): MyCollectionComponent
    fun createMediaViewComponent(module: MediaViewModule): MediaViewComponent
    fun createMediaItemDetailsComponent(module: MediaItemDetailsModule): MediaItemDetailsComponent
    fun createMediaPositionsListComponent(module: MediaPositionsListModule): MediaPositionsListComponent
    fun createMediaItemListComponent(module: MediaItemListModule): MediaItemListComponent
    fun createPurchasesComponent(module: PurchasesModule): PurchasesComponent
    fun createLogoutConfirmationComponent(module: LogoutConfirmationModule): LogoutConfirmationComponent
    fun createPinComponent(module: PinModule): PinComponent
    fun createSeasonsComponent(module: SeasonsModule): SeasonsComponent
    fun createTermsComponent(module: TermsModule): TermsComponent
    fun createHelpComponent(module: HelpModule): HelpComponent
    fun createChannelDemoComponent(module: ChannelDemoModule): ChannelDemoComponent
    fun createChangeAccountSettingsComponent(module: ChangeAccountSettingsModule): ChangeAccountSettingsComponent
    fun createProfileComponent(module: ProfileModule): ProfileComponent
    fun createChannelSwitcherComponent(module: ChannelSwitcherModule): ChannelSwitcherComponent
    fun createRemindersComponent(module: RemindersModule): RemindersComponent
    /**
     * Unlike its neighbours, this factory keeps the typed parameter name serviceModule, so a
     * named-argument call must use that name.
     */
    fun createServiceComponent(serviceModule: ServiceModule): ServiceComponent
    fun createSearchComponent(module: SearchModule): SearchComponent
    fun createEpgComponent(module: EpgModule): EpgComponent
    /**
     * Every factory here returns a distinct component type, so a screen's component can be reached
     * only through its own create method.
     */
    fun createTvComponent(module: TvModule): TvComponent

}
