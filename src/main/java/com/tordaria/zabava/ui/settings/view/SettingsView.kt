/*
 * Lists what SettingsPresenter can tell the settings screen, the actions to show plus navigation
 * from NavigableView, with AddToEndSingleStrategy as the default replay strategy.
 */
package com.tordaria.zabava.ui.settings.view

import com.arellomobile.mvp.MvpView
import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView
import com.tordaria.zabava.ui.settings.SettingsAction

@StateStrategyType(AddToEndSingleStrategy::class)
interface SettingsView : MvpView, NavigableView {
    fun onActionsCreated(actions: List<SettingsAction>)
}
