package com.tordaria.zabava.ui.epg.tvguide.presenter

import com.tordaria.zabava.ui.purchase.billing.view.BillingFragment
import com.tordaria.zabava.utils.AuthorizationManager
import com.tordaria.zabava.utils.AuthorizationManager.ActionAfterAuthorization
import com.tordaria.zabava.utils.Router
import ru.rt.video.app.networkdata.data.Channel
import ru.rt.video.app.networkdata.data.Epg
import ru.rt.video.app.networkdata.data.PurchaseOption

// The navigations of the guide's programme clicks and detail actions (EpgClickHandler,
// EpgDetailsActionHandler), run by the view with its router.

/**
 * Watch live (action 7): a channel whose programme is a placeholder opens the channel itself.
 */
class ActionClicked1(private val channel: Channel) : (Router) -> Unit {
    override fun invoke(router: Router) = router.openChannelDefault(channel)
}

/**
 * Watch (action 1): the player for a programme on air or a DVR recording, its details otherwise.
 */
class ActionClicked2(private val epg: Epg, private val channel: Channel) : (Router) -> Unit {
    override fun invoke(router: Router) = router.openChannelWithEpgDefault(epg, channel)
}

/**
 * Favourite toggle (action 2). A guest goes to authorization first and comes back to the guide.
 */
class ActionClicked3(private val presenter: EpgPresenter, private val epg: Epg) : (Router) -> Unit {
    override fun invoke(router: Router) = router.requireAuthorization(
        { it.setAction(ActionAfterAuthorization.ADD_EPG_TO_MY_COLLECTION) },
        { if (epg.isFavorite) presenter.removeFromFavorites(epg) else presenter.addToFavorites(epg) }
    )
}

/**
 * Reminder toggle (action 3), behind authorization like the favourite toggle.
 */
class ActionClicked4(private val presenter: EpgPresenter, private val epg: Epg) : (Router) -> Unit {
    override fun invoke(router: Router) = router.requireAuthorization(
        { it.setAction(ActionAfterAuthorization.ADD_EPG_TO_REMINDERS) },
        { if (epg.hasReminder) presenter.removeFromReminders(epg) else presenter.addToReminders(epg) }
    )
}

/**
 * Other purchase variants (action 5): the channel's purchase options.
 */
class ActionClicked5(private val channel: Channel) : (Router) -> Unit {
    override fun invoke(router: Router) = router.openPurchaseOptions(channel)
}

/**
 * More about the programme (action 6).
 */
class ActionClicked6(private val channel: Channel, private val epg: Epg) : (Router) -> Unit {
    override fun invoke(router: Router) = router.openEpgDetails(channel, epg)
}

/**
 * Buy (action 4) with the channel's first purchase option; a guest returns to the guide after
 * authorization.
 */
class ProcessBuyActionClicked11(private val purchaseOption: PurchaseOption) : (Router) -> Unit {
    override fun invoke(router: Router) = router.showBuyContentScreen(BillingFragment.createArguments(purchaseOption)) {
        AuthorizationManager.requestEpgScreen(it)
    }
}

/**
 * A click on a real programme of the list, handled like the watch action.
 */
class EpgClicked1(private val epg: Epg, private val channel: Channel) : (Router) -> Unit {
    override fun invoke(router: Router) = router.openChannelWithEpgDefault(epg, channel)
}
