/*
 * Provides objects tied to the current FragmentActivity. The module keeps the activity given to
 * its constructor and wraps it in an ActivityHolder, and static companion functions build UI
 * helpers, the router and notification pieces from that holder and other dependencies. Some
 * providers pass the holder itself, so the object they build can read whichever activity the
 * holder holds later. Others read holder.activity once during construction and keep that instance.
 * The providers only call constructors and cache nothing.
 */
package com.tordaria.zabava.dagger.activity

import android.content.Context
import androidx.fragment.app.FragmentActivity
import com.tordaria.zabava.interactors.auth.LoginInteractor
import com.tordaria.zabava.interactors.mediaitem.MediaItemInteractor
import com.tordaria.zabava.interactors.menu.MenuLoadInteractor
import com.tordaria.zabava.interactors.service.ServiceInteractor
import com.tordaria.zabava.interactors.tv.TvInteractor
import com.tordaria.zabava.notifications.TvPopupFactory
import com.tordaria.zabava.push.PopupFactory
import com.tordaria.zabava.push.internal.PushNotificationManager
import com.tordaria.zabava.smartlock.SmartLockManager
import com.tordaria.zabava.ui.common.BackgroundManagerDelegate
import com.tordaria.zabava.ui.common.CardPresenterSelector
import com.tordaria.zabava.ui.common.ItemViewClickedListener
import com.tordaria.zabava.ui.common.ItemViewSelectedListener
import com.tordaria.zabava.ui.mediaview.cardpresenters.ChannelCardPresenter
import com.tordaria.zabava.ui.reminders.notification.ReminderNotificationManager
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.CorePreferences
import com.tordaria.zabava.utils.ErrorMessageResolver
import com.tordaria.zabava.utils.Period
import com.tordaria.zabava.utils.PinCodeHelper
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.analytic.AnalyticManager
import ru.rt.video.app.api.interceptor.CountryNotSupportedInterceptor
import ru.rt.video.app.api.interceptor.SessionIdInterceptor
import ru.rt.video.app.utils.IResourceResolver
import ru.rt.video.app.utils.rx.RxSchedulersAbs

/**
 * activity is a mutable internal var, so provideActivity returns whatever it holds at call time,
 * which is not necessarily the constructor argument.
 */
class ActivityModule(internal var activity: FragmentActivity) {

    fun provideActivity(): FragmentActivity = activity

    /**
     * Builds a new holder on each call. Replacing the holder's activity later leaves this module's
     * field unchanged, and the reverse is also true.
     */
    fun provideActivityHolder(): ActivityHolder = ActivityHolder(activity)

    companion object {

        // Returns a TvPopupFactory typed as PopupFactory, so consumers depend only on the
        // interface. It receives the holder rather than a fixed activity.
        @JvmStatic
        fun providePopupFactory(
            activityHolder: ActivityHolder,
            router: Router,
            itemViewClickedListener: ItemViewClickedListener,
            reminderNotificationManager: ReminderNotificationManager
        ): PopupFactory =
            TvPopupFactory(activityHolder, router, itemViewClickedListener, reminderNotificationManager)

        // Receives the activity directly instead of the holder, so the manager keeps whichever
        // activity was supplied at creation.
        @JvmStatic
        fun provideSmartLockManager(activity: FragmentActivity): SmartLockManager = SmartLockManager(activity)

        // Reads activityHolder.activity only once. If the holder later switches activity, this
        // delegate still holds the earlier one.
        @JvmStatic
        fun provideBackgroundManagerDelegate(activityHolder: ActivityHolder): BackgroundManagerDelegate =
            BackgroundManagerDelegate(activityHolder.activity)

        // Reads the holder's activity once, the same way the background delegate does, so a later
        // switch is not seen by the selector.
        @JvmStatic
        fun provideCardPresenterSelector(
            activityHolder: ActivityHolder, channelCardPresenter: ChannelCardPresenter,
            corePreferences: CorePreferences
        ): CardPresenterSelector =
            CardPresenterSelector(activityHolder.activity, channelCardPresenter, corePreferences)

        // Arguments go to the constructor by position, in its order, which differs from this
        // parameter list: rxSchedulersAbs comes before tvInteractor and menuLoadInteractor. Keep
        // the constructor's order when editing.
        @JvmStatic
        fun provideItemViewClickedListener(
            router: Router,
            pinCodeHelper: PinCodeHelper,
            mediaItemInteractor: MediaItemInteractor,
            serviceInteractor: ServiceInteractor,
            menuLoadInteractor: MenuLoadInteractor,
            tvInteractor: TvInteractor,
            rxSchedulersAbs: RxSchedulersAbs,
            errorMessageResolver: ErrorMessageResolver
        ): ItemViewClickedListener =
            ItemViewClickedListener(
                router,
                pinCodeHelper,
                mediaItemInteractor,
                serviceInteractor,
                rxSchedulersAbs,
                tvInteractor,
                menuLoadInteractor,
                errorMessageResolver
            )

        @JvmStatic
        fun provideItemViewSelectedListener(backgroundManagerDelegate: BackgroundManagerDelegate): ItemViewSelectedListener =
            ItemViewSelectedListener(backgroundManagerDelegate)

        // Passes the holder itself, so the manager reaches the holder's current activity rather
        // than one fixed here.
        @JvmStatic
        fun provideReminderNotificationManager(
            activityHolder: ActivityHolder,
            corePreferences: CorePreferences
        ): ReminderNotificationManager =
            ReminderNotificationManager(activityHolder, corePreferences)

        @JvmStatic
        fun providePeriod(resourceResolver: IResourceResolver): Period {
            return Period(resourceResolver)
        }

        // Router's constructor takes the analytics and push managers before the two interceptors,
        // the reverse of this parameter list. The positional order must match the constructor.
        @JvmStatic
        fun provideRouter(
            context: Context,
            activityHolder: ActivityHolder,
            authorizationManager: AuthorizationManager,
            loginInteractor: LoginInteractor,
            sessionIdInterceptor: SessionIdInterceptor,
            countryNotSupportedInterceptor: CountryNotSupportedInterceptor,
            analyticManager: AnalyticManager,
            pushNotificationManager: PushNotificationManager
        ): Router =
            Router(
                context, activityHolder, authorizationManager, loginInteractor, analyticManager,
                pushNotificationManager, sessionIdInterceptor, countryNotSupportedInterceptor
            )
    }
}
