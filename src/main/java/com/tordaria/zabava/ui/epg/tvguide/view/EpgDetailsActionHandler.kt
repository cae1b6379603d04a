/*
 * Turns a chosen details action into a navigation on the presenter's view state, picking the
 * target by the action's numeric id. Each target is built from the action's channel or programme,
 * and some targets also take the presenter itself.
 */
package com.tordaria.zabava.ui.epg.tvguide.view

import com.tordaria.zabava.ui.epg.tvguide.presenter.ActionClicked1
import com.tordaria.zabava.ui.epg.tvguide.presenter.ActionClicked2
import com.tordaria.zabava.ui.epg.tvguide.presenter.ActionClicked3
import com.tordaria.zabava.ui.epg.tvguide.presenter.ActionClicked4
import com.tordaria.zabava.ui.epg.tvguide.presenter.ActionClicked5
import com.tordaria.zabava.ui.epg.tvguide.presenter.ActionClicked6
import com.tordaria.zabava.ui.epg.tvguide.presenter.ProcessBuyActionClicked11

internal class EpgDetailsActionHandler(private val fragment: EpgFragment) :
    Function1<ChannelEpgAction, Unit> {
    override fun invoke(action: ChannelEpgAction) {
        val presenter = fragment.presenter
        val channel = action.channel
        val epg = action.epg
        // Action ids are plain numbers; ids without a branch are ignored
        when (action.id) {
            7L -> presenter.viewState.navigate(ActionClicked1(channel))
            1L -> presenter.viewState.navigate(ActionClicked2(epg, channel))
            // Ids 2 and 3 pass the presenter together with the programme, while the other ids pass
            // only channel or programme data.
            2L -> presenter.viewState.navigate(ActionClicked3(presenter, epg))
            3L -> presenter.viewState.navigate(ActionClicked4(presenter, epg))
            // Only the first purchase option is used. If the options are null or empty, id 4
            // navigates nowhere. For example, with the options [a, b], only a is bought.
            4L -> channel.purchaseOptions?.firstOrNull()?.let {
                presenter.viewState.navigate(ProcessBuyActionClicked11(it))
            }
            5L -> presenter.viewState.navigate(ActionClicked5(channel))
            6L -> presenter.viewState.navigate(ActionClicked6(channel, epg))
        }
    }
}
