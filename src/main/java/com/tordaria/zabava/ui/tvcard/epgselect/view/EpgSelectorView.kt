/*
 * Commands sent to the selector; by default the latest call of each is kept and replayed to a view
 * that attaches again.
 */
package com.tordaria.zabava.ui.tvcard.epgselect.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import ru.rt.video.app.networkdata.data.EpgData

@StateStrategyType(value = AddToEndSingleStrategy::class)
interface EpgSelectorView : MvpView {
    fun showEpgs(items: List<EpgData>)
    fun updateItemByPosition(position: Int)

    /**
     * Not stored, so the error toast is never replayed.
     */
    @StateStrategyType(value = SkipStrategy::class)
    fun showErrorAndCloseFragment(error: String)
}
