/*
 * Declares what the multi-screen presenter can ask its view to do. The strategy annotation on each
 * method tells MultiScreenView$$State whether a view that attaches later gets that call skipped,
 * appended, reduced to the latest call, or delivered once.
 */
package com.tordaria.zabava.ui.multiscreen.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy
import com.arellomobile.mvp.viewstate.strategy.OneExecutionStateStrategy
import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import com.tordaria.zabava.ui.multiscreen.MultiScreenAction
import ru.rt.video.app.networkdata.data.Device
import ru.rt.video.app.networkdata.data.MediaPosition

interface MultiScreenView : MvpView, NavigableView {

    @StateStrategyType(SkipStrategy::class)
    fun showError(errorText: String)

    @StateStrategyType(AddToEndStrategy::class)
    fun addActions(actions: List<MultiScreenAction>)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showRecentMediaPositions(items: List<MediaPosition>, isLoading: Boolean)

    @StateStrategyType(AddToEndSingleStrategy::class)
    fun showDevicesMediaPositions(itemsForDevices: Map<Device, List<MediaPosition>>)

    /**
     * The Int is forwarded to the view unchanged, and a view gets each such call at most once.
     */
    @StateStrategyType(OneExecutionStateStrategy::class)
    fun notifyMediaPositionsChanged(size: Int)

    @StateStrategyType(OneExecutionStateStrategy::class)
    fun removeAllMediaPositions()
}
