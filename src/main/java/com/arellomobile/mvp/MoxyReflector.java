/*
 * Maps classes to the Moxy helper objects registered for them, using three lookup tables. The
 * static initializer fills them once, the first time the class is used. Presenter classes lead to
 * view state providers, view classes to lists of presenter binders, and strategy classes to one
 * shared strategy instance. The three static getters only read the tables, and nothing here
 * changes them afterwards. Every lookup for a class therefore returns the same registered object,
 * and a class with no entry gets null.
 */
package com.arellomobile.mvp;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Moxy's registry, written by hand in place of the one moxy-compiler generates: the view state provider of each
 * presenter, the presenter binders of each view and one shared instance of each state strategy.
 */
public final class MoxyReflector {
    /**
     * Keys are presenter Class objects and values are stored as Object. getViewState casts each
     * value it finds to ViewStateProvider, so every value put here must be one, or that lookup
     * throws ClassCastException.
     */
    private static Map<Class<?>, Object> sViewStateProviders;
    /**
     * Keys are view classes and values are lists of binder objects. getPresenterBinders hands out
     * these lists as they are, without copying them.
     */
    private static Map<Class<?>, List<Object>> sPresenterBinders;
    /**
     * Holds one instance per strategy class, made during class initialization and shared by every
     * caller of getStrategy.
     */
    private static Map<Class<?>, Object> sStrategies;

