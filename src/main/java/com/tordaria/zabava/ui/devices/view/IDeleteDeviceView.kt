/*
 * Defines the view contract for deleting a device: progress and navigation from parents, plus an
 * error message.
 */
package com.tordaria.zabava.ui.devices.view

import com.arellomobile.mvp.viewstate.strategy.SkipStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.MvpProgressView
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

interface IDeleteDeviceView : MvpProgressView, NavigableView {
    @StateStrategyType(SkipStrategy::class)
    fun showError(message: String)
}
