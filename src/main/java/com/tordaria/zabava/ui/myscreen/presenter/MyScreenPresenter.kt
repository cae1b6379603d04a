/*
 * Builds the card lists for this screen and turns clicks on them into navigation. The two load
 * methods push fixed lists to the view, with titles resolved through resourceResolver. The click
 * methods map each card's type to a (Router) -> Unit handler and pass it to view.navigate. The one
 * exception is Multiscreen, which calls the view directly. Handlers that need presenter state
 * receive the presenter itself and read its view, authorizationManager and pinCodeHelper.
 */
package com.tordaria.zabava.ui.myscreen.presenter

import com.tordaria.zabava.ui.common.BaseRxPresenter
import com.tordaria.zabava.ui.myscreen.MyScreenBottomAction
import com.tordaria.zabava.ui.myscreen.MyScreenTopAction
import com.tordaria.zabava.ui.myscreen.view.MyScreenView
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.PinCodeHelper
import ru.rt.video.app.tv1503.R
import ru.rt.video.app.utils.IResourceResolver

/**
 * authorizationManager is internal and pinCodeHelper is not private so that PaymentsCardClicked
 * can reach them. pinCodeHelper is a var, so a handler uses whatever value it holds when it runs.
 */
class MyScreenPresenter(
    val resourceResolver: IResourceResolver,
    internal val authorizationManager: AuthorizationManager,
    var pinCodeHelper: PinCodeHelper
) : BaseRxPresenter<MyScreenView>() {

    /**
     * The large cards: the collection, the services and Multiscreen, each on its own gradient.
     */
    fun loadTopActions() {
        // Each card carries its type, a localized title and two colour resources. The list goes to
        // the view in this order.
        view.showTopActions(listOf(
            MyScreenTopAction(MyScreenTopAction.ActionType.MY_COLLECTION,
                resourceResolver.getText(R.string.my_screen_my_collection), R.color.main_orange, R.color.deep_carmine_pink),
            MyScreenTopAction(MyScreenTopAction.ActionType.SERVICES_MANAGEMENT,
                resourceResolver.getText(R.string.my_screen_services), R.color.main_blue, R.color.deep_sky_blue),
            MyScreenTopAction(MyScreenTopAction.ActionType.MULTI_SCREEN,
                resourceResolver.getText(R.string.my_screen_multiscreen), R.color.dark_jungle_green, R.color.medium_jungle_green)
        ))
    }

    /**
     * Six small cards, each holding only a type and a localized title.
     */
    fun loadBottomActions() {
        view.showBottomActions(listOf(
            MyScreenBottomAction(MyScreenBottomAction.ActionType.REMINDERS, resourceResolver.getText(R.string.my_screen_reminders)),
            MyScreenBottomAction(MyScreenBottomAction.ActionType.PARENTAL_CONTROL, resourceResolver.getText(R.string.my_screen_parental_control)),
            MyScreenBottomAction(MyScreenBottomAction.ActionType.PAYMENTS, resourceResolver.getText(R.string.my_screen_payments)),
            MyScreenBottomAction(MyScreenBottomAction.ActionType.VIEWS_HISTORY, resourceResolver.getText(R.string.my_screen_views_history)),
            MyScreenBottomAction(MyScreenBottomAction.ActionType.HELP, resourceResolver.getText(R.string.my_screen_help)),
            MyScreenBottomAction(MyScreenBottomAction.ActionType.SETTINGS, resourceResolver.getText(R.string.my_screen_settings))
        ))
    }

    /**
     * Multiscreen is a menu screen, so the view switches to it; the collection asks for
     * authorization first.
     */
    fun myScreenTopActionClicked(action: MyScreenTopAction) {
        when (action.type) {
            // A fresh handler is built on each click because it keeps a reference to this
            // presenter. Services uses a shared stateless instance instead.
            MyScreenTopAction.ActionType.MY_COLLECTION -> view.navigate(MyCollectionCardClicked(this))
            MyScreenTopAction.ActionType.SERVICES_MANAGEMENT -> view.navigate(TopActionClicked.INSTANCE)
            // This branch skips view.navigate and the Router entirely.
            MyScreenTopAction.ActionType.MULTI_SCREEN -> view.openMultiScreen()
        }
    }

    /**
     * Everything but help and settings asks for authorization before its screen opens.
     */
    fun myScreenBottomActionClicked(action: MyScreenBottomAction) {
        // The when is an expression, so it must cover every bottom action type. A new type will
        // not compile until it gets a branch here.
        view.navigate(when (action.type) {
            MyScreenBottomAction.ActionType.REMINDERS -> RemindersCardClicked(this)
            MyScreenBottomAction.ActionType.PARENTAL_CONTROL -> ParentalControlCardClicked(this)
            MyScreenBottomAction.ActionType.PAYMENTS -> PaymentsCardClicked(this)
            MyScreenBottomAction.ActionType.VIEWS_HISTORY -> ViewHistoryCardClicked(this)
            MyScreenBottomAction.ActionType.HELP -> BottomActionClicked.INSTANCE
            MyScreenBottomAction.ActionType.SETTINGS -> SettingsCardClicked.INSTANCE
        })
    }
}
