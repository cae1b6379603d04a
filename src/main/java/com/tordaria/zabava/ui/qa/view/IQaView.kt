/*
 * Contract for the QA settings screen, adding two UI setters to NavigableView.
 */
package com.tordaria.zabava.ui.qa.view

import com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy
import com.arellomobile.mvp.viewstate.strategy.StateStrategyType
import com.tordaria.zabava.ui.common.moxy.leanback.NavigableView

interface IQaView : NavigableView {
    fun setSwitchersCheckedState(selectedServerRadioButtonId: Int, logHttpEnabled: Boolean)

    /**
     * Only the newest call is kept in the view state and replayed to a re-attached view.
     */
    @StateStrategyType(AddToEndSingleStrategy::class)
    fun setCustomServerUrlViewEnabledState(enabled: Boolean)
}