    static {
        // Every provider, binder and strategy is built here eagerly, when MoxyReflector is first
        // touched, not on first lookup. If any constructor throws, class initialization fails with
        // ExceptionInInitializerError. Every later use of MoxyReflector then fails with
        // NoClassDefFoundError, so one failing entry stops all three lookups. The JVM completes
        // class initialization before another thread may use the class, so the plain HashMaps are
        // full before any getter reads them.
        sViewStateProviders = new HashMap<>();
        // Lookup uses the exact Class object as the key. Each account-settings email step below
        // has its own entry. A subclass of one of these presenters, without an entry of its own,
        // gets null from getViewState, not its parent's provider.
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepOnePresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepOnePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepThreePresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepThreePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepTwoPresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.email.AttachEmailStepTwoPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailByPasswordPresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailByPasswordPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailByPhonePresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailByPhonePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailStepThreePresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailStepThreePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailStepTwoPresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.email.ChangeEmailStepTwoPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.email.DeleteEmailStepOnePresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.email.DeleteEmailStepOnePresenter$$ViewStateProvider());
        // The password change and reset steps follow. A presenter missing from this table has no
        // view state, because getViewState has no fallback for unlisted classes.
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.password.ChangePasswordStepOnePresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.password.ChangePasswordStepOnePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.password.ChangePasswordStepTwoPresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.password.ChangePasswordStepTwoPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.password.ResetPasswordStepOnePresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.password.ResetPasswordStepOnePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.password.ResetPasswordStepTwoPresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.password.ResetPasswordStepTwoPresenter$$ViewStateProvider());
        // The phone attach, change and delete steps use the same pattern: one put per presenter,
        // with the key first and a new provider second. A repeated key would replace the earlier
        // entry without warning, since HashMap.put keeps only the last value for a key.
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepOnePresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepOnePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepThreePresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepThreePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepTwoPresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.phone.AttachPhoneStepTwoPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepOnePresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepOnePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepThreePresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepThreePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepTwoPresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.phone.ChangePhoneStepTwoPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.phone.DeletePhoneStepOnePresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.phone.DeletePhoneStepOnePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.phone.DeletePhoneStepTwoPresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.phone.DeletePhoneStepTwoPresenter$$ViewStateProvider());
        // Each provider object is created once and reused. getViewState calls getViewState() on
        // this same instance every time. Whether callers share one view state or get a new one
        // each call depends on that method, not on this table.
        sViewStateProviders.put(com.tordaria.zabava.ui.accountsettings.change.presenter.promo.ActivatePromocodePresenter.class, new com.tordaria.zabava.ui.accountsettings.change.presenter.promo.ActivatePromocodePresenter$$ViewStateProvider());
        // These authorization presenters pair with the AuthorizationStepOneFragment and
        // AuthorizationStepTwoFragment entries in sPresenterBinders further down. The two tables
        // are filled and looked up independently of each other.
        sViewStateProviders.put(com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter.class, new com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepOnePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter.class, new com.tordaria.zabava.ui.authorization.presenter.AuthorizationStepTwoPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter.class, new com.tordaria.zabava.ui.developer.purchase.presenter.TestBillingPresenter$$ViewStateProvider());
        // The device screens have three presenters, for deleting, listing and switching devices.
        // Each key has its own provider instance, so no provider object is shared between
        // presenters.
        sViewStateProviders.put(com.tordaria.zabava.ui.devices.presenter.DeleteDevicesPresenter.class, new com.tordaria.zabava.ui.devices.presenter.DeleteDevicesPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.devices.presenter.DevicesListPresenter.class, new com.tordaria.zabava.ui.devices.presenter.DevicesListPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter.class, new com.tordaria.zabava.ui.devices.presenter.SwitchDevicePresenter$$ViewStateProvider());
        // The EPG presenters are registered like the rest and are constructed at class load, even
        // if their screens are never opened.
        sViewStateProviders.put(com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter.class, new com.tordaria.zabava.ui.epg.tvguide.presenter.EpgPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.epg.tvguide.presenter.TvGuideChannelDemoPresenter.class, new com.tordaria.zabava.ui.epg.tvguide.presenter.TvGuideChannelDemoPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.error.general.presenter.ErrorViewPresenter.class, new com.tordaria.zabava.ui.error.general.presenter.ErrorViewPresenter$$ViewStateProvider());
        // Some provider class names have no $$ before ViewStateProvider, here and in a few later
        // entries. They are put and looked up exactly like the others, because only the value's
        // type matters to the cast in getViewState.
        sViewStateProviders.put(com.tordaria.zabava.ui.error.player.presenter.PlayerErrorPresenter.class, new com.tordaria.zabava.ui.error.player.presenter.PlayerErrorPresenterViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.help.presenter.HelpPresenter.class, new com.tordaria.zabava.ui.help.presenter.HelpPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.logout.presenter.LogoutConfirmationPresenter.class, new com.tordaria.zabava.ui.logout.presenter.LogoutConfirmationPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.mediaitem.details.presenter.MediaItemDetailsPresenter.class, new com.tordaria.zabava.ui.mediaitem.details.presenter.MediaItemDetailsPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.mediaitem.seasons.presenter.SeasonsPresenter.class, new com.tordaria.zabava.ui.mediaitem.seasons.presenter.SeasonsPresenter$$ViewStateProvider());
        // The media view, menu and multiscreen presenters follow. The value stored under each key
        // is whatever its provider constructor returns, and the presenter class plays no part
        // beyond being the key.
        sViewStateProviders.put(com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter.class, new com.tordaria.zabava.ui.mediaview.presenter.MediaViewPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.menu.presenter.MenuPresenter.class, new com.tordaria.zabava.ui.menu.presenter.MenuPresenterViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.multiscreen.presenter.MultiScreenPresenter.class, new com.tordaria.zabava.ui.multiscreen.presenter.MultiScreenPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter.class, new com.tordaria.zabava.ui.mycollection.presenter.MyCollectionPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.pin.presenter.PinPresenter.class, new com.tordaria.zabava.ui.pin.presenter.PinPresenter$$ViewStateProvider());
        // All five profile presenters sit in one package but are separate keys, so each resolves
        // to its own provider.
        sViewStateProviders.put(com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter.class, new com.tordaria.zabava.ui.profile.presenter.DeleteProfilePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter.class, new com.tordaria.zabava.ui.profile.presenter.EditProfilePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter.class, new com.tordaria.zabava.ui.profile.presenter.NewProfilePresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.profile.presenter.ProfileActionsPresenter.class, new com.tordaria.zabava.ui.profile.presenter.ProfileActionsPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter.class, new com.tordaria.zabava.ui.profile.presenter.ProfilesListPresenter$$ViewStateProvider());
        // The purchase billing, history and info presenters follow. A lookup for any of them never
        // depends on another entry.
        sViewStateProviders.put(com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter.class, new com.tordaria.zabava.ui.purchase.billing.presenter.BillingPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter.class, new com.tordaria.zabava.ui.purchase.history.presenter.PurchaseHistoryPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.purchase.info.presenter.PurchaseInfoPresenter.class, new com.tordaria.zabava.ui.purchase.info.presenter.PurchaseInfoPresenterViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.qa.presenter.QaPresenter.class, new com.tordaria.zabava.ui.qa.presenter.QaPresenterViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter.class, new com.tordaria.zabava.ui.salescreen.presenter.SaleScreenPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter.class, new com.tordaria.zabava.ui.service.details.presenter.ServiceDetailsPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter.class, new com.tordaria.zabava.ui.service.list.presenter.ServiceListPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.settings.agreement.presenter.TermsPresenter.class, new com.tordaria.zabava.ui.settings.agreement.presenter.TermsPresenterViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.settings.presenter.SettingsPresenter.class, new com.tordaria.zabava.ui.settings.presenter.SettingsPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.splash.presenter.SplashPresenter.class, new com.tordaria.zabava.ui.splash.presenter.SplashPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter.class, new com.tordaria.zabava.ui.tvcard.demo.presenter.TvChannelDemoPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.tvcard.epgselect.presenter.EpgSelectorPresenter.class, new com.tordaria.zabava.ui.tvcard.epgselect.presenter.EpgSelectorPresenter$$ViewStateProvider());
        sViewStateProviders.put(com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter.class, new com.tordaria.zabava.ui.tvcard.presenter.ChannelSwitcherPresenter$$ViewStateProvider());
        // This is the last provider entry. The map is complete once this line runs and is only
        // read from then on.
        sViewStateProviders.put(com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter.class, new com.tordaria.zabava.ui.tvcard.presenter.TvChannelPresenter$$ViewStateProvider());

        // Each view maps to a list made by Arrays.asList. The list has a fixed size, so add or
        // remove by a caller throws UnsupportedOperationException. A set call would change the
        // element for every later caller, because getPresenterBinders returns this same list each
        // time.
        sPresenterBinders = new HashMap<>();
        // Every list here holds a single binder, built once and then reused for every lookup of
        // that view class.
        sPresenterBinders.put(com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.accountsettings.change.view.AccountSettingsChangeFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.authorization.view.AuthorizationStepOneFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.authorization.view.AuthorizationStepOneFragmentPresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.authorization.view.AuthorizationStepTwoFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.authorization.view.AuthorizationStepTwoFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.developer.purchase.view.TestBillingFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.developer.purchase.view.TestBillingFragmentPresentersBinder()));
        // Guided-step fragments such as DeleteDeviceGuidedStepFragment are keyed like the plain
        // fragments. Lookup is again by exact class, so a subclass of a listed view gets null from
        // getPresenterBinders.
        sPresenterBinders.put(com.tordaria.zabava.ui.devices.view.DeleteDeviceGuidedStepFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.devices.view.DeleteDeviceGuidedStepFragmentPresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.devices.view.DevicesListFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.devices.view.DevicesListFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.devices.view.SwitchDeviceGuidedStepFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.devices.view.SwitchDeviceGuidedStepFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.epg.tvguide.view.EpgFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.error.general.view.ErrorFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.error.general.view.ErrorFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.error.player.view.PlayerErrorFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.error.player.view.PlayerErrorFragmentPresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.help.view.HelpFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.help.view.HelpFragmentPresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.logout.view.LogoutConfirmationFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.logout.view.LogoutConfirmationFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.mediaitem.details.view.MediaItemDetailsFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.mediaitem.details.view.MediaItemDetailsFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.mediaitem.seasons.view.SeasonsFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.mediaitem.seasons.view.SeasonsFragment$$PresentersBinder()));
        // MediaViewDetailsFragment and view.MediaViewFragment come from different packages. They
        // have separate keys, and each has its own binder instance.
        sPresenterBinders.put(com.tordaria.zabava.ui.mediaview.MediaViewDetailsFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.mediaview.MediaViewDetailsFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.mediaview.view.MediaViewFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.mediaview.view.MediaViewFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.menu.view.MenuFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.menu.view.MenuFragmentPresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.multiscreen.view.MultiScreenFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.multiscreen.view.MultiScreenFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.mycollection.view.MyCollectionFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.mycollection.view.MyCollectionFragmentPresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.pin.view.PinFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.pin.view.PinFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.profile.view.DeleteProfileFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.profile.view.DeleteProfileFragmentPresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.profile.view.EditProfileFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.profile.view.EditProfileFragmentPresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.profile.view.NewProfileFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.profile.view.NewProfileFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.profile.view.ProfileActionsStepFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.profile.view.ProfileActionsStepFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.profile.view.ProfilesListFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.profile.view.ProfilesListFragment$$PresentersBinder()));
        // ActivatePromocodeFragment is keyed from the promo.view package. Its presenter is
        // registered above under accountsettings.change.presenter.promo. The tables do not require
        // a view and its presenter to share a package.
        sPresenterBinders.put(com.tordaria.zabava.ui.promo.view.ActivatePromocodeFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.promo.view.ActivatePromocodeFragmentPresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.purchase.billing.view.BillingFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.purchase.billing.view.BillingFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.purchase.history.view.PurchaseHistoryFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.purchase.history.view.PurchaseHistoryFragmentPresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.purchase.info.view.PurchaseInfoFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.purchase.info.view.PurchaseInfoFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.qa.view.QaFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.qa.view.QaFragmentPresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.salescreen.view.SaleScreenFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.salescreen.view.SaleScreenFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.service.details.view.ServiceDetailsFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.service.details.view.ServiceDetailsFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.service.list.view.ServiceListFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.service.list.view.ServiceListFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.settings.agreement.view.TermsFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.settings.agreement.view.TermsFragmentPresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.settings.view.SettingsFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.settings.view.SettingsFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.splash.view.SplashFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.splash.view.SplashFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.tvcard.demo.view.TvChannelDemoFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.tvcard.demo.view.TvChannelDemoFragment$$PresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.tvcard.epgselect.view.EpgSelectorFragmentPresentersBinder()));
        sPresenterBinders.put(com.tordaria.zabava.ui.tvcard.view.ChannelSwitcherFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.tvcard.view.ChannelSwitcherFragment$$PresentersBinder()));
        // This is the last binder entry. After it, the binder map is only read.
        sPresenterBinders.put(com.tordaria.zabava.ui.tvcard.view.TvChannelFragment.class, Arrays.<Object>asList(new com.tordaria.zabava.ui.tvcard.view.TvChannelFragment$$PresentersBinder()));

        // Each strategy is keyed by its own class, so a lookup returns an instance of exactly the
        // class that was asked for. Every caller asking for the same class receives the same
        // object.
        sStrategies = new HashMap<>();
        // The five strategies from Moxy's viewstate.strategy package are registered one after
        // another.
        sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy());
        sStrategies.put(com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class, new com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy());
        sStrategies.put(com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy.class, new com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy());
        sStrategies.put(com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SingleStateStrategy());
        sStrategies.put(com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class, new com.arellomobile.mvp.viewstate.strategy.SkipStrategy());
        // AddToEndSingleTagStrategy, from the app's common.moxy package, is registered beside the
        // library strategies. A strategy class that is not listed gets null from getStrategy.
        sStrategies.put(com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy.class, new com.tordaria.zabava.common.moxy.AddToEndSingleTagStrategy());
    }

    /**
     * Returns the view state of a presenter class through its registered provider, or null when
     * there is no provider.
     */
    public static Object getViewState(Class<?> presenterClass) {
        ViewStateProvider viewStateProvider = (ViewStateProvider) sViewStateProviders.get(presenterClass);
        // An unregistered presenter returns null instead of throwing, so callers must check the
        // result.
        if (viewStateProvider == null) {
            return null;
        }
        // Delegates to the registered provider instance. What comes back, and whether it is new on
        // each call, is decided by that provider.
        return viewStateProvider.getViewState();
    }

    /**
     * Returns the registered list itself, or null for a view class with no entry. Callers must
     * handle null and must not change the list's size.
     */
    public static List<Object> getPresenterBinders(Class<?> delegated) {
        return sPresenterBinders.get(delegated);
    }

    /**
     * Returns the one shared instance for strategyClass, or null when that class is not
     * registered.
     */
    public static Object getStrategy(Class<?> strategyClass) {
        return sStrategies.get(strategyClass);
    }
}
